package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 需要有刷新及加载更多操作的页面
 *
 */
public interface IListPresenter extends IPresenter {

   /**
    * 加载数据
    */
   void loadNewData();

   /**
    * 加载更多数据
    */
   void loadMoreData();

}
