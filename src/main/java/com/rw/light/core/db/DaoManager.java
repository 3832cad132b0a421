/*
 * Owns the single greenDAO database connection for the app. init opens the file and creates the
 * session, getDaoSession hands it to DBDevice and DBGroup, and clear or close release it. Until
 * init runs, and again after clear, getDaoSession returns null. All callers share this one session
 * and its identity cache.
 */
package com.rw.light.core.db;

import android.content.Context;

import com.rw.light.core.db.dao.DaoMaster;
import com.rw.light.core.db.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/*****************
 ***数据库管理类
 */

public class DaoManager {

    //输出日志信息的标记
    private static final String TAG = "DaoManager";
    /**
     * File name used by the one-argument init.
     */
    private static final String DB_NAME = "db.sqlite";

    //操作数据库的Helper类对象
    private DaoMaster.DevOpenHelper mHelper;

    //管理数据库的对象
    private DaoMaster mDaoMaster;

    //管理实体类操作的对象
    private DaoSession mDaoSession;

    //数据库管理的唯一实例对象
    private static DaoManager instance = null;

    /**
     * 获的数据库管理的唯一实例对象
     *
     * @return 单例的数据库管理类的实例对象
     */
    public static synchronized DaoManager getInstance() {
        // The method is synchronized so concurrent first calls still create only one instance.
        if (null == instance) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * 初始化数据库信息
     *
     * @param context 上下文
     */
    public void init(Context context) {


        // In greenDAO, DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored devices and groups do not survive such an upgrade.
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // getWritableDatabase opens or creates the file immediately, so init does disk work on the
        // calling thread.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();

    }

    /**
     * 初始化数据库信息
     *
     * @param context 上下文
     */
    public void init(Context context, String dbName) {

        // Same steps as the one-argument init, with a file name chosen by the caller.
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();

    }

    /**
     * 获取DaoMaster对象
     *
     * @return DaoMaster对象
     */
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }
    /**
     * 获取DaoSession对象
     *
     * @return DaoSession对象
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 打开输出日志，默认关闭。
     */
    public void setDebug() {
        // Both flags are static on QueryBuilder, so logging turns on process-wide and stays on.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * 清除会话缓存并释放DaoSession
     */
    public void clear() {
        // After this, writes in DBDevice and DBGroup return false and reads throw until init runs
        // again.
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 关闭所有的操作，数据库开启后，使用完毕要关闭
     */
    public void close() {
        // The session's caches are dropped before the helper closes the database. Nulling the
        // fields makes a second close do nothing.
        clear();
        if (mHelper != null) {
            mHelper.close();
            mHelper=null;
        }
    }

}
