/*
 * Extends ILoadView with callbacks that receive the SubmissionConfigsEntity and signal a finished
 * upload.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;

/**
 * 投稿页面
 */
public interface ISubmissionView extends ILoadView {
    void showConfig(SubmissionConfigsEntity configsEntity);

    void showUploadSuccess();
}
