package cn.m4399.gdui.control.fragment.concrete;

import android.view.View;

import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.NormalFragment;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderInquiry;

import org.json.JSONObject;

/**
 * The page to pay with QQ wallet; once QQ wallet has been launched and the user comes back,
 * the order state is inquired from the server.
 */
public class QQWalletFragment extends NormalFragment {
    private static final int QQ_WALLET_INQUIRY_TIMEOUT = 3;

    private OrderInquiry mInquiry;

    /**
     * Set when the inquiry starts and never cleared, so onResume starts at most one inquiry per
     * instance.
     */
    private boolean mInquirying;
    /**
     * Set only when transact reports success. onResume uses it to start the inquiry after the user
     * returns from QQ wallet.
     */
    private boolean mQQWalletLaunched;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            // Request and get order
            requestOrderSerial();
        }
    }

    @Override
    protected void startTransact(Result result) {
        super.startTransact(result);
        mPayImpl.transact(new GiabObserver() {
            @Override
            public void onProgress(String hint, int progressId) {
                // Every progress report puts the page into the billing state under the shadow
                // layer.
                showShadowLayer();
                mBtnGotoPay.onBillingState();
            }

            @Override
            public void onFinished(Result result) {
                // Update order sate
                mOrder.updateStatus(result.getCode());

                if (result.isSuccess()) {
                    // launched
                    mQQWalletLaunched = true;
                } else {
                    // On failure, the page is restored to its normal state before the abnormal
                    // result is handled.
                    hideShadowLayer();
                    mBtnGotoPay.onNormalState();

                    onTransactAbnormal(result);
                }
            }
        }, mOrder, (JSONObject) result.getData());
    }

    @Override public void onResume() {
        super.onResume();

        // Start the inquiry once the user is back from the launched QQ wallet.
        if (mQQWalletLaunched && !mInquirying) {
            showShadowLayer();
            mBtnGotoPay.onBillingState();

            inquiryOrderState();
        }
    }

    /**
     * Sends the inquiry request to the server to get the order state.
     */
    private void inquiryOrderState() {
        mInquirying = true;

        // Unlike InquiryFragment, this URL is always built from the order serial and ignores any
        // given URL.
        String url = "https://pay.vendor.example/sdk_pay_notify.php?ac=display&porder="
                + mOrder.getSerial();
        mInquiry = new OrderInquiry(QQ_WALLET_INQUIRY_TIMEOUT, url, mPayImpl.createRule(),
                new GiabObserver() {
                    @Override
                    public void onProgress(String hint, int progressId) {
                        // Don't involve.
                    }

                    @Override
                    public void onFinished(Result result) {
                        // Update order status
                        mOrder.updateStatus(result.getCode());

                        BaseFragment fragment = mRoute.getFactory().createResultFragment(result);
                        pushFragment(fragment);
                    }
                });
        mInquiry.inquiry();
    }
}
