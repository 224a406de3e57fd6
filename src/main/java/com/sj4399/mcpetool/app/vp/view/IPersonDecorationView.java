package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.comm.library.base.ISignOtherDeviceView;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;

import java.util.List;

/**
 * description : view
 */
public interface IPersonDecorationView extends ISignOtherDeviceView{
    /**
     * method name : initUserInfo
     * <p>
     * description : 显示金币，经验与等级
     */
    void initUserInfo(FansAmountEntity userInfo);

    /**
     * method name : showView
     * <p>
     * description : 显示view
     *
     * @param list
     */
    void showView(List<DecorationEntity> list);

    /**
     * method name : exchangeFinish
     * <p>
     * description : 兑换完成
     *
     * @return void : no return
     */
    void exchangeFinish();

}
