/*
 * Shows one moment's detail in a hosted fragment and runs the bar beneath it, which is either a
 * counts bar with share, comment and like buttons or a comment input with an emoji pager, one at a
 * time. initViewAndData attaches the fragment and every click handler, and initRxBus stores the
 * loaded detail when a MomentsDetailEvent arrives; until then share and like do nothing and send
 * only shows a toast. A MomentsCommentEvent picks a comment or reply to answer, the send handler
 * reads that choice to decide between commenting and replying, and hideCommentView clears it. The
 * comment presenter reports back through commentSuccess and commentFail.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.IMomentLikePresenter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsCommentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentLikePresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsCommentPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IMomentsCommentView;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.adapter.GBFaceCategroyAdapter;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.core.auth.ContentFilter;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsRetweetedEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.remote.ReportUrls;
import com.sj4399.mcpetool.events.EventAd;
import com.sj4399.mcpetool.events.MomentsCommentEvent;
import com.sj4399.mcpetool.events.MomentsDetailEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.functions.Action1;

/**
 * 动态详情Activity  动态  评论  回复   点赞   分享
 */
public class MomentsDetailActivity extends BaseActivity implements TextWatcher, View.OnLayoutChangeListener, IMomentsCommentView {

    private static final String TAG = "MomentsDetailActivity";

    /**
     * The fields from here to fragContent are set by the matching view binder in bind and set to
     * null in unbind, so they can only be used between those calls.
     */
    @Bind(R.id.tv_moments_detail_share_num)
    TextView shareNum;
    @Bind(R.id.tv_moments_detail_comments_num)
    TextView commentsNum;
    @Bind(R.id.tv_moments_detail_like_num)
    TextView likeNum;
    @Bind(R.id.rl_moments_detail_share_btn)
    RelativeLayout mShareBtn;
    @Bind(R.id.rl_moments_detail_comments_btn)
    RelativeLayout mCommentsBtn;
    @Bind(R.id.rl_moments_detail_like_btn)
    RelativeLayout mlLikeBtn;
    /**
     * The counts-and-buttons bar. showCommentsView and hideCommentView always set it to the
     * opposite visibility of mMomentsCommentController.
     */
    @Bind(R.id.ll_moments_controller)
    LinearLayout mMomentsDetailController;
    @Bind(R.id.ll_moments_comments_controller)
    LinearLayout mMomentsCommentController;

    @Bind(R.id.tg_moments_comments_smile)
    ToggleButton mSmileBtn;
    @Bind(R.id.btn_moments_comments_send)
    Button mSendBtn;
    @Bind(R.id.et_moments_comments)
    EmojiconEditText mCommentsEditText;
    @Bind(R.id.moments_comments_emoji_view_pager)
    ViewPager mSmileViewPager;
    @Bind(R.id.rl_moments_comments)
    RelativeLayout mComment;
    @Bind(R.id.frag_moments_detail)
    FrameLayout fragContent;


    /**
     * 表情加载类型 此处一般填FACE
     */
    public static final int LAYOUT_TYPE_FACE = 1;
    /**
     * Built in initViewAndData from uId, mId and isShowComment. It also receives the
     * comment-success and loading-dialog calls from this activity.
     */
    private MomentsDetailFragment fragment;
    private IMomentLikePresenter mLikePresenter;
    /**
     * Author id and moment id, read from the launch extras. mId is also passed when replying to a
     * reply and when building the report link.
     */
    private String uId;
    private String mId;
    /**
     * 评论-->是否要打开输入键盘
     */
    private boolean isShowComment;
    /**
     * Null until the first MomentsDetailEvent arrives. The share, like and send handlers and the
     * EventAd subscriber all check it before use.
     */
    private MomentsDetailEntity momentsDetailEntity;
    private IMomentsCommentPresenter mCommentPresenter;
    /**
     * Obtained on first use by showKeyBoard or hideKeyBoard, then reused by both.
     */
    private InputMethodManager imm;
    private GBFaceCategroyAdapter viewPagerAdapter;
    //评论回复所需属性
    private MomentsCommentEntity mMomentCommentsEntity;
    /**
     * Together with mMomentCommentsEntity, this selects what send answers. When both are null the
     * send comments on the moment. When only the comment is set it replies to that comment. When a
     * reply is set it replies to that reply. Both are filled by MomentsCommentEvent and cleared by
     * hideCommentView.
     */
    private MomentsReplyEntity mMomentsReplyEntity;

