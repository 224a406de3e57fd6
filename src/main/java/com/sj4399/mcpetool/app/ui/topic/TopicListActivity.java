package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ITopicListKindPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TopicKindPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicListKindView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.ScrollToTopEvent;
import com.sj4399.mcpetool.events.QueryEvent;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows all topics of a tag. The kind list is fetched through the presenter, and getTopicKind
 * builds one page per kind, plus an "all" page when there are several kinds.
 */
public class TopicListActivity extends SingleFragmentActivity implements ITopicListKindView {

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
    @Bind(R.id.coordinatorLayout_topic_list)
    CoordinatorLayout mLayout;
    ITopicListKindPresenter mPresenter;
    private String mTagId;
    private String mNumThread;
    private TagEntity mTagEntity;
    private KindSub mKindSub;
    private String mClickName;

    @Override
    protected void initToolBar() {
        //图标-title的初始化

        mTitle.setText(ResourceUtils.getString(R.string.topic_detail_title));
        // The post and message buttons work the same as in TopicKindListActivity. When logged out,
        // mClickName records the target until the login-success event arrives.
        ClickThrottle.throttleClick(mPostBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (LoginSdkManager.getInstance().getUserInfo() != null) {
                    AppNavigator.openTopicPost(TopicListActivity.this, mTagId, mTagEntity, mKindSub);
                } else {
                    LoginSdkManager.getInstance().doLogin(TopicListActivity.this);
                    mClickName = getResources().getString(R.string.title_post_topic);
                }

            }
        });
        ClickThrottle.throttleClick(mNotifyBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                if (LoginSdkManager.getInstance().getUserInfo() != null) {
                    AppNavigator.openMcMessageNew(TopicListActivity.this, 1);
                } else {
                    LoginSdkManager.getInstance().doLogin(TopicListActivity.this);
                    mClickName = getResources().getString(R.string.activity_message_center);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTagId = extras.getString("extra_forum_tag_id", "");
        mNumThread = extras.getString("extra_forum_num_thread", "");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayout;
    }

    @Override
    protected void initViewAndData() {
        mPresenter = new TopicKindPresenter(this);
        // The result arrives asynchronously in getTopicKind. The pager stays empty until then.
        mPresenter.getTopicKind(mTagId);
        ClickThrottle.throttleClick(mTopButton, new Action1() {
            @Override
            public void call(Object o) {
                RxBus.getInstance().post(new ScrollToTopEvent());
            }
        });
    }

    @Override
    public void getTopicKind(final TagEntity tagEntities) {
        mTagEntity = tagEntities;
        ImageLoaderFactory.create(TopicListActivity.this).loadImage(imageTopic, tagEntities.getIcon());
        topicTitle.setText(tagEntities.getTagName());
        // The count is filled in later, when a QueryEvent arrives.
        mTopicNum.setText("总话题:");
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        final List<KindSub> tags = tagEntities.getKindList();
        // An empty kind list matches neither branch, so no adapter is set and the tab strip stays
        // visible.
        int tagsSize = tags.size();
        // tags大于1显示标签栏
        if (tagsSize > 1) {
            // The empty kind id makes this page list topics of every kind in the tag.
            adapter.addFragment(TopicListFragment.getInstance(mTagId, ""), "全部");
            for (KindSub tab : tags) {
                adapter.addFragment(TopicListFragment.getInstance(mTagId, String.valueOf(tab.getKindId())), tab.getKindName());
                mViewPager.setAdapter(adapter);
                mTabLayout.setViewPager(mViewPager);
            }
            //tags=1隐藏标签栏
        } else if (tagsSize == 1) {
            KindSub tabKind = tags.get(0);
            adapter.addFragment(TopicListFragment.getInstance(mTagId, String.valueOf(tabKind.getKindId())), tabKind.getKindName());
            mViewPager.setAdapter(adapter);
            mTabLayout.setVisibility(View.GONE);
        }
        //观察当前viewpager位置
        mViewPager.setOffscreenPageLimit(tags.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Maps the page to the kind used when posting. The "全部" page at 0 has no kind of
                // its own and falls back to the first kind; later pages shift by one. With a
                // single kind only position 0 occurs.
                if (position == 0) {
                    mKindSub = tags.get(position);
                } else {
                    mKindSub = tags.get(position - 1);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onReloadData() {
        // Refetches the kind list and rebuilds the pages through getTopicKind.
        mPresenter.getTopicKind(mTagId);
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
                        switch (event.code) {
                            case 100:
                                loginSuccessToActivity();
                                break;
                        }
                    }
                })
        );
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(QueryEvent.class, new Action1() {
                    @Override
                    public void call(Object o) {
                        onQueryChanged((QueryEvent) o);
                    }

                    private void onQueryChanged(QueryEvent event) {
                        // The event's query string is the thread total. It is shown with the same
                        // span rule as TopicKindListActivity, colouring from index 4 to the end.
                        mNumThread = event.getQuery();
                        String topicnum = String.format("总话题: %s", mNumThread);
                        SpannableString numSpan = new SpannableString(topicnum);
                        numSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.color_download_pending)), 4, topicnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTopicNum.setText(numSpan);
                    }
                })
        );
    }

    /**
     * 登录成功跳转相应页
     */
    private void loginSuccessToActivity() {
        // Null unless a button was pressed while logged out. Otherwise a login leads nowhere.
        if (mClickName != null) {
            if (mClickName.equals(getResources().getString(R.string.title_post_topic))) {

                AppNavigator.openTopicPost(this, mTagId, mTagEntity, mKindSub);
            } else if (mClickName.equals(getResources().getString(R.string.activity_message_center))) {
                AppNavigator.openMcMessageNew(this, 1);
            }
            mClickName = null;
        }
    }
}
