/*
 * Collects a real name and an ID serial in a modal dialog and posts the pair through
 * IdcardSubmitRequest. Each field runs its own text watcher that filters keystrokes, and both
 * watchers end in updateSubmitState, which lets the submit frame be clicked only while both fields
 * are non-empty. On submit the name must be all CJK ideographs. The dialog then swaps the button
 * label for a spinner, lays a touch-blocking overlay on the fragment container and hides the
 * keyboard until the request's observer reports back. It dismisses itself only on success.
 */
package cn.m4399.giabmodel.order.limit;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class DialogIdcardEditor extends Dialog {
    private EditText realNameEditor;
    private EditText idSerialEditor;
    private CircularProgressBar progressBar;

    /**
     * Wraps the submit label and the spinner; its clickable flag, not its enabled flag, is what
     * gates submission.
     */
    private final FrameLayout submitButton;
    /**
     * Each watcher is kept in a field so it can detach itself while it deletes rejected input,
     * keeping that deletion from being filtered again.
     */
    private TextWatcher realNameWatcher;
    private TextWatcher idSerialWatcher;
    private TextView placeholderView;

    public DialogIdcardEditor(@NonNull final Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        setContentView(R.layout.m4399_dialog_idcard_info_editor);
        // Back presses and outside touches are ignored, so within the dialog only the cancel
        // button and a successful submission close it.
        setCancelable(false);

        initRealNameEditor();
        initIdSerialEditor();

        // btnCancel
        final Button cancel = (Button) findViewById(R.id
                .m4399_giabmodel_order_limit_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressBar = (CircularProgressBar) findViewById(R.id
                .m4399_giabmodel_idcard_submitting_indicator);

        // btnSubmit
        submitButton = (FrameLayout) findViewById(R.id.m4399_giabmodel_btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name's script is checked here; the serial is sent as typed, so a
                // 5-digit serial still reaches the server.
                if (isRealNameChinese()) {
                    findViewById(R.id.m4399_giabmodel_id_submit_now).setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The overlay absorbs touches on the fragment container, so fields and buttons
                    // beneath it can't be used until onFinished removes it.
                    showPlaceholder();

                    // Hide the soft keyboard while submitting
                    InputMethodManager imm = (InputMethodManager) context.getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(idSerialEditor.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        imm.hideSoftInputFromWindow(realNameEditor.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    submitIdcard();
                } else {
                    Toast.makeText(getContext(), R.string.m4399_giabmodel_propmt_hanzi_only,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the submit frame starts unclickable each time the dialog
        // appears. It becomes clickable again only when a watcher calls updateSubmitState, so text
        // left from an earlier showing doesn't enable it by itself.
        submitButton.setClickable(false);
    }

    private void initRealNameEditor() {
        final LinearLayout container = (LinearLayout) findViewById(R.id
                .m4399_giabmodel_real_name_editor_container);
        realNameEditor = (EditText) findViewById(R.id.m4399_giabmodel_realname_editor);
        // The name field takes focus first, so its container starts selected, while the serial's
        // container and delete button start unselected and disabled.
        realNameEditor.requestFocus();
        container.setSelected(true);
        final ImageButton delButton = (ImageButton) findViewById(R.id
                .m4399_giabmodel_ivBtn_del_real_name);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameEditor.setText("");
            }
        });

        realNameEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delButton.setEnabled(hasFocus);
                container.setSelected(hasFocus);
            }
        });

        realNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Slices out just the characters this edit inserted; for a deletion count is 0 and
                // the slice is empty, so the check below is skipped.
                String changedAppendStr = s.toString().substring(start,
                        start + count);
                // The insert must be wholly CJK ideographs or wholly ASCII letters and
                // apostrophes, so a mixed paste such as "李a" is rejected as a whole. Latin letters
                // pass here but still fail isRealNameChinese at submit time.
                if (!TextUtils.isEmpty(changedAppendStr) &&
                        !changedAppendStr.matches("[\u4e00-\u9fa5]+") &&
                        !changedAppendStr.matches("[a-zA-Z']+") &&
                        count > 0) {
                    Toast.makeText(
                            DialogIdcardEditor.this.getContext(),
                            R.string.m4399_giabmodel_propmt_special_char_forbid, Toast
                                    .LENGTH_SHORT).show();

                    // Detaching stops the deletion from re-entering onTextChanged; the watcher is
                    // reattached at once so later typing is still filtered.
                    realNameEditor.removeTextChangedListener(realNameWatcher);
                    realNameEditor.getText().delete(start, start + count);
                    realNameEditor.addTextChangedListener(realNameWatcher);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 15) {
                    Toast.makeText(getContext(),
                            R.string.m4399_giabmodel_propmt_real_name_to_long, Toast
                                    .LENGTH_SHORT).show();
                    // Keeps the first 15 characters, so a 17-character paste loses its last 2.
                    // This edit re-enters the still-attached watcher, where a count of 0 skips
                    // filtering and the new length of 15 stops any further trimming.
                    realNameEditor.getText().delete(15, s.length());
                }
                updateSubmitState();
            }
        };
        realNameEditor.addTextChangedListener(realNameWatcher);
    }

    private void initIdSerialEditor() {
        final LinearLayout container = (LinearLayout) findViewById(R.id
                .m4399_giabmodel_id_serial_editor_container);
        container.setSelected(false);
        idSerialEditor = (EditText) findViewById(R.id.m4399_giabmodel_id_serial_editor);

        final ImageButton delButton = (ImageButton) findViewById(R.id
                .m4399_giabmodel_ivBtn_del_id_serial);
        delButton.setEnabled(false);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idSerialEditor.setText("");
            }
        });

        idSerialEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delButton.setEnabled(hasFocus);
                container.setSelected(hasFocus);
            }
        });

        idSerialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As in the name watcher, this is only the inserted text, which is empty for
                // deletions.
                String changedAppendStr = s.toString().substring(start,
                        start + count);

                // Here X is accepted only where it lands on the 18th character, and at most once
                // per run.
                int xIndex = changedAppendStr.indexOf('X');
                // Worked cases for the rule above: pasting "1X" at start 16 puts X at 16 + 1 = 17
                // and is kept. Typing X at start 5 gives 5 and is removed. Any letter other than X
                // fails the character class wherever it lands.
                if (!TextUtils.isEmpty(changedAppendStr) &&
                        (!changedAppendStr.matches("[1234567890X]+") ||
                                (xIndex != -1 && (start + xIndex != 17 ||
                                        changedAppendStr.lastIndexOf('X') != xIndex))) &&
                        count > 0) {
                    // The hint is picked by where the insert starts, not where the bad character
                    // sits, so a bad paste beginning at index 16 gets the first-17 hint.
                    if (start == 17) {
                        Toast.makeText(DialogIdcardEditor.this.getContext(),
                                R.string.m4399_giabmodel_propmt_is_serail_18, Toast
                                        .LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DialogIdcardEditor.this.getContext(),
                                R.string.m4399_giabmodel_propmt_is_serail_first_17, Toast
                                        .LENGTH_SHORT).show();
                    }

                    idSerialEditor.removeTextChangedListener(idSerialWatcher);
                    idSerialEditor.getText().delete(start, start + count);
                    idSerialEditor.addTextChangedListener(idSerialWatcher);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A second pass over the whole text: cap it at 18 characters, then check only the
                // last one, which may be X when it is the 18th and must be a digit otherwise. Each
                // deletion here re-enters the watcher, so this runs again on the shorter text.
                if (s.length() > 18) {
                    Toast.makeText(getContext(),
                            R.string.m4399_giabmodel_propmt_is_serail_to_long, Toast
                                    .LENGTH_SHORT).show();
                    s.delete(18, s.length());
                } else if (s.length() == 18) {
                    if ("0123456789X".indexOf(s.charAt(17)) == -1) {
                        Toast.makeText(getContext(),
                                R.string.m4399_giabmodel_propmt_is_serail_18, Toast
                                        .LENGTH_SHORT).show();
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (s.length() < 18) {
                    if (s.length() > 0) {
                        if ("0123456789".indexOf(s.charAt(s.length() - 1)) == -1) {
                            Toast.makeText(getContext(),
                                    R.string.m4399_giabmodel_propmt_is_serail_first_17, Toast
                                            .LENGTH_SHORT).show();
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                }
                updateSubmitState();
            }
        };
        idSerialEditor.addTextChangedListener(idSerialWatcher);
    }

    private void updateSubmitState() {
        // Both fields only need to be non-empty here; length and script rules are left to the
        // watchers and the submit click.
        boolean enable = realNameEditor.getText().length() > 0 && idSerialEditor.getText()
                .length() > 0 ? true : false;
        submitButton.setClickable(enable);

        findViewById(R.id.m4399_giabmodel_id_submit_now).setEnabled(enable);
    }

    private boolean isRealNameChinese() {
        Editable text = realNameEditor.getText();
        // The whole name, not just the last edit, must be one or more CJK ideographs, so an empty
        // name or one with Latin letters or apostrophes returns false.
        if (text.toString().matches("[\u4e00-\u9fa5]+")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a fresh request for each submission; its observer undoes what the click handler set
     * up before reporting the result.
     */
    private void submitIdcard() {
        IdcardSubmitRequest request = new IdcardSubmitRequest(new GiabObserver() {
            @Override
            public void onProgress(String msg, int progress) {
            }

            @Override
            public void onFinished(Result result) {
                // The overlay is removed and the label restored whatever the outcome, so a failure
                // leaves the dialog ready for another try with the entered text intact.
                hidePlaceholder();

                findViewById(R.id.m4399_giabmodel_id_submit_now).setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DialogIdcardEditor.this.getContext(), result.getMessage(), Toast
                        .LENGTH_SHORT).show();

                // Only success closes the dialog; the result's message is shown as a toast in
                // either case.
                if (result.isSuccess()) {
                    dismiss();
                }
            }
        });
        request.submit(realNameEditor.getText().toString(), idSerialEditor.getText().toString());
    }

    protected void showPlaceholder() {
        if (placeholderView == null) {
            placeholderView = createPlaceholderView();
        }

        FrameLayout container = (FrameLayout) findViewById(R.id.m4399_giabmodel_fragment_container);
        if (container != null) {
            // Detaches the overlay first in case it is still attached, since addView throws for a
            // view that already has a parent. With no such container in the layout, no overlay is
            // added and input is not blocked.
            container.removeViewInLayout(placeholderView);
            container.addView(placeholderView);
        }
    }

    protected void hidePlaceholder() {
        if (placeholderView != null) {
            FrameLayout container = (FrameLayout) findViewById(R.id.m4399_giabmodel_fragment_container);
            if (container != null) {
                container.removeView(placeholderView);
            }
        }
    }

    // Transparent, clickable overlay that blocks touches while submitting
    private TextView createPlaceholderView() {
        final TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        // Match-parent in both directions so the overlay covers the whole fragment container.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setBackgroundColor(0x00000000);
        tv.setFocusable(true);
        tv.setClickable(true);
        return tv;
    }
}
