package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ReplyMessage".
 */
public class FeedbackReplyMessageEntityDao extends AbstractDao<FeedbackReplyMessageEntity, Long> {

    /**
     * Table name shared by createTable, dropTable and the DAO config. Renaming it orphans the rows
     * already stored under the old name.
     */
    public static final String TABLENAME = "ReplyMessage";

    /**
     * Properties of entity FeedbackReplyMessageEntity.<br/>
     */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in every cursor read below, so
         * reordering these breaks readEntity. Only Id is the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property FeedbackId = new Property(2, long.class, "feedbackId", false, "FEEDBACK_ID");
        public final static Property FeedbackTime = new Property(3, long.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property FeedbackType = new Property(4, int.class, "feedbackType", false, "FEEDBACK_TYPE");
        public final static Property FeedbackContent = new Property(5, String.class, "feedbackContent", false, "FEEDBACK_CONTENT");
        public final static Property FeedbackImgPaths = new Property(6, String.class, "feedbackImgPaths", false, "FEEDBACK_IMG_PATHS");
        public final static Property FeedbackLinkUrl = new Property(7, String.class, "feedbackLinkUrl", false, "FEEDBACK_LINK_URL");
        public final static Property FeedbackMsgListJson = new Property(8, String.class, "feedbackMsgListJson", false, "FEEDBACK_MSG_LIST_JSON");
    }

    private DaoSession daoSession;


    public FeedbackReplyMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackReplyMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on every open leaves an existing table and its rows
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ReplyMessage\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"FEEDBACK_ID\" INTEGER NOT NULL ," + // 2: feedbackId
                "\"FEEDBACK_TIME\" INTEGER NOT NULL ," + // 3: feedbackTime
                "\"FEEDBACK_TYPE\" INTEGER NOT NULL ," + // 4: feedbackType
                "\"FEEDBACK_CONTENT\" TEXT," + // 5: feedbackContent
                "\"FEEDBACK_IMG_PATHS\" TEXT," + // 6: feedbackImgPaths
                "\"FEEDBACK_LINK_URL\" TEXT," + // 7: feedbackLinkUrl
                "\"FEEDBACK_MSG_LIST_JSON\" TEXT);"); // 8: feedbackMsgListJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReplyMessage\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedbackReplyMessageEntity entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so AUTOINCREMENT
        // assigns the next rowid on insert.
        Long timestampId = entity.getId();
        if (timestampId != null) {
            stmt.bindLong(1, timestampId);
        }
        // These four columns are NOT NULL and backed by primitives, so they are always bound. For
        // example, a feedbackType of 2 is stored as the integer 2.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackId());
        stmt.bindLong(4, entity.getFeedbackTime());
        stmt.bindLong(5, entity.getFeedbackType());
 
        // Bind indexes are one-based and run one ahead of the property ordinals: ordinal 5 goes to
        // index 6.
        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(6, feedbackContent);
        }
 
        String feedbackImgPaths = entity.getFeedbackImgPaths();
        if (feedbackImgPaths != null) {
            stmt.bindString(7, feedbackImgPaths);
        }
 
        String feedbackLinkUrl = entity.getFeedbackLinkUrl();
        if (feedbackLinkUrl != null) {
            stmt.bindString(8, feedbackLinkUrl);
        }
 
        String feedbackMsgListJson = entity.getFeedbackMsgListJson();
        if (feedbackMsgListJson != null) {
            stmt.bindString(9, feedbackMsgListJson);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedbackReplyMessageEntity entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLite statement. The two
        // must stay in step.
        stmt.clearBindings();
 
        Long timestampId = entity.getId();
        if (timestampId != null) {
            stmt.bindLong(1, timestampId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackId());
        stmt.bindLong(4, entity.getFeedbackTime());
        stmt.bindLong(5, entity.getFeedbackType());
 
        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(6, feedbackContent);
        }
 
        String feedbackImgPaths = entity.getFeedbackImgPaths();
        if (feedbackImgPaths != null) {
            stmt.bindString(7, feedbackImgPaths);
        }
 
        String feedbackLinkUrl = entity.getFeedbackLinkUrl();
        if (feedbackLinkUrl != null) {
            stmt.bindString(8, feedbackLinkUrl);
        }
 
        String feedbackMsgListJson = entity.getFeedbackMsgListJson();
        if (feedbackMsgListJson != null) {
            stmt.bindString(9, feedbackMsgListJson);
        }
    }

    /**
     * Besides caching the entity, this hands it the session. Without it, the entity's own delete,
     * refresh and update calls throw.
     */
    @Override
    protected final void attachEntity(FeedbackReplyMessageEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. A NULL there means the row has no id and yields null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public FeedbackReplyMessageEntity readEntity(Cursor cursor, int offset) {
        // Argument order must match the entity constructor and the column order. The nullable text
        // columns map SQL NULL to Java null, not to an empty string.
        FeedbackReplyMessageEntity entity = new FeedbackReplyMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // feedbackId
            cursor.getLong(offset + 3), // feedbackTime
            cursor.getInt(offset + 4), // feedbackType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feedbackContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feedbackImgPaths
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // feedbackLinkUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // feedbackMsgListJson
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FeedbackReplyMessageEntity entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFeedbackId(cursor.getLong(offset + 2));
        entity.setFeedbackTime(cursor.getLong(offset + 3));
        entity.setFeedbackType(cursor.getInt(offset + 4));
        entity.setFeedbackContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeedbackImgPaths(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeedbackLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFeedbackMsgListJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(FeedbackReplyMessageEntity entity, long rowId) {
        // The rowid from the insert becomes the entity's id, so a later update or delete finds the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(FeedbackReplyMessageEntity entity) {
        // A null entity yields a null key here, while hasKey below dereferences its argument and
        // needs it non-null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    public boolean hasKey(FeedbackReplyMessageEntity entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
