/*
 * Shows the current directory as a horizontally scrolling breadcrumb row. replaceItems splits a
 * path below FileManagerListView.rootPath into segments and rebuilds one clickable text item per
 * segment inside the FileManagerHeadItem container. Clicks are reported through the callback. Each
 * item's target path is rebuilt from the segment list, so data must match the latest replaceItems
 * while those items are shown.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerCallBack;

import java.util.ArrayList;
import java.util.List;

public class FileManagerHeadView extends HorizontalScrollView {
    private static final int TITLE_OFFSET_DIPS = 24;
    private FileManagerHeadItem mItemsView;
    private int mTitleOffset;
    private FileManagerCallBack callBack;
    private List<String> data = new ArrayList<>();
    private Context context;

    public FileManagerHeadView(Context context) {
        this(context, null);
    }

    public FileManagerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        // Converts 24 dp to pixels using the screen density, so a density of 2.0 gives 48.
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        mItemsView = new FileManagerHeadItem(context);
        addView(mItemsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void updateItem() {
        for (int i = 0; i < data.size(); i++) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_head_item, mItemsView, false);
            TextView tv = (TextView) itemView.findViewById(R.id.filemanager_head_item);
            tv.setText(data.get(i));
            // The target path and the last-item flag are captured for each item when it is built.
            // The last segment is the current directory, so clicking it does nothing.
            final String clickPath = getClickPath(i);
            final boolean isLast = i == data.size() - 1;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLast) {
                        callBack.onHeadItemClick(clickPath);
                    }
                }
            });
            mItemsView.addView(itemView);
        }
    }

    /**
     * Skips index 0, the localized root label, and joins segments 1 through position onto
     * rootPath. For data [rootLabel, games, com], position 2 gives rootPath/games/com and position
     * 0 gives rootPath.
     */
    private String getClickPath(int position) {
        String path = FileManagerListView.rootPath;
        for (int i = 1; i <= position; i++) {
            path += "/" + data.get(i);
        }
        return path;
    }


    public void replaceItems(String path) {
        List<String> temp = getListFromPath(path);
        if (temp != null) {
            data = temp;
            // Old items are removed first so the row is not appended to on each navigation.
            mItemsView.removeAllViews();
            updateItem();
        }
    }

    public List<String> getListFromPath(String path) {
        List<String> data = new ArrayList<>();
        // Stripping rootPath leaves a leading slash, so the first split element is empty and
        // becomes the root label. For example, rootPath/games/com gives "/games/com" and then
        // [rootLabel, games, com], while rootPath alone gives [rootLabel].
        String tempPath = path.replace(FileManagerListView.rootPath, "");
        String[] pathArray = tempPath.split("/");
        for (String temp : pathArray) {
            if (temp.equals("")) {
                data.add(getContext().getString(R.string.filemanager_root_path_name));
            } else {
                data.add(temp);
            }
        }
        return data;
    }

    public void setCallBack(FileManagerCallBack callBack) {
        // A null callback is ignored and the previous one is kept. Clicks on items other than the
        // last call the stored callback directly, so one must be set before items are shown.
        if (callBack != null) this.callBack = callBack;
    }
}
