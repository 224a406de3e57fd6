/*
 * Single callback that hands a view the Throwable to report.
 */
package com.sj4399.mcpetool.app.vp.view.base;

public interface IErrorView {
    void onError(Throwable throwable);
}
