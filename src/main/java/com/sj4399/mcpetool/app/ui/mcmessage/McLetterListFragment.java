package com.sj4399.mcpetool.app.ui.mcmessage;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.rx.RxTransformers2;
import com.sj4399.mcpetool.app.ui.adapter.McFansMessageListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.functions.Action1;

/**
 * 私信列表: the letters other users sent, newest page first, one row per letter.
 */
public class McLetterListFragment extends AbsRrefreshMoreFragment {
    private int currentPage = 0;

    public static McLetterListFragment getInstance() {
        return new McLetterListFragment();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new McFansMessageListAdapter(mRecyclerView, mContext);
    }

    @Override
    protected void onLazyLoadData() {
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadmore() {
        loadPage(currentPage + 1);
    }

    /**
     * Page 0 replaces the rows and later pages append; a failed later page keeps the page number,
     * so the next load-more asks for it again.
     */
    private void loadPage(final int page) {
        ServiceFactory.getFansService().getFansLetterLis(page)
                .compose(RxTransformers2.<BaseResponse<LetterListEntity>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<LetterListEntity>>() {
                    @Override
                    public void call(BaseResponse<LetterListEntity> response) {
                        hideLoading();
                        if (response.getCode() != 10000) {
                            showError(response.getMessage());
                            return;
                        }
                        currentPage = page;
                        LetterListEntity entity = response.getData();
                        if (entity.hasNext()) {
                            showLoadMore();
                        } else {
                            showNoMore();
                        }
                        if (page == 0) {
                            adapter.refresh(entity.getList());
                        } else {
                            adapter.addAll(entity.getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (page == 0) {
                            showNetError();
                        } else {
                            showLoadMoreError(throwable.getMessage());
                        }
                    }
                });
    }
}
