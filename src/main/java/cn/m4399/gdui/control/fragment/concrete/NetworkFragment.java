/*
 * Shows a retry page that sends a request through a NetworkHandler and reports its progress on a
 * progress bar. The handler must be set with setNetworkHandler before the view is created, because
 * onCreateView builds the view and starts the request at once. Progress of 100 fills the bar and
 * hides it 400 ms later. A success or result code 28 is handed to the handler's onHandleFinished;
 * any other result hides the bar and shows the body again, and tapping the body retries. The
 * check-network view opens the system Wi-Fi picker, and the title back area finishes the activity.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.handler.NetworkHandler;
import cn.m4399.giabmodel.Result;

/**
 * Plain page with spb and try to re-request via the specified {@link NetworkHandler}.
 */
public class NetworkFragment extends Fragment implements View.OnClickListener {
    /**
     * Milliseconds the full bar stays visible before it is hidden.
     */
    private static final int DELAY_MILLIS = 400;

    /**
     * When null, a request only shows the progress bar and hides the body, and nothing else
     * happens.
     */
    private NetworkHandler mNetworkHandler;

    private ProgressBar mProgressBar;
    private View mRootView;

    public void setNetworkHandler(NetworkHandler networkHandler) {
        mNetworkHandler = networkHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.m4399_gdui_fragment_network, container, false);
        initView();
        handleNetworkRequest();
        return mRootView;
    }

    private void initView() {
        // Tapping the body retries the request; the check-network view opens the Wi-Fi picker.
        mRootView.findViewById(R.id.m4399_gdui_fragment_body).setOnClickListener(this);
        mRootView.findViewById(R.id.m4399_gdui_ll_check_network).setOnClickListener(this);

        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.m4399_gdui_green_spb);

        mRootView.findViewById(R.id.m4399_gdui_title_back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole activity instead of popping this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Re-request, the result is handled by {@link #mNetworkHandler}
     */
    private void handleNetworkRequest() {
        // The body is made INVISIBLE, keeping its layout space, while the bar is shown.
        showProgress();

        if (mNetworkHandler != null) mNetworkHandler.handle(new GiabObserver() {
            @Override
            public void onProgress(String tip, int progress) {
                // For example, progress 60 only updates the bar, while 100 sets it full and hides
                // it 400 ms later.
                if (progress == 100) {
                    mProgressBar.setProgress(progress);
                    // Animation effect
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, DELAY_MILLIS);
                } else {
                    mProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinished(Result result) {
                // Result code 28 is passed on to the handler as well
                if (result.isSuccess() || result.getCode() == 28) {
                    // Only these results reach the handler; other results leave this page showing
                    // its body for another try.
                    mNetworkHandler.onHandleFinished(result);
                } else {
                    hideProgress();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m4399_gdui_fragment_body) {
            handleNetworkRequest();
        } else if (id == R.id.m4399_gdui_ll_check_network) {
            showWifiPickPage();
        }
    }

    private void showWifiPickPage() {
        Intent it = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        // NEW_TASK starts the picker as a separate task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.m4399_gdui_fragment_body).setVisibility(View.INVISIBLE);
    }

    private void hideProgress() {
        // Restores the body so the user can tap it to retry.
        mProgressBar.setVisibility(View.GONE);
        mRootView.findViewById(R.id.m4399_gdui_fragment_body).setVisibility(View.VISIBLE);
    }
}
