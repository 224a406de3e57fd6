/*
 * Shows a waiting page with a greyed, disabled back area, an animated gear and a countdown while
 * the order's state is inquired, then moves on to a result page. onCreateView calls initModel,
 * which takes the order from the route and, unless the page is aborting, reads the channel's
 * finish time as the inquiry duration. onStart then starts the inquiry only once, with a URL from
 * buildInquiryUrl and a rule from the channel's pay implementation. When the inquiry finishes, the
 * order status is updated and a result fragment is pushed 500 ms later on the main thread.
 * handleBackEvent returns true for every back event.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.annotation.TargetApi;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.handler.BackEventHandler;
import cn.m4399.gdui.view.TimerTextView;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.support.ULog;

/**
 * The page shown while the order state is being inquired.
 */
public class InquiryFragment extends BaseFragment implements BackEventHandler {
    /**
     * Set by the first onStart that passes the abort check, so a later onStart on the same
     * instance returns early instead of starting a second inquiry.
     */
    private boolean mInquiryStart;
    /**
     * The channel's finish time is passed both to inquiryState and to the countdown text view, so
     * both use the same limit; it stays 0 when initModel skips the lookup.
     */
    private int mInquiryTime;


    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        // The channel lookup runs only when the page is not aborting.
        if (!checkIfAbort()) {
            mInquiryTime = GiabContext.getInstance().getPayConfig()
                    .getChannel(mOrder.getChannelId()).getFinishTime();
        }
    }

    @Override
    @TargetApi(11)
    protected void initView() {
        mBackArea = (LinearLayout) mRootView.findViewById(R.id.m4399_gdui_title_back_area);
        // The back area is disabled and drawn grey (0xff666666 title, disabled arrow icon) while
        // the inquiry runs.
        mBackArea.setEnabled(false);
        TextView title = (TextView) mBackArea.findViewById(R.id.m4399_gdui_tv_title);
        title.setTextColor(0xff666666);
        ((ImageView) mBackArea.findViewById(R.id.m4399_gdui_iv_return))
                .setImageResource(R.mipmap.m4399_gdui_ic_left_arrow_disabled);

        ImageView gear =
                (ImageView) mRootView.findViewById(R.id.m4399_gdui_iab_inquirying_gear);

        // The cast requires this drawable resource to inflate to an AnimationDrawable; start()
        // then runs its frames.
        gear.setImageResource(R.drawable.m4399_gdui_iab_inquirying);
        ((AnimationDrawable) gear.getDrawable()).start();
    }


    @Override
    public boolean handleBackEvent() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The model is built before inflating; when aborting, the base class supplies the view and
        // initView is never called.
        initModel();
        if (!checkIfAbort()) {
            mRootView = inflater
                    .inflate(R.layout.m4399_gdui_fragment_iab_inquirying, container, false);
            initView();
            return mRootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (checkIfAbort()) {
            return;
        }
        if (!mInquiryStart) {
            mInquiryStart = true;
        } else {
            return;
        }

        // The rule comes from the pay implementation of the order's current channel.
        OrderInquiry.Rule rule = mRoute.getFactory().createPayImpl(getActivity(), mOrder.getChannelId())
                .createRule();
        mOrder.inquiryState(buildInquiryUrl(), mInquiryTime, rule,
                new GiabObserver() {
                    @Override
                    public void onProgress(String message, int progress) {
                        ULog.v(message);
                    }

                    @Override
                    public void onFinished(Result result) {
                        // Update order status
                        mOrder.updateStatus(result.getCode());

                        // The fragment is created at once, but pushed through a main-looper
                        // Handler after 500 ms, so the push runs on the main thread whichever
                        // thread calls onFinished.
                        final BaseFragment fragment = mRoute.getFactory().createResultFragment(result);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override public void run() {
                                pushFragment(fragment);
                            }
                        }, 500);
                    }
                });
        ((TimerTextView) mRootView.findViewById(R.id.m4399_gdui_tv_counter)).setCountdown(mInquiryTime,
                getString(R.string.m4399_gdui_inquirying_tip_count_down));
    }

    private String buildInquiryUrl() {
        // A non-empty "given_url" argument is used as is; otherwise the default display URL with
        // porder set to the order serial is used, e.g. serial 123 gives porder=123. For channel
        // "222", a URL lacking "msg=" is also replaced by that default.
        Bundle args = getArguments();
        String urlGiven = null;
        if (args != null) urlGiven = args.getString("given_url");
        if (TextUtils.isEmpty(urlGiven)) urlGiven = "https://pay.vendor.example/sdk_pay_notify.php?ac=display&porder="
                + mOrder.getSerial();
        if ("222".equals(mOrder.getChannelId()) && !urlGiven.contains("msg=")) urlGiven
                = "https://pay.vendor.example/sdk_pay_notify.php?ac=display&porder=" + mOrder.getSerial();
        return urlGiven;
    }
}
