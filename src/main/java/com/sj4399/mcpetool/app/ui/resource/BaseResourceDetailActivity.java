/*
 * Drives one resource detail screen from the resource id in its extras. The presenter hands the
 * loaded entity to setDetailData, which stores it, refreshes the menu and rebuilds the tabs and
 * download button. Comments go through sendComment: login, validation, a network check, then the
 * presenter posts a new comment or a reply. A ReplyEvent on the bus switches the comment box to
 * reply mode through mReplyCid, and a touch on the comment list switches it back. Share and report
 * are offered only once an entity is loaded, and the share callbacks build their content from it.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.library_share_umeng.model.ShareContent;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.CommentValidator;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.app.widget.dialog.ShareTypeDialog;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.remote.ReportUrls;
import com.sj4399.mcpetool.events.ReplyEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;
import com.sj4399.mcpetool.wxapi.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.functions.Action1;

/**
 * Shared detail screen of maps, skins, JS plugins and textures: title block, tab pager, download
 * button, comment bar, share and report. Subclasses build the presenter and download callback in
 * initViewAndData and add their tabs in initViewPager; the pager is built again each time the
 * detail arrives.
 */
public abstract class BaseResourceDetailActivity extends BaseActivity implements IResourceDetaiView<ResourceEntity>,
        View.OnTouchListener, TextWatcher, ShareTypeDialog.onShareTypeListener {

    /**
     * Filled by the activity's view binder; these fields are null before binding and again after
     * unbind.
     */
    @Bind(R.id.text_resource_detail_title) protected TextView mTitleText;
    @Bind(R.id.text_resource_detail_category) protected TextView mCategoryText;
    @Bind(R.id.text_resource_detail_date) protected TextView mDateText;
    @Bind(R.id.text_resource_detail_download_count) protected TextView mDownloadCountText;
    @Bind(R.id.text_resource_detail_size) protected TextView mSizeText;
    @Bind(R.id.tabs_resource_detail) protected SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager_resource_detail) protected ViewPager mViewPager;
    @Bind(R.id.rpbtn_resource_download) protected McRoundProgressButton mRoundProgressButton;
    @Bind(R.id.et_resource_comments) protected EditText mCommentEdit;
    @Bind(R.id.btn_resource_comments_send) protected Button mSendButton;

    /**
     * Read from the extras in getBundleExtras. The report URL, the share link and the moments post
     * use it directly, not the loaded entity.
     */
    protected String mResourceId;
    /**
     * Null until setDetailData runs. sendComment and onCreateOptionsMenu check it; the share
     * builders read it without a check and rely on the share item appearing only after it is set.
     */
    protected ResourceEntity mResourceEntity;
    /**
     * sendComment calls addComment or replyComment on it.
     */
    protected IResourceDetailPresenter mPresenter;
    protected TabsPagerAdapter pagerAdapter;
    protected ResourceDetailCommentFragment commentFragment;
    protected DownloadListener2 taskDownloadListener;
    protected DownloadTaskItemHolder mTaskItemHolder;

    /** Id of the comment being replied to; null while a new comment is written. */
    private String mReplyCid;
    /**
     * Created on the first share tap and reused after that.
     */
    private ShareTypeDialog mShareTypeDialog;
    /**
     * Created lazily in buildShareContent; onShareQQ and onShareWechat use it only after calling
     * that method.
     */
    private ShareManager mShareManager;

    /** Moments share type of this resource kind. */
    protected abstract String getShareDynamicType();

    /** Share-page type of this resource kind, used in the share link. */
    protected abstract String getShareThirdPartyType();

    /** Report type (rType) of this resource kind. */
    protected abstract int getInformType();

    /** Sets up the download button once the detail is known. */
    protected abstract void initDownLoad();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, so a screen opened without this
        // extra has no resource id.
        mResourceId = extras.getString("extra_resource_detail_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The send button goes through ClickThrottle instead of a plain listener; each click that
        // gets through records a comment click and then runs sendComment.
        ClickThrottle.throttleClick(mSendButton, new Action1() {
            @Override
            public void call(Object o) {
                AppEventTracker.trackCommentClick(BaseResourceDetailActivity.this);
                sendComment();
            }
        });
        // The activity itself is the watcher; onTextChanged switches the send button's activated
        // state.
        mCommentEdit.addTextChangedListener(this);
    }

    @Override
    protected void initToolBar() {
        setTitle("");
    }

    /**
     * A new pager adapter each time, so a reloaded detail (after an unlock) starts from empty
     * tabs. Subclasses add their tabs after calling this; the adapter is attached by them.
     */
    protected void initViewPager() {
        // Replacing the adapter drops any tabs from an earlier load; subclasses add their tabs
        // after this call and attach the adapter themselves.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Keeps the entity, rebuilds the tabs and the download button. Subclasses then add the
     * comment tab and fill the title block.
     */
    @Override
    public void setDetailData(ResourceEntity entity) {
        mResourceEntity = entity;
        // Rebuilds the options menu, so onCreateOptionsMenu now sees a non-null entity and adds
        // share and report.
        invalidateOptionsMenu();
        // Must run before subclasses add tabs, since it swaps in a new empty pagerAdapter.
        initViewPager();
        initDownLoad();
    }

    protected void setText(TextView textView, String text) {
        textView.setText(text);
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The subscription joins rxSubscription together with the base class's other
        // subscriptions.
        rxSubscription.add(RxBus.getInstance().subscribeAction(ReplyEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onReplyRequested((ReplyEvent) event);
            }

            public void onReplyRequested(ReplyEvent event) {
                // Stores the target comment id; the next send is a reply to it, until it is sent
                // or a touch on the comment list cancels it.
                mReplyCid = event.getCid();
                // The hint is the reply_to format string filled with the name of the user being
                // answered, so the person typing can see who will get the reply.
                mCommentEdit.setHint(getString(R.string.reply_to, event.getUserName()));
                mCommentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard even though focus was set from code, and keeps it
                // open until the user closes it.
                imm.showSoftInput(mCommentEdit, InputMethodManager.SHOW_FORCED);
            }
        }));
    }

    private void sendComment() {
        // Without a loaded detail there is no fid to post under, so a tap before the detail loads
        // does nothing.
        if (mResourceEntity == null) {
            return;
        }
        LoginHelper.requireLogin(this, new Runnable() {
            @Override
            public void run() {
                // The text is read inside the Runnable, so it is whatever the box holds when the
                // Runnable runs, after any login step.
                String content = mCommentEdit.getText().toString();
                String error = CommentValidator.validateComment(content);
                // Any non-empty result from the validator is an error message; the comment stays
                // in the box so the user can edit it.
                if (!"".equals(error)) {
                    ToastUtils.show(BaseResourceDetailActivity.this, error, true);
                    return;
                }
                // Checked after validation, so a comment that fails validation shows its own
                // message even when offline.
                if (!NetworkUtils.isConnected(BaseResourceDetailActivity.this)) {
                    ToastUtils.show(BaseResourceDetailActivity.this, getString(R.string.network_unconnect));
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                // mReplyCid picks the call. When it is null, a new comment is posted on the
                // resource fid; when it is set, the comment replies to that id and the field is
                // cleared, so the next send is a new comment again.
                if (mReplyCid == null) {
                    mPresenter.addComment(mResourceEntity.getFid(), content);
                } else {
                    mPresenter.replyComment(mResourceEntity.getFid(), mReplyCid, content);
                    mReplyCid = null;
                }
                // The box and hint are reset at once, without waiting for the presenter to report
                // the outcome.
                mCommentEdit.setText("");
                mCommentEdit.setHint(R.string.comment_hint);
            }
        });
    }

    @Override
    public void getAddCommentStatus(boolean succeed) {
        ToastUtils.show(this, getString(succeed ? R.string.comment_success : R.string.comment_fail));
    }

    @Override
    public void getAddReplyStatus(boolean succeed) {
        ToastUtils.show(this, getString(succeed ? R.string.reply_success : R.string.reply_fail));
    }

    /**
     * Touching the comment list drops a pending reply and goes back to a new comment.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only while a reply is pending, so ordinary touches do not wipe a new comment that
        // is being typed.
        if (mReplyCid != null) {
            mReplyCid = null;
            mCommentEdit.setText("");
            mCommentEdit.setHint(R.string.comment_hint);
        }
        // Returning false lets the touched view handle the event as well, so scrolling still
        // works.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // activated marks the button as ready whenever the box holds at least one character. It
        // only changes how the button looks; sendComment still validates the text.
        mSendButton.setActivated(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Share and report only make sense once the detail is loaded.
        if (mResourceEntity != null) {
            // Before the detail loads, no share or report item is offered, which keeps the share
            // path from reading a null mResourceEntity.
            getMenuInflater().inflate(R.menu.activity_menu_resource_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.resource_share) {
            // The dialog is made once and kept, and this activity receives its share-type
            // callbacks.
            if (mShareTypeDialog == null) {
                mShareTypeDialog = new ShareTypeDialog(this, this);
            }
            mShareTypeDialog.show();
        } else if (item.getItemId() == R.id.inform) {
            // Reporting needs a login. The report page opens in a web screen, built from
            // getInformType and the resource id.
            LoginHelper.requireLogin(this, new Runnable() {
                @Override
                public void run() {
                    AppNavigator.openChooseFileWeb(BaseResourceDetailActivity.this, getString(R.string.resource_inform),
                            ReportUrls.getReportResourceUrl(getInformType(), mResourceId));
                    AppEventTracker.trackJubaoClick(BaseResourceDetailActivity.this);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used both for the moments post and as the source of the third-party share text. It reads
     * mResourceEntity without a null check.
     */
    private MomentsPostEntity buildSharePost() {
        MomentsPostEntity postEntity = new MomentsPostEntity();
        postEntity.setShareId(mResourceId);
        postEntity.setShareType(getShareDynamicType());
        postEntity.setTitle(mResourceEntity.getTitle());
        postEntity.setIcon(mResourceEntity.getIcon());
        postEntity.setDescription(mResourceEntity.getDescription());
        return postEntity;
    }

    private ShareContent buildShareContent() {
        MomentsPostEntity postEntity = buildSharePost();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(postEntity.getTitle());
        // The link points at the share page for this resource kind and id, not at the screen
        // inside the app.
        UMWeb web = new UMWeb(ReportUrls.getShareUrl(getShareThirdPartyType(), mResourceId));
        web.setTitle(postEntity.getTitle());
        web.setThumb(new UMImage(this, postEntity.getIcon()));
        web.setDescription(postEntity.getDescription());
        shareContent.setShareMedia(web);
        // Created here so that onShareQQ and onShareWechat can use the manager as soon as this
        // method returns.
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        return shareContent;
    }

    @Override
    public void onShareDynamic() {
        MomentsPostEntity postEntity = buildSharePost();
        // Opens the moments editor with the post prefilled, and passes the post's share type along
        // as a separate argument.
        AppNavigator.openMomentsEditWithPost(this, postEntity, postEntity.getShareType());
        AppEventTracker.trackShare(this, McConstants.ShareDest.MOMENTS, getShareDynamicType());
    }

    @Override
    public void onShareQQ() {
        ShareContent shareContent = buildShareContent();
        mShareManager.shareToQq(shareContent);
        // For every destination, tracking records the moments share type as the resource kind.
        AppEventTracker.trackShare(this, McConstants.ShareDest.QQ, getShareDynamicType());
    }

    @Override
    public void onShareWechat() {
        ShareContent shareContent = buildShareContent();
        mShareManager.shareToWechat(shareContent);
        AppEventTracker.trackShare(this, McConstants.ShareDest.WECHAT, getShareDynamicType());
    }
}
