/*
 * Drives the profile-editing screen: each public method starts an RxJava chain whose work runs on
 * the io scheduler and whose results reach the view on the Android main thread. Nickname and
 * avatar changes first pass a login check and then call the forum service; the nickname path also
 * asks the login SDK to refresh user data before it reports the outcome. Profile details travel
 * differently: only the non-null fields go into a request map sent through the login SDK, and
 * after the server accepts it the same fields are copied into the cached user entity. That entity
 * is then stored both in the SDK and in UserPreference.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IPersonModifyPresenter;
import com.sj4399.mcpetool.app.vp.view.IPersonModifyView;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.preference.UserPreference;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.KeyEvent2;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * user presenter
 */
public class PersonModifyPresenterImpl implements IPersonModifyPresenter {
    /**
     * Log tag, used only when modifyUserData fails.
     */
    private static final String TAG = PersonModifyPresenterImpl.class.getSimpleName();
    /**
     * Every callback in this class reports through this view; it is set once in the constructor
     * and is also the source of the Activity used for toasts and the login check.
     */
    protected IPersonModifyView view;

    public PersonModifyPresenterImpl(IPersonModifyView mView) {
        view = mView;
    }

    /**
     * Three steps run in order: the login check, then forum saveNick, then the login SDK's
     * updateUserData. The loading dialog shown first is hidden on each branch that ends the chain:
     * not logged in, a forum code other than 100, the final result, or any error.
     */
    @Override
    public void modifyNick(final String nick) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean logged) {
                        Observable<ForumResponse<Object>> observable = null;
                        // When the user is not logged in, the dialog is hidden here because no
                        // request is made on this branch; the method returns null instead of an
                        // observable.
                        if (logged) {
                            observable = ServiceFactory.getForumService()
                                    .saveNick(nick)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                        }

                        return observable;
                    }
                })
                .flatMap(new Func1<ForumResponse<Object>, Observable<BaseResult>>() {
                    @Override
                    public Observable<BaseResult> call(ForumResponse<Object> objectForumResponse) {
                        Observable<BaseResult> observable = null;
                        // The forum service reports success with code 100. Any other code shows
                        // the server's message as a toast and makes no login-SDK request.
                        if (objectForumResponse.getCode() == 100) {
                            observable = LoginSdkManager.getInstance().updateUserData()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            ToastUtils.show(view.getActivity(), objectForumResponse.getMessage());
                        }

                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResult>() {
                    @Override
                    public void call(BaseResult result) {
                        view.hideLoadingDialog();
                        // The login-SDK result uses 10000 for success rather than the forum's 100.
                        // On success the login state is rechecked through checkUserStatus; on any
                        // other code the server message is shown.
                        if (result.getCode() == 10000) {
                            ToastUtils.show(view.getActivity(), "修改昵称成功");
                            LoginSdkManager.getInstance().checkUserStatus();
                        } else {
                            ToastUtils.show(view.getActivity(), result.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures from any stage, including the login check and both requests,
                        // end up here and are shown as a generic network error.
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    /**
     * Two steps: the login check, then forum uploadAvatar with the given path. On code 100 the
     * method shows a success toast, calls FormatUtil.syncServerTime and posts CodeEvent(200) on
     * RxBus. Any other code shows the server's message instead.
     */
    @Override
    public void modifyHead(final String avatarPath) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean logged) {
                        Observable<ForumResponse<Object>> observable = null;
                        if (logged) {
                            observable = ServiceFactory.getForumService()
                                    .uploadAvatar(avatarPath)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> objectForumResponse) {
                        view.hideLoadingDialog();
                        if (objectForumResponse.getCode() == 100) {
                            ToastUtils.show(view.getActivity(), "修改头像成功");
                            FormatUtil.syncServerTime();
                            RxBus.getInstance().post(new CodeEvent(200));
                        } else {
                            ToastUtils.show(view.getActivity(), objectForumResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    /**
     * A null argument means that field is left unchanged: it is left out of the request and
     * skipped when the change is applied locally. If the SDK holds no user, nothing happens: no
     * request is made and the view gets no callback. Example: intro "hi", sex "2", the rest null,
     * sends {intro=hi, sex=2}; on success intro becomes "hi" and sex becomes the localized woman
     * label.
     */
    @Override
    public void modifyUserData(String intro, String sex, String birthday,
                               String province, String city) {
        // Declared final so the success callback updates the same object that was fetched before
        // the request started.
        final UserInfoEntitiy userEntity = LoginSdkManager.getInstance().
                getUserInfo();
        if (userEntity != null) {
            Map<String, String> params = buildUserParams(intro, sex, birthday, province, city);
            LoginSdkManager.getInstance().modifyUserData(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponse<Map<String, String>>>() {
                        @Override
                        public void call(BaseResponse<Map<String, String>> response) {
                            // Each response is passed to StolenLogin.checkLogin before it is
                            // tested for success.
                            StolenLogin.checkLogin(response);
                            if (ResponseCodeMessages.isSuccessResponse(response)) {
                                // The local copy changes only after the server accepts the change.
                                // The view is then refreshed from the SDK's user info, which
                                // applyUserInfo has just replaced, and a KeyEvent2 with an empty
                                // string is posted on RxBus.
                                applyUserInfo(userEntity, intro, sex, birthday, province, city);
                                view.updateView(LoginSdkManager.getInstance().getUserInfo());
                                RxBus.getInstance().post(new KeyEvent2(""));
                            } else {
                                view.updateDataResult(false, ResponseCodeMessages.
                                        getErrorMessageFor(response));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors go to StolenLogin.handleLoginError with the view and are
                            // logged. The view then gets a failure result with the
                            // update_info_fail text instead of the server message.
                            StolenLogin.handleLoginError(view, throwable);
                            Logger.debug(TAG, throwable.getMessage());
                            view.updateDataResult(false, ResourceUtils.getString(R.string.
                                    update_info_fail));
                        }
                    });
        }
    }

    /**
     * 设置用户的性别、生日、地址信息
     *
     * @param userEntitiy 用户信息
     * @param intro       个性签名
     * @param sex         性别
     * @param birthday    生日
     * @param province    省份
     * @param city        城市
     */
    private void applyUserInfo(UserInfoEntitiy userEntitiy, String intro, String sex, String
            birthday, String province, String city) {
        if (userEntitiy != null) {
            if (intro != null) {
                userEntitiy.setIntro(intro);
            }
            // The request sends sex as a code, but the entity stores a localized label: "1"
            // becomes man, "2" becomes woman, and any other non-null value becomes unknown.
            if (sex != null) {
                if (sex.equals("1")) {
                    userEntitiy.setSex(ResourceUtils.getString(R.string.man));
                } else if (sex.equals("2")) {
                    userEntitiy.setSex(ResourceUtils.getString(R.string.woman));
                } else {
                    userEntitiy.setSex(ResourceUtils.getString(R.string.unknown));
                }
            }

            if (birthday != null) {
                userEntitiy.setBirthday(birthday);
            }

            if (province != null) {
                userEntitiy.setProvince(province);
            }

            if (city != null) {
                userEntitiy.setCity(city);
            }

            // The entity is written back to the SDK and persisted, so that later getUserInfo calls
            // and saved preferences both hold the updated fields.
            LoginSdkManager.getInstance().setUserInfo(userEntitiy);
            UserPreference.saveUser(userEntitiy);
        }
    }

    /**
     * 组成请求参数
     *
     * @param intro    个性签名
     * @param sex      性别
     * @param birthday 生日
     * @param province 省份
     * @param city     城市
     * @return 参数
     */
    private Map<String, String> buildUserParams(String intro, String sex, String birthday,
                                                String province, String city) {
        // Map keys are the field names the server receives. Null values are skipped, so when every
        // argument is null the map is empty and modifyUserData still sends it.
        Map<String, String> params = new HashMap<>();
        if (intro != null) {
            params.put("intro", intro);
        }
        if (sex != null) {
            params.put("sex", sex);
        }

        if (birthday != null) {
            params.put("birthday", birthday);
        }

        if (province != null) {
            params.put("province", province);
        }

        if (city != null) {
            params.put("city", city);
        }

        return params;
    }

}
