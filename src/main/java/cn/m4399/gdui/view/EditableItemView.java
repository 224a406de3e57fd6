/*
 * A money input item whose look follows the focus of its input field. The caller's focus listener
 * is wrapped and installed on the input field, and it is also installed on this view itself. Each
 * focus change of the input field first reaches the caller's listener and then onFocused.
 * onFocused updates the selected state, cursor, hint and keyboard, and clears any text when focus
 * leaves.
 */
package cn.m4399.gdui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.m4399.gdui.R;

public class EditableItemView extends LinearLayout {
    private TextWatcher mTextWatcher;
    private EditText mMoneyInput;
    private LinearLayout mMoneyHint;

    /**
     * This constructor inflates nothing, so the field references stay null.
     */
    public EditableItemView(Context context) {
        super(context);
    }

    public EditableItemView(Activity act, TextWatcher watcher) {
        super(act);
        LayoutInflater.from(act).inflate(R.layout.m4399_gdui_rl_input_money_item, this);
        // The watcher is kept so onFocused can detach it while clearing the text.
        mTextWatcher = watcher;
        mMoneyInput = (EditText) findViewById(R.id.m4399_gdui_edt_input_money);
        mMoneyInput.addTextChangedListener(watcher);

        mMoneyHint = (LinearLayout) findViewById(R.id.m4399_gdui_ll_hint_input_money);
        mMoneyHint.setVisibility(VISIBLE);
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener l) {
        // The caller's listener runs before the local update, so it sees the field's state as it
        // was before focus handling.
        OnFocusChangeListener invader = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                l.onFocusChange(v, hasFocus);

                onFocused(hasFocus);
            }
        };
        mMoneyInput.setOnFocusChangeListener(invader);
        super.setOnFocusChangeListener(l);
    }

    /**
     * Moves focus to the surrounding container so callers can pull focus away from the input
     * field.
     */
    public void redirectFocus() {
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.m4399_gdui_rl_money_item);
        ll.requestFocus();
    }

    private void onFocused(boolean hasFocus) {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.m4399_gdui_rl_money_item);
        container.setSelected(hasFocus);
        // Show the cursor on focus; on focus loss clear the input and hide the keyboard.
        if (hasFocus) {
            mMoneyInput.setCursorVisible(true);
            // Gaining focus hides the hint only when the field is empty.
            if (mMoneyInput.getText().toString().length() == 0) {
                mMoneyHint.setVisibility(INVISIBLE);
            }
        } else {
            if (mMoneyInput.length() != 0) {
                // The watcher is detached around setText("") so clearing the field is not reported
                // to it as an edit; it is reattached right after.
                mMoneyInput.removeTextChangedListener(mTextWatcher);
                mMoneyInput.setText("");
                mMoneyInput.addTextChangedListener(mTextWatcher);
            }
            mMoneyHint.setVisibility(VISIBLE);
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method manager reports itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mMoneyInput.getWindowToken(), 0);
            }
        }
    }
}
