/*
 * Stores and reads lighting devices in the local greenDAO database through static helpers. Every
 * helper fetches the DAO from the DaoManager singleton, so DaoManager.init must run before any
 * call. Writes catch every exception, print it and report failure as false. Reads let exceptions
 * reach the caller. Devices are tied to groups only by their GroupId value.
 */
package com.rw.light.core.db;

import com.rw.light.core.db.dao.DeviceModelDao;
import com.rw.light.models.DeviceModel;

import java.util.List;

/**
 * 设备管理相关方法封装
 */
public class DBDevice {

    /**
     * 插入一条DeviceModel
     *
     * @param deviceModel
     */
    public static boolean insertDevice(DeviceModel deviceModel) {
        // Any exception, including a NullPointerException when DaoManager has not been
        // initialised, is caught, so the caller only ever sees true or false.
        try {
            //插入数据库中
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().insert(deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 删除一条DeviceModel
     *
     * @param deviceModel
     */
    public static boolean deleteDevice(final DeviceModel deviceModel) {
        try {
            // deleteInTx runs the delete in one transaction, matching the row by the entity's key.
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().deleteInTx(deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除设备组内所有数据
     *
     * @param groupId
     */
    public static boolean deleteDevices(final String groupId) {
        try {
            // The query and the delete sit in the same try, so a failing query also returns false.
            // A groupId with no devices yields an empty list, nothing is deleted and the method
            // still returns true.
            List<DeviceModel> deviceModelList = DaoManager.getInstance().getDaoSession().getDeviceModelDao().queryBuilder()
                    .where(DeviceModelDao.Properties.GroupId.eq(groupId))
                    .list();
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().deleteInTx(deviceModelList);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除所有
     */
    public static boolean deleteAllDevices() {
        try {
            // This clears the whole device table, whatever group the rows belong to.
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 修改单个DeviceModel
     *
     * @param deviceModel
     */
    public static boolean updateDevice(DeviceModel deviceModel) {
        try {
            // The row is found by the entity's key, so the model must come from the database or
            // carry a stored key.
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().update(deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 修改集合内所有DviceModel数据
     *
     * @param deviceModels
     * @return
     */
    public static boolean updateAllDevices(List<DeviceModel> deviceModels) {
        try {
            // All updates run in one transaction, so if one throws the batch is rolled back and
            // false is returned.
            DaoManager.getInstance().getDaoSession().getDeviceModelDao().updateInTx(deviceModels);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取所有DeviceModels
     *
     * @return 所有DeviceModels
     */
    public static List<DeviceModel> getAllDevices() {
        // Unlike the other reads, this goes through the session's generic loadAll, which finds the
        // DAO from the DeviceModel registration made in DaoSession.
        return DaoManager.getInstance().getDaoSession().loadAll(DeviceModel.class);
    }

    /**
     * 根据分组id查询该组所有的灯具信息
     *
     * @param groupId 设备组
     * @return
     */
    public static List<DeviceModel> getGroupDevices(final String groupId) {
        // Returns an empty list when the group has no devices; exceptions are not caught here.
        return DaoManager.getInstance().getDaoSession().getDeviceModelDao().queryBuilder()
                .where(DeviceModelDao.Properties.GroupId.eq(groupId))
                .list();
    }

    /**
     * 查询deviceId相同的所有设备
     *
     * @param deviceId 设备Id
     * @return
     */
    public static List<DeviceModel> getGroupDeviceIds(String deviceId) {
        // Runs the same query as getDevices: every row whose DeviceId equals the argument, or an
        // empty list.
        return DaoManager.getInstance().getDaoSession().getDeviceModelDao().queryBuilder()
                .where(DeviceModelDao.Properties.DeviceId.eq(deviceId))
                .list();

    }

    /**
     * 根据设备Id查询设备
     *
     * @param deviceId 设备Id
     */
    public static List<DeviceModel> getDevices(final String deviceId) {
        return DaoManager.getInstance().getDaoSession().getDeviceModelDao().queryBuilder()
                .where(DeviceModelDao.Properties.DeviceId.eq(deviceId))
                .list();
    }

    /**
     * 根据设备组Id查询，该组下没有设备时返回true
     *
     * @param groupId 设备组Id
     * @return
     */
    public static boolean queryExistsDeviceId(final String groupId) {
        // count() runs a COUNT query without loading entities. The result is true when the group
        // has no devices, which is the opposite sense from DBGroup.queryExistsGroupId.
        long size = DaoManager.getInstance().getDaoSession().getDeviceModelDao().queryBuilder()
                .where(DeviceModelDao.Properties.GroupId.eq(groupId))
                .count();
        return size == 0;
    }
}
