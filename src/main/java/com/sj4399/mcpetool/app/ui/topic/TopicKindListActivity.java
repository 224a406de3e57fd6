/*
 * Shows the topic list for one forum kind. getBundleExtras reads the tag id, kind id, name, icon
 * and thread total from the extras and wraps the kind in a one-entry TagEntity; initViewAndData
 * then fills the header, puts a single TopicListFragment in the pager and wires throttled clicks.
 * The post and message buttons need a logged-in user: otherwise they start login and record the
 * pending action in mClickName, and a CodeEvent with code 100 replays it. RxBus events also drive
 * the unread badge, and the up button asks the fragment to scroll to its top.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.ScrollToTopEvent;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import rx.functions.Action1;

public class TopicKindListActivity extends SingleFragmentActivity {
    private static final String TAG = "TopicKindListActivity";
    @Bind(R.id.viewpager_topic_list)
    ViewPager mViewPager;
    @Bind(R.id.tabs_topic_list)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.image_topic_list_tag)
    ImageView imageTopic;
    @Bind(R.id.text_top_list_title)
    TextView topicTitle;
    @Bind(R.id.text_topic_list_num)
    TextView mTopicNum;
    @Bind(R.id.fb_topic_list_up)
    FloatingActionButton mTopButton;
    @Bind(R.id.rl_topic_list_notify)
    RelativeLayout mNotifyBtn;
    @Bind(R.id.frame_layout_topic_list_post_thread)
    FrameLayout mPostBtn;
    @Bind(R.id.text_topic_list_title)
    TextView mTitle;
    @Bind(R.id.text_mcmessage_tips_item_count)
    TextView tipsCount;
    /**
     * Kept as the raw string from the extras and shown unparsed in the header count.
     */
    private String mNumThreadTotal;

    private String mKindId;
    private String mTagId;
    private String mKindName;
    private TagEntity mTagEntity;
    private KindSub mKindSub;
    private ArrayList<KindSub> mKindSubList;
    /**
     * Holds the localized title string of the action waiting on login, or null when nothing is
     * pending; loginSuccessToActivity matches it against the same resource strings.
     */
    private String mClickName;
    private String mKindIcon;


    @Override
    protected void initToolBar() {
        mTitle.setText(ResourceUtils.getString(R.string.topic_detail_title));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras default to the empty string rather than null.
        mTagId = extras.getString("extra_forum_tag_id", "");
        mNumThreadTotal = extras.getString("extra_forum_num_thread", "");
        mKindId = extras.getString("extra_forum_kind_id", "");
        mKindName = extras.getString("extra_forum_kind_name", "");
        mKindIcon = extras.getString("extra_forum_kind_icon", "");
        mTagEntity = new TagEntity();
        mKindSub = new KindSub();
        // The kind id extra must be a decimal integer: the empty default would make parseInt throw
        // NumberFormatException.
        mKindSub.setKindId(Integer.parseInt(mKindId));
        mKindSub.setKindName(mKindName);
        mKindSubList = new ArrayList<>();
        mKindSubList.add(mKindSub);
        // The post screen receives this TagEntity, whose kind list holds only the current kind.
        mTagEntity.setKindList(mKindSubList);

    }

    @Override
    protected void initViewAndData() {
        // Looked up by the same id as mTopButton; the ScrollToTopEvent is picked up by
        // TopicListFragment, which smooth-scrolls its list to position 0.
        ClickThrottle.throttleClick(ButterKnife.findById(this, R.id.fb_topic_list_up), new Action1() {
            @Override
            public void call(Object o) {
                RxBus.getInstance().post(new ScrollToTopEvent());
            }
        });
        initTopView();
        initViewPager();
        initClickListener();
    }

    private void initClickListener() {
        //跳转发帖
        ClickThrottle.throttleClick(mPostBtn, new Action1() {
            @Override
            public void call(Object o) {
                // A non-null user info is the logged-in test; both click handlers use it.
                if (LoginSdkManager.getInstance().getUserInfo() != null) {
                    AppNavigator.openTopicPost(TopicKindListActivity.this, mTagId, mTagEntity, mKindSub);
                } else {
                    LoginSdkManager.getInstance().doLogin(TopicKindListActivity.this);
                    // The name is stored after login starts, and the login result arrives later as
                    // a CodeEvent handled in initRxBus.
                    mClickName = getResources().getString(R.string.title_post_topic);
                }
            }
        });
        //跳转消息
        ClickThrottle.throttleClick(mNotifyBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                if (LoginSdkManager.getInstance().getUserInfo() != null) {
                    OpenImHelper.getInstance().openConversationList(TopicKindListActivity.this);
                } else {
                    LoginSdkManager.getInstance().doLogin(TopicKindListActivity.this);
                    mClickName = getResources().getString(R.string.activity_message_center);
                }

            }
        });
    }

    private void initViewPager() {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // Exactly one page, titled with the kind name and fed the same tag and kind ids the
        // activity received.
        adapter.addFragment(TopicListFragment.getInstance(mTagId, mKindId), mKindName);
        mViewPager.setAdapter(adapter);
        // With a single page the tab strip would add nothing, so it is hidden.
        mTabLayout.setVisibility(View.GONE);
    }

    private void initTopView() {

        ImageLoaderFactory.create(TopicKindListActivity.this).loadImage(imageTopic, mKindIcon);
        topicTitle.setText(mKindName);
        // The prefix "总话题: " is five characters (indices 0–4). For a total of "12" the text is 7
        // characters long.
        String topicnum = String.format("总话题: %s", mNumThreadTotal);
        SpannableString numSpan = new SpannableString(topicnum);
        // The color span covers index 4 to the end, i.e. the space and the number: for "总话题: 12"
        // that is [4,7). EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the
        // color.
        numSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.color_download_pending)), 4, topicnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTopicNum.setText(numSpan);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // The coordinator layout is the view handed over as the loading target.
        return ButterKnife.findById(this, R.id.coordinatorLayout_topic_list);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(RangeHolder.class, new Action1() {
                    @Override
                    public void call(Object o) {
                        updateTipsCount((RangeHolder) o);
                    }

                    // sum 0 hides the badge with INVISIBLE, which keeps its layout space. 1–99
                    // shows the number at size 10. 100 or more shows "99+" at the smaller size 6
                    // to fit, e.g. 150 → "99+". A null holder leaves the badge unchanged.
                    private void updateTipsCount(RangeHolder range) {
                        if (range != null) {
                            int sum = range.getSum();
                            if (sum == 0) {
                                tipsCount.setVisibility(View.INVISIBLE);
                            } else if (sum < 100) {
                                tipsCount.setVisibility(View.VISIBLE);
                                tipsCount.setText(String.valueOf(sum));
                                tipsCount.setTextSize(10);
                            } else {
                                tipsCount.setVisibility(View.VISIBLE);
                                tipsCount.setText("99+");
                                tipsCount.setTextSize(6);
                            }
                        }
                    }
                })
        );
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((CodeEvent) o);
                    }

                    private void handleLoginResult(CodeEvent event) {
                        // Only code 100 (login success) is acted on; every other code is ignored.
                        switch (event.code) {
                            case 100:
                                loginSuccessToActivity();
                                break;
                        }
                    }
                })
        );

    }

    /**
     * 登录成功跳转相应页
     */
    private void loginSuccessToActivity() {
        // Nothing happens unless a click recorded a pending action before login.
        if (mClickName != null) {
            if (mClickName.equals(getResources().getString(R.string.title_post_topic))) {
                AppNavigator.openTopicPost(this, mTagId, mTagEntity, mKindSub);
            } else if (mClickName.equals(getResources().getString(R.string.activity_message_center))) {
                OpenImHelper.getInstance().openConversationList(this);
            }
            // Cleared even when the name matches neither action, so a later login event cannot
            // replay an old click.
            mClickName = null;
        }

    }
}
