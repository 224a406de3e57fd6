/*
 * Message center view that receives message tip entities and a notice count, and also carries the
 * ISignOtherDeviceView callbacks.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.comm.library.base.ISignOtherDeviceView;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

import java.util.List;

public interface IMcMessageView extends ISignOtherDeviceView  {

    /**
     * method name：showView
     *
     * @param entities
     * @return void : no return
     */
    void showView(List<McMessageTipItemEntity> entities);

    /**
     * Takes an int amount, and the shown code puts no range on it.
     */
    void syncNoticeCount(int amount);
}
