package com.vallelia.life.database.model;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Maps an AtomicInteger entity field to an integer column so greenDAO can store a mutable counter
 * as a plain int.
 */
public class AtomicIntegerConverter implements PropertyConverter<AtomicInteger, Integer> {

    @Override
    public AtomicInteger convertToEntityProperty(Integer databaseValue) {
        // Unboxes databaseValue, so a null column value throws NullPointerException here.
        return new AtomicInteger(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(AtomicInteger entityProperty) {
        return entityProperty.get();
    }

}
