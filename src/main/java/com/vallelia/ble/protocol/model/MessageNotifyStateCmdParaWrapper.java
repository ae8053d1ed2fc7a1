/*
 * The outer class holds no data and groups three parameter types, add, modify and query, each with
 * an int operate code and a list of MessageNotifyState items.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知状态指令参数
 */
public class MessageNotifyStateCmdParaWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class Add implements Serializable {
        public int operate;
        /**
         * May be null until set; a field assignment stores the caller's list without copying it.
         */
        public List<MessageNotifyState> items;
    }
    public static class Modify implements Serializable {
        public int operate;
        public List<MessageNotifyState> items;
    }
    public static class Query implements Serializable {
        public int operate;
        public List<MessageNotifyState> items;
    }

}
