/*
 * Shows a prompt that can't be cancelled by back or outside touches, with a title from a string
 * resource and a plain-text message. Its Builder only collects those two values and passes them to
 * the constructor.
 */
package cn.m4399.giabmodel.order.limit;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.m4399.giabmodel.R;

public class DialogLimitPrompt extends Dialog{
    public static class Builder {

        private int titleRes;
        private String message;

        public Builder setTitle(int resId) {
            titleRes = resId;
            return this;
        }

        public Builder setMessage(String msg) {
            message = msg;
            return this;
        }

        /**
         * Each call creates a new dialog from the values set so far, so one Builder can produce
         * several dialogs.
         */
        public DialogLimitPrompt build(Context context) {
            return new DialogLimitPrompt(context, titleRes, message);
        }
    }

    public DialogLimitPrompt(@NonNull Context context, int titleRes, String msg) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        setContentView(R.layout.m4399_dialog_order_limit_prompt);
        setCancelable(false);

        // tvTitle
        final TextView title = (TextView) findViewById(R.id.m4399_giabmodel_order_limit_title);
        title.setText(titleRes);

        // tvMessage
        final TextView message = (TextView) findViewById(R.id.m4399_giabmodel_order_limit_message);
        message.setText(msg);

        // btnCancel
        final Button cancel = (Button) findViewById(R.id.m4399_giabmodel_order_limit_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss(), so an OnCancelListener set by the caller
                // runs as the dialog closes; this button is the only way out from inside the
                // dialog.
                cancel();
            }
        });

    }
}
