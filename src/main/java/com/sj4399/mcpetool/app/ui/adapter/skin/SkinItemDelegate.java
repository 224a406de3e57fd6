/*
 * Base for skin list rows: it binds a skin's title, tag, author, icon, download count and size,
 * then sets up a circular download button whose label and action follow the skin's download and
 * usage state. Each bound button carries two tags: the SkinEntity under tag_item_data and, unless
 * the skin is offline, a DownloadTaskItemHolder under tag_item_holder. That holder is registered
 * in DownloadTaskHolders under an id derived from the skin's icon URL. onCreateViewHolder makes
 * the delegate the button's click listener, so taps come back to onDownloadButtonClick and
 * onDownloadCancelButtonClick, which read those tags.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.McpeSkinUtils;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.skin.SkinIconColor;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.SkinDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.events.SkinAppliedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

/**
 * 皮肤列表通用ModelItem
 */
public abstract class SkinItemDelegate<T> extends BaseItemAdapter<T>
        implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * Created once in the constructor and shared by every holder sync and download start in this
     * delegate.
     */
    private DownloadListener2 downloader;

    public SkinItemDelegate(Context context, int type) {
        super(context, type);
        downloader = new SkinDownloadTaskCallback();
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_skin_list_normal;
    }

    /**
     * 绑定listitem的控件
     *
     * @param holder recyclerviewHolder
     * @param entity listitem数据
     */
    protected void bindSkinItem(BaseRecyclerViewHolder holder, SkinEntity entity) {
        //基本资讯
        bindSkinDetails(holder, entity);
        //下载
        McCircleProgressButton downLoadButton =
                (McCircleProgressButton) holder.findView(R.id.cpbtn_skin_item_normal_download);
        // The entity must be tagged before bindDownloadButton runs, because that method reads the
        // status back from this tag rather than from its parameter.
        downLoadButton.setTag(R.id.tag_item_data, entity);
        bindDownloadButton(downLoadButton, entity);
    }

    protected void bindSkinDetails(BaseRecyclerViewHolder holder, SkinEntity entity) {
        //皮肤名称
        holder.setText(R.id.text_skin_item_normal_title, entity.getTitle());

        // The deleted label is optional in the layout; the null check lets layouts without it bind
        // normally.
        TextView textResourceDeleted = (TextView) holder.findView(R.id.text_resource_deleted);
        if (textResourceDeleted != null) {
            // A status of "-1" shows the deleted label; any other status hides it.
            if ("-1".equals(entity.getStatus())) {
                textResourceDeleted.setVisibility(View.VISIBLE);
            } else {
                textResourceDeleted.setVisibility(View.GONE);
            }
            //显示“已删除”时，不能点击
            textResourceDeleted.setOnClickListener(null);
        }

        //资源类别
        McTagTextView tagTextView =
                (McTagTextView) holder.findView(R.id.text_skin_item_normal_category);
        // DoubleDeck 0 gives the normal tag and any other value gives the double tag. A non-empty
        // cate colour then overrides that colour, and Color.parseColor throws
        // IllegalArgumentException if the string cannot be parsed.
        if (entity.getDoubleDeck() == 0) {
            tagTextView.setText(R.string.skin_tag_string_normal);
            tagTextView.setTextColor(
                    mContext.getResources().getColor(R.color.bg_skin_tag_normal));
        } else {
            tagTextView.setText(R.string.skin_tag_string_double);
            tagTextView.setTextColor(
                    mContext.getResources().getColor(R.color.bg_skin_tag_double));
        }
        //设置标签内容颜色
        if (!StringUtils.isEmpty(entity.getCateColor())) {
            tagTextView.setTextColor(Color.parseColor(entity.getCateColor()));
        }
        //资源来源
        holder.setText(R.id.text_skin_item_normal_desc, entity.getAuthor());
        //头像icon
        ImageView imgIcon = (ImageView) holder.findView(R.id.image_skin_item_normal_icon);
        //加载头像icon
        int randomInt = (int) (Math.random() * 4);
        // Math.random() is in [0,1), so the truncated product is 0 to 3; for example 0.8 becomes
        // 3.2, which gives background 3. A new value is drawn on every bind, so a row's icon
        // background can change when it is rebound.
        SkinIconColor.setIconBackground(imgIcon, randomInt);
        ImageLoaderFactory.create(mContext)
                .loadSkinImage(imgIcon, entity.getSkinFront());
        //下载量
        holder.setText(R.id.text_skin_item_normal_download,
                (FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount()))
                        + ResourceUtils.getString(R.string.download)));
        //大小
        if (entity.getSize() != null) {
            // The size text is written only when the entity has a size.
            holder.setText(R.id.text_skin_item_normal_size, FormatUtil.removeDecimalPart(entity.getSize()));
        }
    }

    protected void bindDownloadButton(final McCircleProgressButton downLoadButton, SkinEntity entity) {
        // Status "2" marks an offline skin: the button gets the gray offline label, and no
        // download holder is created or tagged.
        if ("2".equals(((SkinEntity) downLoadButton.getTag(R.id.tag_item_data)).getStatus())) {
            //已经下架
            downLoadButton.setDownloadText(ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
        } else {
            //缓存button状态
            int downloadId = DownloadIdUtils.generateIdFromUrl(entity.getIcon());
            DownloadTaskItemHolder ifHolder = new DownloadTaskItemHolder(downloadId, downLoadButton);
            ifHolder.setItem(entity);
            downLoadButton.setTag(R.id.tag_item_holder, ifHolder);
            DownloadTaskHolders.addHolder(downloadId, ifHolder);
            // The holder is cached on the button and registered before syncing, so the button
            // shows the state of any task that is already running or paused.
            DownloadTaskHolderSyncer.syncHolderState(ifHolder, downloader);

            //是否已下载
            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                //是否使用过
                downLoadButton.setDownloadText(ResourceUtils.getString(R.string.skin_use),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                FileDownloaderModel downloadModel = DownloadManager.getInstance().getModel(downloadId);
                if (downloadModel != null && McpeResManagers.isUsingSkin(downloadModel.getPath())) {
                    downLoadButton.setDownloadText(ResourceUtils.getString(R.string.skin_used),
                            ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                }
            }
        }
    }

    @Override
    public void onDownloadButtonClick(View view) {
        // Buttons without a holder, such as offline skins, ignore taps.
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        SkinEntity entity = (SkinEntity) view.getTag(R.id.tag_item_data);

        if ("2".equals(entity.getStatus())) {
            //skin has been offline
            return;
        }
        int downloadId = holder.downloadId;
        // The holder is registered again before any action, so updates for this id reach the
        // button that was just tapped.
        DownloadTaskHolders.addHolder(downloadId, holder);

        // There are three branches: a completed download is applied, a task that is neither
        // downloading nor paused is started, and otherwise the running or paused task is toggled.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            //已下载
            FileDownloaderModel fileDownloaderModel =
                    DownloadManager.getInstance().getModel(downloadId);
            //是否正在使用
            if (fileDownloaderModel == null || McpeResManagers.isUsingSkin(
                    fileDownloaderModel.getPath())) {
                // Nothing happens when the downloaded record is missing or its file is already the
                // skin in use.
                return;
            }
            //皮肤使用统计
            ServiceFactory.getStatisticService().statSkinUsed(entity.getId());

            //应用皮肤
            McpeSkinUtils
                    .applySkin(mContext, fileDownloaderModel.getPath(), entity.getTitle());
            // After the skin is applied, a SkinAppliedEvent and then a PathEvent carrying "2" are
            // posted on the RxBus for subscribers elsewhere.
            RxBus.getInstance().post(new SkinAppliedEvent());

            RxBus.getInstance().post(new PathEvent("2"));
        } else if (!DownloadManager.getInstance().isDownloading(downloadId) && !DownloadManager
                .getInstance().isPaused(downloadId)) {
            // Without a network connection, only a toast is shown and no task is added.
            if (!NetworkUtils.isConnected(mContext)) {
                ToastUtils.show(mContext, ResourceUtils.getString(R.string.network_unconnect));
                return;
            } else {
                //判断是否安装了我的世界
                if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                    //没有安装了,显示提示下载页面
                    McpeLaunchUtil.showDownloadGameDialog((Activity) mContext);
                } else {
                    //添加下载任务并开始下载
                    DownloadManager.getInstance().addTask(entity.getIcon());
                    // The task is added by icon URL and then started by the id derived from that
                    // URL, reporting progress to the shared callback.
                    DownloadManager.getInstance().start(downloadId, downloader);
                }
            }
        } else {
            //下载中或已暂停时切换状态
            DownloadManager.getInstance().togglePause(downloadId);
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View view) {
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        // The button's status is set before the task is cancelled through the download manager.
        holder.button.setStatus(1);
        //取消下载中状态
        DownloadManager.getInstance().cancel(holder.downloadId);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // also add listener
        BaseRecyclerViewHolder holder =
                new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
        // The listener is attached once when the holder is created rather than on every bind; the
        // null check lets layouts without the button still inflate.
        final McCircleProgressButton btn =
                (McCircleProgressButton) holder.findView(R.id.cpbtn_skin_item_normal_download);
        if (btn != null) {
            btn.setOnDownloadClickListener(this);
        }
        return holder;
    }
}
