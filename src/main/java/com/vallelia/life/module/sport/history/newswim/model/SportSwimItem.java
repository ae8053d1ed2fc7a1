package com.vallelia.life.module.sport.history.newswim.model;

public abstract class SportSwimItem {

    public int id;

    /**
     * Returns the adapter view type used to choose the row layout.
     */
    abstract public int type();

}
