/*
 * Adds a confirm-before-delete step to the inherited resource list and applies the delete outcome
 * to that list. The long-click listener goes on the inherited adapter once the parent set-up has
 * run. Confirming hands the row to the subclass hook, and the IDeleteSubmissionView callbacks then
 * either remove that row by position or show a failure toast.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.vp.view.IDeleteSubmissionView;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource list whose items can be deleted: a long press asks for confirmation, then the subclass
 * sends the delete; a successful delete drops the row from the list.
 */
public abstract class DeletableResourceLoadMoreFragment extends ResourceLoadMoreFragment implements IDeleteSubmissionView {

    /**
     * Runs after the user confirmed the delete of itemData at itemPosition.
     */
    protected abstract void onDeletableItemLongClick(View view, ResourceEntity itemData, int itemPosition);

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        adapter.setOnItemLongClickListener(new BaseSimpleRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final View v, final Object item, final int position) {
                // A new dialog is built on each long press. On confirm the item is cast to
                // ResourceEntity, so every adapter row must be of that type.
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setMessage(R.string.submission_delete_confirm).setPositiveButton(R.string.menu_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        onDeletableItemLongClick(v, (ResourceEntity) item, position);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog, and no delete is started.
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onDeleteSuccess(int position) {
        // Works on a copy, and because position is an int, remove(int) drops the row by index. An
        // out-of-range position, such as 3 in a three-row list, leaves the list as it was and
        // skips the refresh, while position 1 leaves two rows.
        List data = new ArrayList(adapter.getData());
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            adapter.refresh(data);
        }
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        // The throwable's content is not shown; the user sees only the fixed failure text.
        ToastUtils.show(getActivity(), getString(R.string.submission_delete_fail));
    }
}
