/*
 * Builds the startup consent dialog and the dialogs that explain or request missing storage and
 * phone-state permissions. A static list pairs each checked permission with the label shown to the
 * user, and the permission checks, the needed-permissions dialog and the denial message all read
 * it. Message text is assembled as spannable strings, with clickable link spans and line-height
 * spans for spacing. It is shown in a non-cancelable MessageDialog whose two buttons hand the
 * dialog to the caller's OnClick callbacks, so dismissing it is left to the caller.
 */
package com.sj4399.mcpetool.app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;

import java.util.ArrayList;

public class PolicyUtil {

    /**
     * Permissions the app checks, in the order their labels appear in the denial message.
     */
    private static final ArrayList<PermissionItem> permissions = new ArrayList<>();

    static {
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间"));
        permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "设备识别信息"));
    }

    /**
     * Button callback; it receives the dialog so the caller decides whether and when to dismiss
     * it.
     */
    public interface OnClick {
        void click(Dialog dialog);
    }

    public static void showAgreement(Activity context, OnClick ok, OnClick cancel) {
        SpannableStringBuilder agreement = new SpannableStringBuilder("《用户协议》");
        addClickSpan(context, agreement, () -> AppNavigator.openAgreement(context));

        SpannableStringBuilder privacy = new SpannableStringBuilder("《隐私政策》");
        addClickSpan(context, privacy, () -> AppNavigator.openPrivacyPolicy(context));


        // Copying the two builders into a new one keeps their click spans, so each link still
        // opens its own page.
        SpannableStringBuilder link = new SpannableStringBuilder(agreement)
                .append(" 与 ")
                .append(privacy);
        // Adds 6sp above and below the link line: ascent is negative, so subtracting moves the top
        // up, and descent grows downward.
        link.setSpan((LineHeightSpan) (text, start, end, spanstartv, v, fm) -> {
            float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
            fm.ascent -= (int) d;
            fm.descent = (int) d + fm.descent;
        }, 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder message = new SpannableStringBuilder()
            .append("欢迎使用Acme我的世界助手！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用产品前，" +
                    "请务必仔细阅读以下文档内的所有条款：\n")
                .append(link)
                .append("\n您点击“同意”即表示您已阅读并同意以上协议的全部内容。");
        new MessageDialog(context, R.layout.mc4399_dialog_agree_policy, message, ok, cancel).show();
    }

    /**
     * True only when each listed permission is granted.
     */
    public static boolean hasAllPermissions(final Context context) {
        boolean has = true;
        for (PermissionItem item : permissions) {
            has &= hasPermission(context, item.permission);
        }
        return has;
    }

    public static boolean hasPermission(final Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows nothing and never calls close when all permissions are already granted.
     */
    public static void showPermissionNeeded(Context context, OnClick close) {
        if (!hasAllPermissions(context)) {
            new PermissionNeededDialog(context, close).show();
        }
    }

    public static void showSdcardDenied(Context context, OnClick retry, OnClick close) {

        SpannableStringBuilder hint = new SpannableStringBuilder("无法自动开启时请到【设置-应用程序-我的世界助手-权限】手动开启权限");
        int c = ContextCompat.getColor(context, R.color.font_gray);
        hint.setSpan(new ForegroundColorSpan(c), 0, hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hint.setSpan(new RelativeSizeSpan(0.8125f), 0, hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder empty = new SpannableStringBuilder("\n");
        // Shrinks the blank separator line by setting ascent to zero and cutting descent by 1sp,
        // so the gap before the hint is smaller than a full line.
        empty.setSpan((LineHeightSpan) (text, start, end, spanstartv, v, fm) -> {
            float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
            fm.ascent = 0;
            fm.descent = (int) (fm.descent - d);
        }, 0, empty.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Joins the labels of missing permissions with the conjunction character. For example, if
        // both are missing the buffer reads "A和B和", and the trailing separator is then deleted to
        // leave "A和B". With nothing missing, the buffer stays empty and nothing is removed.
        StringBuffer rights = new StringBuffer();
        for (PermissionItem item : permissions) {
            if (!hasPermission(context, item.permission)) {
                rights.append(item.label).append("和");
            }
        }
        if (rights.length() > 1)
            rights.deleteCharAt(rights.length() - 1);

        // The message names only the permissions that are still missing when it is built.
        SpannableStringBuilder message = new SpannableStringBuilder()
            .append("Acme我的世界助手需要您授权“").append(rights)
            .append("”的权限。未授权将无法使用助手\n")
            .append(empty)
            .append(hint);

        new MessageDialog(context, R.layout.mc4399_dialog_sdcard_deny, message, retry, close).show();
    }

    /**
     * Ends the current process at once, without finishing activities.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Makes the whole span clickable; clicks reach it only because MessageDialog sets
     * LinkMovementMethod on its TextView.
     */
    private static void addClickSpan(Context context, SpannableStringBuilder span, Runnable click) {
        span.setSpan(new ClickableSpan() {
            long lastClickTime = 0;

            public void onClick(@NonNull View widget) {
                // Clicks within 1000 ms of the last accepted one are dropped; lastClickTime is per
                // span, so each link debounces on its own.
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                click.run();
            }

            // Draws the link in the light blue color, with no underline and no shadow.
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.blue_light));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private static class PermissionItem {
        final String permission;
        final String label;

        public PermissionItem(String permission, String label) {
            this.permission = permission;
            this.label = label;
        }
    }

    private static class MessageDialog extends Dialog {

        public MessageDialog(@NonNull Context context, int layout, CharSequence msg, OnClick positiveClick, OnClick negativeClick) {
            super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
            setContentView(layout);
            // Neither an outside touch nor back dismisses the dialog, so it stays open until a
            // button callback closes it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            TextView tv = (TextView) findViewById(R.id.message);
            // LinkMovementMethod lets ClickableSpans in msg receive taps, and the transparent
            // highlight hides the tap highlight.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(msg);
            tv.setHighlightColor(Color.TRANSPARENT);

            findViewById(R.id.btn_p).setOnClickListener((v) -> positiveClick.click(this));

            findViewById(R.id.btn_n).setOnClickListener((v) -> negativeClick.click(this));
        }
    }

    private static class PermissionNeededDialog extends Dialog {

        public PermissionNeededDialog(@NonNull Context context, OnClick close) {
            super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
            setContentView(R.layout.mc4399_dialog_permission_needed);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            TextView msg = (TextView) findViewById(R.id.message);
            msg.setMovementMethod(LinkMovementMethod.getInstance());
            findViewById(R.id.ok).setOnClickListener((v) -> close.click(this));
            // Each row stands for one permission; rows for granted permissions are hidden, so only
            // missing ones show.
            updateRow(R.id.ll_sdcard, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            updateRow(R.id.ll_device, Manifest.permission.READ_PHONE_STATE);
        }

        // Hides the row of a permission that is already granted
        private void updateRow(int rowId, String permission) {
            boolean has = hasPermission(getContext(), permission);
            findViewById(rowId).setVisibility(has ? View.GONE : View.VISIBLE);
        }
    }
}
