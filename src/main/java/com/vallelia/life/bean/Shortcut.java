package com.vallelia.life.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of shortcut type ids plus a checked flag; the list may be null.
 */
public class Shortcut implements Serializable {
    public List<Integer> typeList;
    public boolean isChecked;
}
