/*
 * Maps MessageEntity objects to the Message table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, and Properties lists the 21 columns with their indexes for queries.
 * The bind methods copy an entity's getters into statement parameters 1 to 21, skipping null
 * values so they are stored as NULL. The read methods do the reverse from a cursor, turning NULL
 * back into null for String and wrapper fields and 0 or 1 back into booleans. After an insert,
 * updateKeyAfterInsert gives the entity its row id, and attachEntity hands it the session so it
 * can update or delete itself. The column order in Properties, createTable, bindValues and
 * readEntity must stay aligned, since all four work by position.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Message".
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    /**
     * This is the table name; the SQL below writes it out again, so both must change together.
     */
    public static final String TABLENAME = "Message";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, equal to the cursor offset readEntity uses and one
         * less than the bind index; only Id is the primary key, kept in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LinkType = new Property(7, String.class, "linkType", false, "LINK_TYPE");
        public final static Property Category = new Property(8, String.class, "category", false, "CATEGORY");
        public final static Property CategoryId = new Property(9, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property MessageId = new Property(10, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageType = new Property(11, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        public final static Property HasRead = new Property(13, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property Refused = new Property(14, boolean.class, "refused", false, "REFUSED");
        public final static Property UnReadNum = new Property(15, int.class, "unReadNum", false, "UN_READ_NUM");
        /**
         * Columns 16 to 19 use wrapper classes because their columns allow NULL, and readEntity
         * gives null for them rather than 0.
         */
        public final static Property FeedbackReplyTime = new Property(16, Long.class, "feedbackReplyTime", false, "FEEDBACK_REPLY_TIME");
        public final static Property FeedbackType = new Property(17, Integer.class, "feedbackType", false, "FEEDBACK_TYPE");
        public final static Property FeedbackId = new Property(18, Long.class, "feedbackId", false, "FEEDBACK_ID");
        public final static Property NumUnreadsForFeedback = new Property(19, Integer.class, "numUnreadsForFeedback", false, "NUM_UNREADS_FOR_FEEDBACK");
        public final static Property FeedbackContent = new Property(20, String.class, "feedbackContent", false, "FEEDBACK_CONTENT");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then passes null and loaded
     * entities stay detached.
     */
    private DaoSession daoSession;


    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns of primitive fields are NOT NULL and the rest may hold NULL; hasRead and refused
        // become INTEGER 0 or 1, and AUTOINCREMENT makes SQLite give each row inserted without an
        // _id a key that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"Message\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"BODY\" TEXT," + // 4: body
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"LINK_TYPE\" TEXT," + // 7: linkType
                "\"CATEGORY\" TEXT," + // 8: category
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 9: categoryId
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 10: messageId
                "\"MESSAGE_TYPE\" TEXT," + // 11: messageType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"HAS_READ\" INTEGER NOT NULL ," + // 13: hasRead
                "\"REFUSED\" INTEGER NOT NULL ," + // 14: refused
                "\"UN_READ_NUM\" INTEGER NOT NULL ," + // 15: unReadNum
                "\"FEEDBACK_REPLY_TIME\" INTEGER," + // 16: feedbackReplyTime
                "\"FEEDBACK_TYPE\" INTEGER," + // 17: feedbackType
                "\"FEEDBACK_ID\" INTEGER," + // 18: feedbackId
                "\"NUM_UNREADS_FOR_FEEDBACK\" INTEGER," + // 19: numUnreadsForFeedback
                "\"FEEDBACK_CONTENT\" TEXT);"); // 20: feedbackContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Statements are reused, so clearing comes first: every parameter skipped below for a null
        // value must read as NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
 
        // A null string is not bound, which leaves the column NULL after clearBindings; the same
        // holds for every nullable field below.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(8, linkType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }
        // categoryId and messageId are primitives, so they are always bound, as 0 when never set.
        stmt.bindLong(10, entity.getCategoryId());
        stmt.bindLong(11, entity.getMessageId());
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(12, messageType);
        }
        stmt.bindLong(13, entity.getCreateTime());
        // Each boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(14, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(15, entity.getRefused() ? 1L: 0L);
        stmt.bindLong(16, entity.getUnReadNum());
 
        // The feedback values are bound only when present, so a null feedbackReplyTime stays NULL
        // rather than becoming 0.
        Long feedbackReplyTime = entity.getFeedbackReplyTime();
        if (feedbackReplyTime != null) {
            stmt.bindLong(17, feedbackReplyTime);
        }
 
        // Integer values widen to long for binding; a feedbackType of 3 is stored as 3.
        Integer feedbackType = entity.getFeedbackType();
        if (feedbackType != null) {
            stmt.bindLong(18, feedbackType);
        }
 
        Long feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindLong(19, feedbackId);
        }
 
        Integer numUnreadsForFeedback = entity.getNumUnreadsForFeedback();
        if (numUnreadsForFeedback != null) {
            stmt.bindLong(20, numUnreadsForFeedback);
        }
 
        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(21, feedbackContent);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, for Android's own statement type; any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(8, linkType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }
        stmt.bindLong(10, entity.getCategoryId());
        stmt.bindLong(11, entity.getMessageId());
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(12, messageType);
        }
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(15, entity.getRefused() ? 1L: 0L);
        stmt.bindLong(16, entity.getUnReadNum());
 
        Long feedbackReplyTime = entity.getFeedbackReplyTime();
        if (feedbackReplyTime != null) {
            stmt.bindLong(17, feedbackReplyTime);
        }
 
        Integer feedbackType = entity.getFeedbackType();
        if (feedbackType != null) {
            stmt.bindLong(18, feedbackType);
        }
 
        Long feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindLong(19, feedbackId);
        }
 
        Integer numUnreadsForFeedback = entity.getNumUnreadsForFeedback();
        if (numUnreadsForFeedback != null) {
            stmt.bindLong(20, numUnreadsForFeedback);
        }
 
        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(21, feedbackContent);
        }
    }

    @Override
    protected final void attachEntity(MessageEntity entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each entity loaded or inserted here can call delete,
        // refresh and update on itself.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key is the first of
        // them, and SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read. With offset 0, for a row
        // whose HAS_READ is 1, FEEDBACK_TYPE is NULL and UN_READ_NUM is 2, the result has hasRead
        // true, feedbackType null and unReadNum 2.
        MessageEntity entity = new MessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // body
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category
            cursor.getInt(offset + 9), // categoryId
            cursor.getInt(offset + 10), // messageId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageType
            cursor.getLong(offset + 12), // createTime
            cursor.getShort(offset + 13) != 0, // hasRead
            cursor.getShort(offset + 14) != 0, // refused
            cursor.getInt(offset + 15), // unReadNum
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // feedbackReplyTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // feedbackType
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // feedbackId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // numUnreadsForFeedback
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // feedbackContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites all 21 fields of an existing object in place, using the same offsets as the
        // constructing readEntity, so no field keeps a stale value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryId(cursor.getInt(offset + 9));
        entity.setMessageId(cursor.getInt(offset + 10));
        entity.setMessageType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        // getShort reads the stored 0 or 1; any nonzero value counts as true.
        entity.setHasRead(cursor.getShort(offset + 13) != 0);
        entity.setRefused(cursor.getShort(offset + 14) != 0);
        entity.setUnReadNum(cursor.getInt(offset + 15));
        entity.setFeedbackReplyTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // isNull is checked first so a NULL column becomes null instead of a number.
        entity.setFeedbackType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setFeedbackId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setNumUnreadsForFeedback(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFeedbackContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so it has a key right after insert
        // and hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Message entities as updatable to the base DAO.
        return true;
    }
    
}
