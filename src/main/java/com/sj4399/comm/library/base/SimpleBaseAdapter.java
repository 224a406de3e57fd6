/*
 * Base for simple list adapters. It keeps its own copy of the items and inflates getItemResource
 * only for new rows. Each row is paired with a ViewHolder stored in the view's tag, and
 * getItemView fills it in. The mutators change the list and then call notifyDataSetChanged.
 * ViewHolder caches child views by id so repeated lookups on a recycled row skip findViewById.
 */
package com.sj4399.comm.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Base Adapter for all adapter
 * 这个类只允许在标签文本和图片状态转换较简单的地方用
 *
 * @param <T> 泛型
 */
@SuppressWarnings("ALL")
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected ArrayList<T> data;

    public SimpleBaseAdapter(Context cxt, List<T> mData) {
        mInflater = LayoutInflater.from(cxt);
        mContext = cxt;
        // Copies the input, so later changes to the caller's list do not reach the adapter. A null
        // input becomes an empty list.
        data = (mData == null) ? new ArrayList<T>() : new ArrayList<T>(mData);
    }

    /**
     * Return the item layout resource which to inflate
     */
    public abstract int getItemResource();

    /**
     * Set the widget values on the item View
     *
     * @param position The position.
     * @param view     The view.
     * @param parent   The parent view group.
     * @param holder   The holder.
     */
    public abstract View getItemView(int position, View view, ViewGroup parent, ViewHolder holder);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // A position past the end returns null instead of throwing. A negative position still
        // throws from ArrayList.get.
        return (position >= data.size()) ? null : data.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so ids shift when items are removed or inserted.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Only new rows are inflated and given a holder. Recycled rows get their holder back
            // from the tag, which assumes every row view came from this method.
            view = mInflater.inflate(getItemResource(), null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return getItemView(position, view, parent, holder);

    }

    public void addAll(List<T> dat) {
        // Unlike replaceAll, this passes the argument straight to ArrayList.addAll, which throws
        // on null.
        data.addAll(dat);
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item. With an Integer element type, an int argument
        // selects remove(int position) instead.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void reset() {
        data.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> dat) {
        data.clear();
        if (dat != null)
            data.addAll(dat);
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        /**
         * The root View
         */
        private View rootView;
        /**
         * Cache for one row. A lookup that finds nothing stores null, which reads the same as
         * absent, so that id is searched again on every call.
         */
        private SparseArray<View> viewCache = new SparseArray<>();

        private ViewHolder(View view) {
            this.rootView = view;
        }

        /**
         * 如果viewCache 中有,就从viewCache中取出;
         * 如果没有,就从rootView中findViewById,然后将其放入viewCache
         *
         * @param id view id
         * @return int=id的view
         */
        @SuppressWarnings("unchecked") public <T extends View> T findView(int id) {
            //从缓存里拿
            View view = viewCache.get(id);
            if (view == null) {
                //从其View中findViewById
                view = rootView.findViewById(id);
                //放入缓存中
                viewCache.put(id, view);
            }
            // The unchecked cast means a wrong view type fails with a ClassCastException at the
            // caller's assignment, not here.
            return (T) view;
        }

        /**
         * 找到TextView
         *
         * @param id 要找的view的id
         * @return TextView
         */
        public TextView getTextView(int id) {
            return findView(id);
        }

        /**
         * 找到ImageView
         *
         * @param id 要找的view的id
         * @return ImageView
         */
        public ImageView getImageView(int id) {
            return findView(id);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * 设置rootView监听.
         *
         * @param listener 监听事件
         */
        public void setClickListener(View.OnClickListener listener) {
            // rootView is set in the only constructor, so this check only skips a view that was
            // null when the holder was built.
            if (rootView != null) {
                rootView.setOnClickListener(listener);
            }
        }
    }
}
