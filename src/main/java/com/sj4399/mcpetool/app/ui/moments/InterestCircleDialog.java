/*
 * Shows a full-screen translucent dialog where the user checks up to four of seven fixed interest
 * labels, laid out in a CircleTextLayout around a center view that cannot be clicked. textViews
 * maps each checked label to its view. The constructor fills it from the prior selection, and
 * onCheckedChanged keeps it in step with the checks. Complete is enabled only while something is
 * checked. Complete hands the checked labels, in checking order, to the listener and closes the
 * dialog.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.circle.CircleTextLayout;
import com.sj4399.mcpetool.libs.widget.circle.CircleTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class InterestCircleDialog extends Dialog implements View.OnClickListener, CircleTextView.OnCheckedChangeListener {

    /**
     * A check past this limit is undone at once, and a message shows the limit.
     */
    private static final int MAX_COUNT = 4;

    private List<String> selectedTexts = new ArrayList<>();
    /**
     * A LinkedHashMap keeps the checking order for the result list. Because keys are unique, a
     * label is never counted twice.
     */
    private LinkedHashMap<String, CircleTextView> textViews = new LinkedHashMap<>();
    private Button complete;
    private CircleTextLayout circleTextLayout;
    private OnCompleteListener completeListener;

    String[] interests = new String[]{"吃货", "搞笑幽默", "二次元", "绘画小说", "影视综艺", "游戏", "明星"};

    public InterestCircleDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.mc4399_dialog_nointerest);
        init();
        settings();
    }

    /**
     * This list replaces the default empty list and is looped over in init, so callers of
     * withSelected must pass a non-null list.
     */
    private InterestCircleDialog(@NonNull Context context, List<String> selectedTexts) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.mc4399_dialog_nointerest);
        this.selectedTexts = selectedTexts;
        init();
        settings();
    }

    public static InterestCircleDialog withSelected(Context context, List<String> selectedTexts) {
        return new InterestCircleDialog(context, selectedTexts);
    }

    private void init() {
        circleTextLayout = (CircleTextLayout) findViewById(R.id.view_user_interests);
        // settings casts every child of the layout to CircleTextView, so only CircleTextView
        // children may be added to it, including this center view.
        CircleTextView centerView = new CircleTextView(getContext());
        centerView.setClickable(false);
        centerView.setUnSelectedBackground(getContext().getResources().getDrawable(R.drawable.btn_game));
        ViewGroup.LayoutParams centerParams = new ViewGroup.LayoutParams(
                new ViewGroup.LayoutParams(220, 220));
        circleTextLayout.addView(centerView, centerParams);
        for (String interest : interests) {
            CircleTextView textView = new CircleTextView(getContext());
            textView.setText(interest);

            // Padding follows the label length: 4 characters give 5, 3 give 10 and 2 give 15.
            // Labels of any other length keep the view's default padding.
            switch (interest.length()) {
                case 4:
                    textView.setTextPadding(5);
                    break;
                case 3:
                    textView.setTextPadding(10);
                    break;
                case 2:
                    textView.setTextPadding(15);
                    break;
            }
            ViewGroup.LayoutParams tv_params = new ViewGroup.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            circleTextLayout.addView((View) textView, tv_params);

            // This runs before settings attaches the listeners, so prechecked labels are put into
            // textViews directly. Nothing here applies the four-label cap.
            for (String save : selectedTexts) {
                if (interest.equals(save)) {
                    textView.setChecked(true);
                    textViews.put(interest, textView);
                }
            }
        }

        complete = (Button) findViewById(R.id.btn_user_interest_comp);
    }

    private void settings() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        findViewById(R.id.tv_user_cover_cancel).setOnClickListener(this);
        complete.setOnClickListener(this);
        // The starting state follows the prior selection. For example, an empty list leaves
        // Complete disabled until the first check.
        complete.setEnabled(!textViews.isEmpty());

        Random random = new Random();
        // Every child gets this listener, the unclickable center view included.
        for (int index = 0; index < circleTextLayout.getChildCount(); index++) {
            CircleTextView textView = (CircleTextView) circleTextLayout.getChildAt(index);
            textView.setOnCheckedChangeListener(this);
        }

        setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_cover_cancel) {
            dismiss();
        } else if (id == R.id.btn_user_interest_comp) {
            // With no listener set, Complete still dismisses the dialog but reports nothing.
            if (completeListener != null) {
                List<String> sels = new ArrayList<>();
                for (Map.Entry<String, ?> entry : textViews.entrySet()) {
                    sels.add(entry.getKey());
                }
                completeListener.onCompleteSelected(sels);
            }
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CircleTextView view, boolean checked) {
        // The map grows only while it holds fewer than MAX_COUNT entries. A fifth check is
        // reverted, and a message is shown. Unchecking removes the label by its text.
        if (checked) {
            if (textViews.size() < MAX_COUNT) {
                textViews.put(view.getText(), view);
            } else {
                view.setChecked(false);
                Toast.makeText(getContext(), getContext().getString(R.string.user_interest_select_max, MAX_COUNT), Toast.LENGTH_SHORT).show();
            }
        } else {
            textViews.remove(view.getText());
        }
        complete.setEnabled(!textViews.isEmpty());
    }

    public InterestCircleDialog setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    /**
     * complete is set in init during construction, so the text takes effect at once after the
     * dialog is built.
     */
    public InterestCircleDialog setCompleteText(CharSequence text) {
        if (complete != null) {
            complete.setText(text);
        }
        return this;
    }

    public InterestCircleDialog setCompleteText(int resId) {
        return setCompleteText(getContext().getString(resId));
    }

    public interface OnCompleteListener {
        void onCompleteSelected(List<String> selected);
    }
}
