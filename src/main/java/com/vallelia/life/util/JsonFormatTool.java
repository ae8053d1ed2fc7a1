package com.vallelia.life.util;

/**
 * json字符串格式化
 */
public class JsonFormatTool {
    /**
     * json以3个空格为一级缩进
     */
    private static String SPACE = "   ";

    /**
     * Only brackets and braces are reformatted; characters inside string values are not tracked,
     * so a bracket inside a quoted string also gets line breaks. A null json throws.
     */
    public static String formatJson(String json) {
        StringBuffer result = new StringBuffer();
        int length = json.length();
        int number = 0;
        char key = 0;
        //遍历输入字符串
        for (int i = 0; i < length; i++) {
            //1、获取当前字符
            key = json.charAt(i);
            if (key == '[' || key == '{') {
                //遇到左括号
                if (i - 1 > 0 && json.charAt(i - 1) == ':') {
                    //换行
                    result.append('\n');
                    //补充空格
                    result.append(indent(number));
                }

                result.append(key);
                //1、换行
                result.append('\n');
                //2、number++
                number++;

                result.append(indent(number));

            } else if (key == ']' || key == '}') {
                //遇到右括号
                result.append('\n');

                // Unbalanced closing brackets make number negative, and indent then returns an
                // empty string.
                number--;

                result.append(indent(number));

                result.append(key);

                //判断后一个字符是否为逗号
                if (i + 1 < length) {
                    // Adds no newline after the last character or before a comma, so a following
                    // comma stays on the same line as the bracket.
                    if (json.charAt(i + 1) != ',') {
                        //as:{"persons":[{"name":"aaaa"},{}]}
                        result.append('\n');
                    }
                }

            } else {
                result.append(key);
            }
        }
        return result.toString();
    }

    /**
     * 添加空格
     *
     * @param number 缩进级数
     * @return 对应级数的空格字符串
     */
    private static String indent(int number) {
        // Example: number 2 gives six spaces.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append(SPACE);
        }
        return result.toString();
    }
}
