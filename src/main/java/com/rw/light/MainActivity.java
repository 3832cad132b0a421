/*
 * Starts the version check on launch; with true it stays silent unless the server offers a newer
 * version that has not been declined.
 */
package com.rw.light;

import android.app.Activity;
import android.os.Bundle;

import com.rw.light.core.net.AppManager;

/**
 * 启动页：自检新版本
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.loadAppVersion(this, true);
    }
}
