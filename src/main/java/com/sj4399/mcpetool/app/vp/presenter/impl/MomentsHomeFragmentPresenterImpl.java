/*
 * Drives the moments home list and related profile actions for its view. It extends
 * ListPagePresenter and supplies loadPage for paging: page 0 rebuilds the list with a header item
 * and fetches the decoration icon, while later pages append. It also deletes moments and updates
 * the logged-in user's introduction through the login SDK, then saves the new intro locally.
 * Network results are delivered on the main thread before the view is touched.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsHomeFragmentPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsHomeFragmentView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.CommentsHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsHomeHeadEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.preference.UserPreference;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MomentsHomeFragmentPresenterImpl extends ListPagePresenter<IMomentsHomeFragmentView>
        implements IMomentsHomeFragmentPresenter {

    public MomentsHomeFragmentPresenterImpl(IMomentsHomeFragmentView view) {
        super(view);
    }

    /**
     * Page 0 acts as a refresh. Parsed responses reach handleResult, and failures go to the
     * inherited errorAction.
     */
    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMomentsService()
                .getMomentsHomeList(page)
                .compose(RxTransformers.<BaseResponse<CommentsHomeListEntity>>applyIoToMain())
                .subscribe(new PageSubscriber<BaseResponse<CommentsHomeListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<CommentsHomeListEntity> entity) {
                        List<DisplayItem> data = new ArrayList<DisplayItem>();
                        if (page == 0) {
                            // The header item is added only on page 0, so it appears once, as the
                            // first row. For example, page 0 with 20 moments gives 21 items, while
                            // page 1 with 20 moments appends 20.
                            data.add(new MomentsHomeHeadEntity());
                            data.addAll(entity.getData().getList());
                            view.refresh(data);
                            // The decoration icon is fetched again on every refresh, but not when
                            // loading more.
                            loadDecorationIcon();
                        } else {
                            data.addAll(entity.getData().getList());
                            view.loadMore(data);
                        }
                        // hasNext sets the load-more footer after both refresh and paging.
                        if (entity.getData().isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.hideLoadMore();
                        }
                    }
                }, errorAction);
    }


    @Override
    public void deleteMoments(String id) {
        ServiceFactory.getMomentsService().deleteMoments(id)
                .compose(RxTransformers.<BaseResponse<Object>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> objectBaseResponse) {
                        onResult(objectBaseResponse);
                    }

                    public void onResult(BaseResponse<Object> entity) {
                        if (entity.getCode() == 10000) {
                            view.deleteMomentsSuccess();
                        } else {
                            view.deleteMomentsFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        Logger.error("MomentsHomeFragmentPres", throwable.getMessage());
                        view.deleteMomentsFail();
                    }
                });

    }


    @Override
    public void updateIntroduction(final String introduction) {
        // The user is captured before the request. Without a logged-in user, the method returns
        // without showing a dialog or calling the view.
        final UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        if (userInfoEntitiy == null) {
            return;
        }
        // The dialog is shown only after the login check, so the early return leaves none open.
        view.showLoadingDialog();
        LoginSdkManager.getInstance().modifyUserData(buildIntroParams(introduction))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void call(BaseResponse<Map<String, String>> mapBaseResponse) {
                        onResult(mapBaseResponse);
                    }

                    public void onResult(BaseResponse<Map<String, String>> response) {
                        view.hideLoadingDialog();
                        // checkLogin runs before the success test. If it throws inside the
                        // next-action, RxJava passes the exception to the error action below,
                        // which reports the update as failed and skips the local save.
                        StolenLogin.checkLogin(response);
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            // The entity captured at the start is updated and stored, not a fresh
                            // copy from the SDK.
                            saveIntro(userInfoEntitiy, introduction);
                            // A null message signals success to the view, and any non-null message
                            // is the failure text.
                            view.updateIntroductionResult(null);
                        } else {
                            view.updateIntroductionResult(ResourceUtils.getString(R.string.update_info_fail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        view.hideLoadingDialog();
                        StolenLogin.handleLoginError(view, e);
                        view.updateIntroductionResult(ResourceUtils.getString(R.string.update_info_fail));
                    }
                });

    }


    /**
     * Fetches the decoration the user currently has in use, passing the fixed argument "0". Only
     * code 10000 updates the view. Other codes are ignored, and errors are only logged.
     */
    final void loadDecorationIcon() {
        final UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        if (userInfoEntitiy == null) {
            return;
        }
        ServiceFactory.getAssetShopService()
                .getUsingDecoration(userInfoEntitiy.getUserId(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AssetShopEntity>>() {
                    @Override
                    public void call(BaseResponse<AssetShopEntity> assetShopEntityBaseResponse) {
                        onResult(assetShopEntityBaseResponse);
                    }

                    public void onResult(BaseResponse<AssetShopEntity> entity) {
                        if (entity.getCode() == 10000) {
                            view.loadUserDecoration(entity.getData().getIcon());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        Logger.error("MomentsHomeFragmentPres", " img err " + throwable.getMessage());
                    }
                });
    }

    /**
     * A null introduction yields an empty map, so modifyUserData is called with no fields.
     */
    private Map<String, String> buildIntroParams(String introduction) {
        Map<String, String> params = new HashMap<>();
        if (introduction != null) {
            params.put("intro", introduction);
        }
        return params;
    }

    /**
     * With a null entity, nothing is saved. Otherwise the intro is set only when non-null, and the
     * entity is stored in both the login SDK and UserPreference so the two stay in step.
     */
    private void saveIntro(UserInfoEntitiy userInfoEntitiy, String introduction) {
        if (userInfoEntitiy != null) {
            if (introduction != null) {
                userInfoEntitiy.setIntro(introduction);
            }
            LoginSdkManager.getInstance().setUserInfo(userInfoEntitiy);
            UserPreference.saveUser(userInfoEntitiy);
        }

    }

}
