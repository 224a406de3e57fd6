/*
 * Callback that carries a message string. BaseSimpleFragment implements it by showing a toast and
 * closing its activity.
 */
package com.sj4399.comm.library.base;

public interface ISignOtherDeviceView {
    void showSignOtherDevice(String msg);
}
