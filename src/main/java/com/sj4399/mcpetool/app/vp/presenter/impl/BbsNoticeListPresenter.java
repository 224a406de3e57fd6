/*
 * Lists a logged-in user's forum notices of two server types, "12" and "19", page by page, with
 * one id cursor per type. Each page load checks login, requests both types at once, merges the two
 * id-keyed maps into one response, sorts the notices by nid with the largest first, and hands them
 * to the view as a refresh or as an appended page. The cursors only advance after a page with
 * items has been shown, and then the unread count is synced. Marking a notice read, resetting
 * counters and deleting a notice each check login first, and every result is handled on the main
 * thread with failures going to errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.sj4399.mcpetool.app.vp.presenter.IMcBBSNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IBBSNoticeListView;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class BbsNoticeListPresenter extends ListPagePresenter<IBBSNoticeListView>
        implements IMcBBSNoticeListPresenter {
    /**
     * Used only to run the login check before each request.
     */
    private Context context;
    /**
     * Id cursor sent with the type "12" request. "0" starts from the top. It is reset on page 0 and
     * moved after each page that has items.
     */
    private String cursor = "0";
    /**
     * Id cursor sent with the type "19" request, kept like cursor.
     */
    private String discussCursor = "0";
    /**
     * Next cursors worked out in the io-thread merge for the page in flight; they are copied into
     * cursor and discussCursor only on the main thread, once that page has been shown with items.
     */
    private String nextAnswerCursor = "0";
    private String nextDiscussCursor = "0";
    /**
     * Compared with the merged count of both types, so a page of 12 type "12" notices and 10 type
     * "19" notices (22 in all) still keeps load-more visible.
     */
    private int pageSize = 20;

    public BbsNoticeListPresenter(Context context, IBBSNoticeListView view) {
        super(view);
        this.context = context;
    }

    @Override
    protected void loadPage(final int page) {
        // A refresh must start both types from the top; later pages reuse the cursors moved by the
        // previous page.
        if (page == 0) {
            cursor = "0";
            discussCursor = "0";
        }
        AuthManager.getInstance().checkLogin(context)
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Map<String, Notice>>>>() {
                    @Override
                    public Observable<ForumResponse<Map<String, Notice>>> call(Boolean aBoolean) {
                        return fetchNotices(aBoolean);
                    }

                    public Observable<ForumResponse<Map<String, Notice>>> fetchNotices(Boolean isLogin) {
                        if (isLogin) {
                            Observable<ForumResponse<Map<String, Notice>>> answerNotice = ServiceFactory.getForumService().
                                    getNoticeListByType("12", cursor);
                            Observable<ForumResponse<Map<String, Notice>>> discussNotice = ServiceFactory.getForumService().
                                    getNoticeListByType("19", discussCursor);
                            // zip waits for one response of each type and pairs them, so a failure
                            // of either request fails the whole page through errorAction.
                            return Observable.zip(answerNotice, discussNotice, new Func2<ForumResponse<Map<String, Notice>>, ForumResponse<Map<String, Notice>>, ForumResponse<Map<String, Notice>>>() {
                                @Override
                                public ForumResponse<Map<String, Notice>> call(ForumResponse<Map<String, Notice>> answerResponse,
                                                                               ForumResponse<Map<String, Notice>> discussResponse) {
                                    return mergeNoticeMaps(answerResponse, discussResponse);
                                }

                                public ForumResponse<Map<String, Notice>> mergeNoticeMaps(
                                        ForumResponse<Map<String, Notice>> answerResponse, ForumResponse<Map<String, Notice>> discussResponse) {
                                    Map<String, Notice> answerNotice = answerResponse.getData();
                                    Map<String, Notice> discussNotice = discussResponse.getData();
                                    // Cursors are taken from each raw map before merging, so each
                                    // type keeps its own position; a type that returned nothing
                                    // keeps its current cursor.
                                    nextAnswerCursor = nextCursor(answerNotice, cursor);
                                    nextDiscussCursor = nextCursor(discussNotice, discussCursor);
                                    // Both maps are keyed by the response keys; if a key appears
                                    // in both, the type "19" entry replaces the type "12" one
                                    // because it is put second.
                                    Map<String, Notice> mergedNotice = new HashMap<String, Notice>();
                                    mergedNotice.putAll(answerNotice);
                                    mergedNotice.putAll(discussNotice);
                                    // The merged result reuses the type "12" response, so only
                                    // that response's code decides whether handleNoticeList shows
                                    // the page.
                                    answerResponse.setData(mergedNotice);
                                    return answerResponse;
                                }
                            });
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Map<String, Notice>>>() {

                    @Override
                    public void call(ForumResponse<Map<String, Notice>> response) {
                        handleNoticeList(response);
                    }

                    public void handleNoticeList(ForumResponse<Map<String, Notice>> response) {
                        // For any code other than 100, no view method is called, and neither
                        // loading nor the cursors change.
                        if (response.getCode() ==
                                100) {
                            Map<String, Notice> resultMap = response.getData();
                            List<Notice> noticeList = new ArrayList<>();
                            Iterator iterator = resultMap.values().iterator();
                            while (iterator.hasNext()) {
                                Notice mapValue = (Notice) iterator.next();
                                noticeList.add(mapValue);
                            }
                            // Orders by nid parsed as a long, largest first, e.g. nids "1200" and
                            // "1050" give 1200 then 1050; a nid that is not a number makes
                            // parseLong throw inside the sort.
                            Collections.sort(noticeList, new Comparator() {
                                public int compare(Object obj0, Object obj1) {
                                    return this.compareByTime((Notice) obj0, (Notice) obj1);
                                }

                                public int compareByTime(Notice obj0, Notice obj1) {
                                    long nid0 = Long.parseLong(obj0.getNid());
                                    long nid1 = Long.parseLong(obj1.getNid());
                                    // Comparing instead of subtracting the two longs avoids
                                    // overflow; a smaller nid0 returns 1, so it sorts after nid1.
                                    return nid0 == nid1 ? 0 : (nid0 < nid1 ? 1 : -1);
                                }
                            });

                            // Only an empty first page shows the empty message; an empty later
                            // page goes on to hide load-more and append an empty list.
                            if (page == 0 && noticeList.size() == 0) {
                                view.showError("没有内容~");
                            } else {

                                if (noticeList.size() < pageSize) {
                                    view.hideLoadMore();
                                } else {
                                    view.showLoadMore();
                                }
                                if (page == 0) {
                                    view.refresh(noticeList);
                                } else {
                                    view.loadMore(noticeList);
                                }

                                // Each type's next cursor is its smallest nid shown minus one, e.g. a
                                // last nid of 1050 gives "1049". They only move when the page had items.
                                if (noticeList.size() != 0) {
                                    cursor = nextAnswerCursor;
                                    discussCursor = nextDiscussCursor;

                                }
                                // Hiding loading and syncing the count happen only on a shown
                                // page, not on the empty first-page path above.
                                view.hideLoading();
                                syncNoticeCount();
                            }
                        }
                    }
                }, errorAction);
    }

    /**
     * Logged out, a null response is emitted instead of a request, and the null check below then
     * skips the view update; with code 100, the count from the response is shown.
     */
    @Override
    public void syncNoticeCount() {
        AuthManager.getInstance().checkLogin(context)
                .flatMap(new Func1<Boolean, Observable<ForumResponse<MessageCount>>>() {
                    @Override
                    public Observable<ForumResponse<MessageCount>> call(Boolean aBoolean) {
                        return fetchBbsNotice(aBoolean);
                    }

                    public Observable<ForumResponse<MessageCount>> fetchBbsNotice(Boolean isLogin) {
                        if (isLogin) {
                            return ServiceFactory.getForumService().getNoticeBBS();
                        }
                        return Observable.just((ForumResponse<MessageCount>) null);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<MessageCount>>() {
                    @Override
                    public void call(ForumResponse<MessageCount> response) {
                        showNoticeCount(response);
                    }

                    public void showNoticeCount(ForumResponse<MessageCount> bbsResponse) {
                        if (bbsResponse != null && bbsResponse.getCode() == 100) {
                            view.showNoticeCount(bbsResponse.getData().getCount());
                        }
                    }
                }, errorAction);
    }

    /**
     * Sends "0" along with the notice id; resetNotice runs on any response, whatever its code.
     */
    @Override
    public void setNoticeRead(final String noticeId) {
        AuthManager.getInstance().checkLogin(context)
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean aBoolean) {
                        return requestSetRead(aBoolean);
                    }

                    public Observable<ForumResponse<Object>> requestSetRead(Boolean isLogin) {
                        if (isLogin) {
                            return ServiceFactory.getForumService().setNoticeRead("0", noticeId);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        onNoticeRead(response);
                    }

                    public void onNoticeRead(ForumResponse<Object> response) {
                        resetNotice();
                    }
                }, errorAction);
    }

    /**
     * Resets the type "12" counter first and the "bbs_cmt" counter second; the second request is
     * only built from a non-null first response, so the two never run in parallel. The final
     * response is not used.
     */
    @Override
    public void resetNotice() {
        AuthManager.getInstance().checkLogin(context)
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean aBoolean) {
                        return requestResetBbs(aBoolean);
                    }

                    public Observable<ForumResponse<Object>> requestResetBbs(Boolean isLogin) {
                        if (isLogin) {
                            return ServiceFactory.getForumService().resetNoticeCounter("12");
                        }
                        return null;
                    }
                }).flatMap(new Func1<ForumResponse<Object>, Observable<ForumResponse<Object>>>() {
            @Override
            public Observable<ForumResponse<Object>> call(ForumResponse<Object> objectForumResponse) {
                return requestResetBbsCmt(objectForumResponse);
            }

            public Observable<ForumResponse<Object>> requestResetBbsCmt(ForumResponse<Object> ignored) {
                if (ignored != null) {
                    return ServiceFactory.getForumService().resetNoticeCounter("bbs_cmt");
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        onResetComplete(response);
                    }

                    public void onResetComplete(ForumResponse<Object> response) {
                        //reset success
                    }
                }, errorAction);
    }

    /**
     * Only code 100 tells the view that the delete worked; other codes are silently ignored.
     */
    @Override
    public void delNotice(final String noticeId) {
        AuthManager.getInstance().checkLogin(context)
                .flatMap(new Func1<Boolean, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(Boolean aBoolean) {
                        return requestDelNotice(aBoolean);
                    }

                    public Observable<ForumResponse<Object>> requestDelNotice(Boolean isLogin) {
                        if (isLogin) {
                            return ServiceFactory.getForumService().delNotice(noticeId);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<Object>>() {
                    @Override
                    public void call(ForumResponse<Object> response) {
                        onDeleteNoticeResult(response);
                    }

                    public void onDeleteNoticeResult(ForumResponse<Object> response) {
                        if (response.getCode() == 100) {
                            view.onDeleteSuccess();
                        }
                    }
                }, errorAction);
    }

    /**
     * Gives the smallest nid in the map minus one, so the next request starts below every notice
     * already seen, e.g. nids "300", "275" and "290" give "274". An empty map returns current
     * unchanged, so a type with no more notices keeps asking from the same place. Every nid must
     * parse as a long.
     */
    private static String nextCursor(Map<String, Notice> notices, String current) {
        if (notices.isEmpty()) {
            return current;
        }
        long smallest = Long.MAX_VALUE;
        for (Notice notice : notices.values()) {
            smallest = Math.min(smallest, Long.parseLong(notice.getNid()));
        }
        return String.valueOf(smallest - 1);
    }
}
