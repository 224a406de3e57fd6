/*
 * Shows a news or guide detail page with a comment bar and share actions. getBundleExtras picks
 * the title, the share type codes and the presenter, and onCreate starts the load.
 * onNewsDetailLoad stores the entity and attaches NewsWebViewFragment, which shows the page and
 * its comments. The send button posts a new comment, or a reply while cid is set; a ReplyEvent on
 * RxBus sets cid, and sending or onTouch clears it. Presenter results come back through the
 * NewsDetail.View callbacks as toasts, or by closing the screen.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.example.library_share_umeng.model.ShareContent;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.CommentValidator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.constract.NewsDetail;
import com.sj4399.mcpetool.app.vp.presenter.impl.NewsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NewsDetailStaticPresenter;
import com.sj4399.mcpetool.app.widget.dialog.ShareTypeDialog;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.remote.ReportUrls;
import com.sj4399.mcpetool.events.ReplyEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.videoplayer.util.KeyboardUtils;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;
import com.sj4399.mcpetool.wxapi.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.functions.Action1;

/**
 * 新闻攻略详情WebView
 */
public class NewsWebViewActivity extends BaseActivity implements TextWatcher, View.OnTouchListener, NewsDetail.View, ShareTypeDialog.onShareTypeListener {

    /**
     * Bound by the generated ViewBinder. Its activated state follows whether the input holds text
     * (see onTextChanged).
     */
    @Bind(R.id.btn_resource_comments_send)
    protected Button sendComments;
    @Bind(R.id.et_resource_comments)
    protected EditText commentsEditText;

    /**
     * Null until onNewsDetailLoad accepts an entity. While null, send clicks are ignored and share
     * payloads carry no title, icon or link.
     */
    private NewsItemEntity mEntity;

    /**
     * 0 selects news and 1 selects guide. Any other value leaves mTitleName, newsType and
     * thirdShareType null.
     */
    private int type;
    private String id;
    private String mTitleName;
    private ShareTypeDialog shareTypeDialog;

    /**
     * True from onResume until onDestroy; the presenter reads it through hasInitialized.
     */
    private boolean activityInitialized = false;

    private String mUrl;
    private NewsDetail.Presenter mPresenter;
    /**
     * Id of the comment being replied to. Null means the next send posts a new top-level comment.
     */
    private String cid;
    /**
     * Created once, on the first successful detail load.
     */
    private NewsWebViewFragment commentFragment;
    private String thirdShareType;//友盟分享时的类型（6为新闻，7攻略）
    private String fid;
    private String newsType;//新闻类型（8为新闻，9攻略）
    private ShareManager shareManager;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Must run before onCreate's mPresenter.load, because it is where mPresenter gets
        // assigned.
        type = extras.getInt("extra_news_entity_type");
        id = extras.getString("extra_news_entity_id");

        if (type == 0) {
            mTitleName = ResourceUtils.getString(R.string.title_newses_detail);
            newsType = "8";
            thirdShareType = "6";
        } else if (type == 1) {
            mTitleName = ResourceUtils.getString(R.string.title_strategy_detail);//攻略详情
            newsType = "9";
            thirdShareType = "7";
        }
        // The URL stays unknown until the loaded entity supplies its link.
        mUrl = null;

        // The static presenter receives the whole extras bundle; the other presenter gets only the
        // view.
        if (extras.getBoolean("REQUEST_STATIC")) {
            mPresenter = new NewsDetailStaticPresenter(this, extras);
        } else {
            mPresenter = new NewsDetailPresenter(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on getBundleExtras having set mPresenter, type and id by the time super.onCreate
        // returns.
        mPresenter.load(type, id);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_news_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initToolBar() {
        setTitle(mTitleName);
    }

    @Override
    protected void initViewAndData() {
        // Clicks pass through ClickThrottle, so rapid taps do not send the same comment
        // repeatedly.
        ClickThrottle.throttleClick(sendComments, new Action1() {
            @Override
            public void call(Object view) {
                if (mEntity == null) {
                    return;
                }
                // Passing the current cid lets addComment choose between a reply and a new
                // comment.
                addComment(mEntity.getFid(), cid);
            }
        });
        rxSubscription.add(RxBus.getInstance().subscribeAction(ReplyEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onReplyRequested((ReplyEvent) event);
            }

            // Puts the bar into reply mode: it stores the target cid, shows "回复 " plus the user
            // name as the hint, and opens the keyboard on the input.
            public void onReplyRequested(ReplyEvent action) {
                cid = action.getCid();
                commentsEditText.setHint("回复 " + action.getUserName());
                commentsEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentsEditText, InputMethodManager.SHOW_FORCED);
            }
        }));

