/*
 * Holds one HOME_CARD row: two integer lists of card types, an upload flag and an update time,
 * plus the DAO link that lets the object delete, refresh and update itself. The link is set by
 * __setDaoSession; until it is, those methods throw DaoException. A static helper builds a fresh
 * list of every HomeCardEnum type ordered by sortNum.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.enums.HomeCardEnum;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the HOME_CARD table, kept by greenDAO.
 */
public class HomeCard {

    private Long id;
    private long userId;
    /**
     * Both lists are kept as the same objects passed in, not copied, so changes made to them
     * elsewhere are picked up when the row is next bound for an update.
     */
    private List<Integer> valueList;
    private List<Integer> hideValueList;
    /**
     * getUploadSuccess and isUploadSuccess both return this one field; the DAO reads it through
     * getUploadSuccess.
     */
    private boolean uploadSuccess;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HomeCardDao myDao;

    public HomeCard() {
    }

    public HomeCard(Long id, long userId, List<Integer> valueList, List<Integer> hideValueList, boolean uploadSuccess, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.valueList = valueList;
        this.hideValueList = hideValueList;
        this.uploadSuccess = uploadSuccess;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<Integer> getValueList() {
        return this.valueList;
    }

    public void setValueList(List<Integer> valueList) {
        this.valueList = valueList;
    }

    public List<Integer> getHideValueList() {
        return this.hideValueList;
    }

    public void setHideValueList(List<Integer> hideValueList) {
        this.hideValueList = hideValueList;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A detached object fails here with a DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the object; otherwise the DAO is taken from the session given.
        myDao = daoSession != null ? daoSession.getHomeCardDao() : null;
    }

    /**
     * Cards shown when the user has not arranged any: every card type, in the order of sortNum.
     */
    public static List<Integer> getDefaultHomeShowCardValueList() {
        // Copies the constants into a mutable list because the sort below needs one; values()
        // yields them in declaration order.
        List<HomeCardEnum> cards = new ArrayList<>();
        for (HomeCardEnum card : HomeCardEnum.values()) {
            cards.add(card);
        }
        // Sorts ascending by sortNum; ArrayList sorting is stable, so constants with equal sortNum
        // keep declaration order. If A has sortNum 2 and B has sortNum 1, B comes first.
        cards.sort((a, b) -> Integer.compare(a.getSortNum(), b.getSortNum()));
        List<Integer> valueList = new ArrayList<>();
        for (HomeCardEnum card : cards) {
            // Only the type codes are kept: cards with types 3 and then 5 give [3, 5]. A new list
            // is built on every call, so a caller may change it freely.
            valueList.add(card.getType());
        }
        return valueList;
    }
}
