/*
 * Maps PlayRecord entities to rows of the PLAY_RECORD_INFO SQLite table for greenDAO. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into a prepared insert or
 * update statement in column order. The readEntity methods rebuild an entity from a cursor row,
 * either as a new object or into an existing one. The Properties constants number the nine columns
 * 0 to 8 and give greenDAO each column's name for building queries, with Id as the primary key.
 */
package cn.fennevik.ui.main.school;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.PlayRecord;
import unnamed.PlayRecordSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_RECORD_INFO".
 */
public class PlayRecordInfoDao extends AbstractDao<PlayRecord, Long> {

    public static final String TABLENAME = "PLAY_RECORD_INFO";

    /**
     * Properties of entity PlayRecord, referencing the column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the cursor offset that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property VideoUrl = new Property(2, String.class, "videoURL", false, "VIDEO_URL");
        public final static Property CoverUrl = new Property(3, String.class, "videoImage", false, "VIDEO_IMAGE");
        public final static Property Title = new Property(4, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property WatchTime = new Property(5, long.class, "videoCourseId", false, "VIDEO_COURSE_ID");
        public final static Property Duration = new Property(6, int.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property Progress = new Property(7, int.class, "videoCurrentPosition", false, "VIDEO_CURRENT_POSITION");
        public final static Property Finished = new Property(8, boolean.class, "checked", false, "CHECKED");
    }


    public PlayRecordInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also links the DAO to a PlayRecordSession.
     */
    public PlayRecordInfoDao(DaoConfig config, PlayRecordSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing. With false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. UNIQUE on
        // VIDEO_URL makes a second row with the same non-null value fail with a constraint error,
        // while several NULL values are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"VIDEO_URL\" TEXT UNIQUE ," + // 2: videoURL
                "\"VIDEO_IMAGE\" TEXT," + // 3: videoImage
                "\"VIDEO_TITLE\" TEXT," + // 4: videoTitle
                "\"VIDEO_COURSE_ID\" INTEGER NOT NULL ," + // 5: videoCourseId
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 6: videoDuration
                "\"VIDEO_CURRENT_POSITION\" INTEGER NOT NULL ," + // 7: videoCurrentPosition
                "\"CHECKED\" INTEGER NOT NULL );"); // 8: checked
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters start at 1, one past the Property ordinal. clearBindings must come
     * first because the statement is reused; a null id or string is then left unbound and written
     * as NULL, and a null id lets SQLite assign the next rowid.
     */
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // clear previous bindings
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getVideoId());

        String videoURL = entity.getTitle();
        if (videoURL != null) {
            stmt.bindString(3, videoURL);
        }

        String videoImage = entity.getCoverUrl();
        if (videoImage != null) {
            stmt.bindString(4, videoImage);
        }

        String videoTitle = entity.getLocalPath();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }
        stmt.bindLong(6, entity.getWatchTime());
        stmt.bindLong(7, entity.getProgress());
        stmt.bindLong(8, entity.getDuration());
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(9, entity.getFinished() ? 1L : 0L);
    }

    /**
     * Performs the same binding for the platform SQLiteStatement; the two methods must keep the
     * same parameter order.
     */
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        String videoURL = entity.getTitle();
        if (videoURL != null) {
            stmt.bindString(3, videoURL);
        }

        String videoImage = entity.getCoverUrl();
        if (videoImage != null) {
            stmt.bindString(4, videoImage);
        }

        String videoTitle = entity.getLocalPath();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }
        stmt.bindLong(6, entity.getWatchTime());
        stmt.bindLong(7, entity.getProgress());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFinished() ? 1L : 0L);
    }

    /**
     * The key is column 0 counted from offset, and is null when the row has no id.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset lets the entity start at any column of a wider cursor. For example, with offset 3 the
     * id comes from column 3 and the flag from column 11. Nullable columns are checked with isNull
     * first; NOT NULL columns are read directly.
     */
    public PlayRecord readEntity(Cursor cursor, int offset) {
        PlayRecord entity = new PlayRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoURL
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoImage
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoTitle
                cursor.getLong(offset + 5), // videoCourseId
                cursor.getInt(offset + 6), // videoDuration
                cursor.getInt(offset + 7), // videoCurrentPosition
                cursor.getShort(offset + 8) != 0 // checked
        );
        return entity;
    }

    /**
     * Fills an existing object from the same column positions as the method above, for refreshing
     * an entity that is already loaded.
     */
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWatchTime(cursor.getLong(offset + 5));
        entity.setProgress(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setFinished(cursor.getShort(offset + 8) != 0);
    }

    /**
     * After an insert, the SQLite row id becomes the entity's id, so a later update or delete of
     * the same object finds its row.
     */
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(PlayRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * greenDAO checks this to tell a stored entity from a new one. It dereferences entity, so it
     * expects a non-null argument, unlike getKey.
     */
    public boolean hasKey(PlayRecord entity) {
        return entity.getId() != null;
    }

    // entities of this table are updatable
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on this table's entities.
        return true;
    }

}
