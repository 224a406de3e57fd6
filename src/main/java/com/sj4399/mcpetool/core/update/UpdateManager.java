/*
 * Asks the update service for update info using the channel, package name and installed version
 * code. If the APK download task is already complete, it posts an event on the RxBus; otherwise it
 * starts the download. Task ids are derived from the download URL, so a later check finds the task
 * this one started. The dialog and the install step take the update info and task id carried by
 * those events. notifyOnFinish decides which event is posted when active reminding is on.
 */
package com.sj4399.mcpetool.core.update;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UpdateInfo;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.ItemPositionEvent;
import com.sj4399.mcpetool.events.UpdateReminderEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateManager {
    /**
     * Once set by checkUpdateAndNotify, it is never cleared, so this instance keeps posting
     * ItemPositionEvent in the active-remind case.
     */
    private boolean notifyOnFinish = false;
    public UpdateInfo updateInfo;
    private DownloadListener2 downloadListener;
    public static UpdateManager create() {
        return new UpdateManager();
    }


    /**
     * Skips the request when offline; requestUpdate itself does not check connectivity.
     */
    public void checkUpdate(Context context) {
        if (NetworkUtils.isConnected(context)) {
            requestUpdate(context);
        }
    }
    public void requestUpdate(final Context context){
        // The request runs on an io thread, and the response is handled on the main thread.
        ServiceFactory
                .getUpdateService()
                .getUpdateInfo(ChannelUtil.getChannel(),context.getPackageName(), AppInstallChecker.getVersionCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UpdateInfo>>() {
                    @Override
                    public void call(BaseResponse<UpdateInfo> model) {
                        // Only response code 10000 is handled; any other code is ignored without a
                        // log.
                        if (model.getCode() == 10000) {
                            updateInfo = model.getData();
                            final int taskId = DownloadIdUtils.generateIdFromUrl(updateInfo.getDownloadUrl());
                            String url=updateInfo.getDownloadUrl();
                            // The id is built from the same URL as in startDownload, so this finds
                            // the task that an earlier check started.
                            if (DownloadManager.getInstance().isCompleted(taskId)) {//已经下载完成
                                Logger.debug("UpdateManager","完成下载apk");
                                // Active remind 1 picks the event by notifyOnFinish; 0 always
                                // posts ItemPositionEvent; any other value posts nothing.
                                if(updateInfo.getActiveRemind()==1){
                                    Logger.debug("UpdateManager","开启主动提醒");
                                    if(!notifyOnFinish) {
                                        Logger.debug("UpdateManager","非设置调用事件发送");
                                        RxBus.getInstance().post(new UpdateReminderEvent().setItem(updateInfo,taskId));
                                    }else{
                                        Logger.debug("UpdateManager","设置调用事件发送");
                                        RxBus.getInstance().post(new ItemPositionEvent().setItem(updateInfo,taskId));
                                    }
                                }else if(updateInfo.getActiveRemind()==0){
                                    Logger.debug("UpdateManager","关闭主动提醒");
                                    RxBus.getInstance().post(new ItemPositionEvent().setItem(updateInfo,taskId));
                                }
                            } else {
                                // No event is posted on this path; the user hears about the update
                                // only on a later check, after the task is complete.
                                Logger.debug("UpdateManager","未完成下载apk");
                                startDownload(url);
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures are only logged, and nothing is shown to the user.
                        Logger.error("UpdateManager",throwable.getMessage());
                    }
                });
    }

    /**
     * The flag is set after the request starts. Because the result is delivered on the main
     * thread, a caller on the main thread has set it before the callback can run.
     */
    public void checkUpdateAndNotify(Context context){
        requestUpdate(context);
        notifyOnFinish=true;
    }

    public void startDownload(String url){
        // A new listener is created for each call, and it is registered only after the download is
        // requested.
        downloadListener=new UpdateDownloadListener();
        final int taskId = DownloadIdUtils.generateIdFromUrl(url);

        DownloadManager.getInstance().download(url);
        DownloadManager.getInstance().addListener(taskId, downloadListener);

    }

    public void showUpdateDialog(final Context context, final UpdateInfo info,final int taskId) {
        // The dialog is shown before its window content is replaced; otherwise AlertDialog's own
        // layout, built when it is first shown, would cover the custom layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        View layout = LayoutInflater.from(context).inflate(R.layout.mc4399_dialog_update, null);
        dialog.getWindow().setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        ScrollView updateContent = (ScrollView) layout.findViewById(R.id.update_content_sv);
        TextView updateInfo = (TextView) layout.findViewById(R.id.update_info_tv);
        TextView updateVersion = (TextView) layout.findViewById(R.id.update_version);
        Button positiveButton = (Button) layout.findViewById(R.id.update_positiveButton);
        Button negativeButton = (Button) layout.findViewById(R.id.update_negativeButton);
        Button forceButton= (Button) layout.findViewById(R.id.update_forceBtn);
        RelativeLayout buttons= (RelativeLayout) layout.findViewById(R.id.update_buttons);
        LinearLayout forceButtons= (LinearLayout) layout.findViewById(R.id.update_forcebuttons);

        updateInfo.setText(info.getUpdateContent());
        updateVersion.setText("V" + info.getVersion());

        // A forced update hides the normal button row and blocks back-key cancel, leaving only the
        // force button. Otherwise the force row is hidden.
        if (info.getForceUpdate() == 1) {
            buttons.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }else {
            forceButtons.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                installApk(context, taskId);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        forceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After starting the install, the force path finishes the screen; this cast
                // requires the context to be an Activity.
                installApk(context, taskId);
                ((Activity) context).finish();
            }
        });

        // Measuring with UNSPECIFIED gives the content's natural height. For example, content
        // 400dp tall is capped at 268dp and scrolls, while 200dp content keeps its own height.
        updateContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if(updateContent.getMeasuredHeight()> DensityUtils.dp2px(context,268)){
            ViewGroup.LayoutParams lp=updateContent.getLayoutParams();
            lp.height=DensityUtils.dp2px(context,268);
            updateContent.setLayoutParams(lp);
        }
    }

    /**
     * Reads the stored path of the task with this id. The install is skipped when the path is
     * empty or the context is null, though getPath is called before the context check.
     */
    public void installApk(Context context,int taskid){
        String path= DownloadManager.getInstance().getTask(taskid).getPath();
        if(!path.isEmpty()&&context!=null) {
            AppInstallChecker.installApk(context, path);
        }
    }
}
