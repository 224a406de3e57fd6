/*
 * Album screen opened by GalleryFinal. onCreate reads single or multi mode from the intent and the
 * limit from the current function config, loads each image row of the media store, newest first,
 * into mPhotos and shows them in a grid. In single mode a tap returns that photo at once; in multi
 * mode taps toggle membership in mSelected up to mMaxSize, and the done label returns the
 * selection. Leaving by tap, done or back reports through GalleryFinal: success with a copy of the
 * chosen list, or failure when the list is empty or the user backs out.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;
import com.sj4399.mcpetool.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: a grid of the pictures in the media store, newest first. In single mode a tap
 * returns that picture; in multi mode taps mark up to the configured number of pictures and
 * "done" returns them.
 */
public class PhotoSelectActivity extends Activity {

    static final String EXTRA_MUTI = "extra_muti";

    /**
     * Every image row in query order; grid positions index straight into this list.
     */
    private final List<PhotoInfo> mPhotos = new ArrayList<>();
    /**
     * Matched through PhotoInfo.equals, which compares paths, so contains and remove work across
     * different instances of one picture.
     */
    private final ArrayList<PhotoInfo> mSelected = new ArrayList<>();
    private boolean mMuti;
    private int mMaxSize;
    private TextView mDoneText;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mclib_gf_activity_photo_select);
        mMuti = getIntent().getBooleanExtra(EXTRA_MUTI, false);
        FunctionConfig config = GalleryFinal.getFunctionConfig();
        // Single mode always allows one; in multi mode the configured size is raised to at least
        // 1, e.g. 0 becomes 1 and 9 stays 9.
        mMaxSize = mMuti && config != null ? Math.max(1, config.getMaxSize()) : 1;

        View titleBar = findViewById(R.id.mclib_gf_title_bar);
        CoreConfig coreConfig = GalleryFinal.getCoreConfig();
        if (coreConfig != null && coreConfig.getThemeConfig() != null) {
            titleBar.setBackgroundColor(coreConfig.getThemeConfig().getTitleBarBgColor());
        }
        findViewById(R.id.mclib_gf_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDoneText = (TextView) findViewById(R.id.mclib_gf_done);
        mDoneText.setVisibility(mMuti ? View.VISIBLE : View.GONE);
        mDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done with nothing marked ends as a failure; see finishWith.
                finishWith(mSelected);
            }
        });

        // Photos load before the adapter is set, so the grid's first layout already sees the full
        // list and the preselected marks.
        loadPhotos(config);
        GridView grid = (GridView) findViewById(R.id.mclib_gf_grid);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        if (coreConfig != null && coreConfig.getPauseOnScrollListener() != null) {
            // The shared listener gets this activity before any scroll can call it.
            coreConfig.getPauseOnScrollListener().setActivity(this);
            grid.setOnScrollListener(coreConfig.getPauseOnScrollListener());
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPhotoClick(mPhotos.get(position));
            }
        });
        // Fills the label with the count of preselected matches and the limit before the first
        // tap.
        updateDoneText();
    }

    private void loadPhotos(FunctionConfig config) {
        List<String> preselected = config != null ? config.getSelectedList() : null;
        // No filter, so every image row is read, sorted by DATE_ADDED descending so the newest
        // come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty; the screen still opens, and back or done then
        // reports failure.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoId(cursor.getInt(0));
                info.setPhotoPath(cursor.getString(1));
                info.setWidth(cursor.getInt(2));
                info.setHeight(cursor.getInt(3));
                mPhotos.add(info);
                // Preselection applies only in multi mode and matches on the exact path string.
                if (mMuti && preselected != null && preselected.contains(info.getPhotoPath())) {
                    mSelected.add(info);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void onPhotoClick(PhotoInfo info) {
        if (!mMuti) {
            ArrayList<PhotoInfo> result = new ArrayList<>();
            result.add(info);
            finishWith(result);
            return;
        }
        // A tap toggles: a selected photo is removed, otherwise it is added if under the limit;
        // e.g. with mMaxSize 3 and three selected, a fourth tap only shows the limit toast.
        if (mSelected.contains(info)) {
            mSelected.remove(info);
        } else if (mSelected.size() < mMaxSize) {
            mSelected.add(info);
        } else {
            Toast.makeText(this, getString(R.string.mclib_gf_select_max, mMaxSize), Toast.LENGTH_SHORT).show();
        }
        updateDoneText();
        // Selection lives in mSelected, not in the cells, so the grid must redraw to update the
        // check marks.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        mDoneText.setText(getString(R.string.mclib_gf_done, mSelected.size(), mMaxSize));
    }

    private void finishWith(ArrayList<PhotoInfo> photos) {
        // An empty selection reports failure rather than an empty success list.
        if (photos.isEmpty()) {
            GalleryFinal.deliverFailure(getString(R.string.mclib_gf_nothing_selected));
        } else {
            // A copy, so later changes to mSelected do not reach the callback's list.
            GalleryFinal.deliverSuccess(new ArrayList<>(photos));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Reported before finishing, so the caller learns the picker closed without a choice.
        GalleryFinal.deliverFailure(getString(R.string.mclib_gf_nothing_selected));
        super.onBackPressed();
    }

    private class PhotoAdapter extends BaseAdapter {
        private final ColorDrawable placeholder = new ColorDrawable(0xffdddddd);

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell the grid offers, otherwise inflates the item layout.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.mclib_gf_item_photo, parent, false);
            GFImageView image = (GFImageView) view.findViewById(R.id.mclib_gf_photo);
            View check = view.findViewById(R.id.mclib_gf_check);
            PhotoInfo info = mPhotos.get(position);
            // The grid asks for its first cell before it is laid out, so the size comes from the screen.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            CoreConfig coreConfig = GalleryFinal.getCoreConfig();
            if (coreConfig != null && coreConfig.getImageLoader() != null) {
                // Each cell asks for a square a third of the screen wide, e.g. 360 by 360 px on a
                // 1080 px wide screen.
                coreConfig.getImageLoader().displayImage(PhotoSelectActivity.this, info.getPhotoPath(), image,
                        placeholder, size, size);
            }
            // The check mark follows mSelected by path equality.
            check.setVisibility(mSelected.contains(info) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
