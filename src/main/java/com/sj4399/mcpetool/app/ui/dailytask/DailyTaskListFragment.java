/*
 * Shows the daily-task list, lets the user claim the points for a finished task, and guides them
 * toward unfinished ones. Item clicks branch on the task's status and type strings. A claim saves
 * the item's coin count in mCoin, asks the presenter to exchange, and waits for getExchangeStatus,
 * which animates that same mCoin and reloads. A status-"0" task either opens its link in a web
 * page or shows a guide dialog keyed by its template code. A PathEvent on the RxBus sets isFinish,
 * and from then on each onResume reloads the list.
 */
package com.sj4399.mcpetool.app.ui.dailytask;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.DailyTaskAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IDailyTaskPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.DailyTaskPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IDailyTaskListView;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.data.source.entities.DailyTaskItemEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * List fragment whose base class drives pull-to-refresh and load-more. Loading is delegated to an
 * IDailyTaskPresenter, which pushes results back through the IDailyTaskListView callbacks below.
 */
public class DailyTaskListFragment extends AbsRrefreshMoreFragment implements IDailyTaskListView {
    private static final String TAG = "DailyTaskListFragment";
    private IDailyTaskPresenter mPresenter;
    /**
     * Becomes true once any PathEvent arrives and nothing here clears it, so every later onResume
     * triggers a reload.
     */
    private boolean isFinish = false;

    //积分
    private String mCoin = "0";

