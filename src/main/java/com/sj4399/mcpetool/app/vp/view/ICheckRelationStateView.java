/*
 * Reports the result of a follow or fan relation check to the screen as one string, and also
 * carries the ISignOtherDeviceView callbacks.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.comm.library.base.ISignOtherDeviceView;

/**
 * 检测用户是否有关注，粉丝关系的view
 */
public interface ICheckRelationStateView extends ISignOtherDeviceView {
    void checkRelationState(String text);
}
