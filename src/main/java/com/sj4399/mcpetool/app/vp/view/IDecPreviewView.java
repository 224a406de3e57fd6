/*
 * Two parameterless success callbacks for a preview screen: one after an exchange and one after a
 * use.
 */
package com.sj4399.mcpetool.app.vp.view;

public interface IDecPreviewView {
    /**
     * 说明：兑换成功的提示
     */
    void exchangeSuccess();

    void useSuccess();
}
