/*
 * Checks a server-side version file and offers or starts an APK update. loadAppVersion fetches the
 * file on an IO thread and compares its versionName with the installed one on the main thread. In
 * manual mode a differing version is downloaded at once; in self-check mode a dialog is shown
 * unless the user already chose to ignore that version. downloading hands the URL to the update
 * library and mirrors its progress in a progress dialog.
 */
package com.rw.light.core.net;

import android.app.Activity;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.rw.bclight.R;
import com.rw.light.core.net.utils.ProgressDialogUtils;
import com.rw.light.dialog.SweetAlertDialog;
import com.rw.light.utils.ComparableVersion;
import com.rw.light.utils.PackageUtils;
import com.rw.light.utils.PreferenceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * app管理类
 */

public class AppManager {
    /**
     * 加载下载
     *
     * @param activity 上下文
     * @param isSelfCheck 是：有新版本且未被忽略时弹出更新提示；否：有新版本直接下载，已是最新版本时弹出提示
     */
    public static void loadAppVersion(final Activity activity, final boolean isSelfCheck) {
        // The request runs on the IO scheduler, while results arrive on the main thread because
        // onNext builds dialogs on the activity.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .loadAppVersion()
                .subscribeOn(Schedulers.io())//事件的产生
                .observeOn(AndroidSchedulers.mainThread())//事件的发送
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                    }
                })
                .subscribe(new DisposableObserver<HashMap<String, String>>() {
                    @Override
                    public void onNext(HashMap<String, String> response) {
                        // Both keys must appear in the server's response; a missing key gives
                        // null.
                        final String apkUrl = response.get("apkUrl");
                        final String versionName = response.get("versionName");
                        // Holds the version the user dismissed with the ignore button, saved under
                        // the same key.
                        final String ignoreVersionName = PreferenceUtils.getString("versionName");
                        String appVersionName = PackageUtils.getAppVersionName();
                        ComparableVersion serverVersion = new ComparableVersion(versionName);
                        ComparableVersion appVersion = new ComparableVersion(appVersionName);
                        //是否为自检模式，否为手动检查更新，应该显示提示语
                        if (!isSelfCheck) {
                            //跟包管理器里的信息对比版本号，相同提示框提示最新版本，不同执行下载操作
                            if (serverVersion.compareTo(appVersion) != 0) {
                                //版本不一致时直接下载
                                downloading(activity, apkUrl);
                            } else {
                                // Equal versions tell the user the app is already up to date.
                                new SweetAlertDialog(activity)
                                        .setTitleText(activity.getString(R.string.tip))
                                        .setContentText(activity.getString(R.string.new_version_latest_version))
                                        .setConfirmText(activity.getString(R.string.definite))
                                        .show();
                            }
                        } else {
                            // Self-check stays silent when the versions match.
                            if (serverVersion.compareTo(appVersion) == 0) {
                                return;
                            }
                            // Example: server 1.2.0, installed 1.1.0, ignored 1.2.0 gives no
                            // dialog; when the server moves to 1.3.0 the dialog appears again.
                            if (null != versionName && !versionName.equals(ignoreVersionName)) {
                                new SweetAlertDialog(activity)
                                        .setTitleText(activity.getString(R.string.new_version_tip))
                                        .setContentText(activity.getString(R.string.new_version_message, versionName))
                                        .setCancelText(activity.getString(R.string.new_version_ignore))
                                        .setConfirmText(activity.getString(R.string.new_version_now))
                                        .setCancelClickListener(new SweetAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                // Remembers this version so later self-checks skip
                                                // it.
                                                PreferenceUtils.put("versionName", versionName);
                                            }
                                        })
                                        .setConfirmClickListener(new SweetAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                downloading(activity, apkUrl);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    // Network or parse failures are dropped with no message, in either mode.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void downloading(final Activity activity, final String apkUrl) {
        // Background-download toasts are turned off because the progress dialog already shows
        // progress.
        final UpdateConfiguration configuration = new UpdateConfiguration()
                //设置是否提示后台下载toast
                .setShowBgdToast(false)
                .setOnDownloadListener(new OnDownloadListenerAdapter() {
                    @Override
                    public void start() {
                        super.start();
                        // The progress dialog opens when the library starts the download.
                        ProgressDialogUtils.showProgressDialog(activity, activity.getString(R.string.new_version_downloading));
                    }

                    @Override
                    public void downloading(int max, int progress) {
                        super.downloading(max, progress);
                        // Scales bytes to a percentage; for example progress 512 of max 2048 gives
                        // 0.25 * 100 = 25.
                        ProgressDialogUtils.setProgress((int) (((double) progress / max) * 100));
                    }

                    @Override
                    public void done(File apk) {
                        // Only the adapter's default handling runs when the file is finished.
                        super.done(apk);
                    }

                    @Override
                    public void cancel() {
                        super.cancel();
                        // A cancelled download closes the progress dialog.
                        ProgressDialogUtils.cancel(activity);
                    }

                    @Override
                    public void error(Exception e) {
                        super.error(e);
                        // A failed download also closes the dialog, with no error shown to the
                        // user.
                        ProgressDialogUtils.cancel(activity);
                    }
                });
        // The APK is saved under a fixed file name, and the configuration with the listener above
        // is attached before download starts.
        DownloadManager manager = DownloadManager.getInstance(activity);
        //设置新版apk地址
        manager.setApkName("mBox.apk")
                .setApkUrl(apkUrl)
                //设置更新的图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //设置更新配置信息
                .setConfiguration(configuration)
                .download();
    }

}
