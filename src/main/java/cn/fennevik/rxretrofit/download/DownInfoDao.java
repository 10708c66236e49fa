/*
 * Maps DownInfo download records to and from the DOWN_INFO SQLite table for greenDAO. Properties
 * ties each field to its column index and name. The two bindValues methods write an entity into
 * statement parameters 1 to 6 in that column order, and readKey and readEntity read them back from
 * a cursor starting at a given offset. The row id is the key: it is filled in after insert, and a
 * null id marks an entity that was never stored.
 */
package cn.fennevik.rxretrofit.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DownInfo;

/**
 * DAO for table "DOWN_INFO".
 */
public class DownInfoDao extends AbstractDao<DownInfo, Long> {

    public static final String TABLENAME = "DOWN_INFO";

    /**
     * Properties of entity DownInfo, referencing the column names.
     */
    public static class Properties {
        /**
         * Arguments are column ordinal, Java type, property name, primary-key flag and column
         * name; the ordinals must match the bind and cursor positions used below, and only Id is
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property SavePath = new Property(2, String.class, "savePath", false, "SAVE_PATH");
        public final static Property CountLength = new Property(3, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(4, long.class, "readLength", false, "READ_LENGTH");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
    }

    public DownInfoDao(DaoConfig config) {
        super(config);
    }

    public DownInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing. The three numeric columns are
        // NOT NULL because the entity holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"SAVE_PATH\" TEXT," + // 2: savePath
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," + // 3: countLength
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 4: readLength
                "\"STATE\" INTEGER NOT NULL );"); // 5: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfo entity) {
        // Clearing first matters because the statement can be reused: a null id, url or savePath
        // is then left unbound and stored as NULL, and with no id SQLite assigns the next
        // AUTOINCREMENT value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getCountLength());
        stmt.bindLong(5, entity.getReadLength());
        // The state is written as its ordinal, so it must not be null here; PAUSE, for example, is
        // stored as 2.
        stmt.bindLong(6, entity.getState().ordinal());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getCountLength());
        stmt.bindLong(5, entity.getReadLength());
        stmt.bindLong(6, entity.getState().ordinal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Bind parameters count from 1 but cursor columns from offset, so parameter 1, the _id, is
        // read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownInfo readEntity(Cursor cursor, int offset) {
        DownInfo entity = new DownInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountLength(cursor.getLong(offset + 3));
        entity.setReadLength(cursor.getLong(offset + 4));
        // Turns the stored ordinal back into a state, so 5 becomes FINISH; a value outside 0 to 5
        // would throw.
        entity.setState(DownState.values()[cursor.getInt(offset + 5)]);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