    @Override
    protected void initToolBar() {
        setTitle(getString(R.string.title_moments_detail));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The fallback ids and the false flag are used only when the launcher leaves that extra
        // out.
        uId = extras.getString("extra_moments_uid", "995207096");
        mId = extras.getString("extra_moments_mid", "11");
        isShowComment = extras.getBoolean("extra_moments_isshowcomment", false);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_moments_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // The fragment is created and committed before setListener is called on it below. When the
        // launcher asked for it, the comment bar opens immediately.
        fragment = MomentsDetailFragment.getInstance(uId, mId, isShowComment);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_moments_detail, fragment).commit();
        if (isShowComment) {
            showCommentsView();
        }
        mLikePresenter = new MomentLikePresenterImpl();
        mCommentPresenter = new MomentsCommentPresenterImpl(this);
        // Any touch on the detail content closes the comment input. Returning false leaves the
        // touch unconsumed, so the fragment still gets it.
        fragment.setListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideCommentView();
                return false;
            }
        });
        //评论输入监听
        mCommentsEditText.addTextChangedListener(this);

        // The emoji pager reports picks through the listener below. Only emoji insertion and
        // backspace change the input. The other callbacks are empty, and send just returns true.
        viewPagerAdapter = new GBFaceCategroyAdapter(getSupportFragmentManager(), LAYOUT_TYPE_FACE);
        viewPagerAdapter.setOnOperationListener(new OnOperationListener() {
            @Override
            public boolean send(String content) {
                return true;
            }

            /**
             * 设置表情到输入框
             *
             * @param emoji
             */
            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                // A cursor strictly inside the text inserts the emoji there, or replaces the
                // selection if there is one. A cursor at the end, or a missing cursor of -1, falls
                // through to append. For example, with text abc and the cursor at 3, index equals
                // the length, so the emoji is appended.
                int index = mCommentsEditText.getSelectionStart();
                if (index >= 0 && index < mCommentsEditText.getEditableText().length()) {
                    if (mCommentsEditText.hasSelection()) {
                        mCommentsEditText.getEditableText().replace(index,
                                mCommentsEditText.getSelectionEnd(), emoji.getText());
                    } else {
                        mCommentsEditText.getEditableText().insert(index, emoji.getText());
                    }
                } else {

                    mCommentsEditText.append(emoji.getText());
                }
            }

            /**
             * 聊天框删除表情 替换文本
             *
             * @param emoji
             */
            @Override
            public void selectedBackSpace(ChatEmoji emoji) {
                EmojiHelper.deleteEmoji(mCommentsEditText);
            }

            @Override
            public void selectedFace(Faceicon face) {

            }

            @Override
            public void selectedFunction(int index) {
            }

            @Override
            public void selectedImages(List<String> filenameList) {
            }
        });

        mSmileViewPager.setAdapter(viewPagerAdapter);

        //  转发动态
        ClickThrottle.throttleClick(mShareBtn, new Action1() {
            @Override
            public void call(Object o) {
                // With nobody logged in, the click only starts login; the user has to tap share
                // again afterwards.
                if (LoginSdkManager.getInstance().getUserInfo() == null) {
                    LoginSdkManager.getInstance().doLogin(MomentsDetailActivity.this);
                } else {
                    if (momentsDetailEntity != null) {
                        MomentsPostEntity momentsPostEntity = null;
                        // A moment whose retweeted content is off the shelves is refused before
                        // any post entity is filled in.
                        if (momentsDetailEntity.getRetweeted().isOffShelves()) {
                            ToastUtils.show(MomentsDetailActivity.this, "原动态已被删除，无法转发");
                            return;
                        }
                        momentsPostEntity = new MomentsPostEntity();
                        momentsPostEntity.setTransmit(true);
                        // Quote prefix for reposting a repost. For example, nickname Ann and
                        // content hi give //Ann:hi. Type 1 does not use it.
                        String strRef = "//" + momentsDetailEntity.getNickName() + ":" + momentsDetailEntity.getContent();
                        AppEventTracker.trackMomentsTransmitClick(MomentsDetailActivity.this);
                        // The moment's type string decides which fields are copied. Type 1 copies
                        // the moment's own text and images. Types 2 and 3 copy the retweeted item
                        // and its ids. Types 4 to 12 share one branch. Any other type opens
                        // nothing.
                        switch (momentsDetailEntity.getType()) {
                            case "1":
                                momentsPostEntity.setTitle(momentsDetailEntity.getNickName());
                                momentsPostEntity.setmId(momentsDetailEntity.getId());
                                momentsPostEntity.setuId(momentsDetailEntity.getUid());
                                momentsPostEntity.setDescription(momentsDetailEntity.getContent());
                                // Only the first image becomes the icon. An empty list leaves the
                                // icon unset, while the full list still goes into the image list.
                                if (!momentsDetailEntity.getImgurl().isEmpty()) {
                                    momentsPostEntity.setIcon(momentsDetailEntity.getImgurl().get(0));
                                }
                                String shareTypev1 = momentsDetailEntity.getType();
                                momentsPostEntity.setShareType(shareTypev1);
                                momentsPostEntity.setImageList(momentsDetailEntity.getImgurl());
                                // The last argument tells the edit screen which branch built the
                                // entity. Type 3 and every type from 4 to 12 pass 3.
                                AppNavigator.openMomentsEditWithPost(MomentsDetailActivity.this, momentsPostEntity, "1");
                                break;
                            case "2":
                                momentsPostEntity.setTitle(momentsDetailEntity.getRetweeted().getTitle());
                                momentsPostEntity.setmId(momentsDetailEntity.getId());
                                momentsPostEntity.setuId(momentsDetailEntity.getUid());
                                momentsPostEntity.setFmId(momentsDetailEntity.getRetweeted().getMid());
                                momentsPostEntity.setFuId(momentsDetailEntity.getRetweeted().getUid());
                                momentsPostEntity.setDescription(momentsDetailEntity.getRetweeted().getDescription());
                                if (!momentsDetailEntity.getRetweeted().getIcon().isEmpty()) {
                                    momentsPostEntity.setIcon(momentsDetailEntity.getRetweeted().getIcon().get(0));
                                }
                                String shareTypev27 = momentsDetailEntity.getType();
                                momentsPostEntity.setShareType(shareTypev27);
                                momentsPostEntity.setImageList(momentsDetailEntity.getRetweeted().getIcon());
                                momentsPostEntity.setContent(strRef);
                                AppNavigator.openMomentsEditWithPost(MomentsDetailActivity.this, momentsPostEntity, "2");
                                break;
                            case "3":
                                momentsPostEntity.setmId(momentsDetailEntity.getId());
                                momentsPostEntity.setuId(momentsDetailEntity.getUid());
                                momentsPostEntity.setFmId(momentsDetailEntity.getRetweeted().getMid());
                                momentsPostEntity.setFuId(momentsDetailEntity.getRetweeted().getUid());
                                momentsPostEntity.setShareId(momentsDetailEntity.getRetweeted().getShareId());
                                momentsPostEntity.setTitle(momentsDetailEntity.getRetweeted().getTitle());
                                momentsPostEntity.setDescription(momentsDetailEntity.getContent());
                                if (!momentsDetailEntity.getRetweeted().getIcon().isEmpty()) {
                                    momentsPostEntity.setIcon(momentsDetailEntity.getRetweeted().getIcon().get(0));
                                }
                                // Type 3 and the shared branch take the share type from the
                                // retweeted item, while types 1 and 2 pass the moment's own type
                                // string.
                                String shareTypev3 = String.valueOf(momentsDetailEntity.getRetweeted().getShareType());
                                momentsPostEntity.setShareType(shareTypev3);
                                momentsPostEntity.setContent(strRef);
                                AppNavigator.openMomentsEditWithPost(MomentsDetailActivity.this, momentsPostEntity, "3");
                                break;
                            // Link types 8 and 9 set the link and then fall through into the
                            // shared branch with no break.
                            case "8":
                            case "9":
                                momentsPostEntity.setLink(momentsDetailEntity.getRetweeted().getLink());
                                // 链接类型继续走下面的通用转发逻辑
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                            case "10":
                            case "11":
                            case "12":
                                MomentsRetweetedEntity retweetedEntity = momentsDetailEntity.getRetweeted();
                                momentsPostEntity.setTitle(momentsDetailEntity.getRetweeted().getTitle());
                                momentsPostEntity.setDescription(retweetedEntity.getDescription());
                                if (!momentsDetailEntity.getRetweeted().getIcon().isEmpty()) {
                                    momentsPostEntity.setIcon(momentsDetailEntity.getRetweeted().getIcon().get(0));
                                }
                                momentsPostEntity.setmId(momentsDetailEntity.getId());
                                momentsPostEntity.setuId(momentsDetailEntity.getUid());
                                momentsPostEntity.setShareId(retweetedEntity.getShareId());
                                String shareType = String.valueOf(momentsDetailEntity.getRetweeted().getShareType());
                                momentsPostEntity.setShareType(shareType);
                                momentsPostEntity.setContent(strRef);
                                AppNavigator.openMomentsEditWithPost(MomentsDetailActivity.this, momentsPostEntity, "3");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // Like the share handler, this only starts login when nobody is logged in. Otherwise it
        // opens the input bar and the keyboard.
        ClickThrottle.throttleClick(mCommentsBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                if (LoginSdkManager.getInstance().getUserInfo() == null) {
                    LoginSdkManager.getInstance().doLogin(MomentsDetailActivity.this);
                } else {
                    showCommentsView();
                }
            }
        });
        //防止点击EditText下面的评论输入框 类似Dialog
        ClickThrottle.throttleClick(mComment, new Action1() {
            @Override
            public void call(Object o) {

            }
        });
        // likeNum's activated state doubles as the already-liked flag. It is set here on the first
        // like, or by a detail event whose isIsPraise is 1.
        ClickThrottle.throttleClick(mlLikeBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                if (LoginSdkManager.getInstance().getUserInfo() == null) {
                    LoginSdkManager.getInstance().doLogin(MomentsDetailActivity.this);
                } else {
                    // 详情数据尚未加载时不处理点赞
                    if (momentsDetailEntity == null) {
                        return;
                    }
                    if (!likeNum.isActivated()) {
                        likeNum.setActivated(true);
                        // The count is raised on screen before the server answers. For example, a
                        // praise number of 5 shows as four spaces then 6. The stored entity keeps
                        // its old number, and a repeat like is blocked by the activated flag.
                        int num = Integer.parseInt(momentsDetailEntity.getPraiseNum()) + 1;
                        mLikePresenter.likeMoments(momentsDetailEntity.getId(), momentsDetailEntity.getUid());
                        AppEventTracker.trackMomentsLikeClick(MomentsDetailActivity.this);
                        likeNum.setText("    " + num);
                    } else {
                        ToastUtils.show(MomentsDetailActivity.this, "您已赞过");
                    }
                }
            }
        });
        // The checked state of mSmileBtn decides which input shows. Checked shows the emoji pager
        // and hides the keyboard. Unchecked hides the pager and raises the keyboard.
        ClickThrottle.throttleClick(mSmileBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                if (mSmileBtn.isChecked()) {
                    //表情面板打开  键盘关闭
                    mSmileViewPager.setVisibility(View.VISIBLE);
                    hideKeyBoard();
                } else {
                    //表情面板关闭 且键盘打开
                    mSmileViewPager.setVisibility(View.GONE);
                    showKeyBoard();
                }
            }
        });
        // Checks run in this order: login, account status (any non-zero status blocks sending),
        // network, then empty text. Only after all of them pass is the content filtered and sent.
        ClickThrottle.throttleClick(mSendBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                //判断是否是发布评论还是回复
                UserInfoEntitiy infoEntitiy = LoginSdkManager.getInstance().getUserInfo();
                if (infoEntitiy == null) {
                    LoginSdkManager.getInstance().doLogin(MomentsDetailActivity.this);
                    return;
                }
                if (infoEntitiy != null && infoEntitiy.getStatus() != 0) {
                    ToastUtils.show(MomentsDetailActivity.this, "您已被封号，无法发布评论");
                    return;
                }
                if (!NetworkUtils.isConnected(MomentsDetailActivity.this)) {
                    ToastUtils.show(MomentsDetailActivity.this, "无网络");
                    return;
                }
                String content;
                if (mCommentsEditText.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(MomentsDetailActivity.this, "内容不能为空");
                } else if (momentsDetailEntity != null) {
                    //评论内容过滤与字数
                    final String sendCommentText = mCommentsEditText.getText().toString().trim();
                    // Sensitive words are replaced before the 150-character limit is checked, so
                    // the limit applies to the text after replacement, not to what was typed.
                    content = ContentFilter.getInstance().replaceSensitiveWords(sendCommentText);
                    if (content.length() > 150) {
                        ToastUtils.show(MomentsDetailActivity.this, "字数超过150字");
                    } else {
                        if (mMomentCommentsEntity == null && mMomentsReplyEntity == null) {
                            //评论动态
                            mCommentPresenter.addComment("1", momentsDetailEntity.getId(), momentsDetailEntity.getUid(), content);
                            fragment.showLoadingDialog();
                        } else if (mMomentCommentsEntity != null && mMomentsReplyEntity == null) {
                            //回复评论
                            mCommentPresenter.replyComment(momentsDetailEntity.getId(), mMomentCommentsEntity.getcId(), "0", content, "0", momentsDetailEntity.getUid());
                            fragment.showLoadingDialog();
                        } else {
                            //回复回复
                            mCommentPresenter.replyComment(mId, mMomentsReplyEntity.getCid(), mMomentsReplyEntity.getUserId(), content, mMomentsReplyEntity.getId(), momentsDetailEntity.getUid());
                            fragment.showLoadingDialog();
                        }
                        // The input closes as soon as the request is sent, without waiting for
                        // commentSuccess or commentFail. This also drops any reply target.
                        hideCommentView();
                    }
                } else {
                    ToastUtils.show(MomentsDetailActivity.this, "内容不能为空");
                }
            }
        });
        // One third of the screen height is the shrink that onLayoutChange treats as the keyboard
        // appearing. For example, a 1920-pixel screen gives 640.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        fragContent.addOnLayoutChangeListener(this);
        // Each typed or pasted chunk is run through ContentFilter.filter. Returning null keeps the
        // chunk as typed. Returning an empty string throws the whole chunk away if filtering would
        // change any of it.
        mCommentsEditText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {

                        String dest_string = source.toString();
                        String resultingTxt = ContentFilter.getInstance().filter(dest_string);
                        return (dest_string.equals(resultingTxt)) ? null : "";
                    }
                }
        });

    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Stores the loaded detail and shows its three counts, each with four leading spaces. The
        // liked flag is only ever set here, never cleared.
        rxSubscription.add(RxBus.getInstance().subscribeAction(MomentsDetailEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                MomentsDetailEvent event = (MomentsDetailEvent) o;
                momentsDetailEntity = event.getDetail();
                shareNum.setText("    " + event.getDetail().getRetweetedNum());
                commentsNum.setText("    " + event.getDetail().getCmtNum());
                likeNum.setText("    " + event.getDetail().getPraiseNum());
                if (momentsDetailEntity.isIsPraise() == 1) {
                    likeNum.setActivated(true);
                }
            }
        }));

        // Answering a comment or reply always starts from an empty input. If the event carries a
        // comment, it takes precedence over its reply. The hint names whoever is being answered.
        rxSubscription.add(RxBus.getInstance().subscribeAction(MomentsCommentEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                MomentsCommentEvent event = (MomentsCommentEvent) o;

                //清空输入并打开评论输入框
                mCommentsEditText.setText("");
                showCommentsView();

                if (event.getComment() != null) {
                    mMomentCommentsEntity = event.getComment();
                    mCommentsEditText.setHint("回复：" + mMomentCommentsEntity.getNickName());
                } else if (event.getReply() != null) {
                    mMomentsReplyEntity = event.getReply();
                    mCommentsEditText.setHint("回复：" + mMomentsReplyEntity.getNickName());
                }

            }
        }));
        // Shows the stored retweet count plus one, with one leading space; for example, 7 is shown
        // as 8. The stored entity's count is not changed.
        rxSubscription.add(RxBus.getInstance().subscribeAction(EventAd.class, new Action1() {
            @Override
            public void call(Object o) {
                if (momentsDetailEntity != null) {
                    shareNum.setText(" " + (Integer.parseInt(momentsDetailEntity.getRetweetedNum()) + 1));
                }
            }
        }));
    }

    /**
     * Swaps the counts bar for the input bar. It focuses the input before asking for the keyboard,
     * so the keyboard has a focused field to attach to.
     */
    private void showCommentsView() {
        mMomentsDetailController.setVisibility(View.GONE);
        mMomentsCommentController.setVisibility(View.VISIBLE);
        //输入框获取焦点并打开键盘
        mCommentsEditText.requestFocus();

        showKeyBoard();
    }

    private void showKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // SHOW_FORCED raises the keyboard even when the system would not show it on its own.
        imm.showSoftInput(mCommentsEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The input's window token tells the input method manager which window's keyboard to hide. If
     * the input field is already null, nothing is hidden.
     */
    private void hideKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (mCommentsEditText != null) {
            imm.hideSoftInputFromWindow(mCommentsEditText.getWindowToken(), 0);
        }
    }

    /**
     * Closes the input and restores the counts bar. It forgets any reply target along with the
     * typed text, and resets the hint. Each view is null-checked before it is used.
     */
    private void hideCommentView() {
        if (mMomentCommentsEntity != null || (mMomentsReplyEntity != null && mCommentsEditText != null)) {
            mCommentsEditText.setText("");
            mMomentCommentsEntity = null;
            mMomentsReplyEntity = null;
            mCommentsEditText.setHint("回复评论");
        }
        if (mSmileViewPager != null) {
            mSmileViewPager.setVisibility(View.GONE);
        }
        if (mMomentsDetailController != null) {
            mMomentsDetailController.setVisibility(View.VISIBLE);
        }
        if (mMomentsCommentController != null) {
            mMomentsCommentController.setVisibility(View.GONE);
        }
        hideKeyBoard();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The send button's activated state shows whether the trimmed input is non-empty; for example,
     * only spaces leave it inactive. The send handler does not read this state and repeats the
     * check itself.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mCommentsEditText.getText().toString().trim().isEmpty()) {
            mSendBtn.setActivated(false);
        } else {
            mSendBtn.setActivated(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called by the comment presenter after a comment or reply succeeds. The fragment is told
     * first, then the input is cleared and closed.
     */
    @Override
    public void commentSuccess() {
        ToastUtils.show(this, "评论成功");
        if (fragment != null) {
            fragment.sendCommentdSuccess();
        }
        mCommentsEditText.setText("");
        hideCommentView();
    }

    /**
     * An empty message falls back to a generic failure toast. The loading dialog that send opened
     * is closed; the input was already hidden when send was pressed.
     */
    @Override
    public void commentFail(String msg) {
        if (msg.isEmpty()) {
            ToastUtils.show(this, "评论失败");
        } else {
            ToastUtils.show(this, msg);
        }
        if (fragment != null) {
            fragment.hideLoadingDialog();
        }
    }

    /**
     * Stays zero until initViewAndData sets it, which happens just before the layout listener is
     * registered.
     */
    private int keyHeight = 0;

    /**
     * When both bottoms are non-zero and the bottom edge rises by more than keyHeight, the
     * keyboard is taken to have appeared, so an open emoji pager is unchecked and hidden 50 ms
     * later. For example, with keyHeight 640, a bottom moving from 1800 to 1000 (a drop of 800)
     * triggers it, but 1800 to 1500 does not. The zero check skips the first layout pass, where
     * oldBottom is 0.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 &&
                (oldBottom - bottom > keyHeight)) {
            if (mSmileBtn.isChecked()) {
                mSmileBtn.setChecked(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSmileViewPager.setVisibility(View.GONE);
                    }
                }, 50);
            }
        } else {
            Logger.debug(TAG, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard each time the activity pauses.
        hideKeyBoard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_moments_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report action is passed to LoginHelper.requireLogin. When it runs, it opens the
        // report page built from this moment's mId and uId and records the click.
        if (item.getItemId() == R.id.inform) {
            LoginHelper.requireLogin(this, new Runnable() {
                @Override
                public void run() {
                    AppNavigator.openChooseFileWeb(MomentsDetailActivity.this, "动态举报", ReportUrls.getReportUserUrl(mId, uId));
                    AppEventTracker.trackJubaoClick(MomentsDetailActivity.this);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }


}
