/*
 * Per-session holder of the single PlayRecordInfoDao, built from the master's shared configuration
 * map.
 */
package unnamed;

import cn.fennevik.ui.main.school.PlayRecordInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayRecordSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final PlayRecordInfoDao playRecordInfoDao;

    public PlayRecordSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Clones the shared config before setting the identity scope, so each session gets its own
        // scope and the master's map stays untouched; clear empties only this session's scope.
        daoConfig = daoConfigMap.get(PlayRecordInfoDao.class).clone();
        daoConfig.initIdentityScope(type);

        playRecordInfoDao = new PlayRecordInfoDao(daoConfig, this);

        registerDao(PlayRecord.class, playRecordInfoDao);
    }
    
    public void clear() {
        daoConfig.clearIdentityScope();
    }

    public PlayRecordInfoDao getPlayRecordInfoDao() {
        return playRecordInfoDao;
    }

}
