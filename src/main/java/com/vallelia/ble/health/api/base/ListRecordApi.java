package com.vallelia.ble.health.api.base;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Store with many records per device and day, addressed by date ranges rather than a unique key.
 */
public interface ListRecordApi<T> {

    List<T> listByYear(long dId, int year);

    List<T> listByMonthRange(long dId, int year, int month);

    List<T> listByDate(long dId, int year, int month, int day);

    List<T> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions);

    void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second);

    void update(long dId, T t);

    void deleteBetween(long dId, Date startDate, Date endDate);

    void updateAll(long dId, List<T> tList);

    List<T> listByYearMonth(long dId, int year, int month);

    List<T> listAt(long dId, int year, int month, int day, int hour, int minute, int second);

    List<T> listBetween(long dId, Date startDate, Date endDate);

    void deleteByDate(long dId, int year, int month, int day);

    void save(long dId, T t);

    void saveAll(long dId, List<T> t);

}
