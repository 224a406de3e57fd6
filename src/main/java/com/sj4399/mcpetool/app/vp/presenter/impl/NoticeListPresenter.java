/*
 * Loads one paged message list for the view, choosing the backend from the type string given at
 * construction: "0" to "3" go to the message service's notice list with the same type, while "5",
 * "6" and "7" go to the moments service as "0", "1" and "2". Every loaded entity is stamped with
 * the presenter's type before it reaches the view. The presenter also toggles select-all and
 * deletes the selected entities in one request of comma-joined ids, under a remapped type, with
 * DeleteNoticeSubscriber handling the result.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IMcNoticeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMcNoticeListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoticeListPresenter extends ListPagePresenter<IMcNoticeListView>
        implements IMcNoticeListPresenter {
    /**
     * Fixed for the presenter's life; it picks both the loader and the delete type.
     */
    private String type;

    public NoticeListPresenter(IMcNoticeListView view, String type) {
        super(view);
        this.type = type;
    }

    @Override
    protected void loadPage(final int page) {
        // A null type loads nothing and leaves the view as it is; a type outside the cases below,
        // such as "4", also loads nothing.
        if (type == null) {
            return;
        }
        switch (type) {
            case "0":
            case "1":
            case "2":
            case "3":
                loadNoticeList(type, page);
                break;
            case "5":
                loadMomentsMessages("0", page);
                break;
            case "6":
                loadMomentsMessages("1", page);
                break;
            case "7":
                loadMomentsMessages("2", page);
                break;
        }
    }

    private void loadNoticeList(String type, final int page) {
        ServiceFactory.getMcMessageService().getNoticeList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<McMessageListEntity>>() {
                    @Override
                    public void call(BaseResponse<McMessageListEntity> response) {
                        onNoticeListLoaded(response);
                    }

                    public void onNoticeListLoaded(BaseResponse<McMessageListEntity> data) {

                        // Loading is hidden on every response, before its code is checked.
                        view.hideLoading();

                        if (data.getCode() == 10000) {
                            McMessageListEntity messageListEntity = data.getData();
                            // A null or empty list shows the empty message on any page, not only
                            // the first.
                            if (messageListEntity.getMessages() == null || messageListEntity.getMessages().size() == 0) {
                                view.showError("没有内容~");
                            } else {
                                // Load-more depends on the server's hasNext flag, not on how many
                                // items came back.
                                if (messageListEntity.isHasNext()) {
                                    Logger.debug("notice_log", "has_next");
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                // Copied into a list of the base type so the view and
                                // applyNoticeType take notice and moments entities alike.
                                List<BaseMessageEntity> list = new ArrayList<>();
                                list.addAll(messageListEntity.getMessages());
                                applyNoticeType(list);
                                if (page == 0) {
                                    view.refresh(list);
                                } else {
                                    view.loadMore(list);
                                }
                            }
                        } else {
                            view.showError(data.getMessage());
                        }
                    }
                }, errorAction);
    }

    private void loadMomentsMessages(String type, final int page) {
        ServiceFactory.getMomentsService().getMomentsMessage(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PagedListEntity2<MomentsMessageEntity>>>() {
                    @Override
                    public void call(BaseResponse<PagedListEntity2<MomentsMessageEntity>> response) {
                        onMomentsLoaded(response);
                    }

                    public void onMomentsLoaded(BaseResponse<PagedListEntity2<MomentsMessageEntity>> data) {
                        view.hideLoading();
                        if (data.getCode() == 10000) {
                            PagedListEntity2<MomentsMessageEntity> messageListEntity = data.getData();
                            if (messageListEntity.getList() == null || messageListEntity.getList().size() == 0) {
                                view.showError("没有内容~");
                            } else {
                                if (messageListEntity.hasNext()) {
                                    Logger.debug("notice_log", "has_next");
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                List<BaseMessageEntity> list = new ArrayList<>();
                                list.addAll(messageListEntity.getList());
                                applyNoticeType(list);
                                if (page == 0) {
                                    view.refresh(list);
                                } else {
                                    view.loadMore(list);
                                }
                            }
                        } else {
                            view.showError(data.getMessage());
                        }
                    }
                }, errorAction);
    }

    private void applyNoticeType(List<BaseMessageEntity> list) {
        for (BaseMessageEntity messageEntity : list) {
            // Overwrites each entity's own type with the presenter's type, e.g. moments loaded as
            // "0" are marked "5".
            messageEntity.setType(type);
        }
    }

    @Override
    public void setItemSelectAll(List<BaseMessageEntity> listEntities, List<BaseMessageEntity> selectedDataList) {
        // Works as a toggle by comparing sizes only: 10 listed with 10 selected clears every
        // selection, while 10 listed with 3 selected selects all 10.
        boolean useSelectedList = true;
        if (listEntities.size() == selectedDataList.size()) {
            useSelectedList = false;
        }
        for (BaseMessageEntity entity : listEntities) {
            entity.setSelected(useSelectedList);
        }
        selectedDataList.clear();
        if (useSelectedList) {
            selectedDataList.addAll(listEntities);
        }

        view.setViewState();
    }

    @Override
    public void deleteItemSelectAll(final List<BaseMessageEntity> listEntities, final List<BaseMessageEntity> selectedDataList) {
        String nids = collectIds(selectedDataList);
        String delType = type;
        // Delete types differ from list types for moments, "5", "6" and "7" becoming "4", "5" and
        // "6"; "0" to "3" are sent unchanged.
        switch (type) {
            case "5":
                delType = "4";
                break;
            case "6":
                delType = "5";
                break;
            case "7":
                delType = "6";
                break;
        }
        // With nothing selected the id string is empty and no request is made.
        if (!nids.isEmpty()) {
            ServiceFactory.getMcMessageService().deleteNotice(delType, nids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeleteNoticeSubscriber(this, selectedDataList, listEntities), errorAction);
        }
    }

    /*
        根据类型收集相应的待删除列表中Id
     */
    private String collectIds(List<BaseMessageEntity> selectedDataList) {
        StringBuilder idSb = new StringBuilder();
        for (int i = 0; i < selectedDataList.size(); i++) {
            Object messageEntity = selectedDataList.get(i);
            // McMessageEntity ids are converted to text; any other entity is cast to
            // MomentsMessageEntity for its id.
            String id = messageEntity instanceof McMessageEntity ? String.valueOf(((McMessageEntity) messageEntity).getId()) : ((MomentsMessageEntity) messageEntity).getId();
            idSb.append(id).append(",");
        }
        // Drops the trailing comma, e.g. ids 7 and 9 build "7,9," and return "7,9"; an empty
        // builder returns "".
        return idSb.toString().isEmpty() ? idSb.toString() : idSb.toString().substring(0, idSb.toString().length() - 1);
    }

}
