package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 贴图投稿列表
 */
public class TextureSubmissionListPresenter extends DeleteSubmissionPresenterImpl<ITextureSubmissionListView> implements IResourceSubmissionListPresenter {
    private String category = "";
    SubmissionService submissionService = new SubmissionServiceImpl();

    public TextureSubmissionListPresenter(ITextureSubmissionListView textureSubmissionView, String category) {
        super(textureSubmissionView);
        this.category = category;
    }

    @Override
    protected void loadPage(int page) {
        submissionService.getAllTextureSubmission(category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                               @Override
                               protected void handleResult(BaseResponse<TextureListEntity> response) {
                                   if (response.getCode() == 10000) {
                                       TextureListEntity entity = response.getData();
                                       if (page == 0 && entity.getList().isEmpty()) {
                                           view.showError(ResourceUtils.getString(R.string.never_submission_list));
                                       }
                                       if (entity.isHasNext()) {
                                           view.showLoadMore();
                                       } else {
                                           view.showNoMore();
                                       }
                                       List<TextureEntity> list = PayEntityConverter.convertTextureEntities(entity.getList());
                                       entity.getList().clear();
                                       entity.setList(list);
                                       if (page == 0) {
                                           view.refresh(entity);
                                       } else {
                                           view.loadMore(entity);
                                       }
                                   } else {
                                       view.showError(response.getMessage());
                                   }
                               }
                           }
                        , errorAction);
    }
}
