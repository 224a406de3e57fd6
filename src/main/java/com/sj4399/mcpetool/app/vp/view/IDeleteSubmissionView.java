/*
 * Deletion result callbacks: success carries the int position of the item, and failure carries the
 * Throwable.
 */
package com.sj4399.mcpetool.app.vp.view;

/**
 * 删除资源
 */
public interface IDeleteSubmissionView {

    void onDeleteSuccess(int position);

    void onDeleteError(Throwable throwable);

}
