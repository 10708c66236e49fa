/*
 * Entry point for play-record storage. Each public method opens the database through one
 * PlayRecordDevOpenHelper, wraps it in a new PlayRecordDaoMaster and session, and runs a single
 * DAO call. Because every call makes a fresh session, no identity scope or cached entity is shared
 * between calls.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.ui.main.school.PlayRecordInfoDao;

import java.util.List;

/**
 * Lazily created shared instance. The constructor reads FenneVikApplication.getInstance(), so the
 * first getInstance call must come after the application object exists.
 */
public class PlayRecordDbManager {
	private Context context;
	private static final String DB_NAME = "play_record_db";
	private static PlayRecordDbManager instance;
	private PlayRecordDaoMaster.PlayRecordDevOpenHelper helper;

	public static PlayRecordDbManager getInstance(){
		if(instance == null){
			synchronized (PlayRecordDbManager.class){
				// Null is checked again inside the lock so that two threads that both passed the
				// outer check do not each build a manager.
				if(instance == null){
					instance = new PlayRecordDbManager();
				}
			}
		}
		return instance;
	}

	public PlayRecordDbManager() {
		this.context = FenneVikApplication.getInstance();
		helper = new PlayRecordDaoMaster.PlayRecordDevOpenHelper(context, DB_NAME, null);
	}
	private SQLiteDatabase getReadableDb(){
		// The constructor already sets helper, so this branch rebuilds it only if it was later set
		// to null.
		if(helper == null){
			helper = new PlayRecordDaoMaster.PlayRecordDevOpenHelper(context,DB_NAME, null);
		}
		return helper.getReadableDatabase();
	}
	private SQLiteDatabase getWritableDb(){
		if(helper == null){
			helper = new PlayRecordDaoMaster.PlayRecordDevOpenHelper(context,DB_NAME, null);
		}
		return helper.getWritableDatabase();
	}

	public void insert(PlayRecord model){
		PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(getWritableDb());
		PlayRecordInfoDao dao = daoMaster.newSession().getPlayRecordInfoDao();
		dao.insert(model);
	}

	public void update(PlayRecord model){
		PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(getWritableDb());
		PlayRecordInfoDao dao = daoMaster.newSession().getPlayRecordInfoDao();
		dao.update(model);
	}

	public void delete(PlayRecord model){
		PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(getWritableDb());
		PlayRecordInfoDao dao = daoMaster.newSession().getPlayRecordInfoDao();
		dao.delete(model);
	}

	public List<PlayRecord> queryAll(){
		PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(getReadableDb());
		PlayRecordInfoDao dao = daoMaster.newSession().getPlayRecordInfoDao();
		return dao.queryBuilder().list();
	}

	/**
	 * Matches records whose WatchTime property equals the given value and returns every match, or
	 * an empty list.
	 */
	public List<PlayRecord> queryByRecordId(long videoId){
		PlayRecordDaoMaster daoMaster = new PlayRecordDaoMaster(getReadableDb());
		PlayRecordInfoDao dao = daoMaster.newSession().getPlayRecordInfoDao();
		return dao.queryBuilder().where(PlayRecordInfoDao.Properties.WatchTime.eq(videoId)).list();
	}
}
