/*
 * Fills the picture picker grid from a list of paths and handles taps according to the commit
 * type. The chosen list and the count TextView come from the caller and are changed here, so the
 * caller reads the selection from that same list. A thumbnail tap instead starts CropImageActivity
 * for a result with request code 0.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.Activity.CropImageActivity;
import com.sj4399.mcpetool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's pictures. For a thumbnail ("suoluetu") a tap opens the picture to crop; for
 * screenshots ("jietu") a tap chooses or drops it, up to five, and the count is shown.
 */
public class GridAdapter extends BaseAdapter {
    static final int MAX_CHOSEN = 5;

    private final Activity activity;
    private final String commitType;
    private final List<String> chosen;
    private final TextView countText;
    private List<String> paths = new ArrayList<>();

    public GridAdapter(Activity activity, String commitType, List<String> chosen, TextView countText) {
        this.activity = activity;
        this.commitType = commitType;
        this.chosen = chosen;
        this.countText = countText;
    }

    public void setData(List<String> paths) {
        // The list is kept as given, not copied.
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.griditem_picture_gallery, parent, false);
        }
        final String path = paths.get(position);
        final ImageView image = (ImageView) convertView.findViewById(R.id.iv_picture_gallery_item);
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, image);
        // Chosen pictures show at half opacity; a recycled view gets its opacity set again each
        // time.
        image.setAlpha(chosen.contains(path) ? 0.5f : 1f);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than "suoluetu" is treated as screenshot picking.
                if (commitType.equals("suoluetu")) {
                    activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra("imageurl", path), 0);
                    return;
                }
                // A sixth pick is ignored, yet the count text is still rewritten, for example as
                // "5/5 完成".
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < MAX_CHOSEN) {
                    chosen.add(path);
                }
                countText.setText(chosen.size() + "/" + MAX_CHOSEN + " 完成");
                // Redraws the grid so the opacity follows the new selection.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
