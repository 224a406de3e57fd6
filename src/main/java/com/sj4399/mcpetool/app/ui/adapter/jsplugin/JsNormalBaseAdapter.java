/*
 * Shared row binding and download-button handling for JS plugin list delegates. Binding fills the
 * text, icon and counts, and tags the progress button with the entity and with a
 * DownloadTaskItemHolder keyed by an id derived from the file URL. It registers that holder so
 * progress callbacks reach the button. A click then walks the download states: a finished file
 * toggles the plugin on or off, a running or waiting task is paused, and any other task starts
 * after network and game checks. These paths share one JS manager and one download callback per
 * adapter instance.
 */
package com.sj4399.mcpetool.app.ui.adapter.jsplugin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.JsDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.JsUsageChangedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

/**
 * js计划中子类使用的结构是一样
 */
public abstract class JsNormalBaseAdapter<T> extends BaseItemAdapter<T> implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * The same manager draws the open/close label in updateDownloadButton and toggles the plugin
     * on click, so both read one source of state.
     */
    private final IJsManager jsManager = McpeResManagers.getJsManager();

    /**
     * One callback per adapter, passed both to start on click and to the holder syncer on bind, so
     * a rebound row and a freshly started download report through the same listener.
     */
    private DownloadListener2 downloadCallback = new JsDownloadTaskCallback();

    public JsNormalBaseAdapter(Context context, int position) {
        super(context, position);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_js_list_normal;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(getItemViewLayout(), parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(itemView);
        // The adapter itself receives download and cancel clicks; the null check lets a layout
        // without this button still inflate.
        McCircleProgressButton button = (McCircleProgressButton) holder.findView(R.id.cpbtn_js_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(this);
        }
        return holder;
    }
    /*====================== 添加进度条监听=================================*/

    /**
     * 用于处理进度条点击事件,开始下载任务,并恢复任务的显示界面
     */
    @Override
    public void onDownloadButtonClick(View v) {
        // Rows without a holder tag ignore the click; offline items are such rows, because
        // updateDownloadButton clears their tag.
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder itemholder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            JsNormalEntity jsentity = (JsNormalEntity) v.getTag(R.id.tag_item_data);
            int downloadId = itemholder.downloadId;
            // 需要将每个item加入holder
            DownloadTaskHolders.addHolder(downloadId, itemholder);
            // Status "2" marks an item that the button already shows as offline; clicks on it do
            // nothing.
            if (!"2".equals(jsentity.getStatus())) {
                if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                    if (model != null) {
                        String path = model.getPath();
                        // A finished download is toggled by its saved file path: an active plugin
                        // is closed and an inactive one is launched, and each change posts
                        // JsUsageChangedEvent.
                        if (jsManager.isUsingJs(path)) {
                            jsManager.closeJs(path);
                            RxBus.getInstance().post(new JsUsageChangedEvent());
                        } else {
                            AppEventTracker.trackJsPluginLaunch(mContext);
                            jsManager.useJs(path);
                            RxBus.getInstance().post(new JsUsageChangedEvent());
                            RxBus.getInstance().post(new PathEvent("5"));
                        }
                    }
                } else if (DownloadManager.getInstance().isRunning(downloadId)
                        || DownloadManager.getInstance().isWaiting(downloadId)) {
                    // 如果当前任务正在进行或者正准备开始下载
                    DownloadManager.getInstance().pause(downloadId);
                } else {
                    // Reached when the task is neither completed, running nor waiting, so a new or
                    // paused task; nothing starts without a connection.
                    if (!NetworkUtils.isConnected(mContext)) {
                        ToastUtils.show(mContext, ResourceUtils.getString(R.string.network_unconnect));
                    } else {
                        // Without an installed game package, the game download dialog is shown
                        // instead of a download; this cast requires mContext to be an Activity.
                        if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                            McpeLaunchUtil.showDownloadGameDialog((Activity) mContext);
                        } else {
                            ServiceFactory.getStatisticService().statJsDownload(jsentity.getId());
                            // The task is added by file URL and started by the id computed from
                            // that same URL in updateDownloadButton, so the two must stay in step.
                            DownloadManager.getInstance().addTask(jsentity.getFile());
                            DownloadManager.getInstance().start(downloadId, downloadCallback);
                        }
                        // This reminder shows whenever the network is up and the channel check
                        // passes, whether the download started or the game dialog appeared.
                        if (McpePackageUtil.isCurrentChannel()) {
                            ToastUtils.show(mContext, ResourceUtils.getString(R.string.remind_js_unsupport_netease_game), true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder itemholder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            // The button status is reset to 1 before the task is cancelled.
            itemholder.button.setStatus(1);
            DownloadManager.getInstance().cancel(itemholder.downloadId);
        }
    }

    /**
     * 绑定实体数据
     */
    protected  void bindEntity(BaseRecyclerViewHolder holder, JsNormalEntity entity){
        // Order matters: the entity tag must be set before updateDownloadButton, which reads the
        // entity back from that tag.
        bindCommonFields(holder, entity);
        McCircleProgressButton downloadButton = (McCircleProgressButton) holder.findView(R.id.cpbtn_js_item_normal_download);
        downloadButton.setTag(R.id.tag_item_data,entity);
        updateDownloadButton(downloadButton,entity);
    }
    protected  void bindCommonFields(BaseRecyclerViewHolder holder, JsNormalEntity entity){
        holder.setText(R.id.text_js_item_normal_title, entity.getTitle());
        // 资源被禁用
        TextView textResDeleted = (TextView) holder.findView(R.id.text_resource_deleted);
        if (textResDeleted != null) {
            String mapStatus = entity.getStatus();
            // Status "-1" shows the deleted label; any other status hides it, so a recycled row
            // does not keep a stale label.
            if ("-1".equals(mapStatus)) {
                textResDeleted.setVisibility(View.VISIBLE);
            } else {
                textResDeleted.setVisibility(View.GONE);
            }
            textResDeleted.setOnClickListener(null);
        }
        McTagTextView gameVersion = (McTagTextView) holder.findView(R.id.text_js_item_normal_version);
        gameVersion.setText(entity.getGameVersions());
        gameVersion.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));

        holder.setText(R.id.text_js_item_normal_author, entity.getAuthor());
        ImageView image_map_item_normal_icon = (ImageView) holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(image_map_item_normal_icon, entity.getIcon());
        holder.findView(R.id.image_map_item_normal_version).setVisibility(View.GONE);
        // The amount must be a decimal integer string; otherwise Integer.parseInt throws and this
        // bind fails. The formatted count is followed by the download string.
        holder.setText(R.id.text_js_item_normal_download, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
        holder.setText(R.id.text_js_item_normal_size, FormatUtil.removeDecimalPart(entity.getSize()));
    }
    private void updateDownloadButton(McCircleProgressButton button,JsNormalEntity entity){
        // This reads the entity just tagged in bindEntity, so it is the same object as entity.
        JsNormalEntity currentDownload = (JsNormalEntity) button.getTag(R.id.tag_item_data);
        if ("2".equals(currentDownload.getStatus())) {
            button.setDownloadText(ResourceUtils.getString(R.string.resource_offline), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
            // Clearing the holder tag is what makes onDownloadButtonClick ignore offline rows.
            button.setTag(R.id.tag_item_holder, null);
        } else {
            // The id comes only from the file URL, the same input used when a click adds the task.
            int downloadId = DownloadIdUtils.generateIdFromUrl(entity.getFile());
            DownloadTaskItemHolder taskItemHolder = new DownloadTaskItemHolder(downloadId, button);
            taskItemHolder.setItem(entity);
            button.setTag(R.id.tag_item_holder, taskItemHolder);
            // 将holder跟downloadId映射,恢复进度条状态
            DownloadTaskHolders.addHolder(downloadId, taskItemHolder);
            // Syncing after registration brings the button up to date with any task already under
            // way for this id.
            DownloadTaskHolderSyncer.syncHolderState(taskItemHolder, downloadCallback);
            // 通过id判断是否下载完,显示已下载
            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                // A completed file shows the green open label. The gray close label replaces it
                // when the manager reports the file path as in use; a missing model keeps the open
                // label.
                button.setDownloadText(ResourceUtils.getString(R.string.open_js), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                if (model != null) {
                    String path = model.getPath();
                    if (jsManager.isUsingJs(path)) {
                        button.setDownloadText(ResourceUtils.getString(R.string.close_js), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                    }
                }
            }
        }
    }
}
