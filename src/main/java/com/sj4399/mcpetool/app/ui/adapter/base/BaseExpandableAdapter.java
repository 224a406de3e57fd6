/*
 * Base for a two-level expandable list in which each group is a list of T. The group row is drawn
 * from the group's first element, and the child rows from the group's elements by index.
 * getGroupView and getChildView inflate a subclass layout the first time, let the subclass look up
 * its views into a ViewHolder, and keep that holder as the view's tag for reuse. On every call the
 * set hooks then fill the holder for the current position. Data enters only through refresh.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {
    protected Context mContext;
    /**
     * Outer list holds the groups and each inner list holds that group's items. Each group must be
     * non-empty, because getGroupView reads index 0.
     */
    protected List<List<T>> data = new ArrayList<>();

    public BaseExpandableAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getGourpLayout();

    /**
     * Runs only when a new group view is inflated, to find views into the holder. The
     * groupPosition and isExpanded it gets are those of that first binding, not of later reuse.
     */
    protected abstract void bindGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, ViewHolder holder);

    protected abstract int getChildrenLayout();

    protected abstract void bindChildrenView(ViewHolder holder, View convertView);

    /**
     * Runs on every group bind with the group's first element. hasMoreData is true when the group
     * holds more than one item: a group of 3 gives true, a group of 1 gives false.
     */
    protected abstract void setGounpView(int groupPosition, T group, boolean isExpanded, ViewHolder holder, boolean hasMoreData);

    protected abstract void setChildrenView(T children, ViewHolder holder);

    /**
     * The outer list passed in is copied, so clear() never empties the caller's list.
     * Passing null leaves the adapter empty and skips notifyDataSetChanged.
     */
    public void refresh(List<List<T>> data) {
        this.data.clear();
        if (data != null) {
            this.data = new ArrayList<>(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false. Child ids therefore repeat across
        // groups: the first child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(getGourpLayout(), null);
            holder = new ViewHolder();
            bindGroupHolder(groupPosition, isExpanded, convertView, parent, holder);
            convertView.setTag(holder);
        } else {
            // A reused view carries the holder that was tagged on it when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        setGounpView(groupPosition, data.get(groupPosition).get(0), isExpanded, holder, getChildrenCount(groupPosition) > 1);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getChildrenLayout(), null);
            holder = new ViewHolder();
            bindChildrenView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setChildrenView(data.get(groupPosition).get(childPosition), holder);
        return convertView;
    }

    /**
     * One field set shared by group and child rows. A subclass fills only the fields its layouts
     * have, and the rest stay null. As a non-static inner class, each holder keeps a reference to
     * its adapter.
     */
    public class ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView icon;
        public ImageView commonFlag;
        public TextView title;
        public TextView subtitle;
        public TextView count;
        public ImageView menu;

        protected ViewHolder() {
        }
    }
}
