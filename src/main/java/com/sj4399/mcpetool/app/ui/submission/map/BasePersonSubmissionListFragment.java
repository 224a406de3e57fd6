/*
 * Gives submission list fragments the shared submission layout while keeping the load-more
 * behavior of ResourceLoadMoreFragment.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;

public abstract class BasePersonSubmissionListFragment extends ResourceLoadMoreFragment {
    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_base;
    }
}
