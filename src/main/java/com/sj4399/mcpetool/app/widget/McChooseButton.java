/*
 * A two-state selector. At first a select button shows. Once setResourceName receives a non-empty
 * name, the button hides and a reselect row shows that name instead. reset returns the view to the
 * first state with an empty name. The button text and the reselect icon come from XML attributes
 * when they are given, and setters can change them later. Taps on the select button and on the
 * reselect text are registered through ClickThrottle and forwarded to an optional listener.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

/**
 *
 *
 * 重新选择view
 */
public class McChooseButton extends FrameLayout{

    private Button mSelectButton;// 选择按钮
    private View mReselectView;// 再次选择view
    private TextView mReselectText;// 再次重新选择
    private TextView mResourceNameText;// 当前所选资源名称
    private ImageView mIconImg;

    private OnChooseButtonClickListener mListener;

    /**
     * This starts as null and becomes an empty string after reset, so getResourceName may return
     * either value before any name is set.
     */
    private String resourceName = null; // 资源名称
    private String frontTxt; // btn显示的文本
    private int iconRes; // 使用重新选择按钮显示的图片资源


    public McChooseButton(Context context) {
        this(context, null);
    }

    public McChooseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McChooseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnChooseButtonClickListener(OnChooseButtonClickListener onChooseButtonClickListener) {
        this.mListener = onChooseButtonClickListener;
    }


    /**
     * The attributes are read before inflating but applied only after the child views are looked
     * up, because both setters write into those views. Without attrs, iconRes stays 0, which the
     * icon setter skips, leaving the layout's own image.
     */
    private void init(Context context, AttributeSet attrs) {
        if(null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.McChooseButton);
            frontTxt = typedArray.getString(R.styleable.McChooseButton_choose_text);
            // When the attribute is absent, icon_home_map is used as the default drawable.
            iconRes = typedArray.getResourceId(R.styleable.McChooseButton_choose_icon, R.drawable.icon_home_map);
            typedArray.recycle();
        }
        inflate(context, R.layout.mc4399_view_choose_button, this);
        mSelectButton = (Button) findViewById(R.id.btn_choosebutton_front_select);
        mReselectView = findViewById(R.id.rlayout_choosebutton_reselect);
        mIconImg = (ImageView) findViewById(R.id.image_choosebutton_icon);
        mReselectText = (TextView) findViewById(R.id.text_choosebutton_resource_reselect);
        mResourceNameText = (TextView) findViewById(R.id.text_choosebutton_resource_name);
        setSelectButtonText(frontTxt);// 选择按钮文本
        setReSelectIconResource(iconRes);// 重新选择文本的icon图片资源
        initListeners();
    }

    private void initListeners() {
        // mListener is read at click time, so a listener set after construction still receives
        // clicks; while none is set, clicks are ignored.
        ClickThrottle.throttleClick(mSelectButton, new Action1() {
            @Override
            public void call(Object o) {
                if (mListener != null)
                    mListener.onSelectButtonClick(mSelectButton);
            }
        });
        ClickThrottle.throttleClick(mReselectText, new Action1() {
            @Override
            public void call(Object o) {
                if (mListener != null)
                    mListener.onReselectButtonClick(mReselectText);
            }
        });
    }

    /**
     * 设置选择txt
     * @param txt
     */
    public void setSelectButtonText(String txt) {
        if(! StringUtils.isEmpty(txt))
            mSelectButton.setText(txt);
    }


    /**
     * 设置重新选择icon图片资源
     * @param res
     */
    public void setReSelectIconResource (int res) {
        // Zero is treated as no resource, so the current image stays unchanged.
        if(res != 0)
            mIconImg.setImageResource(res);
    }



    // 重置
    public void reset() {
        mReselectView.setVisibility(View.GONE);
        mSelectButton.setVisibility(View.VISIBLE);
        resourceName = "";
        mResourceNameText.setText(resourceName);
    }



    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String name) {
        // Empty names are ignored and the view stays in its current state; only reset brings back
        // the select button.
        if (! StringUtils.isEmpty(name)) {
            mReselectView.setVisibility(View.VISIBLE);
            mSelectButton.setVisibility(View.GONE);
            resourceName = name;
            mResourceNameText.setText(resourceName);
        }
    }

    public interface OnChooseButtonClickListener{
        /**
         * 点击选择TextView 回调方法
         * @param view
         */
        void onSelectButtonClick(View view);

        /**
         * 点击再次选择TextView 回调方法
         * @param view
         */
        void onReselectButtonClick(View view);
    }


}
