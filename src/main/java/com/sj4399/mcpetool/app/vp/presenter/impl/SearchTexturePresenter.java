/*
 * Pages through TextureListEntity search results for a keyword and a game version, sending each
 * page to an ITextureListView. The two setters only store values that loadPage reads when it
 * builds the request. On a 10000 reply the footer follows hasNext, and an empty first page shows
 * the empty-state text. The items then pass through PayEntityConverter, and the entity goes to
 * refresh for page 0 or to loadMore otherwise. Other codes show the server's message, and failures
 * go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchTexturePresenter extends ListPagePresenter<ITextureListView> implements ISearchResourcePresenter {
    private String keyword;
    /**
     * Holds the tag id given to setGameVersion; it is sent with each request and is null until
     * set.
     */
    private String gameVersion;

    public SearchTexturePresenter(ITextureListView view) {
        super(view);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setGameVersion(String tagId) {
        this.gameVersion = tagId;
    }

    @Override
    protected void loadPage(final int page) {
        // Runs on the io scheduler, and the reply is handled on the Android main thread, so the
        // view calls below happen there.
        ServiceFactory.getSearchService().loadSearchTexture(keyword,gameVersion, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<TextureListEntity>>() {
                    @Override
                    public void call(BaseResponse<TextureListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<TextureListEntity> response) {
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            TextureListEntity entity = response.getData();
                            // Emptiness is checked on the list the server sent, before conversion.
                            // The code goes on to set the footer and call refresh even when this
                            // error text is shown.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The converter's result replaces the entity's list, and the original
                            // list is cleared first. refresh and loadMore therefore receive the
                            // entity holding the list the converter returned.
                            List<TextureEntity> list = PayEntityConverter.convertTextureEntities(entity.getList());
                            entity.getList().clear();
                            entity.setList(list);
                            // Page 0 replaces the view's list; any other page is appended.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            // For a non-10000 code the loading indicator is left as it is and the
                            // server's message is shown.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
