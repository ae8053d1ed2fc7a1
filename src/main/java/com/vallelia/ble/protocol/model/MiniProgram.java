package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One request or reply for mini-program operations. operate selects the action and the reply
 * fields carry the result.
 */
public class MiniProgram implements Serializable {
    /**
     * Operation codes start at 1, so the default operate value of 0 matches none of them.
     */
    public final static int PROGRAM_START = 1;
    public final static int PROGRAM_DELETE = 2;
    public final static int PROGRAM_GET = 3;

    /**
     * PROGRAM_START;         开始，发送小程序开始初始化，已失败，第一次发送和传输
     * PROGRAM_DELETE;        删除，删除某个小程序
     * PROGRAM_GET;           获取，获取小程序
     */
    public int operate;
    /**
     * 错误码
     * 0-操作成功
     * 1-初始化失败
     * 2-传输失败
     * 3-删除失败
     * 4-获取失败
     */
    public int error_code;
    /**
     * 应用名称
     */
    public String mini_program_name;
    /**
     * 已安装的小程序
     */
    public int mini_program_num;
    /**
     * 总空间
     */
    public int total_space;
    /**
     * 剩余空间
     */
    public int residual_space;

    /**
     * Stays null until something assigns it. toString then prints "info_item=null" instead of
     * failing.
     */
    public ArrayList<MiniProgramItem> info_item;

    @Override
    public String toString() {
        return "MiniProgram{" +
                "operate=" + operate +
                ", error_code=" + error_code +
                ", mini_program_name='" + mini_program_name + '\'' +
                ", mini_program_num=" + mini_program_num +
                ", total_space=" + total_space +
                ", residual_space=" + residual_space +
                ", info_item=" + info_item +
                '}';
    }

    /**
     * Per-program details listed in info_item. The name field has package access, so only code in
     * this package can set it.
     */
    public static class MiniProgramItem {
        /**
         * 小程序版本号
         */
        public int mini_program_version;
        /**
         * 小程序大小
         */
        public int mini_program_size;
        /**
         * 小程序名称
         */
        String mini_program_name;

        /**
         * A missing name is printed as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "MiniProgramItem{" +
                    "mini_program_version=" + mini_program_version +
                    ", mini_program_size=" + mini_program_size +
                    ", mini_program_name='" + mini_program_name + '\'' +
                    '}';
        }
    }
}
