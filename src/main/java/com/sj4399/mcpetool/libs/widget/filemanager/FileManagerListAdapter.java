/*
 * Fills the header row and file rows of the file picker. It picks an icon by extension, shows a
 * checkbox only for files selectable in the current mode, and toggles selection on click. The
 * selection list passed to the constructor is changed here in place, so its owner sees the
 * selection directly. Set viewType through setViewType before binding, because the header text,
 * checkbox visibility and click handling all read it.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerItemCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerListAdapter extends FileManagerBaseAdapter {
    private List<File> selectList = new ArrayList<>();
    private int viewType;

    public FileManagerListAdapter(Context context, List<File> selectList) {
        super(context);
        this.selectList = selectList;
    }

    @Override
    public void setHeadView(final FileManagerListHeadHolder itemView, int position) {
        // Any viewType other than export or import falls through to the upload header text.
        if (viewType == FileManagerListView.TYPE_EXPORT) {
            itemView.tv.setText(R.string.filemanager_head_export);
        } else if (viewType == FileManagerListView.TYPE_IMOPRT) {
            itemView.tv.setText(R.string.filemanager_head_import);
        } else {
            itemView.tv.setText(R.string.filemanager_head_upload);
        }
    }

    @Override
    public void setListView(final FileManagerListHolder holder, final int position) {
        holder.title.setText(list.get(position).getName());
        // Image files get a Glide thumbnail of the file itself with disk and memory caching off,
        // and the static image icon is the placeholder while it loads.
        if (R.drawable.icon_img == getIconSource(list.get(position))) {
            Glide.with(context).load(list.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.icon_img).into(holder.icon);
        } else {
            holder.icon.setImageResource(getIconSource(list.get(position)));
        }

        holder.cb.setVisibility(isSupported(list.get(position)) ? View.VISIBLE : View.GONE);
        // Holders are recycled, so the checkbox is reset first. It is checked only when a selected
        // File has the same path as this row.
        holder.cb.setChecked(false);
        for (File isCheckedFile : selectList) {
            if (isCheckedFile.getPath().equals(list.get(position).getPath())) {
                holder.cb.setChecked(true);
                break;
            } else {
                holder.cb.setChecked(false);
            }
        }
        //select cb | list item click
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (clickListener != null) {
                    if (list.get(position).isDirectory()) {
                        clickListener.onListItemClick(list.get(position).getAbsolutePath());
                    } else if (isSupported(list.get(position))) {
                        // Adds the file when the box is unchecked or the file is not in the
                        // selection, otherwise removes it, then flips the box. File.equals
                        // compares paths, so remove matches the entry added here.
                        if (!holder.cb.isChecked() || !selectList.contains(list.get(position))) {
                            selectList.add(list.get(position));
                        } else {
                            selectList.remove(list.get(position));
                        }
                            /*取反操作*/
                        holder.cb.setChecked(!holder.cb.isChecked());
                        clickListener.onListItemSelect();
                    }
                }
            }
        });
    }

    public void setOnCLickListener(FileManagerItemCallback.FileManagerListClick clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Folders always get the folder icon. Files are matched on the raw extension, which is
     * case-sensitive, so a name ending in .PNG gets the generic icon.
     */
    private int getIconSource(File file) {
        int resource;
        if (file.isDirectory()) {
            resource = R.drawable.icon_file;
        } else {
            switch (getEndsName(file)) {
                case "png":
                case "jpg":
                    resource = R.drawable.icon_img;
                    break;
                case "zip":
                    resource = R.drawable.icon_zip;
                    break;
                default:
                    resource = R.drawable.icon_othe_file;
                    break;
            }
        }
        return resource;
    }

    /**
     * 导入/上传时的 zip | js 文件，以及 png 文件展示复选框
     */
    private boolean isSupported(File file) {
        String fileName = file.getName().toLowerCase();
        // && binds tighter than ||, so .png files are selectable in every mode, while .zip and .js
        // files are selectable only in import or upload. The name is lowercased first, so .ZIP
        // also matches.
        if ((viewType == FileManagerListView.TYPE_IMOPRT || viewType == FileManagerListView.TYPE_UPLOAD)
                && (fileName.endsWith(".zip") || fileName.endsWith(".js"))
                || fileName.endsWith(".png")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text after the last dot, or the whole name when there is no dot because
     * lastIndexOf gives -1. For example, "a.tar.zip" gives "zip".
     */
    private String getEndsName(File file) {
        String fileName = file.getName();
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
