/*
 * Shows the prefix "提到了:" followed by comma-separated nicknames. The names are coloured, and each
 * becomes a clickable span that opens that user's home page. Entries missing a nickname or a user
 * id are dropped first, and offsets into the built string are tracked by hand.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.UserIdEntity;

import java.util.List;

/**
 * 动态item --- TextView（用来显示艾特）
 */

public class MomentsAtTextView extends TextView {

    /**
     * The click handler casts this to Activity, so the view must be created with an Activity
     * context.
     */
    private Context mContext;

    public MomentsAtTextView(Context context) {
        this(context,null);
    }

    public MomentsAtTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MomentsAtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setData(List<UserIdEntity> atMe){
        //将NickName或UserId，其中有一个为null的情况排除掉
        for (int i=0; i<atMe.size(); i++){
            if(atMe.get(i).getNickName() ==null || atMe.get(i).getUserId()==null) {
                atMe.remove(i);
                i--;
            }
        }
        //NickName和UserId分开
        String userId[] = new String[atMe.size()];
        String nickName[] = new String[atMe.size()];
        for (int i = 0; i < atMe.size(); i++) {
            userId[i] = atMe.get(i).getUserId();
            nickName[i] = atMe.get(i).getNickName();
        }

        String temp = "提到了:";
        // Here beforeLength is 4, the length of the prefix; it becomes the running start offset of
        // each name.
        int beforeLength = temp.length();//"提到了:"的字符长度

        // A comma goes between names but not after the last one: names "Ann" and "Bo" give
        // "提到了:Ann,Bo".
        for (int i = 0; i < nickName.length; i++) {
            temp = temp + nickName[i];
            if (nickName.length - i > 1) {
                temp = temp + ",";
            }
        }

        SpannableString spannableString = new SpannableString(temp);
        // The colour covers everything after the prefix, commas included. For an empty list the
        // span is empty and only the prefix is shown.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_blue_light)), beforeLength, temp.length(), Spannable.SPAN_COMPOSING);

        //开始设置ClickableSpan
        for (int i = 0; i < userId.length; i++) {
            int after;
            // A name that is not last includes its trailing comma. With "Ann" and "Bo", the spans
            // are [4,8) for "Ann," and [8,10) for "Bo".
            if (nickName.length - i > 1) {
                after = beforeLength + (nickName[i].length()) + 1;
            } else {
                after = beforeLength + nickName[i].length();
            }

            // Copied into locals so the anonymous span captures this entry's values.
            String user = userId[i];
            String userNick = nickName[i];

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppNavigator.openPersonHome((Activity) mContext, user, userNick);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The superclass is not called, so neither the link colour nor the underline
                    // is applied, and the blue ForegroundColorSpan colour shows through.
                    ds.setUnderlineText(false);
                }
            }, beforeLength, after, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Moves the start past this name and its comma to the next name.
            beforeLength = beforeLength + nickName[i].length() + 1;//+1是因为','占的字符长度

        }
        this.setText(spannableString);
        // Without a LinkMovementMethod, the ClickableSpans would never receive taps.
        this.setMovementMethod(new LinkMovementMethod());
    }
}
