/*
 * Fills and clears the three view fields of a FriendsListActivity. Bind looks up each view by id
 * in the source and casts it to the field's type. Unbind sets the same three fields back to null
 * so the activity stops holding those views.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.contactview.SideBar;

public class FriendsListActivity$$ViewBinder<T extends FriendsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name goes with each lookup and cast, so ButterKnife can name the field
        // in its error if the view is missing or has the wrong type.
        target.sideBar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.sidebar_friends_tag, "field 'sideBar'"),
                R.id.sidebar_friends_tag,
                "field 'sideBar'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_contact_list, "field 'mRecyclerView'"),
                R.id.recyclerview_contact_list,
                "field 'mRecyclerView'");
        target.targetView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_friends_target, "field 'targetView'"),
                R.id.view_friends_target,
                "field 'targetView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind sets, so the two methods must change together when a
        // bound view is added or removed.
        target.sideBar = null;
        target.mRecyclerView = null;
        target.targetView = null;
    }
}