        // The activity is its own TextWatcher, so typing toggles the send button's activated
        // state.
        commentsEditText.addTextChangedListener(this);
        // Rebuilds the options menu through onCreateOptionsMenu so the share item appears.
        invalidateOptionsMenu();
        KeyboardUtils.hideSoftInput(this, commentsEditText);
    }

    /**
     * Checks run in order: login, text validation, non-empty fid, then network; the first check
     * that fails shows its own prompt or toast. Only after all pass is the request handed to the
     * presenter.
     */
    private void addComment(String fid, String cid) {
        if (LoginSdkManager.getInstance().getUserInfo() != null) {
            // validateComment returns an empty string for acceptable text; any other string is the
            // message shown to the user.
            if (!"".equals(CommentValidator.validateComment(commentsEditText.getText().toString()))) {
                ToastUtils.show(this, CommentValidator.validateComment(commentsEditText.getText().toString()), true);
                return;
            }
            // An empty fid only logs and sends nothing.
            if (!fid.isEmpty()) {
                boolean isNetworkAvailable = NetworkUtils.isConnected(this);
                if (isNetworkAvailable) {
                    KeyboardUtils.hideSoftInput(this, commentsEditText);
                    // With no cid the text goes out as a new comment. Otherwise it goes out as a
                    // reply, and cid is cleared so the next send is a plain comment.
                    if (cid == null) {
                        //添加评论
                        mPresenter.addComment(fid, commentsEditText.getText().toString());
                    } else {
                        mPresenter.replyComment(fid, cid, commentsEditText.getText().toString());
                        this.cid = null;
                    }
                    // The input and hint reset as soon as the request is handed off. The outcome
                    // arrives later through getAddCommentStatus or getAddReplyStatus.
                    commentsEditText.setText("");
                    commentsEditText.setHint("发布评论");
                } else {
                    ToastUtils.show(this, "无网络链接");
                }
            } else {
                Logger.debug("ResourceLog", "error");
            }

        } else {
            showLoginDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityInitialized = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_news_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.resource_share) {
            // On the "google" channel the dialog is skipped and the page goes straight to the
            // in-app moments share.
            if ("google".equals(ChannelUtil.getChannel())) {
                onShareDynamic();
            } else {
                // The dialog is built lazily and reused on later taps.
                if (shareTypeDialog == null) {
                    shareTypeDialog = new ShareTypeDialog(this, this);
                }
                shareTypeDialog.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShareDynamic() {
        // Unlike onAggregateShareData, this uses the entity's abstract as the description.
        MomentsPostEntity postEntity = new MomentsPostEntity();
        postEntity.setShareId(id);
        postEntity.setShareType(newsType);
        if (mEntity != null) {
            postEntity.setTitle(mEntity.getTitle());
            postEntity.setIcon(mEntity.getIcon());
            postEntity.setLink(mEntity.getLink());
            postEntity.setDescription(mEntity.getAbstracts());
        }
        AppNavigator.openMomentsEditWithPost(this, postEntity, postEntity.getShareType());
        // The share is tracked with newsType (8 or 9), not thirdShareType.
        AppEventTracker.trackShare(this, McConstants.ShareDest.MOMENTS, postEntity.getShareType());
    }

    @Override
    public void onShareQQ() {
        // The shared link comes from ReportUrls using thirdShareType and id, not from the entity's
        // own link.
        MomentsPostEntity postEntity = onAggregateShareData();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(postEntity.getTitle());
        String shareUrl = ReportUrls.getShareUrl(thirdShareType, id);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(postEntity.getTitle());
        web.setThumb(new UMImage(this, postEntity.getIcon()));
        web.setDescription(postEntity.getDescription());
        shareContent.setShareMedia(web);

        // Built lazily and shared by the QQ and WeChat paths.
        if (shareManager == null) {
            shareManager = new ShareManager(this);
        }
        shareManager.shareToQq(shareContent);
        AppEventTracker.trackShare(this, McConstants.ShareDest.QQ, newsType);
    }

    @Override
    public void onShareWechat() {
        // Same payload as onShareQQ; only the share target and the tracked destination differ.
        MomentsPostEntity postEntity = onAggregateShareData();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(postEntity.getTitle());
        String shareUrl = ReportUrls.getShareUrl(thirdShareType, id);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(postEntity.getTitle());
        web.setThumb(new UMImage(this, postEntity.getIcon()));
        web.setDescription(postEntity.getDescription());
        shareContent.setShareMedia(web);
        if (shareManager == null) {
            shareManager = new ShareManager(this);
        }
        shareManager.shareToWechat(shareContent);
        AppEventTracker.trackShare(this, McConstants.ShareDest.WECHAT, newsType);

    }

    /**
     * Builds the common share payload for the third-party targets. It always uses the fixed
     * share_type_information string as the description.
     */
    private MomentsPostEntity onAggregateShareData() {
        MomentsPostEntity postEntity = new MomentsPostEntity();
        postEntity.setShareId(id);
        postEntity.setDescription(ResourceUtils.getString(R.string.share_type_information));
        postEntity.setShareType(newsType);
        if (mEntity != null) {
            postEntity.setTitle(mEntity.getTitle());
            postEntity.setIcon(mEntity.getIcon());
            postEntity.setLink(mEntity.getLink());
        }
        return postEntity;
    }

    @Override
    public void onError(Throwable error) {
        // Any load error shows a generic "出错了" toast and closes the screen.
        ToastUtils.show(this, "出错了");
        finish();
    }

    @Override
    public void onNewsDetailLoad(NewsItemEntity entity) {
        // A null entity or a non-positive id counts as missing. For example, id 0 shows mTitleName
        // followed by "不存在" and finishes.
        if (entity == null || entity.getId() <= 0) {
            ToastUtils.show(this, mTitleName + "不存在");
            finish();
            return;
        }
        mEntity = entity;
        mUrl = mEntity.getLink();
        setTitle(mTitleName);
        // Later deliveries update mEntity and mUrl but do not add a second fragment.
        if (commentFragment == null) {
            initCommentFragment();
        }
    }

    /**
     * Must run after mEntity and mUrl are set, since it passes the entity's fid and the link to
     * the fragment placed in fragment_news_comment.
     */
    private void initCommentFragment() {


        commentFragment = NewsWebViewFragment.getInstance(mEntity.getFid(), mUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_news_comment, commentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean hasInitialized() {
        return activityInitialized;
    }

    @Override
    public void getAddCommentStatus(boolean isSuccess) {
        // Toasts report the outcome of a new comment; replies report through getAddReplyStatus.
        if (isSuccess) {
            ToastUtils.show(this, "评论成功");
        } else {
            ToastUtils.show(this, "评论失败");
        }
    }

    @Override
    public void getAddReplyStatus(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.reply_success));
        } else {
            ToastUtils.show(this, ResourceUtils.getString(R.string.reply_fail));
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // The raw message is mapped through CommentValidator before display.
        ToastUtils.show(this, CommentValidator.getCommentErrorMessage(message), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInitialized = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch while in reply mode cancels the reply: the draft text is discarded and the hint
        // goes back to "发布评论". Returning false leaves the touch unconsumed.
        if (cid != null) {
            commentsEditText.setHint("发布评论");
            commentsEditText.setText("");
            cid = null;
        }
        return false;
    }

    private void showLoginDialog() {
        // Asks the user to log in. The positive button starts the login SDK flow, and cancelling
        // only closes the dialog.
        final CommonDialog dialog = new CommonDialog(NewsWebViewActivity.this);
        dialog.setCancelable(true);
        dialog.setMessage(R.string.topic_details_login_tip).setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoginSdkManager.getInstance().doLogin(NewsWebViewActivity.this);
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Reads the input itself rather than charSequence. Typing "a" activates the button, and
        // deleting back to "" deactivates it.
        if (commentsEditText.getText().toString().isEmpty()) {
            sendComments.setActivated(false);
        } else {
            sendComments.setActivated(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
