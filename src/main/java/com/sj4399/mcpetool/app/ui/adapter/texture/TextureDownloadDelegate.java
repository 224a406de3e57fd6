/*
 * Base delegate for downloadable texture rows: subclasses call bindTexture to fill a row and wire
 * its progress button, and the delegate itself handles that button's clicks. Binding derives a
 * download id from the file URL, stores a DownloadTaskItemHolder and the entity as tags on the
 * button, and registers the holder so its state is synced through the shared callback. A click
 * reads those tags back and, depending on the DownloadManager state for that id, applies the
 * downloaded texture or launches the game, pauses, or checks network, game install and version
 * support before starting a download.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUnlockHelper;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.TextureUsageManager;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.TextureDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.events.TextureRefreshEvent;
import com.sj4399.mcpetool.mcpe.ITextureManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * [材质下载通用adapter的模板类]
 */
public abstract class TextureDownloadDelegate<T> extends BaseItemAdapter<T> implements McCircleProgressButton.OnDownloadClickListener {

    /**
     * One callback per delegate, shared by every row's start and state sync.
     */
    private DownloadListener2 downloadListener = new TextureDownloadTaskCallback();

    public TextureDownloadDelegate(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_texture_list_normal;
    }

    @Override
    public void onDownloadButtonClick(View v) {
        // Tags are set in setupDownloadButton and bindTexture; a button that was never bound has
        // no holder, and the click is ignored.
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            TextureEntity item = (TextureEntity) v.getTag(R.id.tag_item_data);

            if ("2".equals(item.getStatus())) {
                //资源当前不可用
                return;
            }

            int downloadId = holder.downloadId;
            // Registers the holder again at click time, as setupDownloadButton does at bind,
            // before any state change on this id.
            DownloadTaskHolders.addHolder(downloadId, holder);
            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                //下载完成-->使用/恢复
                FileDownloaderModel downloadModel = DownloadManager.getInstance()
                        .getModel(downloadId);
                // A completed id with no stored model does nothing on click.
                if (downloadModel != null) {
                    if (!TextureUsageManager.isUsingTextureById(item.getId())) {
                        //1、没有使用，使用/恢复
                        ITextureManager manager = McpeResManagers.getResManager().getTextureManager();
                        // The game is checked by title, so the downloaded file is copied in only
                        // when no texture with that title is present; usage is then recorded by id
                        // and a TextureRefreshEvent is posted on RxBus.
                        if (!manager.isTextureExists(item.getTitle())) {
                            //游戏中不存在该材质
                            manager.saveTexture(new File(downloadModel.getPath()), item);
                        }
                        TextureUsageManager.getInstance().useTextureById(item.getId());
                        //刷新
                        RxBus.getInstance().post(new TextureRefreshEvent());
                    } else {
                        //2、打开游戏
                        McpeLaunchUtil.launchGame((Activity) mContext);
                    }
                }
            } else if (DownloadManager.getInstance().isWaiting(downloadId)
                    || DownloadManager.getInstance().isDownloading(downloadId)) {
                //下载中-->暂停
                DownloadManager.getInstance().pause(downloadId);
            } else {
                //不在等待或下载中, 开始下载
                if (!NetworkUtils.isConnected(mContext)) {
                    ToastUtils.show(mContext, ResourceUtils.getString(R.string.network_unconnect));
                    return;
                }
                if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                    // 如果没有安装mcpe, 提示安下载
                    McpeLaunchUtil.showDownloadGameDialog((Activity) mContext);
                    return;
                }
                if (!McpeResManagers.isSupported()) {
                    // 不支持当前游戏版本
                    ResourceUnlockHelper.showTextureVersionTip(mContext);
                    return;
                }

