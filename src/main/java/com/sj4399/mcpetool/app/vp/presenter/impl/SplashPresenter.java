/*
 * Chooses the launch screen and fetches and caches splash ad images. initSplash starts an async
 * splash request and then picks a guide page or the splash from two stored preferences and the
 * installed version code. Splash data with code 10000 is passed to the view. syncSplashInfo
 * downloads the ad icon into StoragePaths.SPLASH_DIR and shows the ad once the write succeeds.
 * Network and file work run on the io scheduler, and the view is updated on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.vp.presenter.ISplashPresenter;
import com.sj4399.mcpetool.app.vp.view.ISplashView;
import com.sj4399.mcpetool.common.AppDirectories.StoragePaths;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashPresenter implements ISplashPresenter {

    /**
     * Used to read preferences and the installed version code.
     */
    private Context context;
    private ISplashView view;

    public SplashPresenter(Context context, ISplashView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void initSplash(boolean isFromLogo) {
        // loadSplash only starts the request; its result arrives asynchronously, independent of
        // the branch chosen below.
        loadSplash();
        // When floatEnable is false, the first two branches are skipped and showGuildPage(0) runs
        // whatever the stored version is.
        boolean floatEnable = PreferenceUtils.getBoolean(context,
                "pre_float_enable");
        // The stored value is cast to int, so it must have been saved as an Integer, and it
        // defaults to 0. With floatEnable true and installed version 12: stored 11 from the logo
        // gives showGuildPage(1); stored 12 from the logo, or any stored value when not from the
        // logo, gives showSplash.
        int ver = (int) PreferenceUtils.get(context,
                "pre_splash_version_code", 0);
        // 与当前版本号比较
        if (floatEnable && ver != AppInstallChecker.getVersionCode(context) && isFromLogo) {
            //更新版本
            view.showGuildPage(1);
        } else if (floatEnable && ((ver != 0) || !isFromLogo)) {
            //悬浮窗控制
            view.showSplash();
        } else {
            //引导页
            view.showGuildPage(0);
        }
    }

    public void loadSplash() {
        // The channel from ChannelUtil is sent with the request, and only code 10000 forwards the
        // data to view.getSplashInfo.
        ServiceFactory.getSplashService().getSplash(ChannelUtil.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SplashEntity>>() {
                    @Override
                    public void call(BaseResponse<SplashEntity> response) {
                        onSplashLoaded(response);
                    }

                    void onSplashLoaded(BaseResponse<SplashEntity> response) {
                        if (response.getCode() == 10000) {
                            view.getSplashInfo(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    void onError(Throwable t) {
                    }
                });
    }

    /**
     * 启动页预加载功能
     */
    @Override
    public void syncSplashInfo(final SplashEntity splash) {
        ServiceFactory.getSplashService()
                .getImage(splash.getIcon())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        return saveImage(body);
                    }

                    Boolean saveImage(ResponseBody body) {
                        String name = FileNameUtils.getFileName(splash.getIcon());
                        // The file name comes from the icon's file name. When that is empty, the
                        // splash title is used instead.
                        name = name.isEmpty() ? splash.getTitle() : name;
                        return writeToFile(body, name) ? Boolean.TRUE : Boolean.FALSE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean res) {
                        onImageSaved(res);
                    }

                    void onImageSaved(Boolean res) {
                        if (res) {
                            view.showAds(splash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onImageError(throwable);
                    }

                    // Download or write failures are only printed, so the ad is not shown.
                    void onImageError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 将ResponseBody写入文件
     */
    private boolean writeToFile(ResponseBody body, String name) {
        // There are two try levels. The inner one returns false on read or write errors. The outer
        // one catches an IOException thrown by close() in finally, which replaces even a pending
        // return true with false.
        try {
            // Writing through FileOutputStream replaces any existing file with the same name in
            // StoragePaths.SPLASH_DIR, where the splash screen reads it.
            File futureStudioIconFile = new File(StoragePaths.SPLASH_DIR, name);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies the body in 4096-byte chunks. If every read fills the buffer, a
                // 10,000-byte body takes reads of 4096, 4096 and 1808 bytes, then a final read
                // returning -1.
                final int blockSize = 4096;
                byte[] fileReader = new byte[blockSize];
                long content = body.contentLength();
                long current = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    final int read = inputStream.read(fileReader);
                    // -1 marks the end of the stream. Only read bytes are written, because the
                    // last chunk is usually shorter than the buffer.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    current += read;
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;

            } finally {
                // The null checks cover failures before a stream was assigned; for example,
                // FileOutputStream failing to open leaves outputStream null.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


}
