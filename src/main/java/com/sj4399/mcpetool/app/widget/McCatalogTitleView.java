/*
 * Title row that inflates a layout holding an indicator icon, a title text and an error text, and
 * fills both texts from XML attributes when present. Callers show or hide the error text through
 * showErrorMsg and hideErrorMsg, and change the title and optional icon through setTitle, which
 * returns the title TextView for further styling.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ImageViewUtils;

/**
 * 带指示图标和错误提示的标题 view
 */
public class McCatalogTitleView extends RelativeLayout {

    TextView mTitleText;
    ImageView mIndicateImage;
    TextView mErrorText;
    /**
     * Read from XML attributes; stays null when the view is built in code, since attrs is then
     * null.
     */
    String title;
    String error;

    public McCatalogTitleView(Context context) {
        this(context, null);
    }

    public McCatalogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCatalogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.McCatalogTitleView);
            // Entries are read by raw index, title at 1 and error at 0, so these indices must
            // match the order in R.styleable.McCatalogTitleView.
            title = ta.getString(1);
            error = ta.getString(0);
            ta.recycle();
        }
        // Inflates with this view as root so the children attach to it before the lookups below.
        inflate(context, R.layout.mc4399_view_title_with_error, this);
        mIndicateImage = (ImageView) ButterKnife.findById(this, R.id.img_view_catalog_title_tag);
        mTitleText = (TextView) ButterKnife.findById(this, R.id.text_view_catalog_title_name);
        mErrorText = (TextView) ButterKnife.findById(this, R.id.text_view_catalog_title_error);


        // Null or empty attributes leave the layout's own text in place.
        if (!StringUtils.isEmpty(title)) {
            mTitleText.setText(title);
        }
        if (!StringUtils.isEmpty(error)) {
            mErrorText.setText(error);
        }
    }

    /**
     * Sets the text, then isAnim only selects visibility: true shows the error text and false
     * hides it, with no animation run here.
     */
    public void showErrorMsg(String msg, boolean isAnim) {
        if (mErrorText != null) {
            mErrorText.setText(msg);
        }
        showErrorMsg(isAnim);
    }

    /**
     * GONE takes the error text out of layout, so the row shrinks while it is hidden.
     */
    public void showErrorMsg(boolean isAnim) {
        if (mErrorText != null) {
            if (isAnim) {
                mErrorText.setVisibility(View.VISIBLE);
            } else {
                mErrorText.setVisibility(View.GONE);
            }
        }
    }

    public void hideErrorMsg() {
        showErrorMsg(false);
    }

    public TextView setTitle(CharSequence title, Drawable indicate) {
        mTitleText.setText(title);
        // A null drawable leaves the current icon as it is rather than clearing it.
        if (indicate != null) {
            ImageViewUtils.setImageDrawable(mIndicateImage, indicate);
        }
        return mTitleText;
    }

    public TextView setTitle(CharSequence title) {
        return setTitle(title, null);
    }
}
