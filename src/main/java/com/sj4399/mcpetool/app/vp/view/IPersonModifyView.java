package com.sj4399.mcpetool.app.vp.view;

import android.app.Activity;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

/**
 * description : View
 */
public interface IPersonModifyView extends ILoadView{
    /**
     * method name : updateDataResult
     * <p>
     * description : 修改结果直接提示
     *
     * @param result
     */
    void updateDataResult(boolean isSuccess, String result);

    /**
     * method name : updateView
     * <p>
     * description : 初始化view
     *
     * @param userInfoEntity
     * @return void : no return
     */
    void updateView(UserInfoEntitiy userInfoEntity);

    /**
     * Callers reach the Activity through the view rather than through the concrete class. The
     * implementation must return one.
     */
    Activity getActivity();
}
