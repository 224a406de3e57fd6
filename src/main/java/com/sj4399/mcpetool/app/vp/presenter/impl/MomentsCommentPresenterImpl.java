/*
 * Posts new comments and replies for moments as multipart form requests and maps the server's
 * response code to a success or failure call on the view. Both methods send through the moments
 * comment service with applyIoToMain. They report a network error as commentFail with an empty
 * message.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsCommentPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsCommentView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import okhttp3.MultipartBody;
import rx.functions.Action1;

public class MomentsCommentPresenterImpl implements IMomentsCommentPresenter {
    private IMomentsCommentView view;

    public MomentsCommentPresenterImpl(IMomentsCommentView view) {
        this.view = view;
    }

    @Override
    public void addComment(String type, String typeId, String userId, String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("typeId", typeId);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("content", content);
        // A fixed version field is sent with every comment, and replyComment sends the same value.
        builder.addFormDataPart("version", "2.4.4");
        builder.setType(MultipartBody.FORM);

        ServiceFactory.getMomentsCommentService().addComment(builder.build())
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> response) {
                        // Codes are checked in this order: 20031 and 20006 show fixed texts
                        // (muted, sending too often), and 10000 succeeds. 20023 logs the user out
                        // before showing the server message, and any other code fails with an
                        // empty message.
                        if (response.getCode() == 20031) {
                            view.commentFail("你已被禁言，无法发送");
                        } else if (response.getCode() == 10000) {
                            view.commentSuccess();
                        } else if (response.getCode() == 20006) {
                            view.commentFail("发送过于频繁，请稍后再试");
                        } else if (response.getCode() == 20023) {
                            LoginSdkManager.getInstance().doLogout();
                            view.commentFail(response.getMessage());
                        } else {
                            view.commentFail("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.commentFail("");
                    }
                });
    }

    @Override
    public void replyComment(String typeId, String cId, String quoteCId, String content, String targetId, String userId) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("typeId", typeId);
        builder.addFormDataPart("cId", cId);
        // A quoteCId of "0" omits the rid part; any other value is sent as rid. A null quoteCId
        // would throw here.
        if (!quoteCId.equals("0")) {
            builder.addFormDataPart("rid", quoteCId);
        }
        builder.addFormDataPart("targetUserId", targetId);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("version", "2.4.4");
        builder.setType(MultipartBody.FORM);

        ServiceFactory.getMomentsCommentService().replyComment(builder.build())
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> response) {
                        // Same mapping as addComment, except that 20023 is not handled separately
                        // and falls through to the empty-message failure.
                        if (response.getCode() == 20031) {
                            view.commentFail("你已被禁言，无法发送");
                        } else if (response.getCode() == 10000) {
                            view.commentSuccess();
                        } else if (response.getCode() == 20006) {
                            view.commentFail("发送过于频繁，请稍后再试");
                        } else {
                            view.commentFail("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.commentFail("");
                    }
                });
    }
}
