/*
 * A row that shows a prefix label and a phone number. Tapping the number opens the dialer with the
 * number filled in.
 */
package cn.m4399.gdui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.gdui.R;

public class HotlineGroupView extends LinearLayout {
    public HotlineGroupView(Context context) {
        super(context);
    }

    public HotlineGroupView(final Context context, String prefix, final String body) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.m4399_gdui_ll_hotline, this);
        TextView prefixText = (TextView) findViewById(R.id.tv_hotline_prefix);
        prefixText.setText(prefix);
        TextView tvHotline = (TextView) findViewById(R.id.tv_hotline_body);
        tvHotline.setText(body);
        tvHotline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer and does not place the call.
                // The body is appended unchanged to a "tel:" URI.
                Intent call = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + body));
                // NEW_TASK lets the dial screen start from a context that is not an activity.
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(call);
            }
        });
    }
}
