/*
 * Shared base for map list rows with a circular download button. It binds title, category, author,
 * icon, version, download count and size, and attaches to the button a DownloadTaskItemHolder
 * keyed by an id generated from the file URL. Binding checks on an io thread whether the map is
 * installed. It then either sets the button status or registers the holder with
 * DownloadTaskHolders and syncs its state. Clicks read the holder and entity back from view tags,
 * so bindItem must run before any click. A click launches the game for an installed map and
 * otherwise starts or pauses the download, while cancel resets the button and cancels the task.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.MapDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.callback.MapImporter;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MapItemDelegate<T> extends BaseItemAdapter<T> implements McCircleProgressButton.OnDownloadClickListener {

    /**
     * A single MapDownloadTaskCallback is shared by every start and sync call made from this
     * delegate.
     */
    private DownloadListener2 downloader;
    /**
     * Loaded once in the constructor and shown when an entity has an empty game version.
     */
    private final String unknownVersionText;

    public MapItemDelegate(Context mContext, int dataType) {
        super(mContext, dataType);
        downloader = new MapDownloadTaskCallback();
        unknownVersionText = ResourceUtils.getString(R.string.resource_version_unknown);
    }

    @Override
    public void onDownloadButtonClick(View view) {
        Logger.debug("MapItemDelegate","exx==="+view.getTag(R.id.tag_item_holder));
        // Buttons that bindDownloadButton has not yet tagged with a holder ignore the click.
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            MapEntity data = (MapEntity) view.getTag(R.id.tag_item_data);
            // Items with status "2", which bindDownloadButton labels with the offline text, do
            // nothing on click.
            if (!"2".equals(data.getStatus())) {
                int downloadId = holder.downloadId;
                // The entity is stored under the download id in MapImporter.mapEntities and the
                // holder is registered before any branch, so a launch click also leaves both
                // registered.
                MapImporter.mapEntities.put(downloadId,data);
                DownloadTaskHolders.addHolder(downloadId, holder);
                // isMapExists runs here on the main thread, unlike the io-thread check in
                // bindDownloadButton.
                if (McpeResManagers.isMapExists(data.getId())) {
                    //只要地图启动MC，则直接进入游戏
                    McpeLaunchUtil.launchGame((Activity) mContext);
                } else {
                    // A task that is neither downloading nor waiting is started, and one already
                    // running or queued is paused, so repeated clicks alternate between the two.
                    if (!DownloadManager.getInstance().isDownloading(downloadId) &&
                            !DownloadManager.getInstance().isWaiting(downloadId)) {
                        // Without a network connection, only a toast is shown and nothing is
                        // queued.
                        if (!NetworkUtils.isConnected(mContext)) {
                            ToastUtils.show(mContext, ResourceUtils.getString(R.string.network_unconnect));
                            return;
                        }
                        // When no game package info is found, a download-game dialog is shown
                        // instead of starting the map download.
                        if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                            McpeLaunchUtil.showDownloadGameDialog(((Activity) mContext));
                        } else {
                            //地图下载统计
                            ServiceFactory.getStatisticService().statMapDownload(data.getId());
                            // addTask receives the file URL before start. bindDownloadButton
                            // generated the download id from that same URL.
                            DownloadManager.getInstance().addTask(data.getFile());
                            DownloadManager.getInstance().start(downloadId, downloader);
                        }

                    } else {
                        DownloadManager.getInstance().pause(downloadId);
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View view) {
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            // Cancel uses only the holder's id and button and does not check the entity status.
            // The button is set to status 1 before the task is cancelled.
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        View view;
        BaseRecyclerViewHolder holder;
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        view = mLayoutInflater.inflate(getItemViewLayout(), parent, false);
        holder = new BaseRecyclerViewHolder(view);

        // The click listener is set once per created holder, not on each bind. Layouts without the
        // download button skip it.
        McCircleProgressButton button = (McCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(MapItemDelegate.this);
        }
        return holder;
    }

    /**
     * Fields are bound, then the data tag is set, then bindDownloadButton sets the holder tag, and
     * onDownloadButtonClick needs both tags. Unlike onCreateViewHolder, this assumes the layout
     * has the download button.
     */
    protected void bindItem(BaseRecyclerViewHolder holder, MapEntity entity) {
        bindItemFields(holder, entity);
        McCircleProgressButton button = (McCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        button.setTag(R.id.tag_item_data, entity);
        bindDownloadButton(button, entity.getFile(), entity);
    }

    protected void bindItemFields(BaseRecyclerViewHolder holder, MapEntity entity) {
        holder.setText(R.id.text_map_item_normal_title, entity.getTitle());
        TextView textResDeleted = (TextView) holder.findView(R.id.text_resource_deleted);
        if (textResDeleted != null) {
            // A status of "-1" shows the text_resource_deleted view and any other value hides it.
            // Its click listener is cleared on every bind.
            if ("-1".equals(entity.getStatus())) {
                textResDeleted.setVisibility(View.VISIBLE);
            } else {
                textResDeleted.setVisibility(View.GONE);
            }
            textResDeleted.setOnClickListener(null);
        }

        McTagTextView textCate = (McTagTextView) holder.findView(R.id.text_map_item_normal_category);
        textCate.setText(entity.getCateTitle());
        // The category color is applied only when it is non-empty. Color.parseColor throws
        // IllegalArgumentException on a malformed value such as "#12".
        if (!StringUtils.isEmpty(entity.getCateColor())) {
            textCate.setTextColor(Color.parseColor(entity.getCateColor()));
        }
        holder.setText(R.id.text_map_item_normal_desc, entity.getAuthor());
        ImageView imageRes = (ImageView) holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(imageRes, entity.getIcon());
        String version = entity.getGameVersions();
        // A null or empty version falls back to the unknown-version string.
        String versionText = TextUtils.isEmpty(version) ? unknownVersionText : version;
        TextView textVersion = ((TextView) holder.findView(R.id.image_map_item_normal_version));
        textVersion.setText(versionText);
        // The amount is parsed as an int, as in "2500". A non-numeric amount throws
        // NumberFormatException during binding.
        holder.setText(R.id.text_map_item_normal_download, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(entity.getSize()));
    }

    protected void bindDownloadButton(McCircleProgressButton button, String resFile, MapEntity item) {
        // This id links the row to DownloadManager tasks and to DownloadTaskHolders entries for
        // the file.
        int downloadId = DownloadIdUtils.generateIdFromUrl(resFile);
        DownloadTaskItemHolder downloadHolder = new DownloadTaskItemHolder(downloadId, button);
        downloadHolder.setItem(item);
        // A new holder is created on every bind and tagged on the button. The identity check in
        // the subscriber below relies on this.
        button.setTag(R.id.tag_item_holder, downloadHolder);

        // Status "2" shows the offline text on a gray background, skipping the existence check and
        // holder registration.
        if ("2".equals(item.getStatus())) {
            button.setDownloadText(ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
        } else {
            // isMapExists runs on the io scheduler, and its result is handled on the main thread.
            Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
                subscriber.onNext(McpeResManagers.isMapExists(item.getId()));
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isMapExist -> {
                        // If the button was rebound to another item while the check ran, its tag
                        // holds a newer holder and this stale result is dropped.
                        if (button.getTag(R.id.tag_item_holder) != downloadHolder) {
                            return;
                        }
                        // Installed maps set button status 5. Other maps register the holder and
                        // sync it with the current task state through the shared callback.
                        if (isMapExist) {
                            button.setStatus(5);
                        } else {
                            DownloadTaskHolders.addHolder(downloadId, downloadHolder);
                            DownloadTaskHolderSyncer.syncHolderState(downloadHolder, downloader);
                        }
                    });
        }
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_list_normal;
    }
}
