/*
 * Adds or removes a resource favorite for the logged-in user and spreads a successful change to
 * the view, statistics, the event bus and, for textures, a system broadcast. Without user info the
 * call only starts the login flow. Otherwise the user id, type, typeIds and op are posted as a
 * multipart form on an IO thread, and the response is handled on the main thread. Failures are
 * only logged, so the view keeps whatever it showed before the call.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailFavoritePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailFavoriteView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.JsFavoriteChangedEvent;
import com.sj4399.mcpetool.events.MapFavoriteChangedEvent;
import com.sj4399.mcpetool.events.SkinFavoriteChangedEvent;
import com.sj4399.mcpetool.events.TextureFavoriteChangedEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceDetailFavoritePresenterImpl implements IResourceDetailFavoritePresenter {
    /**
     * Set once in the constructor; it is told the new state only after a successful response.
     */
    private IResourceDetailFavoriteView view;

    public ResourceDetailFavoritePresenterImpl(IResourceDetailFavoriteView view) {
        this.view = view;
    }

    @Override
    public void addCancelFavoriteResource(Context context,final String type, final String typeIds, final String op){

        // No request is sent without user info; the login flow is started instead.
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (userInfoEntitiy != null) {
            builder.addFormDataPart("userId", userInfoEntitiy.getUserId());
            builder.addFormDataPart("type", type);
            builder.addFormDataPart("typeIds", typeIds);
            builder.addFormDataPart("op", op);
            // The FORM type makes the body multipart/form-data instead of the builder's default
            // mixed type.
            builder.setType(MultipartBody.FORM);
            ServiceFactory.getFavoriteService().setFavorite(builder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponse<ResourceEntity>>() {
                        @Override
                        public void call(BaseResponse<ResourceEntity> resourceEntityBaseResponse) {
                            handleResult(resourceEntityBaseResponse);
                        }

                        public void handleResult(BaseResponse<ResourceEntity> resourceEntityBaseResponse) {
                            // The view shows the requested state only on success; any other code
                            // leaves the view, statistics, events and broadcast untouched.
                            if (resourceEntityBaseResponse.getCode() == 10000) {
                                // The view receives op as the raw string, not a converted flag.
                                view.setFavoriteStatus(op);
                            }else {
                                return;
                            }
                            // Statistics are recorded only when op is "1", and only for types 1,
                            // 2, 3 and 8; other types record nothing.
                            if (op.equals("1")){
                                switch (type){
                                    case "1":
                                        ServiceFactory.getStatisticService().statMapFavorite(typeIds);
                                        break;
                                    case "2":
                                        ServiceFactory.getStatisticService().statSkinFavorite(typeIds);
                                        break;
                                    case "3":
                                        ServiceFactory.getStatisticService().statJsFavorite(typeIds);
                                        break;
                                    case "8":
                                        ServiceFactory.getStatisticService().statTextureFavorite(typeIds);
                                        break;
                                }

                            }
                            // The change event for the matching type is posted for every successful
                            // response. Types outside these four post nothing.
                            switch (type){
                                case "1":
                                    RxBus.getInstance().post(new MapFavoriteChangedEvent());
                                    break;
                                case "2":
                                    RxBus.getInstance().post(new SkinFavoriteChangedEvent());
                                    break;
                                case "3":
                                    RxBus.getInstance().post(new JsFavoriteChangedEvent());
                                    break;
                                case "8":
                                    RxBus.getInstance().post(new TextureFavoriteChangedEvent());
                                    break;
                            }
                            // This broadcast goes out for successful texture responses only and
                            // carries TYPE "8".
                            if (!"8".equals(type)) {
                                return;
                            }
                            Intent intent=new Intent("com.sj4399.mcpetool.texture.ACTION_STAR");
                            intent.putExtra("TYPE","8");
                            // typeIds is split on a literal "|", escaped because split takes a
                            // regex. Example: "12|34" gives IDS ["12", "34"]; a value without "|"
                            // gives a one-element list.
                            intent.putStringArrayListExtra("IDS",new ArrayList<String>(Arrays.asList(typeIds.split("\\|"))));
                            intent.putExtra("OPERATOR",op);
                            // The broadcast goes out through the context passed to the call, which
                            // is held until the response arrives.
                            context.sendBroadcast(intent);
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // Only logs; no view update, event or broadcast follows a failure.
                        public void handleError(Throwable throwable) {
                            Logger.error("ResourceDetailFavoritePresenterImpl",throwable.getMessage());
                        }
                    });
        }  else {
            // The call ends here with the login flow started and no favorite request sent.
            LoginSdkManager.getInstance().doLogin(context);
        }


    }
}
