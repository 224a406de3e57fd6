/*
 * Lets the signed-in user enter a new nickname and hands an accepted one to a callback set by the
 * caller. The edit box is prefilled with the current user name. While the user types, an input
 * filter caps the text at 20 GB18030 bytes and a text watcher strips edge whitespace and listed
 * special characters. The confirm button rechecks the byte length and rejects an unchanged name
 * before calling the callback, and both buttons hide the keyboard and close the dialog.
 * setModifyNickCallBack has to be called before confirm can reach the callback.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.SimpleTextWatcher;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class McModifyNickDialogFragment extends DialogFragment {
    private static final String TAG = McModifyNickDialogFragment.class.getSimpleName();
    @Bind(R.id.btn_dlg_negative)
    TextView mNegativeBtn;
    @Bind(R.id.btn_dlg_positive)
    TextView mPositiveBtn;
    @Bind(R.id.edit_new_nick)
    EditText mNewNick;
    /**
     * Receives the accepted nickname; it is set through setModifyNickCallBack and called only from
     * the confirm button.
     */
    private onRequestModifyNickCallBack mModifyNickCallBack;

    public static McModifyNickDialogFragment newInstance() {
        return new McModifyNickDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the current theme with no title area; onCreateDialog also requests FEATURE_NO_TITLE
        // on the window itself.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mc4399_dialog_modify_nick, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without user info the box stays empty. Otherwise the cursor is put after the last
        // character, so editing starts from the end of the current name.
        if (LoginSdkManager.getInstance().getUserInfo() != null) {
            mNewNick.setText(LoginSdkManager.getInstance().getUserInfo().getUserName());
            mNewNick.requestFocus();
            mNewNick.setSelection(mNewNick.getText().length());

        }
        // The filter and watcher are attached after the prefill, so the existing name is not
        // passed through either of them.
        initTextFilter();
        initClickEvent();
    }

    private void initClickEvent() {
        ClickThrottle.throttleClick(mNegativeBtn, new Action1() {
            @Override
            public void call(Object o) {
                KeyboardUtils.hideKeyboard(mNewNick);
                dismiss();
            }
        });
        ClickThrottle.throttleClick(mPositiveBtn, new Action1() {
            @Override
            public void call(Object o) {
                String nick = mNewNick.getText().toString();

                // Length is counted in GB18030 bytes, where ASCII letters take one byte and common
                // Chinese characters two. So "ab" or "中" (2 bytes) is the shortest name accepted,
                // and 20 letters or 10 Chinese characters the longest. If the charset is missing,
                // len stays 0 and the too-short message is shown.
                int len = 0;
                try {
                    len = nick.getBytes("GB18030").length;
                } catch (UnsupportedEncodingException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (len < 2) {
                    ToastUtils.show(getContext(), "不能少于2个英文字符或者1个中文字符");
                } else if (len > 20) {
                    ToastUtils.show(getContext(), "不能超过20个英文字符或者10个中文字符");
                } else if (LoginSdkManager.getInstance().getUserInfo() != null
                        && nick.equals(LoginSdkManager.getInstance().getUserInfo().getUserName())) {
                    // A name equal to the current user name is rejected with a "nickname
                    // unchanged" toast; it is only checked when user info is available.
                    ToastUtils.show(getContext(), "昵称没有改变");
                } else {
                    mModifyNickCallBack.sendNick(nick);
                }
                // These two calls run after every branch, so a rejected name also closes the
                // dialog.
                KeyboardUtils.hideKeyboard(mNewNick);
                dismiss();
            }
        });
    }

    private void initTextFilter() {
        mNewNick.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dStart, int dEnd) {
                        try {
                            // destLen is the byte length the existing text keeps once the replaced
                            // range dStart..dEnd is removed; sourceLen is the byte length of the
                            // text being inserted.
                            int destLen = spanned.toString().getBytes("GB18030").length
                                    - spanned.subSequence(dStart, dEnd).toString().getBytes("GB18030").length;
                            int sourceLen = source.toString().getBytes("GB18030").length;
                            // Over the cap, the insertion is cut one character at a time from its
                            // end until it fits. For example, 18 kept bytes plus "中文" (4 bytes)
                            // makes 22, so only "中" is returned and the total becomes 20. An empty
                            // result inserts nothing, and the toast shows whenever cutting
                            // happened.
                            if (destLen + sourceLen > 20) {
                                CharSequence destination = source.subSequence(0, source.length());
                                while (sourceLen + destLen > 20) {
                                    if (destination.length() == 0) {
                                        break;
                                    }
                                    destination = source.subSequence(0, destination.length() - 1);
                                    sourceLen = destination.toString().getBytes("GB18030").length;
                                }
                                ToastUtils.show(getContext(), "不能超过20个英文字符或者10个中文字符");
                                return destination;
                            } else if (source.length() < 1 && (dEnd - dStart) >= 1) {
                                // A pure deletion, with an empty source over a non-empty range,
                                // returns an empty sequence, so the range is simply removed.
                                return spanned.subSequence(dStart, dStart);
                            }
                        } catch (UnsupportedEncodingException e) {
                            ThrowableExtension.printStackTrace(e);
                            // When GB18030 is unavailable, every edit is refused by returning an
                            // empty string.
                            return "";
                        }
                        // Returning source as it is accepts the edit as typed.
                        return source;
                    }
                }
        });

        mNewNick.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String content = s.toString();
                    // oldValue is the cursor position minus one, which is just before the
                    // character typed last. It is floored at 0 here and later clamped to the new
                    // text length.
                    int oldValue = mNewNick.getSelectionStart() - 1;
                    oldValue = oldValue < 0 ? 0 : oldValue;
                    // trim drops leading and trailing characters up to U+0020. setText re-enters
                    // this watcher with the trimmed text, which then passes this check. For
                    // example, "ab " with the cursor at 3 becomes "ab" with the cursor at 2.
                    if (!content.equals(content.trim())) {
                        ToastUtils.show(getContext(), "不能输入空格");
                        mNewNick.setText(content.trim());
                        mNewNick.setSelection(oldValue > mNewNick.length() ? mNewNick.length() : oldValue);
                        return;
                    }
                    // Matches space, @, %, &, apostrophe, period, < and >, plus the full-width ！
                    // and 。. Inner spaces, which trim keeps, are removed here, so "a@b" with the
                    // cursor at 2 becomes "ab" with the cursor at 1.
                    String regex = "[ @%&'.<>！。]";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(content);
                    if (m.find()) {
                        ToastUtils.show(getContext(), "不能输入特殊字符");
                        String text = m.replaceAll("");
                        mNewNick.setText(text);
                        mNewNick.setSelection(oldValue > mNewNick.length() ? mNewNick.length() : oldValue);
                        return;
                    }
                    int len = content.getBytes("GB18030").length;
                } catch (UnsupportedEncodingException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps no longer close the dialog, but setCancelable is left as it is, so the back
        // key still cancels it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setModifyNickCallBack(onRequestModifyNickCallBack modifyNickCallBack) {
        mModifyNickCallBack = modifyNickCallBack;
    }

    /**
     * Implemented by the caller to receive a nickname that passed the length and unchanged-name
     * checks.
     */
    public interface onRequestModifyNickCallBack {
        void sendNick(String mNewNick);
    }

}
