/*
 * Shows a local "you have not signed in today" notification each time this receiver gets a
 * broadcast, but only when a sign day is stored and the app was not installed today. onReceive
 * first stores the context in a field, which isInstalledToday reads, so that assignment must come
 * before the check. shouldRemindSign turns the gap between today and the stored sign day into
 * whole days and reminds on some days only. Tapping the notification opens HomeActivity with a
 * boolean extra flagging that it came from this reminder.
 */
package com.sj4399.mcpetool.app.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.widget.NotificationHelper;

import java.util.Date;

public class McSigninNotifyReceiver extends BroadcastReceiver {
    private Context context;

    private final int remindDays = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because isInstalledToday takes no arguments and returns false while this
        // is still null.
        this.context = context;

        Logger.debug("McSignAlarmManageLogr", " received  ");

        boolean hasInstalledToday = isInstalledToday();

        boolean hasSignDay = PreferenceUtils.contains(context, "pref_sign_day");
        // No reminder is posted on the install day, or before any sign day has been saved.
        if (!hasInstalledToday && hasSignDay) {
            String signDay = (String) PreferenceUtils.get(context, "pref_sign_day", "");
            if (shouldRemindSign(signDay)) {
                NotificationHelper helper = new NotificationHelper(context);
                helper.setContentTitle("今天你还没有签到哦");
                helper.setContentText("快来签到赚助币，话费、Q币、装饰、宝物任你换~");

                Intent i = new Intent(context, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_NOTIFY_SIGN", true);
                i.putExtras(bundle);
                // Request code 0 is reused on every broadcast, and FLAG_CANCEL_CURRENT cancels the
                // earlier pending intent so the new extras are the ones delivered.
                helper.setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT));
                helper.show();
            }
        }
    }

    /**
     * 今天是否已经安装过了 若是，则跳过该次提醒
     *
     * @return true: 今天装过了，false: 不是今天安装
     */
    private boolean isInstalledToday() {
        if (context != null) {
            String installTime = (String) PreferenceUtils.get(context, "pref_install_time", "");
            // An empty install time means not installed today, so reminders are not blocked.
            if (!installTime.isEmpty()) {
                String installDay = DateUtils.reformat(installTime, "yyyy-MM-dd");
                String today = DateUtils.getCurrentTime("yyyy-MM-dd");
                // Both sides are compared as yyyy-MM-dd strings, so any install time on today's
                // calendar date counts.
                return installDay.equals(today);
            }
        }
        return false;
    }

    /**
     * 是否应该提醒用户签到
     *
     * @return true: 提醒
     */
    private boolean shouldRemindSign(String installTime) {
        boolean shouldRemind = true;

        if (!installTime.isEmpty()) {
            Date today = DateUtils.parse(DateUtils.getCurrentTime("yyyy-MM-dd"), "yyyy-MM-dd");
            Date installDate = DateUtils.parse(installTime, "yyyy-MM-dd");

            // Both dates are parsed at day precision, so the gap is a whole number of days in
            // minutes.
            int diff = DateUtils.minutesBetween(today.getTime(), installDate.getTime());

            // minutes to days
            int days = diff / 60 / 24;

            // Integer division truncates, so 2880 minutes gives 2 days and a reminder, while 4320
            // minutes gives 3, which reaches remindDays and is skipped. A gap of exactly 7 days
            // reminds again.
            shouldRemind = (days >= 1 && days < remindDays) || days == 7;
        }

        return shouldRemind;
    }
}
