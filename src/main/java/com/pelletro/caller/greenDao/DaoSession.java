/*
 * Holds one DAO for each of three entity types over a shared database. The constructor clones each
 * DAO's config from the supplied map, sets its identity scope from type, builds the DAO on that
 * copy and registers it under its entity class. clear empties all three identity scopes.
 */
package com.pelletro.caller.greenDao;

import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Enity.LuckyDrawRecordEnity;
import com.pelletro.caller.Enity.ReadFile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig callerModeEnityDaoConfig;
    private final DaoConfig luckyDrawRecordEnityDaoConfig;
    private final DaoConfig readFileDaoConfig;

    private final CallerModeEnityDao callerModeEnityDao;
    private final LuckyDrawRecordEnityDao luckyDrawRecordEnityDao;
    private final ReadFileDao readFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so sessions built from the
        // same map do not share cached entities. A missing map entry makes get return null, and
        // clone then throws.
        callerModeEnityDaoConfig = daoConfigMap.get(CallerModeEnityDao.class).clone();
        callerModeEnityDaoConfig.initIdentityScope(type);

        luckyDrawRecordEnityDaoConfig = daoConfigMap.get(LuckyDrawRecordEnityDao.class).clone();
        luckyDrawRecordEnityDaoConfig.initIdentityScope(type);

        readFileDaoConfig = daoConfigMap.get(ReadFileDao.class).clone();
        readFileDaoConfig.initIdentityScope(type);

        callerModeEnityDao = new CallerModeEnityDao(callerModeEnityDaoConfig, this);
        luckyDrawRecordEnityDao = new LuckyDrawRecordEnityDao(luckyDrawRecordEnityDaoConfig, this);
        readFileDao = new ReadFileDao(readFileDaoConfig, this);

        // Registering by entity class lets the inherited generic session methods find the right
        // DAO for an object.
        registerDao(CallerModeEnity.class, callerModeEnityDao);
        registerDao(LuckyDrawRecordEnity.class, luckyDrawRecordEnityDao);
        registerDao(ReadFile.class, readFileDao);
    }
    
    /**
     * Drops cached entities so later loads read from the database again; the stored rows are not
     * changed.
     */
    public void clear() {
        callerModeEnityDaoConfig.clearIdentityScope();
        luckyDrawRecordEnityDaoConfig.clearIdentityScope();
        readFileDaoConfig.clearIdentityScope();
    }

    public CallerModeEnityDao getCallerModeEnityDao() {
        return callerModeEnityDao;
    }

    public LuckyDrawRecordEnityDao getLuckyDrawRecordEnityDao() {
        return luckyDrawRecordEnityDao;
    }

    public ReadFileDao getReadFileDao() {
        return readFileDao;
    }

}
