/*
 * Drives a forum topic page shown in a web view: it loads pages of the topic, turns the opening
 * post and the replies into JavaScript calls, and runs the like, reply, comment and delete
 * actions. Each write action first goes through AuthManager.checkLogin, then calls the forum
 * service on an IO thread. On a response with code 100 it either reloads from page zero or, for
 * topic deletion, closes the screen and posts a TopicDeletedEvent. loadPage sends page 1 to
 * showPostDetail, which records the author id and the title value that postReply later sends, and
 * it sends every successful page to showMoreReplies. Image ids found in post and reply HTML
 * collect in imageUrls for getImageUrls, and all text reaches the page through callJs with quotes
 * escaped.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.vp.presenter.ITopicDetailsPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicDetailsView;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.Reply;
import com.sj4399.mcpetool.data.source.entities.forum.SearchPost;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.events.TopicDeletedEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopicDetailPresenter extends TopicDetailsPresenter implements ITopicDetailsPresenter {
    // Matches rawImg(<id>,this) calls in the post HTML
    protected static final Pattern imagePattern = Pattern.compile("rawImg[(](\\d+),this[)]");
    // Matches resized image sources; group 1 is the whole URL, group 2 the part before the size digit
    protected static final Pattern resizeImagePattern = Pattern.compile("src=\"(((https|http)?:\\/\\/[^\"]+\\/)[0-9]#resize_img)\"");
    private static final String TAG = TopicDetailPresenter.class.getSimpleName();

    protected String topicId;
    protected String forumId;
    protected String currentUserId;
    protected String authorId;
    /**
     * When true, loadPage asks the service for host-only posts by sending "1" instead of "0".
     */
    protected boolean onlyHost;

    /**
     * Full-size image URLs gathered from every loaded post and reply, in first-seen order with
     * duplicates skipped; nothing here clears it, so it keeps growing across reloads.
     */
    protected List<String> imageUrls;

    /**
     * Set by setPostCommentData and read by postComment as the reply that a new comment attaches
     * to.
     */
    protected String replyId;
    protected String replyContent;
    /**
     * Holds the opening post's pid, set in showPostDetail and passed as the title argument of
     * doPostReply; it is null until page 1 has loaded.
     */
    protected String title;

    /**
     * Starts with the full thread (onlyHost false) and an empty image list.
     */
    public TopicDetailPresenter(ITopicDetailsView view, String topicId, String forumId) {
        super(view);
        this.topicId = topicId;
        this.forumId = forumId;
        this.onlyHost = false;
        imageUrls = new ArrayList<String>();
    }

    @Override
    public void setOnlyHost(boolean checked) {
        onlyHost = !onlyHost;
        this.reloadData();
    }

    @Override
    public void clickLike() {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                        if (loggedIn) {
                            return ServiceFactory.getForumService()
                                    .doTopicClick(topicId, forumId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        view.hideLoadingDialog();
                        if (isSuccess(response)) {
                            callJs("showClickLike", "1");
                        } else {
                            if (response.getCode() == 159) {
                                callJs("showClickLike", "0");
                            }
                            ToastUtils.show(view.getActivity(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    @Override
    public void delReply(String commentId) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                        if (loggedIn) {
                            return ServiceFactory.getForumService()
                                    .doDeleteReply(topicId, forumId, commentId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        view.hideLoadingDialog();
                        if (isSuccess(response)) {
                            TopicDetailPresenter.this.reloadData();
                        } else {
                            ToastUtils.show(view.getActivity(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    @Override
    public void delComment(String commentId) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                        if (loggedIn) {
                            return ServiceFactory.getForumService()
                                    .doDeleteComment(topicId, forumId, commentId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        view.hideLoadingDialog();
                        if (isSuccess(response)) {
                            TopicDetailPresenter.this.reloadData();
                        } else {
                            ToastUtils.show(view.getActivity(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    @Override
    public void postReply(String content, List<String> selectedImages) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                        if (loggedIn) {
                            return ServiceFactory.getForumService()
                                    .doPostReply(topicId, forumId, title, content, selectedImages)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        view.hideLoadingDialog();
                        if (isSuccess(response)) {
                            TopicDetailPresenter.this.reloadData();
                        } else {
                            ToastUtils.show(view.getActivity(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    @Override
    public void setPostCommentData(String id, String content) {
        replyId = id;
        replyContent = content;
    }

    @Override
    public void postComment(String content) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                        if (loggedIn) {
                            return ServiceFactory.getForumService()
                                    .doPostComment(topicId, forumId, replyId, "0", content)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.hideLoadingDialog();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        view.hideLoadingDialog();
                        if (isSuccess(response)) {
                            TopicDetailPresenter.this.reloadData();
                        } else {
                            ToastUtils.show(view.getActivity(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showNetError();
                    }
                });
    }

    @Override
    public void delTopic() {
        if (!isAuthor(authorId)) {
            ToastUtils.show(view.getActivity(), "不是楼主不能删除哦~");
        } else {
            view.showLoadingDialog();
            AuthManager.getInstance().checkLogin(view.getActivity())
                    .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                        @Override
                        public Observable<ForumResponse<Object>> call(Boolean loggedIn) {
                            if (loggedIn) {
                                return ServiceFactory.getForumService()
                                        .doDeleteTopic(topicId, forumId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                            } else {
                                view.hideLoadingDialog();
                                return null;
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ForumResponse<Object>>() {
                        @Override
                        public void call(ForumResponse<Object> response) {
                            view.hideLoadingDialog();
                            // On success it shows a toast, closes the screen and posts a
                            // TopicDeletedEvent on RxBus.
                            if (isSuccess(response)) {
                                ToastUtils.show(view.getActivity(), "成功删除");
                                view.getActivity().finish();
                                RxBus.getInstance().post(new TopicDeletedEvent());
                            } else {
                                ToastUtils.show(view.getActivity(), response.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.hideLoadingDialog();
                            view.showNetError();
                        }
                    });
        }
    }

    @Override
    protected void loadPage(int pageIndex) {
        ServiceFactory.getForumService()
                .getTopicDetail(topicId, forumId, String.valueOf(pageIndex), onlyHost ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<ForumResponse<TopicDetail>>() {
                    @Override
                    protected void onData(ForumResponse<TopicDetail> data) {
                        if (data == null || view == null || view.isDetached() || view.getActivity() == null) {
                            return;
                        }
                        if (isSuccess(data)) {
                            TopicDetail topicDetail = data.getData();
                            // Only page 1 renders the post header. A later page whose number
                            // reaches totalpage (a string parsed as an int, e.g. "3" with page 3)
                            // shows an all-loaded toast instead.
                            if (topicDetail.getPage() == 1) {
                                showPostDetail(topicDetail);
                            } else if (Integer.parseInt(topicDetail.getTotalPage()) <= topicDetail.getPage()) {
                                ToastUtils.show(view.getActivity(), "已加载全部");
                            }
                            // Replies are appended for every successful page, page 1 included.
                            view.hideLoading();
                            showMoreReplies(topicDetail);
                        } else {
                            // A failure code toasts the message and then closes the screen.
                            ToastUtils.show(view.getActivity(), data.getMessage());
                            view.getActivity().finish();
                        }
                    }
                }, errorAction);
    }

    /**
     * Renders the opening post. It stores pid as title and uid as authorId, collects images and
     * rewrites resized image sizes. It strips CR and LF so the message fits in one JS string
     * argument, then passes ten arguments to setPostContent.
     */
    protected void showPostDetail(TopicDetail topicDetail) {
        Reply post = topicDetail.getThread().getPost();
        title = post.getPid();
        authorId = post.getUid();
        collectImageUrls(post.getMessage());
        post.setMessage(fixImageUrls(post.getMessage()));
        post.setMessage(post.getMessage().replaceAll("[\r\n]", ""));
        // dateline is in seconds and is multiplied by 1000 to get milliseconds, e.g. "60" becomes
        // 60000, before formatting; the last argument is "1" only when getClick() equals 14.
        callJs("setPostContent", post.getAvatar(), post.getUid(), escapeQuotes(post.getNick()),
                FormatUtil.formatRelativeTime(DateUtils.format(Long.parseLong(post.getDateline()) * 1000L, "yyyy-MM-dd HH:mm:ss")),
                String.valueOf(topicDetail.getThread().getNumSpeak()), isAuthor(post.getUid()) ? "1" : "0",
                escapeQuotes(topicDetail.getThread().getSubject()), escapeQuotes(post.getMessage()),
                topicDetail.getThread().getClick14(), topicDetail.getClick() == 14 ? "1" : "0");
    }

    protected void showMoreReplies(TopicDetail topicDetail) {
        callJs("addMoreReply", buildRepliesJson(topicDetail).toString());
    }

    /**
     * Builds {data, page, totalpage} for addMoreReply, collecting and fixing images of each reply
     * as it goes. Each reply carries a comments array and two flags: admin (the current user wrote
     * it) and host (its uid matches hostInfo's). A JSONException is printed, and the partly filled
     * object is still returned.
     */
    protected JSONObject buildRepliesJson(TopicDetail topicDetail) {
        JSONObject obj = new JSONObject();
        try {

            JSONArray data = new JSONArray();
            // A null reply list gives an empty data array, still with page and totalpage.
            if (topicDetail.getReply() != null) {
                for (Reply reply : topicDetail.getReply()) {
                    collectImageUrls(reply.getMessage());
                    reply.setMessage(fixImageUrls(reply.getMessage()));
                    JSONObject replyObj = new JSONObject();
                    replyObj.put("id", reply.getPid());
                    replyObj.put("uid", reply.getUid());
                    replyObj.put("avatar", reply.getAvatar());
                    replyObj.put("nick", escapeQuotes(reply.getNick()));
                    replyObj.put("time", FormatUtil.formatRelativeTime(DateUtils.format(Long.parseLong(reply.getDateline()) * 1000L, "yyyy-MM-dd HH:mm:ss")));
                    // escapeHtml drops double quotes and turns newlines into <br /> because the
                    // message is shown as HTML.
                    replyObj.put("message", escapeHtml(reply.getMessage()));
                    replyObj.put("admin", isAuthor(reply.getUid()));
                    replyObj.put("host", reply.getUid().equals(topicDetail.getHostInfo().getUid()));
                    JSONArray comments = new JSONArray();
                    for (SearchPost searchPost : reply.getComments()) {
                        JSONObject searchPostObj = new JSONObject();
                        searchPostObj.put("id", searchPost.getId());
                        searchPostObj.put("uid", searchPost.getUid());
                        searchPostObj.put("nick", escapeQuotes(searchPost.getNick()));
                        searchPostObj.put("message", escapeHtml(searchPost.getContent()));
                        searchPostObj.put("admin", isAuthor(searchPost.getUid()));
                        comments.put(searchPostObj);
                    }
                    replyObj.put("comments", comments);
                    data.put(replyObj);
                }
            }
            obj.put("data", data);
            obj.put("page", topicDetail.getPage());
            obj.put("totalpage", topicDetail.getTotalPage());
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        return obj;
    }

    // Builds a call like funcName('a','b') and runs it in the view's page
    protected void callJs(String funcName, String... params) {

        // e.g. callJs("showClickLike", "1") yields showClickLike('1'); a value it's becomes
        // 'it\'s', and a null param is appended as the text null between the quotes.
        boolean isFirst = true;
        StringBuffer jsCall = new StringBuffer();
        jsCall.append(funcName);
        jsCall.append("(");
        if (params != null && params.length > 0) {
            for (String param : params) {
                if (!isFirst) {
                    jsCall.append(",");
                } else {
                    isFirst = false;
                }
                jsCall.append("'");
                // Escape backslashes and single quotes so the value stays inside the JS string literal
                jsCall.append(param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'"));
                jsCall.append("'");
            }
        }
        jsCall.append(")");
        // Without a view, the call string is built and then dropped.
        if (view != null) {
            view.loadJSFunc(jsCall.toString());
        }

    }

    @Override
    public void reloadData() {
        pageIndex = 0;
        view.reloadData();
    }

    /**
     * Code 100 is the only success code; every other code counts as failure.
     */
    protected boolean isSuccess(ForumResponse response) {
        return response.getCode() == 100;
    }

    /**
     * Refreshes the cached id from the login SDK whenever user info exists; if that info later
     * becomes null, the last seen id is still returned.
     */
    protected String getCurrentUserId() {
        if (LoginSdkManager.getInstance().getUserInfo() != null) {
            currentUserId = LoginSdkManager.getInstance().getUserInfo().getUserId();
        }
        return currentUserId;
    }

    /**
     * False whenever no user id is known, so a logged-out user never counts as author.
     */
    protected boolean isAuthor(String uid) {
        return getCurrentUserId() == null ? false : getCurrentUserId().equals(uid);
    }

    protected void collectImageUrls(String content) {
        // Each rawImg(<id>,this) match gives a full-size URL built from the captured id and added
        // once; content must not be null, since Pattern.matcher throws on null.
        Matcher matcher = imagePattern.matcher(content);
        while (matcher.find()) {
            String url = "http://images.example/" + matcher.group(1) + "/1";
            if (!imageUrls.contains(url)) {
                imageUrls.add(url);
            }
        }
    }

    // Replaces the size digit of resized image URLs with 5
    protected String fixImageUrls(String content) {
        // e.g. src=".../pics/3#resize_img" has group 1 ".../pics/3#resize_img" and group 2
        // ".../pics/", so it becomes ".../pics/5#resize_img"; String.replace changes every copy of
        // that match in the content.
        Matcher matcher = resizeImagePattern.matcher(content);
        while (matcher.find()) {
            content = content.replace(matcher.group(1), matcher.group(2) + "5#resize_img");
        }
        return content;
    }

    protected static String escapeQuotes(String s) {
        // Turns ' into the HTML entity &#39; so text stays inside single-quoted JS arguments;
        // input that StringUtils.isEmpty accepts comes back unchanged.
        if (!StringUtils.isEmpty(s)) {
            return s.replaceAll("'", "&#39;");
        }

        return s;
    }

    protected static String escapeHtml(String s) {
        if (!StringUtils.isEmpty(s)) {
            return escapeQuotes(s).replaceAll("\"", "").replaceAll("\n", "<br />");
        }
        return s;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns the live list itself, so later page loads keep adding to what callers hold.
        return imageUrls;
    }
}
