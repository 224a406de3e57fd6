/*
 * Shows the about-us text from a string resource in a bound TextView, under a fixed title. It also
 * has two static text helpers: stringFilter swaps some full-width punctuation for ASCII and strips
 * corner brackets, and toDBC maps full-width characters to half-width ones.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.text_about_content)
    TextView textAboutContent;

    public static String stringFilter(String str) {
        // Each call replaces one full-width mark (brackets, exclamation mark, colon) with its
        // ASCII form, one pass per mark.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");

        // The 『 and 』 brackets are deleted, not replaced, and the result is trimmed.
        String regEx = "[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();

    }

    @Override
    protected void initToolBar() {
        setTitle("关于我们");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_aboutus;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        String needSet = getString(R.string.about_content);
        // The resource text is shown as it is, without going through stringFilter or toDBC.
        textAboutContent.setText(needSet);
    }

    /**
     * 全角转半角
     * <p>
     * 1.全角空格为12288，半角空格为32
     * </p>
     * <p>
     * 2.其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * </p>
     */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The bounds are exclusive, so only 65281 to 65374 shift. For example, 65281 minus
            // 65248 gives 33, which is '!'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
