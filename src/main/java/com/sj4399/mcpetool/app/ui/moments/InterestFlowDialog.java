/*
 * Shows a dialog of checkbox chips built from UserInterestEntity names in a FlagFlowLayout, and
 * caps the checks at four. It is set up builder-style, and the interests must be set before
 * show(), because show() rebuilds every chip through init and settings each time. textViews maps
 * checked names to their boxes. updateStatus keeps the Complete button's state and the count
 * message in step with it. Complete returns the checked entities in the order of the interests
 * list.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class InterestFlowDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "InterestFlowDialog";

    private static final int MAX_COUNT = 4;

    /**
     * Must be set before show, because init loops over it with no null check.
     */
    private List<UserInterestEntity> interests;
    private List<String> selectedTexts = new ArrayList<>();
    private LinkedHashMap<String, View> textViews = new LinkedHashMap<>();
    private Button complete;
    private TextView selectMessage;
    private FlagFlowLayout container;
    /**
     * Stored here and applied to the button in settings on each show. Setting it after show has no
     * effect until the next show.
     */
    private CharSequence text;
    private OnCompleteListener completeListener;

    /**
     * Only the layout is set here. The chips and listeners are created in show.
     */
    public InterestFlowDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.mc4399_dialog_nointerest_flow);
    }

    public InterestFlowDialog setInterests(List<UserInterestEntity> interests) {
        this.interests = interests;
        return this;
    }

    public InterestFlowDialog setSelectedTexts(List<String> selectedTexts) {
        this.selectedTexts = selectedTexts;
        return this;
    }

    public InterestFlowDialog setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    public InterestFlowDialog setCompleteText(CharSequence text) {
        this.text = text;
        return this;
    }

    public InterestFlowDialog setCompleteText(int resId) {
        return setCompleteText(getContext().getString(resId));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_cover_cancel) {
            dismiss();
        } else if (id == R.id.btn_user_interest_comp) {
            if (completeListener != null) {
                List<UserInterestEntity> sels = new ArrayList<>();
                // The result follows the order of interests, not the order of checking. For
                // example, with interests [A, B, C] and C checked before A, the result is [A, C].
                Set<?> set = textViews.keySet();
                for (UserInterestEntity entity : interests) {
                    if (set.contains(entity.getName())) {
                        sels.add(entity);
                    }
                }
                completeListener.onCompleteSelected(sels);
            }
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The map key is the box text, which init sets from the entity name. onClick relies on
        // this to map keys back to entities.
        String text = buttonView.getText().toString();
        if (isChecked) {
            // With four boxes checked, a fifth check is undone, and a message shows the limit. The
            // count message is updated in both branches.
            if (textViews.size() < MAX_COUNT) {
                textViews.put(text, buttonView);
            } else {
                buttonView.setChecked(false);
                Context context = getContext();
                Toast.makeText(context, context.getString(R.string.user_interest_select_max, MAX_COUNT), Toast.LENGTH_SHORT).show();
            }
        } else {
            textViews.remove(text);
        }
        updateStatus();
    }

    @Override
    public void show() {
        // Each show rebuilds the chips from interests and selectedTexts. Checks made during an
        // earlier showing are not kept unless they are in selectedTexts.
        init();
        settings();
        super.show();
    }

    private void init() {
        container = (FlagFlowLayout) findViewById(R.id.view_user_interests);
        container.setLineSpace(DensityUtils.dp2px(getContext(), 25.0F));
        // The layout and the map are cleared first, so a repeated show neither duplicates chips
        // nor keeps keys for boxes that no longer exist.
        container.removeAllViews();
        textViews.clear();
        for (UserInterestEntity interest : interests) {
            CheckBox checkBox;
            checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.mc4399_dialog_nointerest_text, container, false);
            String title = interest.getName();
            checkBox.setText(title);
            container.addView(checkBox);
            // selectedTexts can be set to null through its setter. Prechecking happens before
            // settings attaches the listeners, so these checks skip onCheckedChanged and the
            // four-label cap.
            if (selectedTexts != null) {
                for (String save : selectedTexts) {
                    if (title.equals(save)) {
                        checkBox.setChecked(true);
                        textViews.put(title, checkBox);
                    }
                }
            }
        }
        complete = (Button) findViewById(R.id.btn_user_interest_comp);
        selectMessage = (TextView) findViewById(R.id.tv_user_interest_sel_message);
    }

    private void settings() {
        findViewById(R.id.tv_user_cover_cancel).setOnClickListener(this);
        complete.setOnClickListener(this);
        complete.setText(text);
        // Runs after init, so the button's state and the count already reflect the prechecked
        // boxes.
        updateStatus();

        final Random random = new Random();
        for (int index = 0; index < container.getChildCount(); index++) {
            final CheckBox checkBox = (CheckBox) container.getChildAt(index);
            checkBox.setOnCheckedChangeListener(this);
            // Posting the start moves it until after the box is attached. Each chip grows from
            // nothing to full size about its center, starts 0 to 199 ms late and runs for 300 to
            // 499 ms.
            checkBox.post(new Runnable() {
                @Override
                public void run() {
                    ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setStartOffset(random.nextInt(200));
                    animation.setDuration(random.nextInt(200) + 300);
                    checkBox.startAnimation(animation);
                }
            });
        }
        setCancelable(true);
    }

    private void updateStatus() {
        complete.setEnabled(!textViews.isEmpty());
        // The message shows the number checked and the cap, for example 2 and 4.
        selectMessage.setText(getContext().getString(R.string.user_interest_select, textViews.size(), MAX_COUNT));
    }

    public interface OnCompleteListener {
        void onCompleteSelected(List<UserInterestEntity> selected);
    }

}
