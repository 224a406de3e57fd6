/*
 * Shows a single notice passed as a serialized McMessageEntity in the extras. Title, date and
 * content are always filled in. The image and the link row are only revealed when the entity has
 * an icon or a link. Tapping the link opens it in the app's web page screen. Nothing is shown when
 * the extra is absent.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class McNoticeDetailActivity extends BaseActivity {

    @Bind(R.id.mcnotice_detail_title)
    TextView title;
    @Bind(R.id.mcnotice_detail_date)
    TextView date;
    @Bind(R.id.mcnotice_detail_img)
    ImageView img;
    @Bind(R.id.mcnotice_detail_content)
    TextView content;
    @Bind(R.id.mcnotice_detail_url)
    TextView url;
    private McMessageEntity entity;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_mcnotice_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extra leaves entity null, and initViewAndData then fills in nothing.
        entity = (McMessageEntity) extras.getSerializable("extra_mcnotice_detail");
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViewAndData() {
        setTitle(ResourceUtils.getString(R.string.title_back));
        if (entity != null) {
            title.setText(entity.getTitle());
            date.setText(entity.getDate());
            content.setText(entity.getContent());
            // Visibility is changed only for a non-empty icon; otherwise the image keeps its
            // layout state.
            if (!entity.getIcon().isEmpty()) {
                img.setVisibility(View.VISIBLE);
                ImageLoaderFactory.create(this).loadImage(img, entity.getIcon());
            }
            // The link row is likewise shown and made clickable only when a link is present.
            if (!entity.getLink().isEmpty()) {
                url.setVisibility(View.VISIBLE);
                url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is read from entity at tap time, not when the listener is set.
                        AppNavigator.openNormalWeb(McNoticeDetailActivity.this, null, entity.getLink());
                    }
                });
            }
        }
    }
}
