/*
 * Stores and reads DownInfo records through greenDAO in the database named by DB_NAME. A lazily
 * created shared instance holds one open helper. Each operation wraps a readable or writable
 * database from that helper in a fresh DaoSession and uses its DownInfoDao.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.rxretrofit.download.DownInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DownloadInfoManager {

    private Context context;
    private static final String DB_NAME = "fennevik_db"; //数据库名字
    /**
     * Created in the constructor; the database getters build a new one only if it is null.
     */
    private DaoSession.DbOpenHelper dbHelper;

    public DownloadInfoManager(){
        // Uses the application context, so the manager keeps no reference to an activity.
        context = FenneVikApplication.getInstance();
        dbHelper = new DaoSession.DbOpenHelper(context, DB_NAME, null);
    }

    private static DownloadInfoManager instance ;

    /**
     * Creation is double-checked under the class lock. The constructor is public, so separate
     * instances, each with its own helper, can still be made.
     */
    public static DownloadInfoManager getInstance(){
        if (instance == null){
            synchronized (DownloadInfoManager.class){
                if (instance == null){
                    instance = new DownloadInfoManager();
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (null == dbHelper){
            dbHelper = new DaoSession.DbOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db;
    }

    private SQLiteDatabase getWritableDb(){
        if (null == dbHelper){
            dbHelper = new DaoSession.DbOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db;
    }

    public void insert(DownInfo info){
        // A new DaoSession is built on each call; nothing is cached between operations.
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.insert(info);
    }

    public void update(DownInfo info){
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.update(info);
    }

    public void delete(DownInfo info){
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.delete(info);
    }

    /**
     * Filters on the Id property and returns the first match, or null when no row has that id.
     */
    public DownInfo queryById(long id){
        DaoSession daoSession = new DaoSession(getReadableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        QueryBuilder<DownInfo> qb = downInfoDao.queryBuilder();
        qb.where(DownInfoDao.Properties.Id.eq(id));
        List<DownInfo> downInfos = qb.list();
        return downInfos.isEmpty() ? null : downInfos.get(0);
    }

    public List<DownInfo> queryAll(){
        DaoSession daoSession = new DaoSession(getReadableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        QueryBuilder<DownInfo> qb = downInfoDao.queryBuilder();
        // Returns every stored row, in the query builder's default order.
        return qb.list();
    }
}
