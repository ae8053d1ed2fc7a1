package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 消息通知表
 */
@Entity(nameInDb = "INVITED_MESSAGE")
public class InvitedMessage {
    @Transient
    public static final int IVITED = 1;
    @Transient
    public static final int SHARED = 2;

    //事件关联方类型（发送方）
    @Transient
    public static final int SendParty = 1;

    //事件关联方类型（接受方）
    @Transient
    public static final int AccepterParty = 2;

    //事件类型（拒绝邀请）
    @Transient
    public static final int REFUSE_INVITE = 3;

    //事件类型（拒绝分享）
    @Transient
    public static final int REFUSE_SHARE = 4;

    //事件类型（取消行政权限）
    @Transient
    public static final int CANCEL_ADMINISTRATIVE_PERMISSIONS = 5;
    
    //事件类型（取消分享权限）
    @Transient
    public static final int CANCEL_SHARE_PERMISSIONS = 6;

    //事件类型（移除家庭）
    @Transient
    public static final int REMOVE_FAMILY = 7;
    
    @Id(autoincrement = true)
    private Long Id;
    private long InvitedId;
    private long FromUserId;
    private String FromUserName;
    private String FromUserImage;
    private long ToUserId;
    private String ToUserName;
    private String ToUserImage;
    private String AccptedTime;
    private int Type;
    private boolean Accepted = false;
    private boolean Refused = false;
    private boolean Readed = false;
    private String CreatedTime;
    private String Account;
    private boolean AccountUse = false;


    @Generated
    public InvitedMessage() {
    }

    @Generated
    public InvitedMessage(Long Id, long InvitedId, long FromUserId, String FromUserName, String FromUserImage, long ToUserId, String ToUserName, String ToUserImage, String AccptedTime, int Type, boolean Accepted, boolean Refused, boolean Readed, String CreatedTime, String Account, boolean AccountUse) {
        this.Id = Id;
        this.InvitedId = InvitedId;
        this.FromUserId = FromUserId;
        this.FromUserName = FromUserName;
        this.FromUserImage = FromUserImage;
        this.ToUserId = ToUserId;
        this.ToUserName = ToUserName;
        this.ToUserImage = ToUserImage;
        this.AccptedTime = AccptedTime;
        this.Type = Type;
        this.Accepted = Accepted;
        this.Refused = Refused;
        this.Readed = Readed;
        this.CreatedTime = CreatedTime;
        this.Account = Account;
        this.AccountUse = AccountUse;
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getFromUserId() {
        return this.FromUserId;
    }

    public void setFromUserId(long FromUserId) {
        this.FromUserId = FromUserId;
    }

    public String getFromUserName() {
        return this.FromUserName;
    }

    public void setFromUserName(String FromUserName) {
        this.FromUserName = FromUserName;
    }

    public String getFromUserImage() {
        return this.FromUserImage;
    }

    public void setFromUserImage(String FromUserImage) {
        this.FromUserImage = FromUserImage;
    }

    public long getToUserId() {
        return this.ToUserId;
    }

    public void setToUserId(long ToUserId) {
        this.ToUserId = ToUserId;
    }

    public String getToUserName() {
        return this.ToUserName;
    }

    public void setToUserName(String ToUserName) {
        this.ToUserName = ToUserName;
    }

    public String getToUserImage() {
        return this.ToUserImage;
    }

    public void setToUserImage(String ToUserImage) {
        this.ToUserImage = ToUserImage;
    }

    public String getAccptedTime() {
        return this.AccptedTime;
    }

    public void setAccptedTime(String AccptedTime) {
        this.AccptedTime = AccptedTime;
    }

    public int getType() {
        return this.Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public boolean getAccepted() {
        return this.Accepted;
    }

    public void setAccepted(boolean Accepted) {
        this.Accepted = Accepted;
    }

    public boolean getReaded() {
        return this.Readed;
    }

    public void setReaded(boolean Readed) {
        this.Readed = Readed;
    }

    public String getCreatedTime() {
        return this.CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public boolean isRefused() {
        return Refused;
    }

    public void setRefused(boolean refused) {
        Refused = refused;
    }

    @Generated
    private transient DaoSession daoSession;

    @Generated
    private transient InvitedMessageDao myDao;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated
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
    @Generated
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public long getInvitedId() {
        return InvitedId;
    }

    public void setInvitedId(long invitedId) {
        InvitedId = invitedId;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public boolean getAccountUse() {
        return AccountUse;
    }

    public void setAccountUse(boolean accountUse) {
        AccountUse = accountUse;
    }

    public boolean getRefused() {
        return this.Refused;
    }


    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInvitedMessageDao() : null;
    }
}
