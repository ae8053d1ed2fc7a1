/*
 * Maps ChartDetailArticle objects to and from the CHART_DETAIL_ARTICLE table under greenDAO's
 * AbstractDao. The base class calls bindValues to write a row, updateKeyAfterInsert after an
 * insert, and readKey and readEntity to build objects from query cursors. The Properties ordinals,
 * the CREATE TABLE column list, the 1-based bind indexes and the cursor offsets all follow one
 * column order, so a new field must be added in each place. Every column is a long or a String, so
 * no converters are involved.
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
 * DAO for table "CHART_DETAIL_ARTICLE".
 */
public class ChartDetailArticleDao extends AbstractDao<ChartDetailArticle, Long> {

    public static final String TABLENAME = "CHART_DETAIL_ARTICLE";

    /**
     * Properties of entity ChartDetailArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column index and cursor offset. Only Id is flagged as primary
         * key, and it maps to _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, long.class, "articleId", false, "ARTICLE_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property SecondTitle = new Property(5, String.class, "secondTitle", false, "SECOND_TITLE");
        public final static Property ContentType = new Property(6, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property LinkUrl = new Property(7, String.class, "linkUrl", false, "LINK_URL");
        public final static Property IndexUrl = new Property(8, String.class, "indexUrl", false, "INDEX_URL");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Null when the one-argument constructor is used; entities attached in that case stay
     * detached.
     */
    private DaoSession daoSession;


    public ChartDetailArticleDao(DaoConfig config) {
        super(config);
    }
    
    public ChartDetailArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run against an existing table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases SQLite's rowid, and AUTOINCREMENT stops ids of deleted rows being reused.
        // ARTICLE_ID and USER_ID are NOT NULL because their fields are primitive longs; no unique
        // constraint applies to ARTICLE_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"CHART_DETAIL_ARTICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 1: articleId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TYPE\" TEXT," + // 3: type
                "\"TITLE\" TEXT," + // 4: title
                "\"SECOND_TITLE\" TEXT," + // 5: secondTitle
                "\"CONTENT_TYPE\" TEXT," + // 6: contentType
                "\"LINK_URL\" TEXT," + // 7: linkUrl
                "\"INDEX_URL\" TEXT," + // 8: indexUrl
                "\"CREATE_TIME\" TEXT);"); // 9: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART_DETAIL_ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChartDetailArticle entity) {
        // The clear matters because a statement may be reused. A null string skips its bind, and
        // that column must then hold NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound for a new object lets SQLite pick the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the ordinal plus one: articleId, ordinal 1, goes to index 2, and
        // userId, ordinal 2, to index 3.
        stmt.bindLong(2, entity.getArticleId());
        stmt.bindLong(3, entity.getUserId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(6, secondTitle);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(7, contentType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
 
        String indexUrl = entity.getIndexUrl();
        if (indexUrl != null) {
            stmt.bindString(9, indexUrl);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChartDetailArticle entity) {
        // Serves the Android statement type and must bind exactly as the DatabaseStatement
        // overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArticleId());
        stmt.bindLong(3, entity.getUserId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(6, secondTitle);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(7, contentType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
 
        String indexUrl = entity.getIndexUrl();
        if (indexUrl != null) {
            stmt.bindString(9, indexUrl);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
    }

    @Override
    protected final void attachEntity(ChartDetailArticle entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so its own delete, refresh and update find this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every read when this entity's columns start later in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChartDetailArticle readEntity(Cursor cursor, int offset) {
        // String columns are tested with isNull so that NULL stays null; the two long columns are
        // NOT NULL and read directly. Example: with offset 0, title comes from column 4.
        ChartDetailArticle entity = new ChartDetailArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // articleId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secondTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // indexUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChartDetailArticle entity, int offset) {
        // In-place form used when refreshing an existing object, with the same offsets and null
        // handling as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecondTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndexUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChartDetailArticle entity, long rowId) {
        // Copies SQLite's rowid into the id so that later update, delete or refresh calls address
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChartDetailArticle entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChartDetailArticle entity) {
        // Needs a non-null entity; false means the object has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
