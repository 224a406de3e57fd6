/*
 * Sends one add-or-remove favorite request for a list's check box and updates that box from the
 * server's answer. setFavorite reads the signed-in user from LoginSdkManager, posts a multipart
 * form to the favorite service on an IO thread, and handles the reply or error on the main thread,
 * where the box and toasts can be touched.
 */
package com.sj4399.mcpetool.core.favorite;

import android.widget.CheckBox;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏: adds or removes one favorite from a list's check box.
 */
public class FavoriteManager {

    /**
     * A checked box removes the favorite (op "2"), an unchecked one adds it (op "1"). The box flips
     * when the server answers 10000; otherwise the message is shown. Without a signed-in user the
     * login starts instead.
     */
    public static void setFavorite(final CheckBox checkBox, String type, String typeIds, final boolean isChecked) {
        // The user id goes into the form, so nothing is sent while no one is signed in; the box
        // keeps its state and only the login flow starts.
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        if (userInfo == null) {
            LoginSdkManager.getInstance().doLogin(checkBox.getContext());
            return;
        }
        // Example: a box that is checked now (isChecked true) sends op "2", and on success the box
        // is set to unchecked.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userInfo.getUserId())
                .addFormDataPart("type", type)
                .addFormDataPart("typeIds", typeIds)
                .addFormDataPart("op", isChecked ? "2" : "1")
                .build();
        // Results come back on the main thread because both callbacks change the CheckBox or show
        // a toast through its Context.
        ServiceFactory.getFavoriteService().setFavorite(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<ResourceEntity>>() {
                    @Override
                    public void call(BaseResponse<ResourceEntity> response) {
                        // The box changes only here, after the server agrees, so the screen never
                        // shows a favorite state the server refused.
                        if (response.getCode() == 10000) {
                            checkBox.setChecked(!isChecked);
                        } else {
                            ToastUtils.show(checkBox.getContext(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing error leaves the box as it was and shows a fixed
                        // message instead of the server's.
                        ToastUtils.show(checkBox.getContext(), "收藏失败，请检查网络");
                    }
                });
    }
}
