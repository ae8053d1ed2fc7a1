package com.vallelia.life.module.sport.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     *
     * @param value  被加数
     * @param value1 加数
     * @return 两个参数的和
     */
    public static double add(double value, double value1) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion; 0.1 + 0.2 gives 0.3 here.
        BigDecimal big1 = BigDecimal.valueOf(value);
        BigDecimal big2 = BigDecimal.valueOf(value1);
        return big1.add(big2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */

    public static double sub(double value1, double value2) {
        BigDecimal big1 = BigDecimal.valueOf(value1);
        BigDecimal big2 = BigDecimal.valueOf(value2);
        return big1.subtract(big2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */

    public static double mul(double value1, double value2) {
        BigDecimal big1 = BigDecimal.valueOf(value1);
        BigDecimal big2 = BigDecimal.valueOf(value2);
        return big1.multiply(big2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，按默认精度
     * DEF_DIV_SCALE，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */

    public static double div(double value1, double value2) {
        // Uses ten decimal places, so 1 / 3 returns 0.3333333333.
        return div(value1, value2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double value1, double value2, int scale) {
        // A negative scale returns 0 rather than throwing, so callers cannot tell it apart from a
        // real zero quotient.
        if (scale < 0) {
            return 0;
        }
        double result = 0;
        try {
            BigDecimal big1 = BigDecimal.valueOf(value1);
            BigDecimal big2 = BigDecimal.valueOf(value2);
            // Division by zero throws ArithmeticException, which is caught below, so the method
            // returns 0 in that case.
            result = big1.divide(big2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double value, int scale) throws IllegalAccessException {
        // Dividing by 1 only rescales, so round(2.345, 2) gives 2.35 with half-up rounding.
        return div(value, 1, scale);
    }

    /**
     * 判断两个数是否相等
     */
    public static boolean equalTo(BigDecimal value1, BigDecimal value2) {
        // A null on either side counts as not equal, even when both are null.
        if (value1 != null && value2 != null) {
            return value1.compareTo(value2) == 0;
        } else {
            return false;
        }
    }
}
