/*
 * Binds the compose bar of the letter screen: the emoji text field, the send button, the smiley
 * toggle and the emoji pager. These are added on top of the views bound by the refresh fragment
 * binder. The send button also gets a click listener that calls the fragment's onClick.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;

public class UserLetterFragment$$ViewBinder<T extends UserLetterFragment> extends RefreshFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_user_letter_send, "field 'letterText'");
        target.letterText = (EmojiconEditText) finder.castView(view, R.id.et_user_letter_send, "field 'letterText'");
        view = finder.findRequiredView(source, R.id.btn_user_letter_send, "field 'sendBtn' and method 'onClick'");
        target.sendBtn = (Button) finder.castView(view, R.id.btn_user_letter_send, "field 'sendBtn'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onClick only once. target is final so the
        // listener can still reach the fragment when it fires later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tg_user_letter_smile, "field 'smaliBtn'");
        target.smaliBtn = (ToggleButton) finder.castView(view, R.id.tg_user_letter_smile, "field 'smaliBtn'");
        view = finder.findRequiredView(source, R.id.user_letter_emoji_view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.user_letter_emoji_view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // The parent fields are cleared first, in the same order bind used, and then the four
        // fields set here.
        super.unbind(target);

        target.letterText = null;
        target.sendBtn = null;
        target.smaliBtn = null;
        target.viewPager = null;
    }
}
