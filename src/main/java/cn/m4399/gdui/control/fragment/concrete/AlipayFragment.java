/*
 * Runs the Alipay channel on top of the shared preset money screen. The pay button requests an
 * order serial, and once the parent hands over the result, startTransact passes its JSON data with
 * the order to the pay implementation. A successful finish swaps in the inquiry fragment, and a
 * failed one goes to onTransactAbnormal.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.NormalFragment;
import cn.m4399.giabmodel.Result;

import org.json.JSONObject;

/**
 * This class represents the Alipay channel.
 */
public class AlipayFragment extends NormalFragment {

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (viewId == R.id.m4399_gdui_fl_goto_pay) {
            requestOrderSerial();
        }
    }

    /**
     * Result data is cast to JSONObject, so the order-serial request for this channel must yield
     * JSON data. The order status is updated from the result code before deciding where to go
     * next.
     */
    @Override
    protected void startTransact(Result result) {
        super.startTransact(result);

        mPayImpl.transact(new GiabObserver() {

            @Override
            public void onProgress(String action, int progress) {

            }

            @Override
            public void onFinished(Result result) {
                mOrder.updateStatus(result.getCode());
                if (result.isSuccess()) {
                    BaseFragment fragment = mRoute.getFactory().createInquiryFragment();

                    // commitAllowingStateLoss lets the swap happen even if the callback arrives
                    // after the activity saved its state.
                    getActivity().getSupportFragmentManager()
                                 .beginTransaction()
                                 .setTransition(FragmentTransaction.TRANSIT_NONE)
                                 .replace(R.id.m4399_gdui_fragment_container, fragment)
                                 .commitAllowingStateLoss();
                } else {
                    onTransactAbnormal(result);
                }
            }
        }, mOrder, (JSONObject) result.getData());
    }
}
