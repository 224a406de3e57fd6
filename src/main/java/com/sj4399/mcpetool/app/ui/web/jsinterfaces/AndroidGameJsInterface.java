/*
 * Ties a web page to a single app download. The page calls initDownload with a URL, a package name
 * and a callback, and from then on the object sends state codes back through that callback.
 * checkStatus reads the DownloadManager status on an IO thread. On the main thread it then picks
 * installed, downloaded, paused, in progress or initial, in that order. Start and pause go to the
 * shared DownloadManager with one listener, which turns its events into callback codes and a
 * progress notification. Start and pause also store a marker in GameWebDownloadPref keyed by the
 * URL, and the pause checks read it. Methods that use the URL, path or package name depend on
 * initDownload having set them.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.webkit.JavascriptInterface;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.CommLibrary;
import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.widgets.webkit.JsCallback;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PackageUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AndroidGameJsInterface {
    public static final String INTERFACE_NAME = "mcpeAppInterfaces";
    private static final String TAG = "AndroidGameJsInterface";

    /**
     * One notification slot is reused for every progress update and cancelled when the download
     * finishes.
     */
    private static final int NOTIFICATION_ID = 0x11;
    /**
     * Codes sent to the page as the first callback argument, each paired with its message string,
     * except that FINISHED carries the file path instead.
     */
    private static final int INSTALLED = 6;
    private static final String MESSAGE_INSTALLED = "installed";
    private static final int FINISHED = 0x04;
    private static final int PROGRESS = 0x03;
    private static final int PAUSED = 0x05;
    private static final int START = 0x02;
    private static final int WAITING = 0x01;
    private static final int INITIALED = 0x00;
    private static final String MESSAGE_INITED = "inited";
    private static final String MESSAGE_PAUSED = "paused";
    private static final String MESSAGE_START = "start";
    private static final String MESSAGE_WAITING = "waiting";
    private static final String MESSAGE_PROGRESS = "progress";
    private static final String MESSAGE_FINISHED = "finished";
    /**
     * Upper bound of the notification bar, so a progress of 42 is drawn as 42 of 100.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Local file path derived from the URL in initDownload; isAppDownloaded returns false while it
     * is null.
     */
    private String downloadPath;
    private String downloadUrl;
    private String downloadPackageName;
    /**
     * Page callback kept for all later status reports; while it is null, callback() sends nothing.
     */
    private JsCallback jsCallback;
    private Notification mNotification;
    private NotificationManager mManager;
    private Activity activity;


    public AndroidGameJsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * The same listener instance is passed to both start and pause, so every manager event for
     * this URL reaches one handler that maps it to a page code.
     */
    private DownloadListener2 fileDownloaderCallback = new DownloadListener2() {
        @Override
        public void onStart(int id, long soFarBytes, long totalBytes, int progress) {
            super.onStart(id, soFarBytes, totalBytes, progress);
            LogUtils.d(TAG, "onStart downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes);
            callback(START, MESSAGE_START);
        }

        @Override
        public void onProgress(int id, long soFarBytes, long totalBytes, long eta, int progress) {
            super.onProgress(id, soFarBytes, totalBytes, eta, progress);
            LogUtils.d(TAG, "onProgress downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes+",progress="+progress);
            // The page gets only the code; the percentage goes to the notification.
            callback(PROGRESS, MESSAGE_PROGRESS);
            showNotification(progress);
        }

        @Override
        public void onWait(int id) {
            super.onWait(id);
            callback(WAITING, MESSAGE_WAITING);
        }

        @Override
        public void onStop(int id, long soFarBytes, long totalBytes, int progress) {
            super.onStop(id, soFarBytes, totalBytes, progress);
            LogUtils.d(TAG, "onStop downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes);
            callback(PAUSED, MESSAGE_PAUSED);
        }

        @Override
        public void onFinish(int id, String path) {
            super.onFinish(id, path);
            LogUtils.d(TAG, "onFinish downloadId=" + id + ",path=" + path);
            // The message here is the saved file path rather than a fixed word.
            callback(FINISHED, path);
            PackageUtils.installApk(activity, new File(path));

            // Drops the URL's stored start or pause marker, so a later check can no longer read a
            // value of 5 from it.
            GameWebDownloadPref.removeDownloadStatus(downloadUrl);

            // mManager is created lazily by showNotification, so it stays null if no progress
            // event came before the finish.
            if (mManager != null) {
                mManager.cancel(NOTIFICATION_ID);
            }
        }
    };

    /**
     * Builds a new notification on each call and posts it under the same id, which replaces the
     * earlier one instead of adding another.
     */
    private void showNotification(int progress) {
        if (mManager == null) {
            mManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        mNotification = new Notification.Builder(activity)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("正在下载(" + progress + "%)")
                .setProgress(MAX_PROGRESS, progress, false).getNotification();

        mManager.notify(NOTIFICATION_ID, mNotification);
    }

    @JavascriptInterface
    public void initDownload(String downloadUrl, String downloadPackageName, JsCallback jsCallback) {
        this.downloadUrl = downloadUrl;
        this.downloadPackageName = downloadPackageName;
        this.jsCallback = jsCallback;
        // A second call replaces the URL, package and callback, moving this object to the new
        // download.
        this.jsCallback.setPermanent(true);

        // Default save path the downloader uses for this URL; isAppDownloaded checks this file.
        downloadPath = FileDownloadUtils.getDefaultSaveFilePath(downloadUrl);

        checkStatus();
    }

    /**
     * The manager is queried on an IO thread, while the decision and the page callback run on the
     * main thread; errors are ignored, so the page then gets no state.
     */
    private void checkStatus() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(DownloadManager.getInstance().getStatus(downloadUrl));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer status) {
                        LogUtils.d(TAG, "status=" + status);
                        // Marker defaults to 0 when absent; pauseDownload writes 5 and
                        // startDownload writes 2.
                        int preference = GameWebDownloadPref.getDownloadStatus(downloadUrl, 0);
                        // Order matters: an installed app wins over a file on disk, and a finished
                        // file wins over a stored pause marker of 5.
                        if (isAppInstalled(downloadPackageName)) {
                            // 已安装
                            callback(INSTALLED, MESSAGE_INSTALLED);
                        } else if (isAppDownloaded()) {
                            // 已下载未安装
                            callback(FINISHED, downloadPath);
                        } else if (status == -2 || preference == 5) {
                            // 已暂停
                            callback(PAUSED, MESSAGE_PAUSED);
                        } else if (status == 3) {
                            // 进行中
                            callback(PROGRESS, MESSAGE_PROGRESS);
                            // An in-progress download is started again with this object's
                            // listener, so its events reach the current page callback.
                            startDownload();
                        } else {
                            // 未请求
                            callback(INITIALED, MESSAGE_INITED);
                        }
                    }
                });
    }

    /**
     * 查询app是否已安装
     */
    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return PackageUtils.isAppInstalled(McpeApplication.getContext(), packageName);
    }

    @JavascriptInterface
    public boolean isAppDownloaded() {
        if (downloadPath == null) {
            return false;
        }
        File file = new File(downloadPath);
        // Needs both status -3 from the manager and the file on disk; a completed download whose
        // file was deleted reads as not downloaded.
        return DownloadManager.getInstance().getStatus(downloadUrl) == -3 && file.exists();
    }

    @JavascriptInterface
    public boolean isDownloadPaused() {
        int status = DownloadManager.getInstance().getStatus(downloadUrl);
        int preference = GameWebDownloadPref.getDownloadStatus(downloadUrl, 0);
        // Either status -2 from the manager or the marker 5 written by pauseDownload counts as
        // paused.
        return status == -2 || preference == 5;
    }

    @JavascriptInterface
    public void pauseDownload() {
        DownloadManager.getInstance().pause(downloadUrl, fileDownloaderCallback);

        // Value 5 is the marker that checkStatus and isDownloadPaused read as paused.
        GameWebDownloadPref.saveDownloadStatus(downloadUrl, 5);
    }

    @JavascriptInterface
    public void startDownload() {
        DownloadManager.getInstance().start(downloadUrl, fileDownloaderCallback);
        // Overwrites a stored pause marker with 2, so later checks stop reporting paused from the
        // preference.
        GameWebDownloadPref.saveDownloadStatus(downloadUrl, 2);
    }

    @JavascriptInterface
    public void installApp() {
        String downloadPath = FileDownloadUtils.getDefaultSaveFilePath(downloadUrl);
        File file = new File(downloadPath);
        // A missing file falls back to downloading it again instead of failing.
        if (file.exists()) {
            PackageUtils.installApk(McpeApplication.getContext(), file);
        } else {
            startDownload();
        }
    }

    @JavascriptInterface
    public void launchApp(String packageName) {
        Intent startIntent = CommLibrary.getInstance().getLaunchIntent(packageName);
        activity.startActivity(startIntent);
    }

    @JavascriptInterface
    public int getAppVersionCode(String packageName) {
        return AppUtils.getVersionCode(activity, packageName);
    }


    /**
     * 回调统一接口
     *
     * @param status 状态码
     * @param msg    具体数据
     */
    private void callback(int status, String msg) {
        LogUtils.d(TAG, "callback status=" + status);
        // Callback errors are printed and swallowed, so a listener event never throws back into
        // the downloader.
        try {
            if (jsCallback != null) {
                jsCallback.apply(status, msg);
            }
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    public void callAppInstalled(String msg) {
        LogUtils.d(TAG, "-callAppInstalled-" + msg);
        // Strips the "package:" prefix, so "package:a.b" becomes "a.b", and reports INSTALLED only
        // when that matches the package passed to initDownload.
        String packageName = msg.replace("package:", "");
        if (downloadPackageName.equals(packageName)) {
            callback(INSTALLED, MESSAGE_INSTALLED);
        }
    }
}
