/*
 * Check-in view that shows paged sign data, reports attendance success or failure, lists user
 * activity, syncs a notify switch and marks an already-signed day. It also carries the
 * ISignOtherDeviceView callbacks.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.comm.library.base.ISignOtherDeviceView;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import java.util.List;

public interface IPersonSigninView extends ISignOtherDeviceView{

    void showSignView(PagedListEntity datas);

    /**
     * attendanceError is overloaded: this form takes a BaseResult returned by the server.
     */
    void attendanceError(BaseResult baseResult);

    /**
     * This form takes a Throwable raised before any result arrived.
     */
    void attendanceError(Throwable result);

    void attendanceSuccess();

    void initActiveView(List<UserActiveEntity> result);

    /**
     * The boolean reports whether check-in notifications are enabled.
     */
    void syncNotifyStatus(boolean isEnabled);

    /**
     * Parameterless; tells the screen that today's check-in is already done.
     */
    void hasBeenSignedInToday();

}
