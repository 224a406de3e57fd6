/*
 * Bottom sheet that offers dynamic, WeChat and QQ sharing and forwards the choice to an
 * onShareTypeListener. setContentView() supplies the layout id to the McBottomDialog base, and
 * initClickEvent wires the four controls. Cancel only dismisses. Each share handler dismisses the
 * sheet before it reaches the listener.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.exception.LoginHelper;

import rx.functions.Action1;

public class ShareTypeDialog extends McBottomDialog {
    @Bind(R.id.linear_share_dynamic) LinearLayout mDynamicLinear;
    @Bind(R.id.linear_share_wechat) LinearLayout mWechatLinear;
    @Bind(R.id.linear_share_qq) LinearLayout mQQLinear;
    @Bind(R.id.button_cancel) Button mCancelButton;

    /**
     * The context and the listener are read only inside click handlers, so the handlers use the
     * values assigned after super(context) returns.
     */
    private Context context;
    private onShareTypeListener onShareTypeListener;

    public ShareTypeDialog(@NonNull Context context, ShareTypeDialog.onShareTypeListener mOnShareTypeListener) {
        super(context);
        this.context = context;
        onShareTypeListener = mOnShareTypeListener;
    }

    /**
     * GONE hides the dynamic row and also removes the space it takes; mDynamicLinear must already
     * be bound when this is called.
     */
    public void setShareDynamicAble(boolean isShare) {
        mDynamicLinear.setVisibility(isShare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initClickEvent() {
        ClickThrottle.throttleClick(mCancelButton, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        ClickThrottle.throttleClick(mDynamicLinear, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                // Unlike the WeChat and QQ rows, the dynamic share does not call the listener
                // directly: onShareDynamic is wrapped in a Runnable and handed to
                // LoginHelper.requireLogin.
                LoginHelper.requireLogin(context, new Runnable() {
                    @Override
                    public void run() {
                        onShareTypeListener.onShareDynamic();
                    }
                });
            }
        });
        ClickThrottle.throttleClick(mWechatLinear, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                onShareTypeListener.onShareWechat();
            }
        });
        ClickThrottle.throttleClick(mQQLinear, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                onShareTypeListener.onShareQQ();
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.mc4399_dialog_share_type;
    }

    public interface onShareTypeListener{
        void onShareDynamic();
        void onShareWechat();
        void onShareQQ();
    }
}
