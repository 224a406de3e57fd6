/*
 * Binds the game version rows of the version manager and drives their download buttons. Each bind
 * derives a download id from the entity's link, attaches a DownloadTaskItemHolder to the button,
 * syncs it with the download manager and updates McGameVersionMap, which tracks the one game
 * download treated as current. The adapter itself is every button's click listener: a click
 * installs a completed file, pauses a running or waiting task, or starts a new one after a
 * mobile-data prompt, while a cancel click cancels the task. Views carry their state through tags,
 * so the entity and holder must be set on the button before a click can act.
 */
package com.sj4399.mcpetool.app.ui.adapter.versionmanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.ui.mcgame.McGameVersionMap;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.callback.McGameDownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.ChineseVersionEntity;
import com.sj4399.mcpetool.events.MessageEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;


public class VersionManagerGameAdapter extends BaseItemAdapter implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * One callback shared by every row, used both to sync holder state on bind and when a download
     * is started.
     */
    private DownloadListener2 downloadListener = new McGameDownloadTaskCallback();

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesViewType((ChineseVersionEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindGameItem((ChineseVersionEntity) item, position, holder);
    }

    /**
     * Passes 0 to the base adapter.
     */
    public VersionManagerGameAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_list_item_version_manager_game;
    }

    /**
     * Claims every ChineseVersionEntity passed to it.
     */
    public boolean matchesViewType(@NonNull ChineseVersionEntity item, int viewType) {
        return true;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // The click listener is attached once per created holder rather than per bind; the clicked
        // row is then found through the tags set in bindGameItem.
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
        McCircleProgressButton btnDownload = (McCircleProgressButton) holder.findView(R.id.cpbtn_item_version_manager_download);
        btnDownload.setOnDownloadClickListener(this);
        return holder;
    }

    public void bindGameItem(@NonNull ChineseVersionEntity entity, int pos, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, pos, holder);

        holder.setText(R.id.text_item_version_manager_game_version, entity.getTitle());
        holder.setText(R.id.text_item_version_manager_description, entity.getDescription());

        // Appending an empty string turns the size value into text whatever its type.
        holder.setText(R.id.text_item_version_manager_game_size, entity.getSize() + "");
        TextView tv = (TextView) holder.findView(R.id.text_item_version_manager_game_label);

        // getLabelType must parse as an integer, or Integer.valueOf throws NumberFormatException
        // and the bind stops. Value 1 and value 2 each set their own drawable and text. Any other
        // value clears the background and the text.
        switch (Integer.valueOf(entity.getLabel())) {
            case 1://推荐
                tv.setBackgroundResource(R.drawable.icon_versionmanager_recommend);
                tv.setText(ResourceUtils.getString(R.string.mcpe_version_recommend));
                break;
            case 2://测试
                tv.setBackgroundResource(R.drawable.icon_versionmanager_test);
                tv.setText(ResourceUtils.getString(R.string.mcpe_version_debug));
                break;
            default:
                tv.setBackgroundResource(R.color.transparent);
                tv.setText("");
                break;
        }

        McCircleProgressButton btnDownload = (McCircleProgressButton) holder.findView(R.id.cpbtn_item_version_manager_download);
        // The click handler reads the entity back from this tag to get the link, title and package
        // name.
        btnDownload.setTag(R.id.tag_item_data, entity);
        setupDownloadButton(btnDownload, entity.getLink());

    }

    /**
     * The id comes from the URL, so every bind of the same link yields the same id and the shared
     * download state follows the link rather than the row. A new holder is built on each bind and
     * registered under that id, replacing the button's previous holder tag.
     */
    protected void setupDownloadButton(McCircleProgressButton button, String url) {
        int downloadId = DownloadIdUtils.generateIdFromUrl(url);
        DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);
        button.setTag(R.id.tag_item_holder, holder);
        // Registering the holder lets download progress for this id reach the button now on
        // screen.
        DownloadTaskHolders.addHolder(downloadId, holder);
        //同步状态
        DownloadTaskHolderSyncer.syncHolderState(holder, downloadListener);

        // A completed download turns the button into an install button and clears the current
        // game unless another id is current. A running download marks this id as the current
        // game, so the other rows are refused by isDifferentGame until it stops.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            button.setDownloadText(ResourceUtils.getString(R.string.install), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red));
            if (!McGameVersionMap.getInstance().isDifferentGame(downloadId)) {
                McGameVersionMap.getInstance().clearCurrentGame();
            }
        } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
            McGameVersionMap.getInstance().setCurrentGameId(downloadId);
        }
    }

    /**
     * Clicks on a button with no holder tag are ignored. Without a network connection only an
     * error message is posted. Otherwise the handler refuses the click while another game is
     * current, then installs, pauses or starts depending on the state the download manager reports
     * for this id.
     */
    @Override
    public void onDownloadButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            if (!NetworkUtils.isConnected(mContext)) {
                RxBus.getInstance().post(new MessageEvent(ResourceUtils.getString(R.string.error_network_invalid)));
            } else {
                DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
                final ChineseVersionEntity entity = (ChineseVersionEntity) v.getTag(R.id.tag_item_data);
                final int downloadId = holder.downloadId;
                // The holder is registered again so callbacks for this id reach this button even
                // if another holder was registered since the bind.
                DownloadTaskHolders.addHolder(downloadId, holder);
                // Only one game download is allowed at a time: if a different id is current, a tip
                // message is posted and nothing else happens.
                if (McGameVersionMap.getInstance().isDifferentGame(downloadId)) {
                    RxBus.getInstance().post(new MessageEvent(ResourceUtils.getString(R.string.error_versionmanger_download_tip)));
                } else {
                    if (DownloadManager.getInstance().isCompleted(downloadId)) {
                        // If the Minecraft app is installed and this entry's package is
                        // "com.mojang.minecraftpe", a message asking to uninstall is posted
                        // instead of starting an install.
                        if (McpeLaunchUtil.isMcpeAppInstalled() && (entity.getPackageName() != null) && entity.getPackageName().equals("com.mojang.minecraftpe")) {
                            RxBus.getInstance().post(new MessageEvent(ResourceUtils.getString(R.string.error_versionmanger_uninstall_tip)));
                        } else {
                            // Installs from the downloaded file path stored in the download
                            // manager's model for this id.
                            FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                            McpeLaunchUtil.installApk(mContext, model.getPath());
                        }
                    } else if (DownloadManager.getInstance().isDownloading(downloadId) || DownloadManager.getInstance().isWaiting(downloadId)) {
                        DownloadManager.getInstance().pause(downloadId);
                        McGameVersionMap.getInstance().clearCurrentGame();
                    } else {
                        // Adds the task, starts it with the shared callback, marks this id as the
                        // current game and records two tracking events; it runs now or from the
                        // dialog.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                DownloadManager.getInstance().addTask(entity.getLink());
                                DownloadManager.getInstance().start(downloadId, downloadListener);
                                McGameVersionMap.getInstance().setCurrentGameId(downloadId);
                                AppEventTracker.trackEventByName(mContext, entity.getTitle());
                                AppEventTracker.trackDownloadMcpeClick(mContext, entity.getTitle());
                            }
                        };
                        // On Wi-Fi the download starts at once; on any other connection a dialog
                        // asks first, and only the positive button runs it.
                        if (NetworkUtils.isWifi(mContext)) {
                            runnable.run();
                        } else {
                            final CommonDialog dialog = new CommonDialog(mContext);
                            dialog.setMessage(R.string.text_download_using_mobile_data).setPositiveButton(R.string.download_continue, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    runnable.run();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.download_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                    }
                }
            }
        }
    }

    /**
     * Clears the current-game mark, sets the button status value to 1, then cancels the task for
     * the holder's id. Buttons without a holder tag are ignored.
     */
    @Override
    public void onDownloadCancelButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            McGameVersionMap.getInstance().clearCurrentGame();

            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }

    }
}
