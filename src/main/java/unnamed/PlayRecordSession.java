package unnamed;

import cn.fennevik.ui.main.school.PlayRecordInfoDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one PlayRecordInfoDao built from this session's own config.
 */
public class PlayRecordSession extends bqd {

    private final brp daoConfig;

    private final PlayRecordInfoDao playRecordInfoDao;

    public PlayRecordSession(brf db, IdentityScopeType type, Map<Class<? extends bqb<?, ?>>,
            brp> daoConfigMap) {
        super(db);

        // Throws NullPointerException if daoConfigMap has no entry for PlayRecordInfoDao.
        daoConfig = daoConfigMap.get(PlayRecordInfoDao.class).a();
        daoConfig.a(type);

        playRecordInfoDao = new PlayRecordInfoDao(daoConfig, this);

        a(PlayRecord.class, playRecordInfoDao);
    }
    
    public void clear() {
        daoConfig.c();
    }

    public PlayRecordInfoDao getPlayRecordInfoDao() {
        return playRecordInfoDao;
    }

}