    public static DailyTaskListFragment getInstance() {
        return new DailyTaskListFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The presenter must exist before the click listener or onRefresh can call it; onRefresh
        // at the end of this method uses it straight away.
        mPresenter = new DailyTaskPresenterImpl(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object itemBean, int position, int viewType) {
                // A click on the status label of a status-"1" item claims the reward. Any other
                // click, including a click elsewhere on that same item, goes through
                // getTaskStatus, which for status "1" only shows a toast.
                DailyTaskItemEntity dailyTaskItemEntity = (DailyTaskItemEntity) itemBean;
                //已完成
                if (view.getId() == R.id.text_daily_task_item_status && dailyTaskItemEntity.getStatus().equals("1")) {
                    // mCoin must be set before the exchange request, because setAnimation reads it
                    // only after the presenter answers through getExchangeStatus.
                    mCoin = dailyTaskItemEntity.getCoin();//保存领取的积分数
                    mPresenter.getDailyTaskExchangeStatus(dailyTaskItemEntity.getId());
                } else {
                    //其他项点击
                    getTaskStatus(dailyTaskItemEntity);
                }
                //埋点
                AppEventTracker.trackDailyTaskListClick(mContext, dailyTaskItemEntity.getTitle());
            }
        });
        // Performs the first load as soon as the view and presenter are ready.
        onRefresh();
    }

    /**
     * For type "0" the link field holds a template code rather than a URL, and it selects the
     * dialog text; type values other than "0" or "1" do nothing.
     */
    private void selectTaskType(DailyTaskItemEntity dailyTaskItemEntity) {
        //任务点击类型 0：弹框 1：跳转链接
        if (dailyTaskItemEntity.getType().equals("0")) {
            setDialogContent(dailyTaskItemEntity.getLink());
        } else if (dailyTaskItemEntity.getType().equals("1")) {
            AppNavigator.openNormalWeb((Activity) mContext, dailyTaskItemEntity.getTitle(), dailyTaskItemEntity.getLink());
        }
    }

    private void getTaskStatus(DailyTaskItemEntity dailyTaskItemEntity) {
        /**
         * 获取任务状态
         * 0为可执行 前往
         * 1为任务完成 待领取
         * 2为已领取
         */
        switch (dailyTaskItemEntity.getStatus()) {
            case "0":
                selectTaskType(dailyTaskItemEntity);
                break;
            case "1":
                ToastUtils.show(mContext, ResourceUtils.getString(R.string.toast_daily_task_get_coin));
                break;
            case "2":
                ToastUtils.show(mContext, ResourceUtils.getString(R.string.toast_daily_task_had_got_coin));
                break;
        }
    }

    /**
     * Fills the title and body templates for a known template code and picks an illustration. For
     * example, code "3" gives a title naming the video task, a body pointing to the video home
     * page, and the task_video_watch image.
     */
    private void setDialogContent(String templateCode) {

        String content;
        String title = "你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~";
        content = "赶快前往%s,完成任务即可领取奖励~";
        Drawable drawImg = null;

        // Codes are compared as strings, so "09" or " 1" would not match any case.
        switch (templateCode) {
            //下载地图
            case "1":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "下载地图");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "地图首页下载地图");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_map_download);
                break;
            //使用皮肤
            case "2":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "使用皮肤");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "皮肤首页使用皮肤");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_skin_use);
                break;
            //观看视频
            case "3":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "观看视频");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "视频首页观看视频");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_video_watch);
                break;
            //浏览资讯
            case "4":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "浏览资讯");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "资讯首页浏览资讯");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_news_read);
                break;
            //使用插件
            case "5":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "使用插件");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "插件首页使用插件");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_js_use);
                break;
            //评论资源
            case "6":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "评论资源");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "任一资源详情页进行评论");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_resource_comment);
                break;
            //社区回帖
            case "7":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "社区回帖");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "社区首页对话题进行回帖");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_topic_reply);
                break;
            //关注好友
            case "8":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "关注好友");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "TA人主页关注好友");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_fans_follow);
                break;
            //分享资源
            case "11":
                // Code "11" sets no drawable, so showDialog hides the image view for this case.
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "分享资源");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "资源详情页进行分享操作");
                break;
            //发布动态
            case "10":
                title = String.format("你还没完成<font color='#ff8c26'>每日%s</font>的任务噢~",
                        "发布动态");
                content = String.format("赶快前往%s,完成任务即可领取奖励~",
                        "动态首页发布自己的新鲜事");
                drawImg = ResourceUtils.getDrawableCompat(R.drawable.task_moments_post);
                break;
            // An unknown code keeps the initial template strings as they are and passes a null
            // image, so the image is hidden.
            default:
                break;
        }
        showDialog(title, content, drawImg, templateCode);

    }

    /**
     * Builds an empty AlertDialog and swaps in a custom layout. Each button's click is throttled
     * through ClickThrottle. templateCode picks the screen the "go" button opens.
     */
    private void showDialog(String title, String content, Drawable drawImg, final String templateCode) {
        AlertDialog dialog;

        dialog = new AlertDialog.Builder(mContext).create();

        // The dialog is shown first so that its window exists; the width and the custom content
        // view are then applied to that live window.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // Fixes the dialog at 290 dp, converted to pixels for the current screen density.
            params.width = DensityUtils.dp2px(mContext, 290);
            window.setAttributes(params);

            window.setContentView(R.layout.mc4399_dialog_daily_task_guide);
            dialog.setCanceledOnTouchOutside(true);
            TextView titleTextView = (TextView) window.findViewById(R.id.text_daily_task_dialog_title);
            TextView contentTextView = (TextView) window.findViewById(R.id.text_daily_task_dialog_content);
            ImageView drawResImageView = (ImageView) window.findViewById(R.id.image_daily_task_dialog);
            // Removing the image view with GONE, rather than leaving it empty, keeps a blank gap
            // out of the layout.
            if (drawImg == null) {
                drawResImageView.setVisibility(View.GONE);
            } else {
                drawResImageView.setImageDrawable(drawImg);
            }
            final TextView cancelButton = (TextView) window.findViewById(R.id.btn_daily_task_dialog_cancel);
            final TextView okButton = (TextView) window.findViewById(R.id.btn_daily_task_dialog_go_on);
            // The title template carries a font colour tag, so it is parsed as HTML; the body is
            // plain text.
            titleTextView.setText(Html.fromHtml(title));
            contentTextView.setText(content);
            ClickThrottle.throttleClick(cancelButton, new Action1<Object>() {
                @Override
                public void call(Object object) {
                    dialog.dismiss();
                }
            });

            //评论资源、社区回帖、关注好友、分享资源不显示前往按钮
            if (templateCode.equals("6") || templateCode.equals("7") || templateCode.equals("8") || templateCode.equals("11")) {
                // These codes have no single screen to send the user to, so the "go" button is
                // hidden and the cancel button is relabelled as the only confirm button.
                okButton.setVisibility(View.GONE);
                cancelButton.setText("确定");
            }
            ClickThrottle.throttleClick(okButton, new Action1<Object>() {
                @Override
                public void call(Object object) {
                    // Codes 1, 2 and 5 open the resource list at tabs 0, 1 and 2. Code 3 opens the
                    // video category, 4 the news list, and 10 the moment editor. Other codes
                    // navigate nowhere.
                    switch (templateCode) {
                        //下载地图
                        case "1":
                            AppNavigator.openResourceList((Activity) mContext, 0);
                            break;
                        //使用皮肤
                        case "2":
                            AppNavigator.openResourceList((Activity) mContext, 1);
                            break;
                        //观看视频
                        case "3":
                            AppNavigator.openVideoCategory((Activity) mContext, 0, "");
                            break;
                        //浏览资讯
                        case "4":
                            AppNavigator.openNewsList((Activity) mContext, 0, ResourceUtils.getString(R.string.news_information));
                            break;
                        //使用插件
                        case "5":
                            AppNavigator.openResourceList((Activity) mContext, 2);
                            break;
                        //发布动态
                        case "10":
                            AppNavigator.openMomentsEdit((Activity) mContext);
                            break;
                        default:
                            break;

                    }
                    // Runs after any navigation, so the dialog closes whether or not a screen was
                    // opened.
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Called by the base class to create the list adapter; the click listener set in
        // initViewAndData is attached to this instance.
        return new DailyTaskAdapter(mRecyclerView, mContext);
    }

    @Override
    public void refresh(List<DisplayItem> data) {
        // Replaces the whole list with the first page the presenter delivers.
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {
        // Appends a further page after the items already shown.
        adapter.addAll(data);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected boolean isBindRxBus() {
        // Returning true tells the base class to call initRxBus and keep rxSubscription.
        return true;
    }

    @Override
    protected void initRxBus() {
        // The subscription is added to rxSubscription so its lifetime is tied to the fragment's
        // subscription set rather than left running on its own.
        rxSubscription.add(RxBus.getInstance().subscribeAction(PathEvent.class, new Action1() {
            @Override
            public void call(Object object) {
                onListRefresh((PathEvent) object);
            }

            public void onListRefresh(PathEvent event) {
                Logger.debug(TAG, "回来Fragment列表页刷新");
                // Only records the event; the reload waits for onResume so it happens when the
                // fragment is visible again.
                isFinish = true;
            }
        }));
    }


    @Override
    public void getExchangeStatus(boolean isOk) {
        // Presenter callback for the claim request. On success it plays the points animation and
        // reloads the list so the item shows its new status; on failure it shows a toast.
        if (isOk) {
            //领取积分后的动画
            setAnimation();
            mPresenter.loadNewData();
        } else {
            ToastUtils.show(mContext, ResourceUtils.getString(R.string.toast_daily_task_get_coin_fail));
        }
    }

    private void setAnimation() {
        // mCoin comes from the last claimed item, so the label reads, for example, "+10助币" for a
        // coin value of "10".
        String tip = "+" + mCoin + "助币";
        TextView tipTextView = new TextView(mContext);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        tipTextView.setGravity(Gravity.CENTER);
        tipTextView.setTextSize(25);
        tipTextView.setText(tip);
        tipTextView.setTextColor(ResourceUtils.getColorCompat(R.color.font_orange));
        tipTextView.setLayoutParams(params);
        // Assumes the loading view sits directly in a FrameLayout, so the label fills that frame
        // and is centred over the list.
        FrameLayout viewParent = (FrameLayout) loadingTargetView.getParent();
        viewParent.addView(tipTextView);

        // Both animators run together: the label rises 500 pixels while fading from opaque to
        // invisible over 2.5 seconds.
        ObjectAnimator moveInAnim = ObjectAnimator.ofFloat(tipTextView, "translationY", 0, -500);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tipTextView, "alpha", 1, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(moveInAnim).with(alphaAnim);
        animSet.setDuration(2500);
        animSet.start();
    }

    @Override
    public void onReloadData() {
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a PathEvent has been received; otherwise resuming keeps the current
        // list.
        if (isFinish) {
            onRefresh();
        }
    }
}
