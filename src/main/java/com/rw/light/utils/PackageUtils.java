/*
 * Reads the installed app's versionName from the package manager, using App's stored context.
 */
package com.rw.light.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rw.light.App;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * @return 已安装的版本名称
     */
    public static String getAppVersionName() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the result is an empty string rather than null.
            return "";
        }
    }
}
