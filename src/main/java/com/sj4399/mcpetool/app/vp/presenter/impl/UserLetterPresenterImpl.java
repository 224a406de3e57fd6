/*
 * Keeps the private-letter conversation with one user in a local DBFlow table and shows it page by
 * page. syncLetterData walks the server's letter pages, saving every letter with the logged-in
 * user's id as its fromId, and calls itself with the next pageIndex until the server reports no
 * more pages. On completion, on a failed code, or on an error, it resets pageIndex and calls the
 * inherited loadNewData. loadPage reads the stored letters back 20 at a time and inserts date rows
 * between letters sent far apart. The relation and attention methods each make one fans-service
 * call and report through the view, toasts or RxBus events.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.IUserLetterPresenter;
import com.sj4399.mcpetool.app.vp.view.IUserLetterView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.FansLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDateEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntityColumns;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 加载和发送私信
 */
public class UserLetterPresenterImpl extends ListPagePresenter<IUserLetterView> implements IUserLetterPresenter {

    private final String logTag = "UserLetterPresenterImplLog";
    private final int pageSize = 5;
    /**
     * Matched against the table's userId column, sent as the userId form field of new letters, and
     * passed to the server sync call.
     */
    private String userId;
    /**
     * Server page counter used only by the sync chain, separate from the inherited currentPage; it
     * returns to 0 whenever a sync ends, so the next sync starts again from server page 0.
     */
    private int pageIndex = 0;

