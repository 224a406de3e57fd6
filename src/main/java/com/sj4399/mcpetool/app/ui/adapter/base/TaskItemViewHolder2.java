/*
 * View holder for a row with a circular download button. It turns task status codes and byte
 * counts into button states and a 0 to 100 progress value. update records the task id shown by the
 * holder.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;

/**
 * 任务Item
 *
 */
public class TaskItemViewHolder2 extends BaseRecyclerViewHolder {

    private static final String TAG = Logger.makeTag("DownloadTaskItemHolder");
    public McCircleProgressButton taskActionBtn;
    /**
     * Set only by update.
     */
    public int id;

    public TaskItemViewHolder2(View v) {
        super(v);
        taskActionBtn = (McCircleProgressButton) findView(R.id.cpbtn_map_item_normal_download);
    }

    public void update(int id) {
        this.id = id;
    }

    public void updateDownloaded() {
        taskActionBtn.setStatus(5);
    }

    public void updateNotDownloaded(int status, long curProg, long totProg) {
        // Progress is applied only when both counts are positive. For example, 250 of 1000 gives
        // load 0.25 and progress 25. Otherwise the button keeps its earlier progress value.
        if (curProg > 0 && totProg > 0) {
            float load = (float) curProg / totProg;
            Logger.debug(TAG, "下载进度：" + (int) (load * 100));
            taskActionBtn.setProgress((int) (load * 100));
        }
        // Status -2 maps to button state 4. Status -1 and every other code map to state 1.
        switch (status) {
            case -2: {
                taskActionBtn.setStatus(4);
            }
            break;
            case -1: {
                taskActionBtn.setStatus(1);
            }
            break;
            default:
                taskActionBtn.setStatus(1);
                break;
        }

    }

    public void updateDownloading(int status, long curProg, long totProg) {

        // With totProg 0 the total is unknown and load stays 0. Only status 3 applies it.
        float load = totProg == 0 ? 0 : (float) curProg / totProg;

        Logger.debug(TAG, "下载中：" + (int) (load * 100));
        // Statuses 1 and 2 both give button state 2. Status 3 gives state 3 and sets the
        // percentage. Anything else gives state 4. If curProg is larger than totProg, the
        // percentage goes above 100.
        switch (status) {
            case 1: {
                taskActionBtn.setStatus(2);
            }
            break;
            case 2: {
                taskActionBtn.setStatus(2);
            }
            break;
            case 3: {
                taskActionBtn.setStatus(3);
                taskActionBtn.setProgress((int) (load * 100));
            }
            break;
            default: {
                taskActionBtn.setStatus(4);
            }
            break;
        }
    }

}
