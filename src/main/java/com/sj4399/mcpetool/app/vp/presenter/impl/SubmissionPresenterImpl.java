/*
 * Drives the submission screen: it loads the upload form's config for a given type and uploads
 * maps, skins, JS plugins and textures together with a file. Every call goes through one
 * SubmissionServiceImpl created in the constructor, runs on the io scheduler and reports back on
 * the main thread. All four uploads share one success handler and one error handler. Code 10000
 * tells the view the upload succeeded, while any other code or a throwable is posted on RxBus as
 * an UploadProgressEvent with the value 23 instead of calling the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.ISubmissionPresenter;
import com.sj4399.mcpetool.app.vp.view.ISubmissionView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.UploadProgressEvent;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubmissionPresenterImpl implements ISubmissionPresenter {
    ISubmissionView view;
    /**
     * Created once per presenter and shared by the config load and every upload.
     */
    SubmissionService service;

    public SubmissionPresenterImpl(ISubmissionView view) {
        this.view = view;
        this.service = new SubmissionServiceImpl();
    }

    @Override
    public void loadConfig(String configType) {
        view.showLoading();
        service.getSubmissionConfigByType(configType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SubmissionConfigsEntity>>() {
                    @Override
                    public void call(BaseResponse<SubmissionConfigsEntity> submissionConfig) {
                        Logger.debug("SubmissionPresenter", "--->" + submissionConfig.toString());
                        view.hideLoading();

                        // A code other than 10000 is shown as the network error state, the same as
                        // a thrown error, so the view cannot tell the two apart.
                        if (submissionConfig.getCode() == 10000) {
                            view.showConfig(submissionConfig.getData());
                        } else {
                            view.showNetError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("SubmissionPresenter", "--->" + throwable);
                        view.showNetError();
                    }
                });

    }

    /**
     * Field initializers run before the constructor body, but this handler reads view only when
     * call runs, which is after the constructor has set it.
     */
    private Action1<BaseResult> onUploadSuccess = new Action1<BaseResult>() {
        @Override
        public void call(BaseResult baseResult) {
            if (baseResult.getCode() == 10000) {
                view.showUploadSuccess();
            } else {
                // Failures are not sent to the view directly. Whatever listens on RxBus for
                // UploadProgressEvent receives them, and both failure paths use the same value 23.
                RxBus.getInstance().post(new UploadProgressEvent(23));
            }
        }
    };
    /**
     * The throwable is logged, then reported on RxBus exactly as a code other than 10000 is, so
     * listeners get one failure signal for both cases.
     */
    private Action1<Throwable> onUploadError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Logger.debug("SubmissionPresenter", "--e->" + throwable);
            RxBus.getInstance().post(new UploadProgressEvent(23));
        }
    };

    @Override
    public void uploadMap(String title, String description, String tag, String user, File file) {
        // The upload starts at once with no loading call on the view; the outcome reaches the
        // screen only through the two shared handlers.
        service.uploadMap(title, description, tag, user, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUploadSuccess, onUploadError)
        ;
    }

    @Override
    public void uploadSkin(String title, String description, String user, File file) {
        service.uploadSkin(title, description, user, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUploadSuccess, onUploadError);
    }

    @Override
    public void uploadJs(String title, String description, String jsVersion, String user, File file) {
        // Goes through the service's JS plugin call, with jsVersion passed where the map upload
        // passes a tag.
        service.uploadJsPlugin(title, description, jsVersion, user, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUploadSuccess, onUploadError);
    }

    @Override
    public void uploadTexture(String title, String description, String tag, String user, String type, File file) {
        // Texture is the only upload that passes both a tag and a type.
        service.uploadTexture(title, description, tag, user, type, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUploadSuccess, onUploadError);
    }
}
