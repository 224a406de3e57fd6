/*
 * Base delegate for paid texture rows, with the same row binding and download flow as the free
 * texture delegate plus a lock state. bindPayTexture fills the row, hands an unlocked item without
 * a file to UnlockedResourceDownloader, and configures the button through setupPayButton.
 * setupPayButton shows the price for locked items, use or open labels for completed ones, or an
 * unlocked label. Clicks read the holder and entity tags back. A locked button opens the unlock
 * flow, a completed download is applied through ensureDownloaded or the game is launched, and
 * other states pause or start the download.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUnlockHelper;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.TexturePackInstaller;
import com.sj4399.mcpetool.app.util.TextureUsageManager;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.IDownloadButton;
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
import com.sj4399.mcpetool.core.unlock.UnlockedResourceDownloader;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.TextureRefreshEvent;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 付费材质基类delegate
 */
public abstract class TexturePayDelegate<T> extends BaseItemAdapter<T> implements McCircleProgressButton.OnDownloadClickListener {

    /**
     * One callback per delegate, shared by every row's start and state sync.
     */
    private DownloadListener2 downloadListener = new TextureDownloadTaskCallback();

    public TexturePayDelegate(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_texture_pay_list_normal;
    }

    @Override
    public void onDownloadButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            // The login check runs on every click of a bound button, before the status and lock
            // checks; its result is not used here.
            StolenLogin.checkLogin(mContext);

            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            TexturePayEntity item = (TexturePayEntity) v.getTag(R.id.tag_item_data);

            if ("2".equals(item.getStatus())) {
                //资源当前不可用
                return;
            }

            int downloadId = holder.downloadId;
            DownloadTaskHolders.addHolder(downloadId, holder);
            // The lock check uses the button status, which setupPayButton sets to 10000 for items
            // not unlocked, rather than the entity, and it comes before any DownloadManager state
            // check.
            if (holder.button.getStatus() == 10000) {
                //未解锁-->解锁
                ResourceUnlockHelper.unlockResource(mContext, item, "8");
                return;
            }

            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                //下载完成-->使用/恢复
                FileDownloaderModel downloadModel = DownloadManager.getInstance().getModel(downloadId);
                // With no stored model for a completed id, the click does nothing.
                if (downloadModel != null) {
                    // When the texture is not in use, ensureDownloaded applies it, installing the
                    // pack first if needed; its boolean result is ignored here.
                    if (!TextureUsageManager.isUsingTextureById(item.getId())) {
                        //1、没有使用，使用/恢复
                        ensureDownloaded(holder.button, item);
                    } else {
                        //2、打开游戏
                        McpeLaunchUtil.checkAndLaunchGame((Activity) mContext);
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

                // As in the free delegate, network, game install and version support are checked
                // in order, the first failure returns, and only then is the download counted,
                // added and started.
                ServiceFactory.getStatisticService().statTextureDownload(item.getId());
                // The task is added on the shared manager right before start; keep
                // this order.
                DownloadManager.getInstance().addTask(item.getFile());
                DownloadManager.getInstance().start(downloadId, downloadListener);
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View v) {
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            // The button goes back to status 1 before the cancel call, whatever the outcome of
            // cancel.
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }


    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated from getItemViewLayout(), the paid-texture layout, and this
        // delegate becomes the button listener once per created view.
        BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
        McCircleProgressButton button = (McCircleProgressButton) viewHolder.findView(R.id.cpbtn_map_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(this);
        }
        return viewHolder;
    }


    protected void bindPayTexture(BaseRecyclerViewHolder holder, TexturePayEntity item) {
        bindPayTextureInfo(holder, item);
        McCircleProgressButton button = (McCircleProgressButton) holder.findView(R.id.cpbtn_map_item_normal_download);
        // onDownloadButtonClick casts this tag to TexturePayEntity, so it must be set on every
        // bind.
        button.setTag(R.id.tag_item_data, item);
        // There are three cases. An unlocked item with a file sets up the button with that URL. An
        // unlocked item without a file is passed to UnlockedResourceDownloader, and the button is
        // then set up with whatever getFile() returns. A locked item goes straight to
        // setupPayButton, which shows its price.
        if (item.isUnlock()) {
            if (item.getFile() != null) {
                setupPayButton(button, item.getFile(), item);
                return;
            }
            UnlockedResourceDownloader.getInstance().downloadTexture(item);
        }
        setupPayButton(button, item.getFile(), item);
    }


