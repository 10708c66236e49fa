/*
 * Builds and owns the play-record schema for greenDAO. It creates or drops the single
 * PlayRecordInfoDao table, opens the database through its open helpers and hands out
 * PlayRecordSession objects that share its DAO configuration. Control runs from open helper to
 * Database, Database to this master, master to session, and session to DAO.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.fennevik.ui.main.school.PlayRecordInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class PlayRecordDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both helper constructors. Raising it makes the next open call onUpgrade, which in
     * PlayRecordDevOpenHelper wipes every stored record.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PlayRecordInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PlayRecordInfoDao.dropTable(db, ifExists);
    }

    public static PlayRecordSession newDevSession(Context context, String dbName) {
        // Opening the writable database runs onCreate if the file is new, so the table exists
        // before the master registers its DAO.
        Database db = new PlayRecordDevOpenHelper(context, dbName).getWritableDb();
        PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(db);
        return daoMaster.newSession();
    }

    public PlayRecordDaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so that both
        // constructors end in the same path.
        this(new StandardDatabase(db));
    }

    public PlayRecordDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which PlayRecordSession reads with
        // get(PlayRecordInfoDao.class); without it that lookup returns null and the session
        // constructor fails.
        registerDaoClass(PlayRecordInfoDao.class);
    }

    public PlayRecordSession newSession() {
        // Uses the Session identity scope, so an entity loaded twice in one session resolves to
        // the same object.
        return new PlayRecordSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public PlayRecordSession newSession(IdentityScopeType type) {
        return new PlayRecordSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class PlayRecordDevOpenHelper extends PlayRecordOpenHelper {
        public PlayRecordDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public PlayRecordDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drop first, then onCreate(db), which in PlayRecordOpenHelper creates the tables without IF NOT
         * EXISTS. Reversing the order would try to create over existing tables.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            PlayRecordDaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Leaves onUpgrade to subclasses. Its onCreate passes false, so the CREATE statement carries
     * no IF NOT EXISTS.
     */
    public static abstract class PlayRecordOpenHelper extends DatabaseOpenHelper {
        public PlayRecordOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public PlayRecordOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            PlayRecordDaoMaster.createAllTables(db, false);
        }
    }

}
