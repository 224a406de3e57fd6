/*
 * PagerAdapter that hands view holders to the pager as page objects and reuses them. destroyItem
 * detaches a holder's view and parks the holder; instantiateItem takes the most recently parked
 * holder before asking the subclass for a new one, then binds it to the new position and attaches
 * its view. The page count follows the data list, with null treated as empty.
 */
package com.sj4399.libs.widget.galleryfinal.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of items with view holders: pages that leave the pager keep their
 * holder and are bound again for the next page.
 */
public abstract class ViewHolderRecyclingPagerAdapter<VH extends ViewHolderRecyclingPagerAdapter.ViewHolder, T> extends PagerAdapter {

    private final Context mContext;
    private final List<T> mDatas;
    private final LayoutInflater mInflater;
    /**
     * Holders whose views have been removed from the pager, reused last in, first out.
     */
    private final List<VH> mRecycled = new ArrayList<>();

    public ViewHolderRecyclingPagerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int position);

    public abstract void onBindViewHolder(VH holder, int position);

    public Context getContext() {
        return mContext;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A reused holder may still show another position's content, so onBindViewHolder must set
        // every view it uses.
        VH holder = mRecycled.isEmpty() ? onCreateViewHolder(container, position) : mRecycled.remove(mRecycled.size() - 1);
        onBindViewHolder(holder, position);
        container.addView(holder.view);
        // The holder itself is the page key that isViewFromObject compares against the view.
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.view);
        mRecycled.add(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewHolder) object).view == view;
    }

    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
