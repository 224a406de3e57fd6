/*
 * Lists the files of one directory in a RecyclerView for a picker that exports, imports or uploads
 * content. intentToDirector reads the directory through a FileFilter whose rules depend on the
 * current viewType and fileType. It puts folders before files, clears the selection and hands the
 * result to FileManagerListAdapter. Row clicks come back through the FileManagerListClick methods
 * and are forwarded to the outer FileManagerCallBack. The selection list is one object shared with
 * the adapter, so getSelectList reflects the rows checked there.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerCallBack;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerItemCallback;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileManagerListView extends RecyclerView implements FileManagerItemCallback.FileManagerListClick {
    /**
     * Computed once when the class loads. The adapter and the head view compare and rebuild paths
     * against this value.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final int FILE_TYPE_MAP = 0;
    public static final int FILE_TYPE_SKIN = 1;
    public static final int FILE_TYPE_JS = 2;
    public static final int FILE_TYPE_TEXTURE = 3;

    public static final int TYPE_EXPORT = 0;
    public static final int TYPE_IMOPRT = 1;
    public static final int TYPE_UPLOAD = 2;
    private FileFilter filter;
    private int viewType;
    private int fileType;
    private FileManagerListAdapter adapter;
    /**
     * Same list object as the adapter's selectList. It is only cleared here and never reassigned,
     * so both stay linked.
     */
    private List<File> selectList = new ArrayList<>();
    private LinearLayoutManager manager;
    private FileManagerCallBack callBack;
    private Context context;

    public FileManagerListView(Context context) {
        this(context, null);
    }

    public FileManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFilter();
        initView();
    }

    private void initView() {
        adapter = new FileManagerListAdapter(context, selectList);
        setAdapter(adapter);
        adapter.setOnCLickListener(this);
        manager = new LinearLayoutManager(context);
        setLayoutManager(manager);
    }

    public void intentToDirector(String path) {
        List<File> temp = getListFromPath(path);
        // The selection is cleared on every navigation, so picks do not carry across directories.
        selectList.clear();

        if (temp != null) {
            adapter.replaceAll(temp);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        adapter.setViewType(this.viewType);
        // Changing the mode lists the root again at once. The filter reads fileType at listing
        // time, so call setFileViewType first for the first listing to use it.
        intentToDirector(rootPath);
    }

    public void setFileViewType(int fileType) {
        this.fileType = fileType;
    }

    private List<File> getListFromPath(String path) {
        File file = new File(path);

        List<File> temp = new ArrayList<>();

        File[] files = file.listFiles(filter);
        // At the root, a File for the root itself is added so the adapter renders its header row.
        // sortFile keeps it first because it is a directory whose path is a prefix of every child
        // path.
        if (path.equals(rootPath)) {
            temp.add(new File(rootPath));
        }
        // listFiles returns null when the directory cannot be read
        if (files != null) {
            for (File file1 : files) {
                temp.add(file1);
            }
        }
        return sortFile(temp);
    }

    private void initFilter() {
        filter = new FileFilter() {
            @Override public boolean accept(File pathName) {
                String fileName = pathName.getName().toLowerCase();
                // Names starting with a dot are rejected in every mode.
                if (!fileName.substring(0, 1).equals(".")) {//不可见文件
                    // For maps, JS and textures, directories are always shown and any file is
                    // shown outside import and upload. In those two modes only the matching
                    // extension passes.
                    if (fileType == FILE_TYPE_MAP) {
                        return pathName.isDirectory()
                                || (viewType != TYPE_IMOPRT && viewType != TYPE_UPLOAD)
                                || fileName.endsWith(".zip");
                    } else if (fileType == FILE_TYPE_SKIN) {
                        /*目录 | 非导入/上传 | png 文件时展示*/
                        if (pathName.isDirectory()
                                || (viewType != TYPE_IMOPRT && viewType != TYPE_UPLOAD)
                                || fileName.endsWith(".png")) {
                            /*png 文件仅在图片大小为 64x64 时展示*/
                            if (pathName.isFile() && fileName.endsWith(".png")) {
                                // A png passes only if it decodes to exactly 64x64. decodeFile
                                // returns null for a file it cannot decode, the resulting
                                // exception is caught, and control reaches return false, which
                                // hides the file.
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeFile(pathName.getPath());
                                    return bitmap.getHeight() == 64 && bitmap.getWidth() == 64;
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            } else {
                                return true;
                            }
                        }
                    } else if (fileType == FILE_TYPE_JS) {
                        return pathName.isDirectory()
                                || (viewType != TYPE_IMOPRT && viewType != TYPE_UPLOAD)
                                || fileName.endsWith(".js");
                    } else if (fileType == FILE_TYPE_TEXTURE) {
                        return pathName.isDirectory()
                                || (viewType != TYPE_IMOPRT && viewType != TYPE_UPLOAD)
                                || fileName.endsWith(".zip");
                    }
                }
                // Reached for hidden names, an unknown fileType, or a skin file that failed the
                // checks.
                return false;
            }
        };
    }

    /**
     * Entries that are neither a directory nor a regular file are dropped. Each group is sorted
     * with File's path comparison, which on Android is case-sensitive, so uppercase names come
     * before lowercase ones.
     */
    private List<File> sortFile(List<File> temp) {
        List<File> files = new ArrayList<>();
        List<File> folders = new ArrayList<>();
        List<File> tempFiles = new ArrayList<>();

        for (File file : temp) {
            if (file.isDirectory()) {
                folders.add(file);
            } else if (file.isFile()) {
                tempFiles.add(file);
            }
        }

        Collections.sort(folders);
        Collections.sort(tempFiles);

        files.addAll(folders);
        files.addAll(tempFiles);

        return files;
    }

    /**
     * 判断目录下是否没有可展示的文件
     */
    public boolean isPathEmpty(String path) {
        File file = new File(path);
        // Uses the same filter as the listing, so a folder that holds only hidden or filtered-out
        // files counts as empty. An unreadable path also reports empty.
        File[] files = file.listFiles(filter);
        return files == null || files.length == 0;
    }

    public List<File> getSelectList() {
        return selectList;
    }

    @Override public void onListItemClick(String path) {
        if (callBack != null) callBack.onListItemClick(path);
    }

    @Override public void onListItemSelect() {
        if (callBack != null) callBack.onListItemSelect();
    }

    public void setCallBack(FileManagerCallBack callBack) {
        this.callBack = callBack;
    }
}