    public UserLetterPresenterImpl(IUserLetterView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    public void syncLetterData() {
        // pageIndex is read when the request is built, so handleLetterPage must advance it before
        // calling back here.
        ServiceFactory.getFansService().getFansLetterDetail(userId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<FansLetterDetailEntity>>() {
                    @Override
                    public void call(BaseResponse<FansLetterDetailEntity> result) {
                        handleLetterPage(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLetterError(throwable);
                    }
                });
    }

    @Override
    public void sendLetter(UserLetterDetailEntity entity) {

        // The letter is sent as a multipart form holding only userId and the letter text; the
        // entity itself stays local and is updated when the result arrives.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("content", entity.getContent());
        builder.setType(MultipartBody.FORM);
        ServiceFactory.getFansService().sendLetter(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> result) {
                        handleSendResult(result, entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSendError(throwable, entity);
                    }
                });
    }

    @Override
    public void checkRelation(String userId) {
        ServiceFactory.getFansService().checkRelation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void call(BaseResponse<UserInfoEntity> result) {
                        handleRelationResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRelationError(throwable);
                    }
                });
    }

    @Override
    public void fansAttention(final String state, final String url) {
        // The service takes url first and state second, the reverse of this method's parameters.
        ServiceFactory.getFansService().fansAttention(url, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> result) {
                        handleAttentionResult(result, state, url);
                    }
                }, errorAction);
    }

    @Override
    public void fansRequest(String state, String userId) {
        ServiceFactory.getFansService().requestFansRelation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> result) {
                        handleRequestResult(result);
                    }
                }, errorAction);
    }

    @Override
    protected void loadPage(int page) {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // Rows are limited to this conversation's userId and to a fromId equal to the logged-in
        // user, ordered by sendTime descending, 20 per page; for example, page 2 reads rows 40 to
        // 59.
        List<UserLetterDetailEntity> list = SQLite.select()
                .from(UserLetterDetailEntity.class)
                .where(UserLetterDetailEntityColumns.userId.eq(userId))
                .and(UserLetterDetailEntityColumns.fromId.eq(userInfo.getUserId()))
                .orderBy(UserLetterDetailEntityColumns.sendTime, false)
                .limit(20)
                .offset(page * 20)
                .queryList();


        // An empty first page shows the no-content message but still falls through, so the view is
        // refreshed with an empty list and the relation is checked.
        if (page == 0 && list.isEmpty()) {
            view.showError("没有内容");
        }
        // A full page of 20 turns load-more on, and only an empty later page ends paging, so a
        // short page such as 7 rows on page 1 changes neither footer state.
        if (list.size() == 20) {
            view.showLoadMore();
        } else if (page != 0 && list.isEmpty()) {
            view.showNoMore();
        }
        if (page == 0) {
            view.refresh(buildDisplayItems(list));
            // The relation is checked once per first-page load, not for each appended page.
            checkRelation(userId);
        } else {
            view.loadMore(buildDisplayItems(list));
        }
        // Loading is hidden on every path, including the empty one.
        view.hideLoading();
    }

    private void handleLetterPage(BaseResponse<FansLetterDetailEntity> result) {
        if (result.getCode() == 20023) {//用户在其他设备登录
            LoginSdkManager.getInstance().doLogout();
            view.showSignOtherDevice(result.getMessage());
        } else if (result.getCode() == 10000) { //请求成功
            List<UserLetterDetailEntity> letterDetailEntityList = result.getData().getList();
            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
            // Setting fromId before saving is what lets loadPage's fromId filter find the synced
            // letters.
            for (UserLetterDetailEntity letterDetailEntity : letterDetailEntityList) {
                letterDetailEntity.setFromId(userInfo.getUserId());
                letterDetailEntity.save();
            }
            if (result.getData().hasNext()) { //还有数据，继续加载
                // Each further page is a new request chained from this handler; for example, pages
                // 0, 1 and 2 are saved in order before pageIndex is reset.
                pageIndex++;
                syncLetterData();

            } else { //数据同步完毕，可以加载数据库数据了
                pageIndex = 0;
                loadNewData();
            }
        } else {
            pageIndex = 0; //重置
            // Unlike a completed sync, a failed code also resets the inherited currentPage before
            // falling back to the letters already stored.
            currentPage = 0;
            loadNewData();
        }
    }

    private void handleLetterError(Throwable throwable) {
        // A thrown error takes the same fallback as a failed code, so stored letters are still
        // shown; the error is logged last.
        pageIndex = 0;
        currentPage = 0;
        loadNewData();
        Logger.error(logTag, throwable.getMessage());
    }

    private void handleSendResult(BaseResponse<Object> result, UserLetterDetailEntity entity) {
        if (result.getCode() == 10000) {
            // Sync state 1 is recorded only for code 10000; any other code leaves the entity
            // unchanged, and the view is not told.
            entity.setSyncState(1);
            entity.update();
            view.sendLetterSuccess(entity);
        }
    }

    private void handleSendError(Throwable throwable, UserLetterDetailEntity entity) {
        // A thrown error marks the entity with sync state 2 and reports the failure to the view.
        entity.setSyncState(2);
        entity.update();
        view.sendLetterFail(entity);
    }

    private void handleRelationResult(BaseResponse<UserInfoEntity> result) {
        // Only code 10000 forwards the relation type; other codes and errors leave the view
        // unchanged.
        if (result.getCode() == 10000) {
            view.checkRelationState(result.getData().getType());
        }
    }

    private void handleRelationError(Throwable throwable) {
        Logger.error(logTag, throwable.getMessage());
    }

    private List<DisplayItem> buildDisplayItems(List<UserLetterDetailEntity> letterEntities) {
        List<DisplayItem> displayItems = new ArrayList<>();
        String lastSendTime = "";
        for (DisplayItem item : letterEntities) {
            UserLetterDetailEntity letterEntity = (UserLetterDetailEntity) item;
            if (lastSendTime.isEmpty()) { //第一条数据
                lastSendTime = letterEntity.getSendTime();
                displayItems.add(item);
            } else {
                Date lastDate = DateUtils.parse(lastSendTime, "yyyy-MM-dd HH:mm:ss");
                Date curDate = DateUtils.parse(letterEntity.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                // A date row carrying the previous letter's time is inserted between two letters
                // when DateUtils.getTimeDiff of their times exceeds 5; the next comparison then
                // starts from the current letter.
                if (DateUtils.getTimeDiff(lastDate.getTime(), curDate.getTime()) > 5) { //前后发送时间相差较大，插入时间条目
                    UserLetterDateEntity dateEntity = new UserLetterDateEntity();
                    dateEntity.setSendTime(lastSendTime);
                    displayItems.add(dateEntity);
                }
                lastSendTime = letterEntity.getSendTime();
                displayItems.add(item);
            }
        }
        return displayItems;
    }

    private void handleRequestResult(BaseResponse<Object> result){
        // Code 10001 shows a toast, 10000 reports relation 0, and 20021 reports 1; any other code
        // is ignored.
        if (result.getCode() == 10001) {
            ToastUtils.show(McpeApplication.getContext(), "对方未使用助手，暂时无法关注。");
        } else if (result.getCode() == 10000) {
            view.requestRelationSuccess(0);
        } else if (result.getCode() == 20021) { //你们已关注
            view.requestRelationSuccess(1);
        }
    }

    private void handleAttentionResult(BaseResponse<Object> result, String state, String url) {
        if (result.getCode() == 10001) {
            ToastUtils.show(McpeApplication.getContext(), "对方未使用助手，暂时无法关注。");
        } else if (result.getCode() == 10000) {
            // On success the letter list reloads and three RxBus events are posted: a PathEvent, a
            // UrlEvent with the url, and a NameSelectedEvent that is true only when state is "0".
            loadNewData();
            RxBus.getInstance().post(new PathEvent("8"));
            RxBus.getInstance().post(new UrlEvent(url));
            if (state.equals("0")) {
                RxBus.getInstance().post(new NameSelectedEvent(url, true));
            } else {
                RxBus.getInstance().post(new NameSelectedEvent(url, false));
            }
        } else if (result.getCode() == 20021) { //你们已关注
            view.requestRelationSuccess(1);
        }
    }
}
