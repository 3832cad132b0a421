/*
 * Builds the per-session DAOs for devices and groups from greenDAO configs and registers each DAO
 * under its entity class. Generic session methods such as loadAll(Class) depend on that
 * registration.
 */
package com.rw.light.core.db.dao;

import com.rw.light.models.DeviceModel;
import com.rw.light.models.GroupModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deviceModelDaoConfig;
    private final DaoConfig groupModelDaoConfig;

    private final DeviceModelDao deviceModelDao;
    private final GroupModelDao groupModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that setting the identity scope for this session leaves
        // the template untouched; a missing map entry would throw NullPointerException.
        deviceModelDaoConfig = daoConfigMap.get(DeviceModelDao.class).clone();
        deviceModelDaoConfig.initIdentityScope(type);

        groupModelDaoConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupModelDaoConfig.initIdentityScope(type);

        deviceModelDao = new DeviceModelDao(deviceModelDaoConfig, this);
        groupModelDao = new GroupModelDao(groupModelDaoConfig, this);

        // registerDao maps the entity class to its DAO; without it loadAll(DeviceModel.class)
        // could not find one.
        registerDao(DeviceModel.class, deviceModelDao);
        registerDao(GroupModel.class, groupModelDao);
    }
    
    /**
     * Only the cached entities are dropped; the database stays open.
     */
    public void clear() {
        deviceModelDaoConfig.clearIdentityScope();
        groupModelDaoConfig.clearIdentityScope();
    }

    public DeviceModelDao getDeviceModelDao() {
        return deviceModelDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupModelDao;
    }

}
