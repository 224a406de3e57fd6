/*
 * ButterKnife binder that fills thirteen view fields of ServerDetailActivity. These are eight
 * server detail text fields, a banner slider, two download controls, an expandable description and
 * a container view. bind looks each one up as a required view and casts it to the field's declared
 * type. unbind nulls the same thirteen fields, so the activity keeps no view references once it is
 * unbound.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ServerDetailActivity$$ViewBinder<T extends ServerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a required view, which fails with the quoted field name if the id is
        // absent, and then casts it to the field type. A failure stops bind, so every field after
        // it stays unassigned.
        view = finder.findRequiredView(source, R.id.text_server_detail_domain, "field 'textServerDetailDomain'");
        target.textServerDetailDomain = finder.castView(view, R.id.text_server_detail_domain, "field 'textServerDetailDomain'");
        view = finder.findRequiredView(source, R.id.text_server_detail_port, "field 'textServerDetailPort'");
        target.textServerDetailPort = finder.castView(view, R.id.text_server_detail_port, "field 'textServerDetailPort'");
        view = finder.findRequiredView(source, R.id.text_server_detail_mode, "field 'textServerDetailMode'");
        target.textServerDetailMode = finder.castView(view, R.id.text_server_detail_mode, "field 'textServerDetailMode'");
        view = finder.findRequiredView(source, R.id.text_server_detail_qq, "field 'textServerDetailQq'");
        target.textServerDetailQq = finder.castView(view, R.id.text_server_detail_qq, "field 'textServerDetailQq'");
        view = finder.findRequiredView(source, R.id.text_server_detail_time, "field 'textServerDetailTime'");
        target.textServerDetailTime = finder.castView(view, R.id.text_server_detail_time, "field 'textServerDetailTime'");
        view = finder.findRequiredView(source, R.id.text_server_detail_version, "field 'textServerDetailVersion'");
        target.textServerDetailVersion = finder.castView(view, R.id.text_server_detail_version, "field 'textServerDetailVersion'");
        view = finder.findRequiredView(source, R.id.text_server_detail_count, "field 'textServerDetailCount'");
        target.textServerDetailCount = finder.castView(view, R.id.text_server_detail_count, "field 'textServerDetailCount'");
        view = finder.findRequiredView(source, R.id.text_server_detail_title, "field 'textServerDetailTitle'");
        target.textServerDetailTitle = finder.castView(view, R.id.text_server_detail_title, "field 'textServerDetailTitle'");
        // The banner uses the slider_home_banner id, the same id that ResourceDetailActivity2's
        // binder uses for mSliderBanner.
        view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'sliderHomeBanner'");
        target.sliderHomeBanner = finder.castView(view, R.id.slider_home_banner, "field 'sliderHomeBanner'");
        // Two separate ids back the download controls, and both must be present.
        // rpbtn_resource_download is also the id that SkinDetailActivity's binder uses for
        // mRoundProgressButton.
        view = finder.findRequiredView(source, R.id.btn_resource_download, "field 'btnResourceDownload'");
        target.btnResourceDownload = finder.castView(view, R.id.btn_resource_download, "field 'btnResourceDownload'");
        view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'rpbtnResourceDownload'");
        target.rpbtnResourceDownload = finder.castView(view, R.id.rpbtn_resource_download, "field 'rpbtnResourceDownload'");
        view = finder.findRequiredView(source, R.id.expand_text_server_detail_desc, "field 'expandTextServerDetailDesc'");
        target.expandTextServerDetailDesc = finder.castView(view, R.id.expand_text_server_detail_desc, "field 'expandTextServerDetailDesc'");
        view = finder.findRequiredView(source, R.id.server_detail_view, "field 'serverDetailView'");
        target.serverDetailView = finder.castView(view, R.id.server_detail_view, "field 'serverDetailView'");
    }

    /**
     * Clearing follows the bind order and touches only fields; listeners and state on the views
     * stay as they were.
     */
    @Override
    public void unbind(T target) {
        target.textServerDetailDomain = null;
        target.textServerDetailPort = null;
        target.textServerDetailMode = null;
        target.textServerDetailQq = null;
        target.textServerDetailTime = null;
        target.textServerDetailVersion = null;
        target.textServerDetailCount = null;
        target.textServerDetailTitle = null;
        target.sliderHomeBanner = null;
        target.btnResourceDownload = null;
        target.rpbtnResourceDownload = null;
        target.expandTextServerDetailDesc = null;
        target.serverDetailView = null;
    }
}
