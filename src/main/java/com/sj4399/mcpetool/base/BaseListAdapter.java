/*
 * Adapts a list to rows inflated from one layout. The framework's getView inflates a row only when
 * it is not given a recycled view, stores a ViewHolder as that row's tag, and passes the row and
 * its holder to the four-argument getView that each subclass writes. The list is never null.
 */
package com.sj4399.mcpetool.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' list adapter: rows from one layout, their views looked up once a row through
 * its holder; subclasses fill a row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public abstract int getItemLayoutId();

    public abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public void setData(List<T> dataList) {
        // The given list is kept as it is, not copied, and the list view is told to redraw.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view was inflated here, so its tag is the holder set above.
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, parent, holder);
    }

    public class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(int id) {
            View view = views.get(id);
            // The first lookup of an id searches the row's view tree, and later lookups read the
            // SparseArray. An id that is not found is stored as null, so it is searched again on
            // the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
