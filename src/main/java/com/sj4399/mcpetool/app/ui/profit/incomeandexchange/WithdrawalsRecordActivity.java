/*
 * Screen for the user's withdrawal records. Setup first builds the contact line in the header
 * TextView, then places a WithdrawalsRecordListFragment in the frag_record_list container, and
 * that fragment loads its own data. The contact line is a grey HTML reminder followed by the
 * contact QQ text, shown in blue and clickable. Tapping it opens a QQ chat with that same text
 * when the QQ client is installed, otherwise it shows a toast.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.QQUtils;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * Description：提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity {

    @Bind(R.id.text_withdrawals_contact)
    TextView mTextContact;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_withdrawals_record_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        initContactInfo();

        initFragment();
    }

    private void initContactInfo() {
        // The reminder is wrapped in a font tag so that Html.fromHtml renders it grey. The string
        // is inserted without escaping, so any markup inside it is parsed too.
        String mContact=  "<font color=\"#666666\">"+getString(R.string.withdrawals_base_remind)+"</font>";
        mTextContact.setText(Html.fromHtml(mContact));

        SpannableString mContactQQ= new SpannableString(ResourceUtils.getString(R.string.contact_QQ));
        // Both spans cover the whole QQ string, from 0 to its length, so the entire appended text
        // is tappable and blue.
        mContactQQ.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startUpQQClient();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline; the click behaviour stays.
                ds.setUnderlineText(false);
            }
        }, 0,ResourceUtils.getString(R.string.contact_QQ).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContactQQ.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.font_blue)), 0,ResourceUtils.getString(R.string.contact_QQ).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTextContact.append(mContactQQ);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        mTextContact.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startUpQQClient(){
        if (!QQUtils.isQQClientInstalled(this)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.QQ_client_invalid));
        } else {
            // The displayed contact_QQ string also serves as the chat target, so the label and the
            // number must stay the same text.
            QQUtils.startQQChat(this, ResourceUtils.getString(R.string.contact_QQ));
        }
    }

    private void initFragment() {
        WithdrawalsRecordListFragment fragment = new WithdrawalsRecordListFragment();

        FragmentManager mFragManager = getSupportFragmentManager();
        FragmentTransaction mFragTransaction = mFragManager.beginTransaction();
        // replace swaps out any fragment already in the container rather than stacking a second
        // list on top of it.
        mFragTransaction.replace(R.id.frag_record_list, fragment).commit();
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.withdrawals_record));
    }
}
