/*
 * Shows a message with two buttons: cancel only closes the dialog, while bind closes it and opens
 * a McBindPhoneDialog.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.content.Context;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

/**
 * Tells the user that a phone number must be bound first, and offers to bind one.
 */
public class NoBindPhoneDialog extends CommonDialog {

    public NoBindPhoneDialog(final Context context) {
        super(context);
        setMessage(R.string.no_bind_phone_message);
        setNegativeButton(R.string.no_bind_phone_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setPositiveButton(R.string.no_bind_phone_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed before the bind dialog is shown. The constructor's
                // context is final so that this click handler can build the new dialog from it.
                dismiss();
                new McBindPhoneDialog(context).show();
            }
        });
    }
}
