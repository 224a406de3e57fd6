/*
 * A frame that inflates a layout holding a text label and a progress spinner and switches between
 * them. onBillingState hides the label and shows the spinner, and onNormalState does the reverse.
 * setText changes the label.
 */
package cn.m4399.gdui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.m4399.gdui.R;

public class BillingButton extends FrameLayout {
    /**
     * Set only by the two-argument constructor outside edit mode; the state and text methods rely
     * on both references.
     */
    private TextView mTvBilling;
    private ProgressBar mCpbBilling;

    public BillingButton(Context context) {
        super(context);
    }

    public BillingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor inflation is skipped, so the preview shows just the frame.
        if (!isInEditMode()) {
            LayoutInflater.from(context)
                    .inflate(R.layout.m4399_gdui_fl_billing, this);
            mTvBilling = (TextView) findViewById(R.id.m4399_gdui_billing_btn_text);
            mCpbBilling = (ProgressBar) findViewById(R.id.m4399_gdui_billing_btn_cpb);
        }
    }

    public void onBillingState() {
        // INVISIBLE keeps the label's space in the layout, so the button keeps its size while the
        // spinner shows.
        mTvBilling.setVisibility(INVISIBLE);
        mCpbBilling.setVisibility(VISIBLE);
    }

    public void onNormalState() {
        mTvBilling.setVisibility(VISIBLE);
        mCpbBilling.setVisibility(INVISIBLE);
    }

    public void setText(int resId) {
        mTvBilling.setText(resId);
    }
}
