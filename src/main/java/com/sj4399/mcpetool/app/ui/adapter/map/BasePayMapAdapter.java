/*
 * Turns paid map entries into list rows and drives each row's circular download button through its
 * locked, downloading, paused, installed and offline states. bindPayEntity first fills the row's
 * text and image fields. It then calls bindDownloadButton, which derives a download id from the
 * file URL and stores a DownloadTaskItemHolder (id plus button) and the entity as tags on the
 * button. onDownloadButtonClick and onDownloadCancelButtonClick later read those tags back, so a
 * row must be bound before its button can act. The row's entity and holder are registered by
 * download id in static tables (MapImporter.mapEntities, DownloadTaskHolders) shared with the
 * download machinery.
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
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUnlockHelper;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.app.widget.button.McPayMapCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.MapDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.callback.MapImporter;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.unlock.UnlockedResourceDownloader;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.List;
import java.util.Locale;

public abstract class BasePayMapAdapter<T> extends BaseItemAdapter<T> implements McCircleProgressButton.OnDownloadClickListener {

    /**
     * One callback instance per adapter, handed both to DownloadManager.start on click and to
     * DownloadTaskHolderSyncer when a row is bound.
     */
    private DownloadListener2 downloader;

    /**
     * Resolved once here so each bind can fall back to it without a resource lookup.
     */
    private final String unknownVersionText;

    public BasePayMapAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        downloader = new MapDownloadTaskCallback();

        unknownVersionText = context.getString(R.string.resource_version_unknown);
    }


    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_pay_list_normal;
    }

    /**
     * Button taps are routed here by onCreateViewHolder. Buttons with no holder tag have never
     * passed through bindDownloadButton and are ignored. The order of checks matters: offline
     * items do nothing, locked items request unlock, installed maps launch the game, and only then
     * is the download itself started, paused or resumed.
     */
    @Override
    public void onDownloadButtonClick(View view) {
        // click download button will trigger this method
        if (view.getTag(R.id.tag_item_holder) != null) {
            // Runs before the offline check and before any download state changes.
            StolenLogin.checkLogin(mContext);

            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            MapPayEntity item = (MapPayEntity) view.getTag(R.id.tag_item_data);

            // 某些已下架的资源不做任何事
            if ("2".equals(item.getStatus())) {
                return;
            }

            // The entity and holder are registered under the id before branching, so every path
            // below, including unlock and launch, leaves the tables in step with this row.
            int downloadId = holder.downloadId;
            // 通过缓存表映射关联下载任务id和数据实体
            MapImporter.mapEntities.put(downloadId, item);
            // 通过绑定关联下载ID和UI持有者
            DownloadTaskHolders.addHolder(downloadId, holder);

            // 10000 is the status bindDownloadButton sets for items that are not yet unlocked; it
            // shows the price text.
            if (holder.button.getStatus() == 10000) {
                // 已锁定的资源，直接请求解锁
                ResourceUnlockHelper.unlockResource(mContext, item, "1");
            } else if (McpeResManagers.isMapExists(item.getId())) {
                // 资源已存在，启动游戏
                McpeLaunchUtil.checkAndLaunchGame((Activity) mContext);
            } else {
                // A running task and a queued task are both paused by a tap. Only a task in
                // neither state falls through to a fresh start.
                if (DownloadManager.getInstance().isDownloading(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else if (DownloadManager.getInstance().isWaiting(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else {    // 未下载的，开始下载
                    // Offline or missing-game cases return before any task is added or statistics
                    // are sent.
                    if (!NetworkUtils.isConnected(mContext)) {
                        ToastUtils.show(mContext, ResourceUtils.getString(R.string.network_unconnect));
                        return;
                    }
                    if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                        // 检测无效，弹出安装MCPE的弹窗提示
                        McpeLaunchUtil.showDownloadGameDialog((Activity) mContext);
                        return;
                    }
                    // Recorded only once every precondition above has passed.
                    ServiceFactory.getStatisticService().statMapDownload(item.getId());

                    // The task is added by file URL, then started by the id that
                    // bindDownloadButton derived from this same file string with
                    // DownloadIdUtils.generateIdFromUrl.
                    DownloadManager.getInstance().addTask(item.getFile());
                    DownloadManager.getInstance().start(downloadId, downloader);
                }
            }
        }
    }

    /**
     * The button is reset to status 1 with the unlocked text before the task is cancelled. The row
     * therefore reads as ready to download again, rather than showing its last progress state.
     */
    @Override
    public void onDownloadCancelButtonClick(View view) {
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            holder.button.setStatus(1, ResourceUtils.getString(R.string.unlocked));

            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }

    /**
     * The adapter is registered as the button listener once per created view, not on every bind.
     * The null check lets layouts without this button reuse the holder creation.
     */
    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(getItemViewLayout(), parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);

        McPayMapCircleProgressButton button = (McPayMapCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(this);
        }
        return holder;
    }

    /**
     * The local map id list is read once per bind and shared by both download-button paths.
     */
    protected void bindPayEntity(BaseRecyclerViewHolder holder, MapPayEntity item) {
        bindEntityFields(holder, item);

        McPayMapCircleProgressButton downloadButton = (McPayMapCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        downloadButton.setTag(R.id.tag_item_data, item);

        // Bind Download button
        List<String> ids = McpeResManagers.getLocalMapIds();
        // Locked items skip the unlocked-resource downloader entirely and go straight to button
        // binding, which shows them with the price status.
        if (!item.isUnlock()) {
            bindDownloadButton(downloadButton, item.getFile(), item, ids);
            return;
        }

        // Example: an unlocked item whose file is null and whose id is missing from the local ids
        // is handed to UnlockedResourceDownloader. If the item is already local, or has a file
        // URL, only the button is bound.
        String url = item.getFile();
        // 已解锁但地址为空且本地不存在的资源，交由解锁资源下载器处理
        if (url == null && !ids.contains(item.getId())) {
            UnlockedResourceDownloader.getInstance().downloadMap(item);
        }

        // do bind download button
        bindDownloadButton(downloadButton, item.getFile(), item, ids);
    }

    /**
     * Fills the non-download views of a row. The deleted label is optional in the layout; the
     * other views are looked up and used without null checks.
     */
    protected void bindEntityFields(BaseRecyclerViewHolder holder, MapPayEntity item) {
        holder.setText(R.id.text_map_item_normal_title, item.getTitle());

        // Bind deleted-resource label
        TextView tv_delete = (TextView) holder.findView(R.id.text_resource_deleted);
        if (tv_delete != null) {
            // A status of "-1" shows the deleted label; any other status hides it.
            if ("-1".equals(item.getStatus())) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            tv_delete.setOnClickListener(null);
        }

        // Bind Category info
        McTagTextView categoryView = (McTagTextView) holder.findView(R.id.text_map_item_normal_category);
        categoryView.setText(item.getCateTitle());
        // The color string must be one Color.parseColor accepts, such as "#FF8800". An empty value
        // leaves the current text color as it is.
        if (!StringUtils.isEmpty(item.getCateColor())) {
            categoryView.setTextColor(Color.parseColor(item.getCateColor()));
        }

        holder.setText(R.id.text_map_item_normal_desc, item.getAuthor());

        // image display
        ImageView iconView = (ImageView) holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(iconView, item.getIcon());

        String gameVersions = item.getGameVersions();
        // Empty or null versions display the cached unknown-version text.
        if (TextUtils.isEmpty(gameVersions)) gameVersions = unknownVersionText;
        TextView currentVersion = (TextView) holder.findView(R.id.image_map_item_normal_version);
        currentVersion.setText(gameVersions);

        TextView tv_tags = (TextView) holder.findView(R.id.image_map_item_pay_tag);
        // The tag view is shown only for a non-empty label and hidden otherwise, so recycled rows
        // do not keep a stale label.
        if (!TextUtils.isEmpty(item.getLabel())) {
            tv_tags.setVisibility(View.VISIBLE);
            tv_tags.setText(item.getLabel());
        } else {
            tv_tags.setVisibility(View.GONE);
        }

        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(item.getSize()));
    }

    /**
     * 绑定下载按钮状态
     */
    protected void bindDownloadButton(McPayMapCircleProgressButton downloadButton, String urlOrFilePath, MapPayEntity item, List<String> ids) {
        // Precedence when choosing the button state: offline status "2" first, then an
        // already-installed map (status 5), then live task state.
        int downloadId = DownloadIdUtils.generateIdFromUrl(urlOrFilePath);
        // 存储UI持有实例(控件)和关联下载ID
        DownloadTaskItemHolder resHolder = new DownloadTaskItemHolder(downloadId, downloadButton);
        resHolder.setItem(item);
        // This tag is what the click handlers read back to find the download id and button.
        downloadButton.setTag(R.id.tag_item_holder, resHolder);


        // Offline rows and installed rows are not registered in DownloadTaskHolders here, so they
        // receive no progress updates from this bind.
        if ("2".equals(item.getStatus())) {
            downloadButton.setDownloadText(ResourceUtils.getString(R.string.resource_offline), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
        } else if (ids.contains(item.getId())) {
            downloadButton.setStatus(5, ResourceUtils.getString(R.string.unlocked));
        } else {
            // make binding for holder
            DownloadTaskHolders.addHolder(downloadId, resHolder);
            // sync holder information with current task
            DownloadTaskHolderSyncer.syncHolderState(resHolder, downloader);

            // The sync has run before this point, but locked items always end up at 10000. The
            // label is the price string filled with coin and cash in the default locale.
            if (!item.isUnlock()) {
                String priceText = String.format(Locale.getDefault(), ResourceUtils.getString(R.string.resource_price), item.getCoin(), item.getCash());
                downloadButton.setStatus(10000, priceText);
            } else if (downloadButton.getStatus() < 2 || downloadButton.getStatus() > 4) {
                // A waiting (2), downloading (3) or paused (4) task keeps its synced state.
                downloadButton.setStatus(1, ResourceUtils.getString(R.string.unlocked));
            }
        }
    }
}
