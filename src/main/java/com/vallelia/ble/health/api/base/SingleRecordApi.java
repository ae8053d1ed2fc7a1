package com.vallelia.ble.health.api.base;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Store with at most one record per device and day, so lookups by date return a single object.
 */
public interface SingleRecordApi<T> {

    T getByDate(long dId, int year, int month, int day);

    List<T> listByYear(long dId, int year);

    List<T> listByMonthRange(long dId, int year, int month);

    List<T> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions);

    void update(long dId, T t);

    List<T> listByYearMonth(long dId, int year, int month);

    void deleteByDate(long dId, int year, int month, int day);

    void save(long dId, T t);
}
