/*
 * Shows the detail page for one script, passed in as a serialized JSModel under the "jsitem"
 * extra. onCreate first looks up that model's id in the local FinalDb database "maprec" and sets
 * the collected flag from the result. initViews then fills the name, author, description, version
 * and screenshots, styles the collect button from that flag, and attaches the collect and download
 * listeners. The model's state is set to 1 only after these views are wired.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseDetailPageActivity;
import com.sj4399.mcpetool.download.DownloadClickListener;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class JSDetailPageActivity extends BaseDetailPageActivity {

    /**
     * The script shown on this page. Set from the intent in onCreate and handed to both button
     * listeners.
     */
    private JSModel mapEntity;
    /**
     * True when "maprec" already holds a row with this script's id. Chooses the collect button's
     * label and colour.
     */
    private boolean collected = false;

    private void initViews() {
        TextView nameView = (TextView) findViewById(R.id.tv_js_name);
        TextView authorView = (TextView) findViewById(R.id.tv_js_author);
        TextView descView = (TextView) findViewById(R.id.tv_js_context);



        Button btnCollect = (Button) findViewById(R.id.btn_js_collect);
        Button btnDownload = (Button)findViewById(R.id.detail_download_btn);

        TextView versionView = (TextView)findViewById(R.id.tv_js_version);

        nameView.setText(mapEntity.getTitle());
        authorView.setText(mapEntity.getAuthor());
        descView.setText(mapEntity.getDescription());
        // The prefix is a fixed Chinese label placed before the game version.
        versionView.setText("适用版本:" + mapEntity.getGameversion());

        // Screenshot urls come from the printscreen array when it is present. Otherwise they come
        // from the prints string split on ";", so "a.png;b.png" gives two urls. If both are null,
        // loadImages receives null.
        String[] imgUrls = null;
        if (mapEntity.getPrintscreen() != null) {
            imgUrls = mapEntity.getPrintscreen();
        } else if (mapEntity.getPrints() != null) {
            imgUrls = mapEntity.getPrints().split(";");
        }
        loadImages(imgUrls, mapEntity.getIcon());

        // When collected, the button gets the cancel label and the main-colour background.
        // Otherwise it gets the collect label and the orange background.
        if (collected) {
            btnCollect.setText(getString(R.string.collect_cancle));
            btnCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_maincolor_normal));
        }else{
            btnCollect.setText(getString(R.string.collect));
            btnCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange_normal));
        }

        boolean isInstalled;
        // A state of 2 is the only value treated as installed here.
        if (mapEntity.getState() == 2) {
            isInstalled = true;
        } else {
            isInstalled = false;
        }

        // The listener receives the flag as it is at this moment, plus a condition string such as
        // "id=12" built from the jsid.
        btnCollect.setOnClickListener(new CollectClickListener(this, mapEntity, btnCollect, collected,"id=" + mapEntity.getJsid()));
        btnDownload.setOnClickListener(new DownloadClickListener(this,btnDownload,mapEntity.getDownloadUrl(),mapEntity,isInstalled));


    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_js_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mapEntity = (JSModel) getIntent().getSerializableExtra("jsitem");
        // A non-empty result for this model's id means the script was stored as collected.
        FinalDb db = FinalDb.create(this, "maprec");

        List<JSModel> list = new ArrayList<JSModel>();
        list = db.findAllByWhere(JSModel.class,"id=" + mapEntity.getId());

        if (list.size() == 0) {
            collected = false;
        } else {
            collected = true;
        }

        this.initViews();
        // This runs after initViews, so the installed flag computed there reflects the state the
        // intent carried, not 1.
        this.mapEntity.setState(1);


    }

}
