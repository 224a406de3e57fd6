/*
 * Lets the user pick pictures from device storage and either returns the chosen list or forwards a
 * result from another screen. onCreate reads the launch intent, builds the grid adapter around the
 * passed chosen list and starts a background MediaStore scan that fills mFolders and finds the
 * directory with the most images. When the scan posts its message, the main-thread handler fills
 * the grid with every image and builds the folder popup. Each popup row maps onto the mFolders
 * entry at the same index, with the combined entry at index 0. The popup does not exist, and
 * cannot be opened, until that message is handled.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.base.BaseActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PictureGalleryActivity extends BaseActivity {

    @Bind(R.id.picture_gallery_gridView)
    GridView pictureGridView;

    @Bind(R.id.picture_gallery_choose_dir)
    TextView tvPircureChoose;

    @Bind(R.id.picture_gallery_total_count)
    TextView tvPircureCount;

    /**
     * 图片数量最多的文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File          mImgDir;
    private List<String>  mImgs;
    private GridAdapter   mAdapter;
    /**
     * Directories already turned into a Folder during the scan, so each directory is added once;
     * the set is dropped once the scan ends.
     */
    private HashSet<String> mDirPaths = new HashSet<>();
    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<Folder> mFolders     = new ArrayList<>();
    private View mPopupview;
    private PopupWindow mPopupwindow;
    private ListView mList;
    private int mScreenHeight;
    private ProgressDialog mProgressDialog;
    private String mCommittype;
    /**
     * Paths already chosen, taken from the intent; the same list instance goes to the grid adapter
     * and is returned by the confirm button.
     */
    private List<String> mChosenPicturnList = new ArrayList<>();
    private ListDirAdapter mListDirAdapter;
    /**
     * The combined entry, added before any scanned directory so it sits at index 0 of mFolders and
     * of the popup list.
     */
    private Folder         mAllFolder;
    /**
     * Sum of the image counts of every scanned directory, updated on the scan thread.
     */
    int totalImageCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_picture_gallery;
    }
    /**
     * The commit-type extra must be present, since equals is called on it directly; it picks the
     * bar title here and the confirm behaviour later.
     */
    private void readIntent() {
        Intent intent = getIntent();
        mCommittype = intent.getStringExtra("extra_commit_committype");
        mChosenPicturnList = intent.getStringArrayListExtra("extra_picture_chosen_list");
        if (mCommittype.equals("suoluetu")) {
            setBarTitle("选择缩略图");
        } else {
            setBarTitle("选择截图");
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used below with no null checks, so they must be set by the time this
        // returns.
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because the adapter receives the commit type and
        // chosen list set here.
        readIntent();
        initConfirmButton();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;

        //设置适配器
        mAdapter = new GridAdapter(PictureGalleryActivity.this, mCommittype, mChosenPicturnList, tvPircureCount);
        pictureGridView.setAdapter(mAdapter);

        //数据准备
        getImages();

        // Shows the size of the list passed in, for example "2/5 完成" for two paths.
        updateCountText();

        tvPircureChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }
    
    /**
     * Only the "jietu" commit type confirms here: with at least one path chosen, it returns the
     * list under result code 102 and finishes. With none chosen, or in "suoluetu" mode, a click
     * does nothing.
     */
    private void initConfirmButton() {
        tvPircureCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommittype.equals("suoluetu")) {
                    // 缩略图模式下不在此确认
                } else if (mCommittype.equals("jietu")) {
                    if (mChosenPicturnList.size() > 0) {
                        Intent intent = new Intent();
                        // The cast holds because the list came from getStringArrayListExtra, which
                        // yields an ArrayList.
                        intent.putStringArrayListExtra("extra_picture_chosen_list", (ArrayList<String>) mChosenPicturnList);
                        setResult(102, intent);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Any non-null result is forwarded whatever the request and result codes are; only the
     * bitmap-result string is copied, and the activity closes with code 102.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_commit_bitmap_result", data.getStringExtra("extra_commit_bitmap_result"));
            setResult(102, intent);
            finish();
        }
    }

    /**
     * 利用ContentProvider扫描手机中的图片，在子线程中完成图片的扫描，最终获得jpg最多的那个文件夹
     */
    private void getImages() {
        // Without mounted storage no scan runs, so mFolders stays empty, the handler never fires
        // and the popup is never built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        mAllFolder = new Folder();
        // Added before the scan so it keeps index 0, which the popup click handler treats as the
        // combined view.
        mFolders.add(mAllFolder);

        // Fields written on this thread are read by the handler only after the message at the end
        // is posted.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = PictureGalleryActivity.this.getContentResolver();
                // Selects JPEG and PNG rows, ordered by modification date in ascending order.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                Log.e("TAG", mCursor.getCount() + "");
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // Images under the app's own directory are left out of every folder.
                    if(path.contains(AppConfig.APP_DIR))
                        continue;

                    Log.e("TAG", path);
                    if(firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (!parentFile.exists()) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // A directory is handled only at the first row found in it, so its cover is
                    // the earliest-modified image the query returns from there.
                    if (!mDirPaths.contains(dirPath)) {
                        mDirPaths.add(dirPath);
                        Folder folder = new Folder();
                        folder.setDir(dirPath);
                        folder.setFirstImagePath(path);
                        // The count comes from listing the directory by case-sensitive file-name
                        // suffix, not from cursor rows. Files ending in ".JPG" are therefore not
                        // counted, while unindexed files with a matching suffix are.
                        int picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg")
                                        || filename.endsWith(".png")
                                        || filename.endsWith(".jpeg")) {
                                    return true;
                                }
                                return false;
                            }
                        }).length;
                        totalImageCount += picSize;
                        folder.setCount(picSize);

                        mFolders.add(folder);
                        // Example: directories with 3, then 7, then 5 images leave mImgDir on the
                        // 7-image one, with mPicsSize 7 and totalImageCount 15. Because the test
                        // is strict, a tie keeps the directory found first.
                        if (picSize > mPicsSize) {
                            mPicsSize = picSize;
                            mImgDir = parentFile;
                        }
                    }
                }
                mCursor.close();
                mDirPaths = null;
                //通知Handler扫描图片完成
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views; it reacts to any message it receives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //隐藏进度条
            mProgressDialog.dismiss();
            refreshGrid();
            initPopupWindow();

        }
    };
    private void refreshGrid() {
        // mImgDir is set only for a directory that had more than zero matching files, so past this
        // check collectAllImages can take a first element.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "未发现图片", Toast.LENGTH_SHORT).show();
            return;
        }
        mImgs = Arrays.asList(mImgDir.list());
        mAdapter.setData(collectAllImages());
    }

    /**
     * Concatenates each folder's matching file names in mFolders order, then reverses the whole
     * list. For example, A holding a1 and a2, then B holding b1, gives B/b1, A/a2, A/a1. Order
     * within a directory follows File.list, which is unspecified. The combined entry's name,
     * selection, count and cover are updated to match.
     */
    private List<String> collectAllImages() {
        List<String> allPaths = new ArrayList<String>();
        for (Folder folder : mFolders) {
            // Entries without a directory path contribute no images.
            if(folder.getDir() == null || folder.getDir().equals("")) {
                continue;
            }
            File file = new File(folder.getDir());
            String[] list = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg")
                            || filename.endsWith(".png")
                            || filename.endsWith(".jpeg")) {
                        return true;
                    }
                    return false;
                }
            });
            for(String fileName: list) {
                allPaths.add(file.getAbsolutePath() + "/" + fileName);
            }
        }
        Collections.reverse(allPaths);
        mAllFolder.setName("全部图片");
        mAllFolder.setSelected(true);
        mAllFolder.setCount(allPaths.size());
        mAllFolder.setFirstImagePath(allPaths.get(0));
        return allPaths;
    }

    /**
     * Shows the number of chosen paths out of five, such as "3/5 完成"; it does nothing if the list
     * or the view is null.
     */
    private void updateCountText() {
        if (mChosenPicturnList == null || tvPircureCount == null) {
            return;
        }
        int size = mChosenPicturnList.size();
        String text = size + "/5 完成";
        tvPircureCount.setText(text);
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initPopupWindow() {
        mPopupview = LayoutInflater.from(this).inflate(R.layout.listview_picture_gallery, null);
        // Full-screen and focusable: the list sits inside a view covering the screen, and taps on
        // that backdrop reach the dismiss listener set at the end.
        mPopupwindow = new PopupWindow(mPopupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupwindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        // 设置弹出窗体的背景
        mPopupwindow.setBackgroundDrawable(dw);
        mPopupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mList = (ListView) mPopupview.findViewById(R.id.picture_gallery_listview);
        mListDirAdapter = new ListDirAdapter(this);
        mList.setAdapter(mListDirAdapter);
        mListDirAdapter.setData(mFolders);
        // Row positions index straight into mFolders, because the adapter was given that same
        // list.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0) { //全部图片
                    collectAllImages();
                    // Clearing every flag before the next collectAllImages matters, because that
                    // call selects the combined entry again and leaves it as the only one
                    // selected.
                    for(Folder folder : mFolders) {
                        folder.setSelected(false);
                    }
                    mAdapter.setData(collectAllImages());
                    tvPircureChoose.setText(mAllFolder.getName());
                    mPopupwindow.dismiss();
                } else {
                    Folder folder = mFolders.get(position);
                    selectFolder(folder);
                }
            }
        });
        mPopupview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupwindow.dismiss();
            }
        });
    }

    /**
     * Marks only the given folder as selected and shows its name. It then fills the grid with the
     * folder's matching files in File.list order, without the reversal used for the combined view.
     */
    private void selectFolder(Folder folder) {
        for(Folder item : mFolders) {
            if(item == folder) {
                folder.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        tvPircureChoose.setText(folder.getName());
        File folderFile = new File(folder.getDir());
        List<String> paths = new ArrayList<>();
        String[] list = folderFile.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg")
                        || filename.endsWith(".png")
                        || filename.endsWith(".jpeg")) {
                    return true;
                }
                return false;
            }
        });
        for(String fileName : list) {
            paths.add(folderFile.getAbsolutePath() + "/" + fileName);
        }
        mAdapter.setData(paths);
        mPopupwindow.dismiss();
    }

    private void showPopupWindow() {
        // The popup exists only after the scan message is handled, so taps before then, or after a
        // missing-storage return, do nothing.
        if (mPopupwindow == null) {
            return;
        }
        mPopupwindow.showAtLocation(tvPircureChoose, Gravity.CENTER, 0, 0);
    }
}
