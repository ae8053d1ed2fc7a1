package com.vallelia.life.module.user.sportrecord.model;

/**
 * List row model; type() selects which ItemVH renders it.
 */
public abstract class SportItem {
    public abstract int type();
    public int id;
}
