/*
 * Inflates a layout, looked up by name, into this LinearLayout and keeps the SmoothProgressBar
 * found inside it, so that callers can show or hide it.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.m4399.common.util.ResourceHelper;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class NetworkProgressBar extends LinearLayout {
    private SmoothProgressBar progressBar;

    public NetworkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this view, and the lookup then
        // searches the attached views; the cast fails if the found view is not a
        // SmoothProgressBar.
        progressBar = (SmoothProgressBar) LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("m4399loginsdk_view_network_progress_bar"), this).findViewById(ResourceHelper.getViewId("webview_progressbar"));
    }

    /**
     * progress visible.
     */
    public boolean show() {
        // Hides first, then shows, and always returns true.
        hide();
        progressBar.setVisibility(VISIBLE);
        return true;
    }

    /**
     * progress gone.
     */
    public void hide() {
        progressBar.setVisibility(GONE);
    }


}
