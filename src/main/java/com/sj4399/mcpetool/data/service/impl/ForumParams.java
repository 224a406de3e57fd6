/*
 * Builds the signed request parameters and multipart bodies for the forum endpoints. Each build
 * method fills a fresh HashMap with its endpoint's fields, some of them fixed values, then passes
 * it with an endpoint path to signParams. signParams copies the map, adds a seconds-based "time"
 * and a fixed "app_id", and logs the map before and after with any access token masked. The two
 * Observable builders defer image reading and compression until subscription, then emit one
 * multipart form whose text fields come from the same kind of map.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.ImageUtils;
import com.sj4399.comm.library.utils.Logger;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

public class ForumParams {

    /**
     * Unlike most builders here, this one takes the uid from the caller, and the token it adds is
     * shown only as "***" in signParams' logs.
     */
    public static final Map<String, String> buildRefreshCookieParams(String uid, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("access_token", accessToken);
        return signParams(params, "fapi/user-refreshCookie");
    }

    /**
     * No uid is sent; only paging and the fixed field_id go to the group list endpoint.
     */
    public static Map<String, String> buildGroupListParams(String page, String limit) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("field_id", "59");
        return signParams(params, "fapi/mtag-list");
    }

    /**
     * The int page is turned into a string here, while tagid is sent empty and limit, digest and
     * order are fixed values. The requesting uid and the profile owner's ouid travel as separate
     * keys.
     */
    public static final Map<String, String> buildUserTopicParams(String uid, String ouid, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", "");
        params.put("page", String.valueOf(page));
        params.put("limit", "20");
        params.put("digest", 0 + "");
        params.put("ouid", ouid);
        params.put("order", "dl");
        return signParams(params, "fapi/userBbs-thread");
    }

    /**
     * 帖子列表
     *
     * @param uid            用户id
     * @param tagId          组id
     * @param page           页数
     * @param kindId         版id
     */
    public static final Map<String, String> buildTopicListParams(String uid, String tagId, String page, String kindId) {
        // Page size is fixed at 20 here, so callers pass only the page number; kindId goes out as
        // "kind_id" even when it is null.
        Map<String, String> params = new HashMap<>();
        params.put("tagid", tagId);
        params.put("uid", uid);
        params.put("limit", "20");
        params.put("page", page);
        params.put("preview", "1");
        params.put("kind_id",kindId);
        return signParams(params, "fapi/threadList");
    }

    public static Map<String, String> buildPostTopicParams(String uid, String tagId, String kindId,
            String subject, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("kind_id", kindId);
        params.put("subject", subject);
        params.put("message", message);
        return signParams(params, "fapi/post-thread");
    }

    /**
     * 获取帖子详情
     *
     * @param uid      当前用户
     * @param tagId    帖子所属群
     * @param page     页数
     * @param onlyHost 是否只看楼主
     * @return 帖子详情请求参数
     */
    public static Map<String, String> buildTopicDetailParams(String uid, String tagId, String tid, String page, String onlyHost) {
        // onlyHost is sent unchanged as the "only_host" string, and the page size is fixed at 20.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        params.put("page", page);
        params.put("limit", "20");
        params.put("only_host", onlyHost);
        return signParams(params, "fapi/thread-detail");
    }

    public static Map<String, String> buildPostReplyParams(String uid, String tagId, String tid, String pid,
            String message) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("tagid", tagId);
        params.put("message", message);
        return signParams(params, "fapi/post-reply");
    }

    public static Map<String, String> buildPostCommentParams(String uid, String tagId, String tid, String pid, String content,
            String toUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("tagid", tagId);
        params.put("content", content);
        params.put("to_uid", toUid);
        return signParams(params, "fapi/post-comment");
    }

    /**
     * The caller chooses click_id; ForumServiceImpl passes a fixed value.
     */
    public static Map<String, String> buildTopicClickParams(String uid, String tagId, String tid, String clickId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        params.put("click_id", clickId);
        return signParams(params, "fapi/thread-click");
    }

    public static Map<String, String> buildTopicEditParams(String uid, String tagId, String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        return signParams(params, "fapi/post-threadEdit");
    }

    public static Map<String, String> buildDeleteTopicParams(String uid, String tagId, String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        return signParams(params, "fapi/delete-thread");
    }

    public static Map<String, String> buildDeleteReplyParams(String uid, String tagId, String tid, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        params.put("pid", pid);
        return signParams(params, "fapi/delete-reply");
    }

    public static Map<String, String> buildDeleteCommentParams(String uid, String tagId, String tid, String cmtId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        params.put("tid", tid);
        params.put("cmt_id", cmtId);
        return signParams(params, "fapi/delete-comment");
    }

    public static Map<String, String> buildKindListParams(String uid, String tagId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagId);
        return signParams(params, "fapi/mtag-kinds");
    }

    //系统消息接口

    public static Map<String, String> buildNoticeBbsParams(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return signParams(params, "fapi/notice-bbs");
    }

    /**
     * 消息列表
     *
     * @param uid      当前用户id
     * @param sysType  消息类型
     * @param maxNid   此页面之前看到的最大nid
     */
    public static Map<String, String> buildNoticeListParams(String uid, String sysType, String maxNid) {
        // maxNid is passed as given and acts as the cursor for the next page of up to 20 notices;
        // notice_type is always "0".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sys_type", sysType);
        params.put("notice_type", "0");
        params.put("maxNid", maxNid);
        params.put("limit", "20");
        return signParams(params, "fapi/notice-listByType");
    }

    public static Map<String, String> buildResetCounterParams(String uid, String sysType) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sys_type", sysType);
        return signParams(params, "fapi/notice-resetCounter");
    }

    /**
     * nids is one preformatted string that this method does not split or check.
     */
    public static Map<String, String> buildSetReadParams(String uid, String sysType, String nids) {
        Map<String, String> params = new HashMap<>();
        params.put("notice_type", "0");
        params.put("sys_type", sysType);
        params.put("nids", nids);
        params.put("uid", uid);
        return signParams(params, "fapi/notice-setRead");
    }

    /**
     * Only uid and ids vary; type and sys are fixed values.
     */
    public static Map<String, String> buildDelNoticeParams(String uid, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);
        params.put("type", "0");
        params.put("sys", "sy");
        return signParams(params, "fapi/notice-del");
    }

    public static Map<String, String> buildSaveNickParams(String uid, String nick) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nick", nick);
        return signParams(params, "fapi/user-saveNick");
    }

    /**
     * Nothing runs until subscription, and the work repeats for each subscriber: the uid is
     * signed, the image is compressed and read, and one form is emitted.
     */
    public static Observable<MultipartBody> buildAvatarUploadObservable(final String uid, final String avatarPath) {
        return Observable.create(new Observable.OnSubscribe<MultipartBody>() {
            @Override
            public void call(Subscriber<? super MultipartBody> subscriber) {
                MultipartBody.Builder multiRequest = new MultipartBody.Builder();
                Map<String, String> signParams = new HashMap<>();
                signParams.put("uid", uid);

                // The signed fields go into the form as plain text parts, ahead of the file part.
                for (Map.Entry<String, String> entry : ForumParams.signParams(signParams, "fapi/avatar-upload").entrySet()) {
                    multiRequest.addFormDataPart(entry.getKey(), entry.getValue());
                }

                try {
                    // The file part is named after the compressed path aPath, while its MIME type
                    // is guessed from the original avatarPath.
                    String aPath = ImageUtils.compressImage(avatarPath, 200, 200, 1000);
                    byte[] bytes = ImageUtils.toByteArray(ImageUtils.decodeFile(aPath), 1000);
                    multiRequest.addFormDataPart("avatar", aPath,
                            RequestBody.create(MediaType.parse(ForumParams.guessMimeType(avatarPath)), bytes));
                    multiRequest.setType(MultipartBody.FORM);
                } catch (IOException e) {
                    // After an IOException the subscriber gets onError and the early return skips
                    // onNext and onCompleted. Exceptions of other types are not caught here.
                    ThrowableExtension.printStackTrace(e);
                    subscriber.onError(e);
                    return;
                }

                // onNext is reached only when the avatar part was added.
                subscriber.onNext(multiRequest.build());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deferred like the avatar builder: buildMultipartRequest, and so all image work, runs once
     * per subscription.
     */
    public static Observable<MultipartBody> buildMultipartObservable(final Map<String, String> params, final List<String> imagePaths) {
        return Observable.create(new Observable.OnSubscribe<MultipartBody>() {
            @Override
            public void call(Subscriber<? super MultipartBody> subscriber) {
                subscriber.onNext(buildMultipartRequest(params, imagePaths));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Every map entry becomes a text part, then each image path becomes one "imgs[]" file part, in
     * list order.
     */
    private static MultipartBody buildMultipartRequest(Map<String, String> params, List<String> imagePaths) {
        // build multipart request
        MultipartBody.Builder multiRequest = new MultipartBody.Builder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            multiRequest.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // With a null list the form carries only text fields; an empty list gives the same result.
        if (imagePaths != null) {
            for (String path : imagePaths) {
                try {
                    // The compressed file at nPath is read back and named in the part, but the
                    // MIME type is still guessed from the original path.
                    String nPath = ImageUtils.compressByScale(path, 640, 640, true, 2000);
                    byte[] bytes = ImageUtils.toByteArray(ImageUtils.decodeFile(nPath), 2000);
                    multiRequest.addFormDataPart("imgs[]", nPath,
                            RequestBody.create(MediaType.parse(ForumParams.guessMimeType(path)), bytes));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    // One failing image stops the whole build; no partial body is returned, and
                    // the checked or unchecked cause is rethrown wrapped.
                    throw new RuntimeException(e);
                }
            }
        }

        // The type is set after all parts are added, which still applies because the type is only
        // used when build() runs.
        multiRequest.setType(MultipartBody.FORM);
        return multiRequest.build();
    }

    /**
     * The guess uses only the path's file name through the platform FileNameMap and never opens
     * the file.
     */
    public static String guessMimeType(String path) {
        String mimetype = URLConnection.getFileNameMap().getContentTypeFor(path);
        // A path the map does not know still gets a usable media type, so MediaType.parse receives
        // a non-null string.
        return mimetype == null ? "application/octet-stream" : mimetype;
    }

    /**
     * 添加通用参数，所有的请求都需要添加
     *
     * @param params 业务参数
     * @param uri    接口路径
     * @return 完整参数
     */
    public static Map<String, String> signParams(Map<String, String> params, String uri) {
        // Working on a copy leaves the caller's map unchanged; a caller key named "time" or
        // "app_id" is overwritten by the puts below.
        Map<String, String> mParams = new HashMap<>();
        mParams.putAll(params);
        // The first log shows only the business fields, before the common fields are added.
        Logger.debug("ChatGroupParams", "params=" + maskSecrets(mParams));
        mParams.put("time", currentTimestamp());
        mParams.put("app_id", "59");
        mParams.put("uri", uri);

        mParams.remove("uri");
        Logger.debug("ChatGroupParams", "+generalparams=" + maskSecrets(mParams));
        return mParams;
    }

    // 日志中隐藏访问令牌
    private static Map<String, String> maskSecrets(Map<String, String> params) {
        // Masking works on a copy, so the returned request map still holds the real token.
        Map<String, String> masked = new HashMap<>(params);
        if (masked.containsKey("access_token")) {
            masked.put("access_token", "***");
        }
        return masked;
    }

    public static String currentTimestamp() {
        // Milliseconds are divided by 1000 with integer division, so 5999 ms becomes "5".
        return String.valueOf(new Date().getTime() / 1000);
    }
}
