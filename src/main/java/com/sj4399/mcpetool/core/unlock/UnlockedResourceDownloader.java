/*
 * Fetches the download address of an unlocked map or texture and publishes it on RxBus. Each
 * method calls its service on an io thread and handles the answer on the main thread. A response
 * code of 10000 stores the returned file path on the resource; any other code shows the server's
 * message as a toast. Errors are only logged. The two methods differ only in the service they call
 * and in which paid-entity type they check for.
 */
package com.sj4399.mcpetool.core.unlock;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.PayResourceDownloadUrlEvent;
import com.sj4399.mcpetool.events.ResourceDownloadUrlEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Func：已解锁资源下载
 */

public class UnlockedResourceDownloader {
    private static UnlockedResourceDownloader instance;

    public static UnlockedResourceDownloader getInstance() {
        if (instance == null) {
            instance = new UnlockedResourceDownloader();
        }
        return instance;
    }

    public void downloadMap(final ResourceEntity resource) {
        ServiceFactory.getMapService().getDownloadUrl(resource.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UnlockedDownloadUrlEntity>>() {
                    @Override
                    public void call(BaseResponse<UnlockedDownloadUrlEntity> response) {
                        // response.getData is read only in this branch, so other codes never touch
                        // it.
                        if (response.getCode() == 10000) {
                            resource.setFile(response.getData().getFilePath());
                            // A MapPayEntity gets a PayResourceDownloadUrlEvent, which carries no
                            // resource. Any other map gets a ResourceDownloadUrlEvent carrying the
                            // resource whose file was just set.
                            if(resource instanceof MapPayEntity) {
                                RxBus.getInstance().post(new PayResourceDownloadUrlEvent());
                            } else {
                                RxBus.getInstance().post(new ResourceDownloadUrlEvent(resource));
                            }
                        } else {
                            // The toast uses the application context, so no Activity is needed
                            // here.
                            ToastUtils.show(McpeApplication.getContext(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the user sees no toast.
                        Logger.error("UnlockedResourceDownloa", throwable.getMessage());
                    }
                });
    }

    public void downloadTexture(final ResourceEntity resource) {
        ServiceFactory.getTextureService().getDownloadUrl(resource.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UnlockedDownloadUrlEntity>>() {
                    @Override
                    public void call(BaseResponse<UnlockedDownloadUrlEntity> response) {
                        if (response.getCode() == 10000) {
                            resource.setFile(response.getData().getFilePath());
                            // The same split as in downloadMap, with TexturePayEntity marking the
                            // paid case.
                            if(resource instanceof TexturePayEntity) {
                                RxBus.getInstance().post(new PayResourceDownloadUrlEvent());
                            } else {
                                RxBus.getInstance().post(new ResourceDownloadUrlEvent(resource));
                            }
                        } else {
                            ToastUtils.show(McpeApplication.getContext(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in downloadMap, errors reach only the log.
                        Logger.error("UnlockedResourceDownloa", throwable.getMessage());
                    }
                });
    }

}
