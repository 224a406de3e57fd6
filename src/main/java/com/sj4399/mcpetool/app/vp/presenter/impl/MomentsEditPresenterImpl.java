/*
 * Builds multipart form requests for posting, forwarding and sharing moments and sends them
 * through the moments service, reporting results to the edit view. Every flow ends in
 * buildRequest, which appends the common fields and finalizes the body, so flow-specific parts
 * must be added to the builder before it is called. Posts with photos first pack the photos into a
 * file and attach it as the zip part. Only postMoments checks the login state first. Server codes
 * are mapped to view messages, and success posts MomentsPostedEvent on the RxBus.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.app.util.ResourceExporter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsEditPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsEditView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.MomentsPostedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.exception.LoginOtherDeviceException;
import com.sj4399.mcpetool.exception.StolenLogin;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MomentsEditPresenterImpl implements IMomentsEditPresenter {
    private IMomentsEditView view;

    /**
     * These are the part names for the multipart form. Each flow adds only the subset it needs.
     */
    private String versionKey = "version";
    private String typeKey = "type";
    private String contentKey = "content";
    private String zipKey = "zip";
    private String mIdKey = "mId";
    private String uIdKey = "uId";
    private String fmIdKey = "fmId";
    private String fuIdKey = "fuId";
    private String shareIdKey = "shareId";
    private String titleKey = "title";
    private String descriptionKey = "description";
    private String shareTypeKey = "shareType";
    private String iconKey = "icon";
    private String remindKey = "remind";
    private String deviceKey = "device";
    private String linkKey = "link";

    public MomentsEditPresenterImpl(IMomentsEditView view) {
        this.view = view;
    }


    @Override
    public void postMoments(final Context context, final String type, final String content, final ArrayList<PhotoInfo> photoList, final String remindUserIdList) {
        // The builder is final because the flatMap callback fills it later, once the packed file
        // exists. Both branches pass this same builder to buildRequest.
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        Observable<BaseResponse<Object>> observable;
        // photoList must not be null, since isEmpty is called on it directly. An empty list sends
        // a text-only post.
        if (!photoList.isEmpty()) {
            // packMoments emits the packed File, and flatMap turns it into the upload call. The
            // zip part and the request body are built only when that file arrives, not at call
            // time.
            observable = ResourceExporter.packMoments(context, photoList).flatMap(new Func1<File, Observable<BaseResponse<Object>>>() {
                @Override
                public Observable<BaseResponse<Object>> call(File file) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    // zipKey serves as both the part name and the file name of the attached
                    // archive.
                    builder.addFormDataPart(zipKey, zipKey, requestBody);
                    MultipartBody requestBodyRequest = buildRequest(type, content, builder, remindUserIdList);
                    // This branch calls the service directly rather than through requestMoments,
                    // because the body only exists inside the callback.
                    return ServiceFactory.getMomentsService().addMoments(requestBodyRequest);
                }
            });
        } else {
            MultipartBody request = buildRequest(type, content, builder, remindUserIdList);
            // Without photos, the body is built immediately and only the send is deferred.
            observable = requestMoments(request);
        }

        // Verify the login state before sending the post
        ServiceFactory.getUserStateService().check().flatMap(new Func1<BaseResult, Observable<BaseResponse<Object>>>() {
            @Override
            public Observable<BaseResponse<Object>> call(BaseResult baseResult) {
                // The post observable is returned only after checkLogin has seen the state result.
                // If checkLogin throws, flatMap routes the exception to the error action and the
                // post is never subscribed.
                StolenLogin.checkLogin(baseResult);
                return observable;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> baseResponse) {
                        onSuccess(baseResponse);
                    }

                    // The loading dialog is hidden first for every code. Codes 20031 and 20006 get
                    // specific messages. Code 10000 posts PathEvent("10"), tells the view, then
                    // posts MomentsPostedEvent. Code 20023 throws. Any other code fails with an
                    // empty message.
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        view.hideLoadingDialog();
                        if (baseResponse.getCode() == 20031) {
                            view.postFail("你已被禁言，无法发送");
                        } else if (baseResponse.getCode() == 20006) {
                            view.postFail("发送过于频繁，请稍后再试");
                        } else {
                            if (baseResponse.getCode() == 10000) {
                                RxBus.getInstance().post(new PathEvent("10"));
                                view.postSuccess();
                                RxBus.getInstance().post(new MomentsPostedEvent());
                            } else if (baseResponse.getCode() == 20023) {
                                // An exception thrown in the next-action is passed by RxJava's
                                // safe subscriber to the error action below. That action hides the
                                // dialog again, shows the generic failure and hands the exception
                                // to StolenLogin.
                                throw new LoginOtherDeviceException(baseResponse.getMessage());
                            } else {
                                view.postFail("");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.postFail("抱歉,动态发布失败!");
                        ThrowableExtension.printStackTrace(throwable);
                        // This comes last, after the generic failure is shown. It receives every
                        // error of this chain, including exceptions from checkLogin and the one
                        // thrown above.
                        StolenLogin.handleLoginError(view, throwable);
                    }
                });
    }


    /**
     * Forwards an existing moment. The body carries the moment's mId and uId, an optional
     * fmId/fuId pair and the description, followed by the common fields. There is no login
     * pre-check here, and results go through subscribeMoments.
     */
    @Override
    public void postTransmitMoments(final String type, final String content, MomentsPostEntity momentsPostEntity, String remindUserIdList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(mIdKey, momentsPostEntity.getmId());
        builder.addFormDataPart(uIdKey, momentsPostEntity.getuId());
        // fmId and fuId are sent together or not at all. If either is null or empty, neither part
        // is added.
        if (momentsPostEntity.getFmId() != null && momentsPostEntity.getFuId() != null && !momentsPostEntity.getFmId().isEmpty() && !momentsPostEntity.getFuId().isEmpty()) {
            builder.addFormDataPart(fmIdKey, momentsPostEntity.getFmId());
            builder.addFormDataPart(fuIdKey, momentsPostEntity.getFuId());
        }

        builder.addFormDataPart(descriptionKey, momentsPostEntity.getDescription());
        MultipartBody request = buildRequest(type, content, builder, remindUserIdList);
        Observable<BaseResponse<Object>> observable = requestMoments(request);
        subscribeMoments(observable);

    }

    /**
     * Works like the forward flow, with shareId before the description and shareType after it. The
     * part order is mId, uId, optional fmId and fuId, shareId, description, shareType, then the
     * common fields.
     */
    @Override
    public void postTransmitShareMoments(String type, String content, MomentsPostEntity momentsPostEntity, String remindUserIdList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(mIdKey, momentsPostEntity.getmId());
        builder.addFormDataPart(uIdKey, momentsPostEntity.getuId());
        if (momentsPostEntity.getFmId() != null && momentsPostEntity.getFuId() != null && !momentsPostEntity.getFmId().isEmpty() && !momentsPostEntity.getFuId().isEmpty()) {
            builder.addFormDataPart(fmIdKey, momentsPostEntity.getFmId());
            builder.addFormDataPart(fuIdKey, momentsPostEntity.getFuId());
        }

        builder.addFormDataPart(shareIdKey, momentsPostEntity.getShareId());
        builder.addFormDataPart(descriptionKey, momentsPostEntity.getDescription());
        builder.addFormDataPart(shareTypeKey, momentsPostEntity.getShareType());
        MultipartBody request = buildRequest(type, content, builder, remindUserIdList);
        Observable<BaseResponse<Object>> observable = requestMoments(request);
        subscribeMoments(observable);

    }


    /**
     * Shares content as a moment. It sends shareId, description, shareType and an optional link,
     * handles the result inline, then reports a share statistic.
     */
    @Override
    public void postShareMoments(final String type, final String content, MomentsPostEntity momentsPostEntity, String remindUserIdList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(shareIdKey, momentsPostEntity.getShareId());
        builder.addFormDataPart(descriptionKey, momentsPostEntity.getDescription());
        builder.addFormDataPart(shareTypeKey, momentsPostEntity.getShareType());
        // The link part is added only when the link is non-null and non-empty.
        if(momentsPostEntity.getLink() != null && !momentsPostEntity.getLink().isEmpty()){
            builder.addFormDataPart(linkKey,momentsPostEntity.getLink());
        }
        MultipartBody request = buildRequest(type, content, builder, remindUserIdList);
        // The result is handled inline rather than through subscribeMoments, because success here
        // also posts PathEvent("11") before postSuccess.
        requestMoments(request).compose(RxTransformers.<BaseResponse<Object>>applyIoToMain()).subscribe(new Action1<BaseResponse<Object>>() {
            @Override
            public void call(BaseResponse<Object> baseResponse) {
                onShareResult(baseResponse);
            }

            public void onShareResult(BaseResponse<Object> baseResponse) {
                view.hideLoadingDialog();
                if (baseResponse.getCode() == 20031) {
                    view.postFail("你已被禁言，无法发送");
                } else if (baseResponse.getCode() == 20006) {
                    view.postFail("发送过于频繁，请稍后再试");
                } else {
                    if (baseResponse.getCode() == 10000) {
                        RxBus.getInstance().post(new PathEvent("11"));
                        view.postSuccess();
                        RxBus.getInstance().post(new MomentsPostedEvent());
                    } else {
                        view.postFail("");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onShareError(throwable);
            }

            // Errors hide the dialog, show the generic failure and log.
            public void onShareError(Throwable throwable) {
                view.hideLoadingDialog();
                view.postFail("抱歉,动态发布失败!");
                Logger.info("MomentsEditPresenterImpl", throwable.getMessage());
            }
        });
        // The type is mapped to a statistic category name. For example, "7" gives "skin", and both
        // "8" and "9" give "news". This runs right after subscribing, so it does not wait for, or
        // depend on, the post's result.
        String create = "";
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "10":
                create = "material";
                break;
            case "7":
                create = "skin";
                break;
            case "4":
                create = "map";
                break;
            case "6":
                create = "plugin";
                break;
            case "5":
                create = "video";
                break;
            case "8":
            case "9":
                create = "news";
                break;
        }
        // Any type outside the listed cases leaves create empty, so no statistic is sent.
        if (!create.isEmpty()) {
            ServiceFactory.getStatisticService().statShare(create, momentsPostEntity.getShareId());
        }
    }

    /**
     * Shared result handling for both forward flows. Success posts MomentsPostedEvent but no
     * PathEvent. Errors hide the loading dialog, show the generic failure and are logged.
     */
    private void subscribeMoments(Observable<BaseResponse<Object>> observable) {
        observable.compose(RxTransformers.<BaseResponse<Object>>applyIoToMain()).subscribe(new Action1<BaseResponse<Object>>() {
            @Override
            public void call(BaseResponse<Object> baseResponse) {
                onResult(baseResponse);
            }

            public void onResult(BaseResponse<Object> baseResponse) {
                view.hideLoadingDialog();
                if (baseResponse.getCode() == 20031) {
                    view.postFail("你已被禁言，无法发送");
                } else if (baseResponse.getCode() == 20006) {
                    view.postFail("发送过于频繁，请稍后再试");
                } else {
                    if (baseResponse.getCode() == 10000) {
                        view.postSuccess();
                        RxBus.getInstance().post(new MomentsPostedEvent());
                    } else {
                        view.postFail("");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onError(throwable);
            }

            public void onError(Throwable throwable) {
                view.hideLoadingDialog();
                view.postFail("抱歉,动态发布失败!");
                Logger.info("MomentsEditPresenterImpl", throwable.getMessage());
            }
        });
    }


    /**
     * This is where built bodies reach the moments service's add call. It is used by every flow
     * except the photo branch.
     */
    private Observable<BaseResponse<Object>> requestMoments(MultipartBody request) {
        return ServiceFactory.getMomentsService().addMoments(request);
    }

    /**
     * Appends the fields every flow shares and finalizes the body. The version is always the fixed
     * string "2.4.4". The device is brand and model joined with no separator, so brand "Acme" and
     * model "X1" give "AcmeX1".
     */
    private MultipartBody buildRequest(String type, String content, MultipartBody.Builder builder, String remindUserIdList) {
        String device = Build.BRAND + Build.MODEL;
        builder.addFormDataPart(versionKey, "2.4.4");
        builder.addFormDataPart(typeKey, type);
        builder.addFormDataPart(contentKey, content);
        // remindUserIdList must not be null. An empty string leaves the remind part out.
        if (!remindUserIdList.isEmpty()) {
            builder.addFormDataPart(remindKey, remindUserIdList);
        }
        builder.addFormDataPart(deviceKey, device);
        // The type is set to FORM so the body is sent as multipart/form-data. build ends the
        // builder's use, so no parts can be added after this call.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }
}
