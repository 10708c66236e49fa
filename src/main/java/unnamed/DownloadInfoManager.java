package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.fennevik.rxretrofit.download.DownInfoDao;

import java.util.List;

public class DownloadInfoManager {

    private Context context;
    private static final String DB_NAME = "fennevik_db"; //数据库名字
    private DaoSession.DbOpenHelper dbHelper;

    public DownloadInfoManager(){
        context = AppContextHolder.getContext();
        dbHelper = new DaoSession.DbOpenHelper(context, DB_NAME, null);
    }

    private static DownloadInfoManager instance ;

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
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.e(info);
    }

    public void update(DownInfo info){
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.l(info);
    }

    public void delete(DownInfo info){
        DaoSession daoSession = new DaoSession(getWritableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        downInfoDao.i(info);
    }

    public DownInfo queryById(long id){
        DaoSession daoSession = new DaoSession(getReadableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        bse<DownInfo> qb = downInfoDao.m();
        qb.a(DownInfoDao.Properties.Id.a(id));
        List<DownInfo> downInfos = qb.g();
        return downInfos.isEmpty() ? null : downInfos.get(0);
    }

    public List<DownInfo> queryAll(){
        DaoSession daoSession = new DaoSession(getReadableDb());
        DownInfoDao downInfoDao = daoSession.getSession().getDownInfoDao();
        bse<DownInfo> qb = downInfoDao.m();
        return qb.g();
    }
}
