/*
 * An error panel that inflates its layout into itself and shows one of three states: no network,
 * request timeout or proxy error. Each show method makes the panel visible and sets the picture,
 * message and retry-button visibility together, so the last call decides what is shown. The retry
 * action comes from the caller through setRetryListener, and no method here hides the panel again.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceHelper;

public class NetworkErrorView extends LinearLayout {
    private ImageView checkNetworkImage;
    private TextView infoText;
    private Button retryButton;

    public NetworkErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context, attributeSet);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(ResourceHelper.getLayoutId("m4399loginsdk_view_network_error"),
                this);
        checkNetworkImage = (ImageView) mainView.findViewById(ResourceHelper.getViewId("check_network_bkimg"));
        infoText = (TextView) mainView.findViewById(ResourceHelper.getViewId("check_network_info"));
        retryButton = (Button) mainView.findViewById(ResourceHelper.getViewId("check_network_btn"));
    }

    public void setRetryListener(OnClickListener onClickListener) {
        // The listener sits on the button itself, so it stays in place across state switches; in
        // the timeout state the button is GONE and cannot be tapped.
        retryButton.setOnClickListener(onClickListener);
    }

    public void showNoNetwork() {
        setVisibility(VISIBLE);
        // The picture is set as the ImageView's background rather than its image content.
        checkNetworkImage.setBackgroundResource(ResourceHelper
                .getDrawableId("m4399loginsdk_png_no_network"));
        retryButton.setVisibility(VISIBLE);
        infoText.setText(ResourceHelper.getStringByName("m4399loginsdk_login_no_network"));
    }

    public void showRequestTimeout() {
        setVisibility(VISIBLE);
        checkNetworkImage.setBackgroundResource(ResourceHelper
                .getDrawableId("m4399loginsdk_png_request_server_error"));
        // Only the timeout state hides the retry button, so a timeout offers no retry from this
        // panel.
        retryButton.setVisibility(GONE);
        infoText.setText(ResourceHelper.getStringByName("m4399loginsdk_network_view_timeout"));
    }

    public void showProxyError() {
        setVisibility(VISIBLE);
        // Uses the same server-error picture as the timeout state; only the message and the
        // visible retry button differ.
        checkNetworkImage.setBackgroundResource(ResourceHelper
                .getDrawableId("m4399loginsdk_png_request_server_error"));
        retryButton.setVisibility(VISIBLE);
        infoText.setText(ResourceHelper.getStringByName("m4399loginsdk_network_view_proxy_exception"));
    }
}