    protected void bindPayTextureInfo(BaseRecyclerViewHolder holder, TexturePayEntity item) {
        holder.setText(R.id.text_map_item_normal_title, item.getTitle());
        TextView deletedView = (TextView) holder.findView(R.id.text_resource_deleted);
        if (deletedView != null) {
            // Status "-1" shows the optional deleted label, and any other status hides it.
            if ("-1".equals(item.getStatus())) {
                deletedView.setVisibility(View.VISIBLE);
            } else {
                deletedView.setVisibility(View.GONE);
            }
            deletedView.setOnClickListener(null);
        }

        McTagTextView tagTextView = (McTagTextView) holder.findView(R.id.text_map_item_normal_category);
        tagTextView.setText(item.getGameVersions());
        tagTextView.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        holder.setText(R.id.text_map_item_normal_desc, item.getAuthor());
        ImageView coverView = (ImageView) holder.findView(R.id.image_map_item_normal_icon);

        ImageLoaderFactory.create(mContext).loadImage(coverView, item.getIcon());
        TextView versionView = (TextView) holder.findView(R.id.image_map_item_normal_version);
        versionView.setText(item.getResolution());
        TextView payTag = (TextView) holder.findView(R.id.image_map_item_pay_tag);
        // The pay tag shows the label text only when the label is non-empty; null or empty hides
        // it, so recycled rows drop an old tag.
        if (!TextUtils.isEmpty(item.getLabel())) {
            payTag.setVisibility(View.VISIBLE);
            payTag.setText(item.getLabel());
        } else {
            payTag.setVisibility(View.GONE);
        }
        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(item.getSize()));
    }

    private void setupPayButton(final McCircleProgressButton button, final String url, final TexturePayEntity item) {
        // Each bind makes a new holder for the id derived from url and tags the button with it
        // before any early return, so a click on any bound button finds a holder.
        final int downloadId = DownloadIdUtils.generateIdFromUrl(url);
        //下载状态同步用的holder
        DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);
        holder.setItem(item);
        button.setTag(R.id.tag_item_holder, holder);

        //1、处理不可用状态
        if ("2".equals(item.getStatus())) {
            button.setDownloadText(ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
            return;
        }

        //2、处理状态同步
        DownloadTaskHolders.addHolder(downloadId, holder);
        // Offline rows return above without registration; every other row, locked ones included,
        // is registered and synced with the shared listener first, so the setStatus calls below
        // override the synced state.
        DownloadTaskHolderSyncer.syncHolderState(holder, downloadListener);

        //3、已付费，且下载完成
        if (item.isUnlock() && DownloadManager.getInstance().isCompleted(downloadId)) {
            //下载完成-->使用/恢复
            if (DownloadManager.getInstance().getModel(downloadId) != null) {
                // Only an unlocked item with a completed download reaches here; if the model is
                // missing or the texture is not on the phone, the button keeps the state the sync
                // gave it, and the method still returns.
                boolean hasTexture = TextureUsageManager.getInstance().hasTexture(item.getId());
                if (hasTexture) {
                    //手机中存在该材质
                    if (TextureUsageManager.isUsingTextureById(item.getId())) {
                        // Status 10 pairs with the open label for the texture in use; status 9
                        // pairs with the use label otherwise.
                        button.setStatus(10);
                        button.setDownloadText(ResourceUtils.getString(R.string.open),
                                ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                    } else {
                        button.setStatus(9);
                        button.setDownloadText(ResourceUtils.getString(R.string.skin_use),
                                ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red));
                    }

                }
            }

            return;
        }
        //4、未付费-->显示价格
        if (!item.isUnlock()) {
            // Locked items show price text built from the localized resource_price format with the
            // coin and cash amounts, plus status 10000, which onDownloadButtonClick treats as the
            // unlock trigger.
            button.setStatus(10000,
                    String.format(Locale.getDefault(), ResourceUtils.getString(R.string.resource_price), item.getCoin(), item.getCash()));
            return;
        }
        //5、已付费且有下载地址-->显示'已解锁'
        if (item.isUnlock() && item.getFile() != null
                && (button.getStatus() < 2 || button.getStatus() > 4)) {
            // isUnlock is always true here after the return above. A waiting (2), downloading (3)
            // or paused (4) status is left alone; any other status becomes 1.
            button.setStatus(1, ResourceUtils.getString(R.string.unlocked));
        }
    }

    /**
     * 使用材质, 尚未能使用时先安装材质包
     *
     * @param button  按钮对象
     * @param texture 材质对象
     * @return 是否已能直接使用
     */
    private boolean ensureDownloaded(IDownloadButton button, final TexturePayEntity texture) {
        // useTextureById reports whether the texture could be applied at once; that first result
        // is returned, so true means it was applied now and false means an install was started
        // asynchronously.
        boolean hasDownloaded = TextureUsageManager.getInstance().useTextureById(texture.getId());
        if (!hasDownloaded) {
            // 尚不能使用: 先安装材质包再使用
            button.setStatus(5);
            // Status 5 is set on the calling thread before the install starts; installation and
            // the second usage attempt run on an io thread, and completion or error is delivered
            // on the main thread.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(final Subscriber<? super Object> subscriber) {

                    try {
                        TexturePackInstaller installer = new TexturePackInstaller();
                        // The pack is read from the downloader's default save path for the file
                        // URL and installed into the game's resource packs directory under the
                        // texture title and id.
                        installer.installTexturePack(new File(FileDownloadUtils.getDefaultSaveFilePath(texture.getFile())),
                                McpePaths.resourcePacksDir, texture.getTitle(), texture.getId());
                        // Completion, and with it the refresh event, is signalled only when this
                        // second useTextureById returns true; when it returns false the stream
                        // neither completes nor errors.
                        if (TextureUsageManager.getInstance().useTextureById(texture.getId())) {
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        // Any exception from install or use goes to onError, which shows its
                        // message in a toast, and the saved download file is deleted.
                        subscriber.onError(e);
                        //安装失败,删除这个文件
                        FileNameUtil.deleteFile(FileDownloadUtils.getDefaultSaveFilePath(texture.getFile()));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            //刷新
                            RxBus.getInstance().post(new TextureRefreshEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(McpeApplication.getContext(), e.getMessage(), true);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    }
            );
        } else {
            //刷新
            RxBus.getInstance().post(new TextureRefreshEvent());
        }
        return hasDownloaded;
    }

}