                // Reached only after all three checks pass in order: network connected, game
                // package found and the version supported; the statistic call is made on every
                // start from any state that is not completed, waiting or downloading.
                ServiceFactory.getStatisticService().statTextureDownload(item.getId());
                // The task is added on the shared manager right before start; keep
                // this order.
                DownloadManager.getInstance().addTask(item.getFile());
                // The shared downloadListener is passed so started tasks report through the same
                // callback used for state sync at bind.
                DownloadManager.getInstance().start(downloadId, downloadListener);
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            // Only buttons carrying a holder tag can cancel; the button status is reset before the
            // manager call, whatever the outcome of cancel.
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates getItemViewLayout() rather than the layout given to the constructor, and
        // registers this delegate as the button's click listener once per created view, not per
        // bind.
        BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
        McCircleProgressButton button = (McCircleProgressButton) viewHolder.findView(R.id.cpbtn_map_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(this);
        }
        return viewHolder;
    }


    protected void bindTexture(BaseRecyclerViewHolder holder, TextureEntity item) {
        bindTextureInfo(holder, item);

        McCircleProgressButton downloadButton = (McCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        // onDownloadButtonClick casts this tag to TextureEntity, so it must be set on every bind
        // to match the recycled row.
        downloadButton.setTag(R.id.tag_item_data, item);
        setupDownloadButton(downloadButton, item.getFile(), item);
    }

    protected void bindTextureInfo(BaseRecyclerViewHolder holder, TextureEntity item) {
        holder.setText(R.id.text_map_item_normal_title, item.getTitle());
        // The deleted label is optional in the layout; status "-1" shows it and any other status
        // hides it, so a recycled row does not keep a stale label.
        TextView deletedView = (TextView) holder.findView(R.id.text_resource_deleted);
        if (deletedView != null) {
            if ("-1".equals(item.getStatus())) {
                deletedView.setVisibility(View.VISIBLE);
            } else {
                deletedView.setVisibility(View.GONE);
            }
            deletedView.setOnClickListener(null);
        }

        // Unlike the deleted label, these views are not null-checked and must exist in the
        // inflated layout.
        McTagTextView tagTextView = (McTagTextView) holder.findView(R.id.text_map_item_normal_category);
        tagTextView.setText(item.getGameVersions());
        tagTextView.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        holder.setText(R.id.text_map_item_normal_desc, item.getAuthor());
        ImageView coverView = (ImageView) holder.findView(R.id.image_map_item_normal_icon);

        ImageLoaderFactory.create(mContext).loadImage(coverView, item.getIcon());
        TextView versionView = (TextView) holder.findView(R.id.image_map_item_normal_version);
        versionView.setText(item.getResolution());
        // getAmount must hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException during bind; the formatted count is followed by the localized
        // download label.
        holder.setText(R.id.text_map_item_normal_download, FormatUtil.formatDownloadCount(Integer.parseInt(item.getAmount())) + ResourceUtils.getString(R.string.download));
        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(item.getSize()));
    }

    protected void setupDownloadButton(McCircleProgressButton downloadButton, final String url, final TextureEntity item) {
        // The id is derived from the URL, so entities that share a file URL map to the same
        // download id.
        final int downloadId = DownloadIdUtils.generateIdFromUrl(url);
        //下载状态同步用的holder
        final DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, downloadButton);
        holder.setItem(item);
        // The holder tag is set before the status "2" early return, so even an offline row's
        // button carries a holder; the click handler then stops on its status check.
        downloadButton.setTag(R.id.tag_item_holder, holder);

        //1、处理不可用状态
        if ("2".equals(item.getStatus())) {
            downloadButton.setDownloadText(ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
            return;
        }
        //2、处理状态同步
        DownloadTaskHolders.addHolder(downloadId, holder);
        // Offline rows return above and are never registered or synced; all others register their
        // holder and call syncHolderState with the shared listener.
        DownloadTaskHolderSyncer.syncHolderState(holder, downloadListener);

        //3、已下载完成
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            downloadButton.setDownloadText(ResourceUtils.getString(R.string.skin_use),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red));
            //正在使用的材质显示'打开'
            Observable.<Boolean>create(subscriber -> subscriber.onNext(TextureUsageManager.isUsingTextureById(item.getId())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        boolean isUsing = aBoolean;
                        // The usage lookup runs on an io thread and its result arrives on the main
                        // thread; by then the button may be bound to another entity, so the label
                        // changes to open only if the button still holds this bind's holder.
                        if (isUsing && downloadButton.getTag(R.id.tag_item_holder) == holder) {
                            downloadButton.setDownloadText(ResourceUtils.getString(R.string.open),
                                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                        }
                    });
        }
    }
}
