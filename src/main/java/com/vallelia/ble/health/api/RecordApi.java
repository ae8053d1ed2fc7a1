package com.vallelia.ble.health.api;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Record store keyed by device id and a timestamp down to the second; every query and write is
 * scoped to dId.
 */
public interface RecordApi<T> {

    List<T> listByYear(long dId, int year);

    List<T> listByMonthRange(long dId, int year, int month);

    List<T> listByDate(long dId, int year, int month, int day);

    List<T> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions);

    void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second);

    void update(long dId, T t);

    /**
     * Returns the single record at that exact second, or null when none matches.
     */
    T getAt(long dId, int year, int month, int day, int hour, int minute, int second);

    List<T> listByYearMonth(long dId, int year, int month);

    void deleteByDate(long dId, int year, int month, int day);

    void save(long dId, T t);

}
