/*
 * Connects the five view fields of MapCollectionActivity to views found by id in the given source,
 * and clears them again on unbind. Each field is filled by a findRequiredView call followed by a
 * castView to the field's declared type, and each call carries the field's description for error
 * reporting.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;

public class MapCollectionActivity$$ViewBinder<T extends MapCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text "field 'mScrollView'" names the target field, so a missing or wrongly typed
        // view is reported against that field rather than only by its id.
        view = finder.findRequiredView(source, R.id.sv_map_collection_layout, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.sv_map_collection_layout, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.iv_map_collection_img, "field 'mLogoIv'");
        target.mLogoIv = (NetworkImageView) finder.castView(view, R.id.iv_map_collection_img, "field 'mLogoIv'");
        view = finder.findRequiredView(source, R.id.tv_map_item_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_map_item_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_map_collection_desc, "field 'mDescTv'");
        target.mDescTv = (TextView) finder.castView(view, R.id.tv_map_collection_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.nsl_map_collection, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.nsl_map_collection, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views; the fields read
        // null after this call.
        target.mScrollView = null;
        target.mLogoIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mListView = null;
    }
}
