/*
 * Keeps the application context in a static field for code that runs outside any Activity, and
 * opens the database once, when the process starts.
 */
package com.rw.light;

import android.app.Application;
import android.content.Context;

import com.rw.light.core.db.DaoManager;

/**
 * 应用入口：保存全局上下文，打开数据库
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DaoManager.getInstance().init(this);
    }
}
