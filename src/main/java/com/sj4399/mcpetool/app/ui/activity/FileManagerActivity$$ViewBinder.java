/*
 * Looks up the five file manager views (head, select button, bottom bar, empty text and list) by
 * id and stores them in the activity's fields. unbind sets the same five back to null.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerHeadView;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerListView;
import com.sj4399.mcpetool.R;

public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair is one lookup and one typed cast; the description string names the field, so a
        // missing or mistyped view reports which one failed.
        view = finder.findRequiredView(source, R.id.filemanager_head, "field 'filemanagerHead'");
        target.filemanagerHead = (FileManagerHeadView) finder.castView(view, R.id.filemanager_head, "field 'filemanagerHead'");
        view = finder.findRequiredView(source, R.id.filemanager_select_btn, "field 'filemanagerSelectBtn'");
        target.filemanagerSelectBtn = (Button) finder.castView(view, R.id.filemanager_select_btn, "field 'filemanagerSelectBtn'");
        view = finder.findRequiredView(source, R.id.filemanager_bottom, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) finder.castView(view, R.id.filemanager_bottom, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.filemanager_emtpy, "field 'filemanagerEmtpy'");
        target.filemanagerEmtpy = (TextView) finder.castView(view, R.id.filemanager_emtpy, "field 'filemanagerEmtpy'");
        // FileManagerHeadView and FileManagerListView are custom widgets, so the layout must
        // declare these classes, or subclasses of them, under these ids for the casts to succeed.
        view = finder.findRequiredView(source, R.id.filemanager_list, "field 'filemanagerList'");
        target.filemanagerList = (FileManagerListView) finder.castView(view, R.id.filemanager_list, "field 'filemanagerList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's view references, so any of these fields read
        // after unbind is null.
        target.filemanagerHead = null;
        target.filemanagerSelectBtn = null;
        target.bottomLayout = null;
        target.filemanagerEmtpy = null;
        target.filemanagerList = null;
    }
}
