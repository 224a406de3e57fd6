/*
 * Shared base for payments shown in a web dialog. A response passes only if it has a non-empty
 * url. Subclasses show that url in a dialog that reports back by sending numbered messages to
 * mHandler, and mHandler turns each message into a Result for the observer.
 */
package cn.m4399.giabmodel.payimpl;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.ULog;

import org.json.JSONObject;

public abstract class PayWebImpl extends PayImpl {

    protected Dialog dialog;
    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that constructs
     * the object, and that thread must have one. Each message ends in one onFinished call, but
     * messages that arrive while observer is still null are dropped.
     */
    protected final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ULog.v("Return from web payment dialog...: %s", msg.toString());
            Result result;
            // Mapping: 0 gives code 256 with an empty message and msg.obj as data; 1 and any
            // unknown value give progress code 2 with msg.obj; 2 gives progress with an empty
            // payload; 3 gives cancel code 1 with success false.
            switch (msg.what) {
                case 0:
                    result = new Result(256, true, "", msg.obj);
                    break;
                case 1:
                    result = new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress, msg.obj);
                    break;
                case 3:
                    result = new Result(1, false,
                            R.string.m4399_giabmodel_result_tip_cancel, msg.obj);
                    break;
                case 2:
                    result = new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress, "");
                    break;
                default:
                    ULog.v("ATTENTION: Unknown error in WebView, and I treat the order still in process");
                    result = new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress, msg.obj);
                    break;
            }
            if (observer != null) observer.onFinished(result);
            return true;
        }
    });

    protected PayWebImpl(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Result checkResponse(JSONObject response) {
        // optString with an empty default also covers a missing url key; a null response or an
        // empty url yields code 18.
        if (response != null && !TextUtils.isEmpty(response.optString("url", ""))) {
            return Result.OK;
        }
        return new Result(18, false, R.string.m4399_giabmodel_result_failed_data_miss);
    }
}
