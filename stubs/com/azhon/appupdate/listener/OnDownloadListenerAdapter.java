/*
 * Stand-in for the app-update library (not served): the download listener, each callback empty.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public class OnDownloadListenerAdapter {

    public void start() {
    }

    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void cancel() {
    }

    public void error(Exception e) {
    }
}
