/*
 * Stores and reads device groups through static helpers that fetch the GroupModel DAO from the
 * DaoManager singleton. Writes catch every exception and return false, while reads pass exceptions
 * to the caller. Deleting a group here leaves its devices in place; DBDevice.deleteDevices removes
 * them by group id.
 */
package com.rw.light.core.db;

import com.rw.light.core.db.dao.GroupModelDao;
import com.rw.light.models.GroupModel;

import java.util.List;

/**
 * 创建GroupModel表方法封装
 */
public class DBGroup {

    /**
     * 插入一条GroupModel
     *
     * @param group
     */
    public static boolean insertGroup(GroupModel group) {
        // Any exception, for example the database rejecting the row, is printed and turned into
        // false.
        try {
            //插入数据库中
            DaoManager.getInstance().getDaoSession().getGroupModelDao().insert(group);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除一条GroupModel
     *
     * @param group
     */
    public static boolean deleteGroup(GroupModel group) {
        try {
            DaoManager.getInstance().getDaoSession().getGroupModelDao().deleteInTx(group);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 修改GroupModel
     *
     * @param group
     */
    public static boolean updateGroup(GroupModel group) {
        try {
            // The row is matched by the entity's key.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().update(group);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 修改多条数据
     *
     * @param groupModels
     * @return
     */
    public static boolean updateAllGroups(List<GroupModel> groupModels) {
        try {
            // All updates share one transaction, so a failure rolls back the whole list and
            // returns false.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().updateInTx(groupModels);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 根据组id判断该组是否存在
     *
     * @param groupId 组id
     * @return
     */
    public static boolean queryExistsGroupId(String groupId) {
        // Returns true when at least one row has this id, so duplicate ids also give true.
        long size = DaoManager.getInstance().getDaoSession().getGroupModelDao().queryBuilder()
                .where(GroupModelDao.Properties.GroupId.eq(groupId))
                .count();
        return size != 0;
    }

    /**
     * 查询所有GroupModel
     *
     * @return 所有GroupModel
     */
    public static List<GroupModel> getAllGroups() {
        // Reads through the DAO directly, which gives the same rows as the session's loadAll by
        // class.
        return DaoManager.getInstance().getDaoSession().getGroupModelDao().loadAll();
    }

}
