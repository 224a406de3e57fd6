/*
 * Shows one forum topic in a WebView that loads a bundled HTML template, with a chat keyboard
 * below it for posting replies and comments. A TopicDetailPresenter does the data work and drives
 * the page back through loadJSFunc. Page actions arrive through TopicDetailsJsInterface on the UI
 * thread and land in the public methods here. Those methods check the login state first; without a
 * user they record the action and its parameters in needLoginActionType and needLoginActionParam
 * and start login. A CodeEvent from RxBus later replays the action in doLoginAction.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.SimpleTextWatcher;
import com.sj4399.mcpetool.app.vp.presenter.ITopicDetailsPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TopicDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicDetailsView;
import com.sj4399.mcpetool.app.widget.McInputLayout;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.chat.widget.KJChatKeyboard;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.core.auth.ContentFilter;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicDetailsFragment extends BaseFragment implements ITopicDetailsView {

    private final static String TAG = TopicDetailsFragment.class.getSimpleName();

    /**
     * Action keys stored in needLoginActionType while login runs. doLoginAction switches on them
     * to replay the interrupted action.
     */
    private static final String LOGIN_ACTION_CLICK_LIKE = "click_like";
    private static final String LOGIN_ACTION_DEL_REPLY = "del_reply";
    private static final String LOGIN_ACTION_DEL_COMMENT = "del_comment";
    private static final String LOGIN_ACTION_POST_COMMENT = "post_comment";
    private static final String LOGIN_ACTION_DEL_TOPIC = "del_topic";

    /**
     * Pending action; null or "" means nothing to replay. It is reset to "" after each login event
     * that doLoginAction receives as true.
     */
    private String needLoginActionType;
    /**
     * Parameters for the pending action, in order: one id for the deletes, or reply id, user id
     * and nickname for a comment.
     */
    private List<String> needLoginActionParam = new ArrayList<>();

    /**
     * Packs the ids under the same keys the activity reads, so getArguments is not null when
     * onCreate runs for an instance built here.
     */
    public static TopicDetailsFragment getInstance(String tagId, String topicId) {
        TopicDetailsFragment instance = new TopicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("extra_forum_tag_id", tagId);
        args.putString("extra_forum_topic_id", topicId);
        instance.setArguments(args);
        return instance;
    }


    /**
     * Minimum post-text length. With 4 characters the send button stays disabled and send shows a
     * toast; with 5 the post goes through.
     */
    private static final int MIN_TEXT_LENGTH = 5;
    private ITopicDetailsPresenter mPresenter;

    private String mTagId = "0";
    private String mTopicId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overwrites the "0" defaults. This must happen before initViewAndData, because
        // initPresenter passes these ids to the presenter.
        mTagId = getArguments().getString("extra_forum_tag_id");
        mTopicId = getArguments().getString("extra_forum_topic_id");
    }

    private KJChatKeyboard mKeyboard;
    /**
     * Images picked in the keyboard, sent with the next reply through postReply.
     */
    private List<String> mImages = new ArrayList<>();

    @Override
    protected void initViewAndData(View rootView) {

        // Order matters: the WebView must exist before the template is loaded into it, and the
        // presenter before the keyboard's send callback or the page can call into it.
        showLoading();

        initWebView();
        initPresenter();
        loadHtmlTemplate();
        initKeyboard();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_topic_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(getActivity(), R.id.view_target_topic_detail);
    }

    @Override
    protected void initRxBus() {
        // Listens for CodeEvent on the bus. Codes 100 and 200 replay the pending action; any other
        // code goes to doLoginAction(false), which does nothing.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleLoginEvent((CodeEvent) o);
            }

            public void handleLoginEvent(CodeEvent codeEvent) {
                switch (codeEvent.code) {
                    case 100:
                    case 200:
                        doLoginAction(true);
                        break;
                    default:
                        doLoginAction(false);
                        break;
                }
            }
        }));
    }

    private TopicDetailsJsInterface mJsInterface;
    private WebView mWebView;

    @Bind(R.id.rl_content)
    RelativeLayout mContent;
    @Bind(R.id.ll_input_zone)
    McInputLayout mInputZone;

    private void initWebView() {
        // The WebView is created in code and added to rl_content rather than inflated, so
        // onDestroy can stop and destroy it directly.
        mWebView = new WebView(getContext());
        mContent.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, third-party cookies must be allowed per WebView, so they are
            // enabled here.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollbarFadingEnabled(false);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);// 允许运行js脚本
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setNeedInitialFocus(false);
        webSetting.setLoadWithOverviewMode(true);// 设置webView为概览模式
        webSetting.setUseWideViewPort(true);
        // Cached resources are used whenever present, even stale ones, and the network only when
        // nothing is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setSupportZoom(true);// 支持缩放
        webSetting.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scripts in pages loaded from file URLs, such as the template, may read neither other
            // file URLs nor content from any other origin.
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAllowFileAccessFromFileURLs(false);
        }

        // Appends the app marker with its version code and the app name to the default user agent,
        // separated by spaces, so the page can tell it runs inside this app.
        String ua = webSetting.getUserAgentString();
        StringBuilder sb = new StringBuilder();
        sb.append(ua).append(" ");
        sb.append("mcpetool").append('/')
                .append(AppInstallChecker.getVersionCode(getContext())).append(" ")
                .append("minecraft").append(" ").append("app.4399.mcpetool");
        webSetting.setUserAgentString(sb.toString());

        mJsInterface = new TopicDetailsJsInterface(this);
        // Exposes the bridge to page scripts as a global object named by
        // TopicDetailsJsInterface.NAME.
        mWebView.addJavascriptInterface(mJsInterface, TopicDetailsJsInterface.NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is swallowed by returning true. A URL that matches one of the
                // presenter's image URLs opens the multi-image viewer at that image, e.g. the
                // third URL in the list opens at index 2.
                List<String> imgList = mPresenter.getImageUrls();
                if (imgList.contains(url)) {
                    AppNavigator.openDisplayMultiImage(getActivity(), imgList, ImageView.ScaleType.FIT_CENTER, imgList.indexOf(url));
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    private void initKeyboard() {
        mKeyboard = new KJChatKeyboard(getActivity());
        mKeyboard.setClickable(true);
        mKeyboard.getSendBtn().setEnabled(false); // 默认不可用

        mKeyboard.getEditTextBox().setHint(R.string.topic_details_raply);
        // Rechecks after every edit. Send is enabled only when the post text reaches
        // MIN_TEXT_LENGTH, and the keyboard type follows whether setPostCommentData has set a
        // reply head.
        mKeyboard.getEditTextBox().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                EmojiconEditText emojiconEditText = (EmojiconEditText) mKeyboard.getEditTextBox();

                String enterString = emojiconEditText.getPostText();
                if (enterString.length() < MIN_TEXT_LENGTH) {
                    mKeyboard.getSendBtn().setEnabled(false);
                } else {
                    mKeyboard.getSendBtn().setEnabled(true);
                }

                if (emojiconEditText.getHead() == null) {
                    mKeyboard.setType(0);
                } else {
                    mKeyboard.setType(5);
                }

            }
        });
        mKeyboard.setOnOperationListener(new OnOperationListener() {
            @Override
            public boolean send(String s) {
                // A head on the edit box means a comment on a reply; without one, the text and
                // mImages go out as a new reply. Either way the text is encoded through
                // ContentFilter before posting.
                EmojiconEditText emojiconEditText = (EmojiconEditText) mKeyboard.getEditTextBox();

                String postText = emojiconEditText.getPostText();
                if (StringUtils.isEmpty(postText)) {
                    ToastUtils.show(getContext(), "空内容");
                } else if (postText.length() < MIN_TEXT_LENGTH) {
                    ToastUtils.show(getContext(), "内容少于" + MIN_TEXT_LENGTH + "个字");
                } else {
                    // Only a valid post hides the keyboard; empty or short text leaves it open
                    // with a toast.
                    mKeyboard.hideKeyboard(getContext());

                    String validContent = ContentFilter.getInstance().encode(postText);

                    if (emojiconEditText.getHead() == null) {
                        // 发布话题回复
                        mPresenter.postReply(validContent, mImages);
                        RxBus.getInstance().post(new PathEvent("7"));
                    } else {
                        // 发布话题评论的评论
                        mPresenter.postComment(validContent);
                        RxBus.getInstance().post(new PathEvent("7"));
                    }
                }
                return false;
            }

            @Override
            public void selectedFace(Faceicon content) {

            }

            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                EditText focusView = mKeyboard.getEditTextBox();

                // Picks where the emoji goes. A cursor below 0 or at the end appends; in "abc" a
                // cursor at 3 appends, at 1 inserts between "a" and "b", and a selection is
                // replaced.
                int index = focusView.getSelectionStart();
                if (index < 0 || index >= focusView.getEditableText().length()) {
                    focusView.append(emoji.getText());
                } else {
                    // 有文字选中, 替换掉
                    if (focusView.hasSelection()) {
                        focusView.getEditableText().replace(index, focusView.getSelectionEnd(), emoji.getText());
                    } else {
                        focusView.getEditableText().insert(index, emoji.getText());
                    }
                }
            }


            @Override
            public void selectedBackSpace(ChatEmoji emoji) {
                EmojiHelper.deleteEmoji(mKeyboard.getEditTextBox());
            }

            @Override
            public void selectedFunction(int index) {

            }

            @Override
            public void selectedImages(List<String> images) {
                mImages = images;
            }
        });

        // Rejects a whole inserted chunk when ContentFilter would change it. Returning null keeps
        // the input as typed and "" drops it, so a paste containing filtered text adds nothing.
        mKeyboard.getEditTextBox().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String content = source.toString();
                String filterContent = ContentFilter.getInstance().filter(content);
                if (content.equals(filterContent)) {
                    return null;
                }
                return "";
            }
        }});

        mInputZone.addView(mKeyboard);
        mInputZone.setClickable(true);
        // Without a logged-in user the input zone intercepts touches, so taps reach the touch
        // listener below instead of the keyboard. doLoginAction lifts this after login.
        if (LoginSdkManager.getInstance().getUserInfo() == null) {
            mInputZone.setIntercept(true);
        }
        mInputZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down without a user prompts for login. Returning false leaves the
                // event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && LoginSdkManager.getInstance().getUserInfo() == null) {
                    final CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setMessage(R.string.topic_details_login_tip).setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            LoginSdkManager.getInstance().doLogin(getActivity());
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                return false;
            }
        });
    }

    private void initPresenter() {
        mPresenter = new TopicDetailPresenter(this, mTagId, mTopicId);
    }

    private void loadHtmlTemplate() {
        // The load is posted to the WebView's queue, so it runs after initViewAndData returns
        // rather than inside it.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String url = "file:///android_asset/formus/formus_topic_details.html";
                mWebView.loadUrl(url);
            }
        });
    }

    private void doLoginAction(boolean loginStatus) {
        if (loginStatus) {
            // 取消拦截事件
            mInputZone.setIntercept(false);
            // A switch on a null String throws NullPointerException, so null is first mapped to
            // "", which falls through to default.
            if (needLoginActionType == null) {
                needLoginActionType = "";
            }
            switch (needLoginActionType) {
                case LOGIN_ACTION_CLICK_LIKE:
                    clickLike();
                    break;
                case LOGIN_ACTION_DEL_REPLY:
                    delReply(needLoginActionParam.get(0));
                    break;
                case LOGIN_ACTION_DEL_COMMENT:
                    delComment(needLoginActionParam.get(0));
                    break;
                case LOGIN_ACTION_POST_COMMENT:
                    // setPostCommentData's dialog stores the parameters in the order reply id,
                    // user id, nickname.
                    setPostCommentData(needLoginActionParam.get(0), needLoginActionParam.get(1), needLoginActionParam.get(2));
                    break;
                case LOGIN_ACTION_DEL_TOPIC:
                    delTopic();
                    break;
                default:
                    break;
            }
            // The pending action is cleared after one replay, so a later login event does not
            // repeat it.
            needLoginActionType = "";
            needLoginActionParam.clear();
        }
    }

    // 加载更多评论数据回调
    public void loadNextData() {
        mPresenter.loadMoreData();
    }

    // 点赞
    public void clickLike() {
        // The same pattern runs in each action below. Without a user the action is recorded and
        // login starts, and doLoginAction runs it again once code 100 or 200 arrives.
        if (LoginSdkManager.getInstance().getUserInfo() == null) {
            // 没有登录
            needLoginActionType = LOGIN_ACTION_CLICK_LIKE;
            LoginSdkManager.getInstance().doLogin(getActivity());
            return;
        }
        mPresenter.clickLike();
    }


    // 删除本人回复
    public void delReply(final String replyId) {
        if (LoginSdkManager.getInstance().getUserInfo() == null) {
            // 没有登录
            needLoginActionType = LOGIN_ACTION_DEL_REPLY;
            needLoginActionParam.clear();
            needLoginActionParam.add(replyId);
            LoginSdkManager.getInstance().doLogin(getActivity());
            return;
        }

        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(R.string.topic_details_del_raply_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresenter.delReply(replyId);
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();

    }

    // 删除自己评论的评论
    public void delComment(final String commentId) {
        if (LoginSdkManager.getInstance().getUserInfo() == null) {
            // 没有登录
            needLoginActionType = LOGIN_ACTION_DEL_COMMENT;
            needLoginActionParam.clear();
            needLoginActionParam.add(commentId);
            LoginSdkManager.getInstance().doLogin(getActivity());
            return;
        }

        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(R.string.topic_details_del_comment_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresenter.delComment(commentId);
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();

    }

    //唤起键盘
    public void setPostCommentData(final String replyId, final String userId, final String nickName) {
        if (LoginSdkManager.getInstance().getUserInfo() == null) {
            // 没有登录
            final CommonDialog dialog = new CommonDialog(getContext());
            // Unlike the other actions, this one asks first and records the pending comment only
            // if the user accepts the login prompt.
            dialog.setMessage(R.string.topic_details_login_tip).setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    needLoginActionType = LOGIN_ACTION_POST_COMMENT;
                    needLoginActionParam.clear();
                    needLoginActionParam.add(replyId);
                    needLoginActionParam.add(userId);
                    needLoginActionParam.add(nickName);
                    LoginSdkManager.getInstance().doLogin(getActivity());
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((EmojiconEditText) mKeyboard.getEditTextBox()).setHead(String.format(getString(R.string.topic_details_comment), nickName));
                    mKeyboard.getEditTextBox().requestFocus();
                    mKeyboard.showKeyboard(getContext());

                    mPresenter.setPostCommentData(replyId, userId);
                }
            });
        }


    }

    // 删除本人发布主题
    public void delTopic() {
        if (LoginSdkManager.getInstance().getUserInfo() == null) {// 没有登录的时候走这里
            needLoginActionType = LOGIN_ACTION_DEL_TOPIC;
            LoginSdkManager.getInstance().doLogin(getActivity());
            return;
        }

        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(R.string.topic_details_del_topic_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresenter.delTopic();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();

    }

    // 进入用户中心
    public void gotoUserHome(final String userId, final String userName) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppNavigator.openPersonHome(getActivity(), userId, userName);
            }
        });
    }

    /**
     * Called from the activity's check box; the presenter decides what the page then shows.
     */
    public void showOnlyHost(boolean onlyHost) {
        mPresenter.setOnlyHost(onlyHost);
    }


    @Override
    public void loadJSFunc(final String jsFunc) {
        // The script is posted to the WebView, so it runs on the UI thread whichever thread the
        // presenter calls from. For example, "render(1)" becomes "javascript:render(1);".
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + jsFunc + ";");
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        // Skipped once detached. The cast requires the host activity to extend BaseActivity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).showLoadingDialog();
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void reloadData() {
        showLoading();

        mImages = null;

        // Clears the typed text, closes the keyboard panel and the soft keyboard, then reloads the
        // template page.
        mKeyboard.clearText();
        mKeyboard.hideLayout();
        mKeyboard.hideKeyboard(getContext());

        mWebView.reload();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();

        // Runs the base class reload first, then asks the presenter to reload its data.
        mPresenter.reloadData();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the fragment goes away. With mWebView null, loadJSFunc does
        // nothing afterwards.
        if (mWebView != null) {
            // 释放资源
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
            mJsInterface = null;
        }

        mKeyboard.removeAllViews();
        mKeyboard.setOnOperationListener(null);
        mKeyboard = null;
        super.onDestroy();
    }
}
