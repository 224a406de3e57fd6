package cn.m4399.gdui.control.fragment.concrete;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.NormalFragment;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderInquiry;

import org.json.JSONObject;

public class WechatFragment extends NormalFragment {

    /**
     * Passed to OrderInquiry as its timeout.
     */
    private static final int WECHAT_INQUIRY_TIMEOUT = 3;

    private OrderInquiry mInquiry;
    /**
     * Set when the inquiry starts and never cleared here. This blocks a second inquiry in onResume
     * and routes back presses to the progress result.
     */
    private boolean mInquirying;
    private boolean mWechatLaunched;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            requestOrderSerial();
        }
    }

    @Override
    public boolean handleBackEvent() {
        // Order matters: a running inquiry is checked first, then order creation or transacting.
        // Otherwise the cancel is notified and false lets the back press go on.
        if (mInquirying) {
            // @NOTES: Cancel the inquiry when order is inquiring.
            mInquiry.cancel();

            // To show the result page with a order status: PROGRESSING.
            Result result = new Result(2, true,
                    cn.m4399.giabmodel.R.string.m4399_giabmodel_result_common_progress);
            pushFragment(mRoute.getFactory().createResultFragment(result));
        } else if (mOrder.isCreating() || mOrder.onTransacting()) {
            // @NOTES: Cancel order transacting when the logic is creating order,
            // or is requesting channel.
            mOrder.updateStatus(1);

            // Status is updated before the pay implementation is cancelled.
            mPayImpl.cancel();

            hideShadowLayer();
            mBtnGotoPay.onNormalState();
        } else {
            notifyCanceled();

            return false;
        }

        return true;
    }

    // Override the method defined in NormalFragment.
    @Override
    protected void startTransact(Result result) {
        super.startTransact(result);

        // Using wechat pay implementation to transact.
        mPayImpl.transact(new GiabObserver() {

            @Override
            public void onProgress(String s, int i) {
                // Every progress callback re-applies the shadow layer and billing state.
                showShadowLayer();
                mBtnGotoPay.onBillingState();
            }

            @Override
            public void onFinished(Result result) {
                if (result.isSuccess()) {
                    mOrder.updateStatus(2);

                    // @NOTES: If a launch uri is given, start wechat to pay.
                    String launch = (String) result.getData();
                    // A null or empty launch uri ends on the failure result page with status 3,
                    // without starting another activity.
                    if (null != launch && !TextUtils.isEmpty(launch)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(launch));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No activity can open the launch uri: end on the failure result page.
                            mOrder.updateStatus(3);
                            pushFragment(mRoute.getFactory().createResultFragment(
                                    new Result(3, false,
                                            R.string.m4399_giabmodel_result_failed_data_miss)));
                            return;
                        }
                        // Read in onResume: once the user comes back from the launched activity,
                        // the order status is inquired.
                        mWechatLaunched = true;
                    } else {
                        // Result of pay page miss.
                        mOrder.updateStatus(3);
                        BaseFragment nextFragment = mRoute.getFactory().createResultFragment(
                                new Result(3, false,
                                        R.string.m4399_giabmodel_result_failed_data_miss));
                        pushFragment(nextFragment);
                    }
                } else {
                    hideShadowLayer();
                    mBtnGotoPay.onNormalState();
                    onTransactAbnormal(result);
                }
            }
        }, mOrder, (JSONObject) result.getData());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips cancelled orders and an inquiry already running, so returning more than once does
        // not start duplicate inquiries.
        if (mWechatLaunched && !mOrder.isCancelled() && !mInquirying) {
            // If wechat was launched, means goto third party pay, inquiry order's status to make
            // sure the pay order is processing, succeeded or failed.
            showShadowLayer();
            mBtnGotoPay.onBillingState();
            inquiryOrderState();
        }
    }

    private void inquiryOrderState() {
        mInquirying = true;

        // Inquiry order status.
        String inquiryUrl = "https://pay.example/sdk_pay_notify.php?ac=display&porder=" + mOrder.getSerial();
        mInquiry = new OrderInquiry(WECHAT_INQUIRY_TIMEOUT,
                inquiryUrl, mPayImpl.createRule(), new GiabObserver() {
            @Override
            public void onProgress(String s, int i) {
            }

            @Override
            public void onFinished(Result result) {
                // The order status takes the inquiry code as is, and the result page shows that
                // same result.
                mOrder.updateStatus(result.getCode());

                BaseFragment nextFragment = mRoute.getFactory().createResultFragment(result);
                pushFragment(nextFragment);
            }
        });
        mInquiry.inquiry();
    }
}
