package cn.m4399.giabmodel.order;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.ULog;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestQueue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 * Inquiry order until receive a final result of recharging, capture the exceptions and retry.
 */
public class OrderInquiry {
    /**
     * The rule of checking recharging result.
     *
     * A result may be success, failed or progressing. When in progressing state, need
     * to check again after a while.
     */
    public interface Rule {
        /**
         * Check if the order is achieved the final state.
         *
         * @return A result of inquiring the order status.
         */
        Result rule(JSONObject json);
    }

    /**
     * A URL to inquiry result for this order.
     */
    private final String inquiryUrl;

    /**
     * A timeout to inquiry order state.
     */
    private int timeoutMillis;

    /**
     * The rule of checking recharging result, see {@link Rule}.
     */
    private final Rule rule;

    /**
     * The listener to this order.
     */
    private GiabObserver observer;

    /**
     * A handler to the main thread.
     */
    private final Handler mHandler;

    /**
     * A background executor to perform the inquiry.
     */
    private final Executor mExecutor;

    /**
     * The volley network to perform request of inquire the order state.
     */
    private final BasicNetwork network;

    /**
     * Inquiry the status of a order in specified times until get the final result.
     *
     * @param timeout A timeout to stop the inquiry! In seconds.
     * @param inquiryUrl A URL to query the given order state.
     * @param rule A rule to check the order state, see {@link Rule}.
     * @param observer The listener to deliver the inquiry state.
     */
    public OrderInquiry(int timeout, String inquiryUrl, Rule rule, GiabObserver observer) {
        // turn to millisecond
        this.timeoutMillis = timeout * 1000;
        this.inquiryUrl = inquiryUrl;
        this.observer = observer;

        ULog.v("OrderInquiry [mTimeout=" + this.timeoutMillis +
                ", mInquiryUrl=" + this.inquiryUrl + "]");

        this.rule = rule;
        // Bound to the main looper, so the polling runnable and every observer callback run on the
        // main thread, whichever thread started the inquiry.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mExecutor = GiabContext.getInstance().getExecutor();
        // This network is used directly, not through a request queue, so each request blocks the
        // executor thread until the response arrives.
        this.network = new BasicNetwork(new HurlStack(GRequestQueue.SERVER_URLS));
    }

    /**
     * Callable to fetch the result of recharging from server by request.
     */
    private class InquiryCallable implements Callable<Result> {
        final GRequest request;

        public InquiryCallable() {
            request = new GRequest(Request.Method.GET, inquiryUrl);
        }

        @Override
        public Result call() throws Exception {
            // Any exception thrown here escapes call() and reaches the main thread through
            // task.get(); that round then counts as unfinished and is retried.
            NetworkResponse networkResponse = network.performRequest(request);
            String jsonStr = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));

            // An empty body counts as code 2 (still progressing), so the order is polled again
            // instead of failing.
            if (!TextUtils.isEmpty(jsonStr)) {
                return rule.rule(new JSONObject(jsonStr));
            } else {
                return new Result(2,
                        true, R.string.m4399_giabmodel_result_common_progress);
            }
        }
    }

    /**
     * Cancel the current inquiry, without any callbacks to its observer.
     */
    public void cancel() {
        // Only the observer is swapped. Polling keeps going until a final result arrives or the
        // time budget runs out, and its callbacks are discarded.
        this.observer = new GiabObserver.DummyObserver();
    }

    /**
     * Start the inquiry. The flow:
     * <ul>
     * <li>1. Instantiate the InquiryCallable and wrap into FutureTask.</li>
     * <li>2. Start the wrapped FutureTask in the background thread.</li>
     * <li>3. Check the result in main thread until been done, otherwise cancel it.</li>
     * <li>4. Delay 1 second to restart the inquiry if not been finished!</li>
     * </ul>
     */
    public void inquiry() {
        final InquiryCallable inquiryCallable = new InquiryCallable();
        final FutureTask<Result> task = new FutureTask<>(inquiryCallable);

        // Each round uses 1000 ms of the budget. For example, timeout 5 gives 5000, 4000, 3000,
        // 2000 and 1000 ms, so at most five requests are made, and the sixth call finishes with
        // code 2.
        if (timeoutMillis > 0) {
            observer.onProgress("Inquiring order...: " + timeoutMillis, 0);
            timeoutMillis -= 1000;
            mExecutor.execute(task);
        } else {
            // When the budget is used up without a final state, the observer still gets exactly
            // one onFinished, with code 2.
            final Result result = new Result(2, true,
                    R.string.m4399_giabmodel_result_common_progress);
            observer.onFinished(result);
            return;
        }
        // A request gets one second to complete. The check runs on the main thread 1000 ms after
        // the task is submitted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (task.isDone()) {
                    Result result = null;
                    try {
                        result = task.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ULog.v("%s", result);
                    // A null result (the request threw) and code 2 both mean not final, so another
                    // round starts.
                    if (null != result && result.getCode() != 2) {
                        observer.onFinished(result);
                        // Swapped after delivery so that no later callback reaches the caller a
                        // second time.
                        observer = new GiabObserver.DummyObserver();
                    } else {
                        inquiry();
                    }
                } else {
                    // cancel(true) interrupts the blocked worker; the next round starts at once
                    // and is charged another second.
                    task.cancel(true);
                    inquiry();
                }
            }
        }, 1000);
    }
}
