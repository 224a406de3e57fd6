/*
 * A title bar view that inflates its own layout into itself, lets callers set the title text, and
 * forwards close-button taps to the listener registered last.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceHelper;

public class NavigationBarView extends LinearLayout {
    private NavigationListener navigationListener = null;
    private TextView titleView = null;

    public interface NavigationListener {
        void onCloseClicked();
    }

    public NavigationBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context, attributeSet);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the returned mainView is this view itself.
        View mainView = inflater.inflate(ResourceHelper
                .getLayoutId("m4399loginsdk_view_navigation_bar"), this);
        titleView = (TextView) mainView.findViewById(ResourceHelper
                .getViewId("navigation_title"));

        Button closeBtn = (Button) mainView.findViewById(ResourceHelper
                .getViewId("navigation_btn"));
        closeBtn.setText(ResourceHelper.getStringByName("m4399loginsdk_close"));
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction; with none
                // set, a tap does nothing.
                if (null != navigationListener)
                    navigationListener.onCloseClicked();
            }
        });
    }

    public void setTitle(CharSequence title) {
        // titleView is only assigned in initViews, so this relies on the layout containing
        // navigation_title.
        this.titleView.setText(title);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }
}
