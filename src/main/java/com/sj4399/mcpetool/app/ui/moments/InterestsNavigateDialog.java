/*
 * Shows a full-screen translucent prompt with a cancel link and a login button. Cancel just closes
 * it. Login runs the Runnable given to onLoginClick, if one was set, and then closes it.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sj4399.mcpetool.R;

public class InterestsNavigateDialog extends Dialog implements View.OnClickListener {
    private Runnable loginClickListener;

    public InterestsNavigateDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.mc4399_dialog_nologin_cover);
        init();
        settings();
    }

    private void init() {
    }

    private void settings() {
        findViewById(R.id.tv_user_cover_cancel).setOnClickListener(this);
        findViewById(R.id.btn_user_cover_login).setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_cover_cancel) {
            dismiss();
        } else if (id == R.id.btn_user_cover_login) {
            if (loginClickListener != null) {
                loginClickListener.run();
            }
            dismiss();
        }
    }

    /**
     * The Runnable is read only when login is clicked, so it can be set at any time before that.
     * The method returns this for chaining.
     */
    public InterestsNavigateDialog onLoginClick(Runnable loginClickListener) {
        this.loginClickListener = loginClickListener;
        return this;
    }
}
