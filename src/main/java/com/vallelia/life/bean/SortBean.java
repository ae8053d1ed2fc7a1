/*
 * An entry whose identity is its type alone. equals and hashCode both use only type, so lists and
 * sets treat entries with the same type as one, whatever their name or selection.
 */
package com.vallelia.life.bean;

import java.util.Objects;

/**
 * One entry of a sortable list (sport cards, motion types, quick apps): its type, the text that
 * names it and whether the user selected it. Two entries are equal when their types are.
 */
public class SortBean {

    private int type;
    private int nameId;
    private boolean selected;

    /**
     * Leaves nameId at 0.
     */
    public SortBean(int type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public SortBean(int type, int nameId, boolean selected) {
        this.type = type;
        this.nameId = nameId;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type on an entry held in a HashSet or used as a HashMap key changes its hash, and
     * the set or map will no longer find it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortBean)) return false;
        // For example, new SortBean(3, true) equals new SortBean(3, 7, false), so contains or
        // remove with either one finds the other. Instances of subclasses also match, because the
        // check uses instanceof.
        return type == ((SortBean) o).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public String toString() {
        return "SortBean{type=" + type + ", nameId=" + nameId + ", selected=" + selected + '}';
    }
}
