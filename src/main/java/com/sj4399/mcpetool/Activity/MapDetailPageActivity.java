/*
 * Shows the details of one map, passed as a serialized MapItem in the "mapitem" extra: preview
 * images, name, author, version and description. It looks the map's id up in the local "maprec"
 * FinalDb to decide whether it is already collected, and treats stateid 2 as already downloaded.
 * Both flags then set up the collect and download buttons, whose clicks go to CollectClickListener
 * and DownloadClickListener.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.base.BaseDetailPageActivity;
import com.sj4399.mcpetool.download.DownloadClickListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MapDetailPageActivity extends BaseDetailPageActivity {

    private boolean collected = false;
    /**
     * Set in initViews from the item's stateid, before it is passed to the download listener.
     */
    private boolean downloaded;

    private MapItem mapItem;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_map_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because every later step dereferences mapItem.
        mapItem = (MapItem) getIntent().getSerializableExtra("mapitem");
        // The local "maprec" database stores the collected maps. Finding a row with this map's id
        // is the only test for whether the map is collected.
        FinalDb mapdb = FinalDb.create(this, "maprec");
        // This empty list is replaced at once by the query result.
        List<MapItem> searched = new ArrayList<MapItem>();
        searched = mapdb.findAllByWhere(MapItem.class, "id=" + mapItem.getId());
        String[] files = null;
        // Print images come first and the icon string is the fallback; either is split on ';', so
        // "a.png;b.png" gives two entries. An empty prints string counts as absent.
        if (mapItem.getPrints() != null && !mapItem.getPrints().equals("")) {
            files = mapItem.getPrints().split(";");
        } else if (mapItem.getImg() != null) {
            files = mapItem.getImg().split(";");
        }
        // When both strings are null, no images are loaded.
        if (files != null) {
            loadImages(files, mapItem.getImg());
        }
        // No matching row means not collected; one or more matching rows means collected.
        if (searched.size() == 0) {
            collected = false;
        } else {
            collected = true;
        }
        // initViews runs after collected is known, because it styles the collect button from that
        // flag.
        initViews();
    }


    private void initViews() {
        TextView nameView = (TextView) findViewById(R.id.tv_map_name);
        TextView authorView = (TextView) findViewById(R.id.tv_map_author);
        TextView studioView = (TextView) findViewById(R.id.tv_map_studio);
        TextView contentTextView = (TextView) findViewById(R.id.tv_map_context);
        ImageView iconView = (ImageView) findViewById(R.id.iv_map_studio_icon);
        Button collectButton = (Button) findViewById(R.id.btn_collect);
        Button downloadButton = (Button) findViewById(R.id.detail_download_btn);

        nameView.setText(mapItem.getName());
        authorView.setText(mapItem.getAuthor());
        // The version is compared with the literal text "null". In that case the version label and
        // its icon are hidden instead of showing that text.
        if (mapItem.getVersion().equals("null")) {
            iconView.setVisibility(View.GONE);
            studioView.setVisibility(View.GONE);
        } else {
            studioView.setText("适用版本: " + mapItem.getVersion());
        }

        // A collected map gets the cancel text on the main-color background; otherwise the button
        // shows the collect text on the orange background.
        if (collected) {
            collectButton.setText(getString(R.string.collect_cancle));
            collectButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_maincolor_normal));
        } else {
            collectButton.setText(getString(R.string.collect));
            collectButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange_normal));
        }

        contentTextView.setText(mapItem.getMap_content());
        // MapRecommend.parseMaps sets stateid to 2 when a downloaded world folder has the map's
        // name, so 2 is read here as already downloaded.
        if (mapItem.getStateid() == 2) {
            downloaded = true;
        } else {
            downloaded = false;
        }
        // The listener gets the same id where-clause used for the lookup above, along with the
        // item, the button and a false flag.
        collectButton.setOnClickListener
                (
                        new CollectClickListener
                                (
                                        this,
                                        mapItem,
                                        collectButton,
                                        false,
                                        "id=" + mapItem.getId()
                                )
                );
        downloadButton.setOnClickListener(new DownloadClickListener(this, downloadButton, mapItem.getDownloadUrl(), mapItem, downloaded));
    }

}
