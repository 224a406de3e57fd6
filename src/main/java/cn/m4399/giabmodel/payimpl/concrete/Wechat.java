package cn.m4399.giabmodel.payimpl.concrete;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayWebImpl;
import cn.m4399.giabmodel.payimpl.dialog.PayDialog;
import cn.m4399.support.ULog;

import org.json.JSONObject;

public class Wechat extends PayWebImpl {
    public Wechat(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Result checkChannel() {
        // getPackageInfo throws NameNotFoundException when the package is absent; that is logged
        // and turned into the install tip with code 257.
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.tencent.mm", 0);
            if (info != null)
                return Result.OK;
        } catch (PackageManager.NameNotFoundException e) {
            ULog.d("The package %s inquired not exist", "com.tencent.mm");
        }
        return new Result(257, false, R.string.m4399_giabmodel_wx_install_tips);
    }

    @Override
    public boolean transact(final GiabObserver observer, Order order, JSONObject rsn) {

        if (super.transact(observer, order, rsn)) {
            return true;
        }

        // The response url is non-empty here, because super.transact already ran checkResponse.
        dialog = new PayDialog(mContext, rsn.optString("url"), mHandler,
                "weixin://");
        dialog.setCancelable(true);
        // The listener is attached before show. Back key down sends message 3, which mHandler
        // turns into a cancel result (code 1, success false). cancel then sets the flag and
        // dismisses the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(3);
                    cancel();
                    return true;
                }
                return false;
            }
        });
        dialog.show();

        // Progress is announced once the dialog is showing; the final result comes only through
        // mHandler.
        observer.onProgress(mContext.getString(R.string.m4399_giabmodel_on_recharge), 0);
        return true;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The null check covers a cancel that arrives before transact has created the dialog.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Overrides the base version, which clears mContext, so here the context stays set after
     * destruct.
     */
    @Override
    public void destruct() {
    }

    @Override
    public OrderInquiry.Rule createRule() {
        return new OrderInquiry.Rule() {
            @Override
            public Result rule(JSONObject rsn) {
                Result result;
                // Progress until stat success and upstat 1. Then order_stat 1 is success, and
                // anything else is a code 3 failure with the server's msg, or the unknown-reason
                // text when msg is missing.
                if (rsn == null || !"success".equals(rsn.optString("stat", "error")) ||
                        1 != rsn.optInt("upstat", 0)) {
                    result = new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress);
                } else if ("1".equals(rsn.optString("order_stat", "0"))) {
                    result = new Result(0, true,
                            R.string.m4399_giabmodel_result_tip_success);
                } else {
                    String msg = rsn.optString("msg",
                            GiabContext.getAppContext().getString(R.string.m4399_giabmodel_unknown_reason));
                    result = new Result(3, false, msg);
                }
                return result;
            }
        };
    }
}
