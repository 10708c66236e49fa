/*
 * Sets up the greenDAO schema for download records. The static helpers create or drop the DownInfo
 * table, and the master registers DownInfoDao so its config lands in daoConfigMap. Each Session
 * clones that config to build its own DownInfoDao with its own identity scope. DbOpenHelper calls
 * the same static helpers when the database is first created or when its stored version differs
 * from SCHEMA_VERSION.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.fennevik.rxretrofit.download.DownInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO for the download records (schema version 1): opens sessions that hold the
 * DownInfoDao.
 */
public class DaoSession extends AbstractDaoMaster {
    /**
     * Stored version of the database. Raising it makes DbOpenHelper.onUpgrade drop and recreate
     * the table, which loses all saved download records.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownInfoDao.dropTable(db, ifExists);
    }

    public DaoSession(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoSession(Database db) {
        super(db, SCHEMA_VERSION);
        // Session looks this config up by class and clones it. Without this registration the
        // lookup returns null and the Session constructor fails.
        registerDaoClass(DownInfoDao.class);
    }

    /**
     * A new session on every call, scoped like newSession().
     */
    public Session getSession() {
        return newSession();
    }

    @Override
    public Session newSession() {
        // Session scope means that within one session, loading the same row twice returns the same
        // DownInfo object.
        return new Session(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public Session newSession(IdentityScopeType type) {
        return new Session(db, type, daoConfigMap);
    }

    /**
     * Holds one DownInfoDao built from this session's own config.
     */
    public static class Session extends AbstractDaoSession {

        private final DaoConfig downInfoDaoConfig;

        private final DownInfoDao downInfoDao;

        public Session(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
                DaoConfig> daoConfigMap) {
            super(db);

            // The config is cloned so the identity scope set up below belongs to this session
            // alone. Sessions therefore never share cached entities.
            downInfoDaoConfig = daoConfigMap.get(DownInfoDao.class).clone();
            downInfoDaoConfig.initIdentityScope(type);

            downInfoDao = new DownInfoDao(downInfoDaoConfig, this);

            registerDao(DownInfo.class, downInfoDao);
        }

        /**
         * Drops only this session's cached entities; later loads read rows from the database
         * again.
         */
        public void clear() {
            downInfoDaoConfig.clearIdentityScope();
        }

        public DownInfoDao getDownInfoDao() {
            return downInfoDao;
        }
    }

    /**
     * Creates the table on first open; drops all tables on upgrade and creates them again.
     */
    public static class DbOpenHelper extends DatabaseOpenHelper {
        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so a missing table is not an error here. onCreate then creates the
            // table with ifNotExists false.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
