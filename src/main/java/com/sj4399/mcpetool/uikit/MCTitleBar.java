/*
 * Builds a title bar from the view_titlebar layout: a back button, a title or logo, and a row on
 * the right that holds action views. init looks up the parts once, then the attribute constructor
 * applies an XML title. Callers fill the action row with addAction, addCustomView, setCollectInfo
 * or setSearchBtn, each of which appends, until clearActions empties it.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.SearchActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;

import java.io.Serializable;
import java.util.LinkedList;

public class MCTitleBar extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private View titleBarView, backButton, homeLayoutView;
    private RelativeLayout homeLayout;
    private LinearLayout actionsLayout;

    private ImageView logoImage, leftLogoImage;
    private TextView titleText;
    Context context;

    public MCTitleBar(Context context) {
        super(context);
        init(context);
    }

    public MCTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.applyAttributes(attrs);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout_ attributes on the layout's root are dropped and
        // addView gives it RelativeLayout's default wrap-content size.
        titleBarView = inflater.inflate(R.layout.view_titlebar, null);
        this.addView(titleBarView);
        homeLayout = (RelativeLayout) titleBarView.findViewById(R.id.rl_titlebar_home);
        homeLayoutView = titleBarView.findViewById(R.id.rl_titlebar_home_layout);
        backButton = titleBarView.findViewById(R.id.fl_titlebar_back);
        titleText = (TextView) titleBarView.findViewById(R.id.tv_titlebar_title);
        logoImage = (ImageView) titleBarView.findViewById(R.id.iv_titlebar_logo);
        leftLogoImage = (ImageView) titleBarView.findViewById(R.id.iv_left_logo);
        actionsLayout = (LinearLayout) titleBarView.findViewById(R.id.ll_titlebar_actions);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Only the attribute constructor runs this, after init, since setTitle needs the title
        // view; attribute index 0 is the title, and when it is absent the layout's own text stays.
        // The local titleText shadows the field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MCTitleBar);
        String titleText = typedArray.getString(0);
        if (titleText != null) {
            setTitle(titleText);
        }
        typedArray.recycle();
    }

    /**
     * Returns the actions container, not the added view, unlike addCustomView.
     */
    public View addAction(View actionView) {
        actionsLayout.addView(actionView);
        return actionsLayout;
    }

    /**
     * Adds a view of the screen's own to the actions, and returns it.
     */
    public View addCustomView(View view) {
        actionsLayout.addView(view);
        return view;
    }

    /**
     * A detail page's favourite box: checked while the item (a map "1", skin "2" or script "3" of
     * the given id) is the user's favourite; a tap asks the server to add or remove it.
     */
    public void setCollectInfo(String type, String id, boolean collected, Serializable item) {
        // Each call adds another box; clearActions removes it along with the other actions.
        CheckBox collect = new CheckBox(context);
        collect.setText(R.string.collect);
        collect.setChecked(collected);
        collect.setOnClickListener(new CollectClickListener(type, id, item));
        actionsLayout.addView(collect);
    }

    public void clearActions() {
        // Removes every action, including collect boxes and search buttons.
        actionsLayout.removeAllViews();
    }

    public int getActionCount() {
        return actionsLayout.getChildCount();
    }

    @Override
    public void onClick(View v) {
        // Works for any view whose click listener is this bar: a tag that is an
        // OnActionClickListener receives the tapped view, and any other tag or none is ignored.
        Object tag = v.getTag();
        if (tag instanceof OnActionClickListener) {
           OnActionClickListener actionClickListener =  (OnActionClickListener) tag;
            actionClickListener.onAction(v);
        }
    }

    public interface OnActionClickListener {
        public void onAction(View view);
    }

    public static class ActionList extends LinkedList<OnActionClickListener> {
    }

    public void setDisplayHomeAsUpEnabled(boolean displayHomeAsUpEnable) {
        // Sets visibility and clickability together; this can show the back button again after
        // setLogoImage hid it.
        backButton.setVisibility(displayHomeAsUpEnable ? View.VISIBLE : View.GONE);
        backButton.setClickable(displayHomeAsUpEnable ? true : false);
    }

    public void setHomeBackground(int background){
        // Takes a colour value, not a resource id, since it goes to setBackgroundColor.
        homeLayout.setBackgroundColor(background);
    }

    public void setLogoImage(int resId) {
        // Swaps the title for the logo and hides the back button; later setTitle calls change the
        // text but do not show it again.
        logoImage.setImageResource(resId);
        logoImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        backButton.setVisibility(GONE);
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        backButton.setOnClickListener(onBackClickListener);
    }

    /**
     * Appends a new button on every call, so two calls show two buttons. The icon is 27 by 27 dp
     * with 20 dp on the left and 13 dp on the right, which overrides the sizes passed to the
     * constructor. Tapping opens SearchActivity with the type as the "type" extra.
     */
    public void setSearchBtn(final String type){
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.icon_top_search);
        imgParams.setMargins(DensityUtil.dip2px(context,20),0,DensityUtil.dip2px(context,13),0);
        imgParams.width=DensityUtil.dip2px(context,27);
        imgParams.height=DensityUtil.dip2px(context,27);
        iv.setLayoutParams(imgParams);

        // The wrapper is as tall as the actions row and centres the icon inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundResource(R.drawable.action_btn_selector);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SearchActivity from the bar's own context, passing the type exactly as
                // given, null included.
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type",type);
                context.startActivity(intent);

            }
        });

        layout.setGravity(Gravity.CENTER);
        layout.addView(iv);
        actionsLayout.addView(layout);

    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setmLeftBackView(int resId) {
        // Sets only the left image; its visibility stays as the layout defines it.
        this.leftLogoImage.setImageResource(resId);
    }

}
