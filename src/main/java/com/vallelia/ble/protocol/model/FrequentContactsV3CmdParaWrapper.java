/*
 * The outer class holds no data and groups seven nested parameter types, one for each contacts
 * operation. All seven share one shape, an int operate code and a list of FrequentContactsV3
 * items, so code that fills one fills any other in the same way.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 常用联系人V3指令参数
 */
public class FrequentContactsV3CmdParaWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every nested type here has identical fields and differs from the others only by its type
     * name.
     */
    public static class Add implements Serializable {
        public int operate;
        /**
         * May be null until set; assigning a list stores that same list, because a field
         * assignment makes no copy.
         */
        public List<FrequentContactsV3> items;
    }
    public static class Delete implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }
    public static class Modify implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }
    public static class Query implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }
    public static class QueryEmergencyContact implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }
    public static class Set implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }
    public static class SetEmergencyContact implements Serializable {
        public int operate;
        public List<FrequentContactsV3> items;
    }

}
