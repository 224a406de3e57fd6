/*
 * Loads one page of textures for the category and keyword inherited from ResourceCategoryPresenter
 * and feeds it to the texture list view. Page 0 replaces the list through refresh, and later pages
 * are appended through loadMore. The has-next flag picks between the load-more and no-more
 * footers. Entries pass through PayEntityConverter before the view sees them.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IJsListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextureListPresenterImpl extends ResourceCategoryPresenter<ITextureListView> implements IJsListPresenter {

    public TextureListPresenterImpl(ITextureListView view, String keyWord) {
        super(view, keyWord);
    }

    /**
     * page is final so the anonymous subscriber can read it to choose between refresh and
     * loadMore.
     */
    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getTextureService()
                .getClassifyList(this.category, this.keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<TextureListEntity> mapListEntityBaseResponse) {
                        if (mapListEntityBaseResponse.getCode() == 10000) {
                            TextureListEntity contents = mapListEntityBaseResponse.getData();

                            // An empty first page shows the fixed empty message, but processing
                            // goes on: the footer is still set and refresh still receives the
                            // empty list.
                            if (page == 0 && contents.getList().isEmpty()) {
                                view.showError("没有内容");
                            }
                            if (contents.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }

                            List<TextureEntity> newResults = PayEntityConverter.convertTextureEntities(contents.getList());
                            // The old list is cleared before the converted list replaces it. This
                            // works only if convertTextureEntities returns a separate list,
                            // because clearing a shared list would empty the result too.
                            contents.getList().clear();
                            contents.setList(newResults);

                            if (page == 0) {
                                view.refresh(contents);
                            } else {
                                view.loadMore(contents);
                            }
                        } else {
                            // A code other than 10000 shows the response message and leaves the
                            // footer and the list untouched; thrown errors go to the inherited
                            // errorAction.
                            view.showError(mapListEntityBaseResponse.getMessage());
                        }
                    }
                }, errorAction);
    }
}
