/*
 * Pairs an operate int with a list of Integer module codes, in a Query shape and a Set shape that
 * differ only by name.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小快捷模块指令参数
 */
public class SmallQuickModuleCmdParaWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class Query implements Serializable {
        public int operate;
        public List<Integer> items;
    }
    public static class Set implements Serializable {
        public int operate;
        public List<Integer> items;
    }

}
