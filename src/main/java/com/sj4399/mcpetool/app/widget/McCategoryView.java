/*
 * Shows category entries as a grid of icon-and-title cells, capped at four, inside a LinearLayout
 * inflated from a layout resource. Callers push data through setCategoryData, which hands the list
 * to the inner adapter; the adapter copies it and tells the grid to redraw. Tapping a cell passes
 * its position to AppNavigator.openVideoCategory, so the context given to the constructor must be
 * an Activity for the cast in the click listener to succeed.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.grid.FullGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class McCategoryView extends LinearLayout{

    FullGridView mGridView;
    GridViewAdapter mAdapter;
    /**
     * Holds the last list passed to setCategoryData; the grid reads from the adapter's own copy,
     * not from this field.
     */
    List<CategoryEntity> list = new ArrayList<>();
    public McCategoryView(Context context) {
        super(context);
        init(context);
    }

    public McCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this. The layout must be inflated into this view before the
     * grid is looked up, since findById searches this view's children.
     */
    private void init(final Context context){
        inflate(context, R.layout.mc4399_widget_category, this);
        mGridView = (FullGridView) ButterKnife.findById(this, R.id.gridview_widget_category);
        mAdapter = new GridViewAdapter(context);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cell position is passed through unchanged, along with an empty string; with
                // at most four cells shown, it runs from 0 to 3.
                AppNavigator.openVideoCategory((Activity) context,i,"");
            }
        });
    }

    public void setCategoryData(final List<CategoryEntity> list){
        this.list = list;
        mAdapter.refresh(list);
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
    }

    class GridViewAdapter extends BaseAdapter{

        private List<CategoryEntity> mCategory = new ArrayList<CategoryEntity>();
        private LayoutInflater mInflater;
        private Context mContext;

        public GridViewAdapter( Context context ){
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        /**
         * A null argument keeps the old items but still notifies the grid. The items are copied,
         * so later changes to the caller's list are not shown until refresh is called again.
         */
        public void refresh(List<CategoryEntity> data){
            if( data != null ){
                mCategory.clear();
                mCategory.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With 2 entries the grid shows 2 cells; with 7 entries it shows only the first 4.
            if(mCategory.size()<4){
                return mCategory.size();
            }else{
                return 4;
            }
        }

        @Override
        public Object getItem(int i) {
            return mCategory.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder ;

            // Recycled cells carry their ViewHolder in the tag, so the child lookups run once per
            // inflated cell rather than on every bind.
            if( view == null ){
                view = mInflater.inflate( R.layout.mc4399_widget_item_category, null );
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.image_widget_category_icon);
                holder.title = (TextView) view.findViewById(R.id.text_widget_category_title);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }

            final CategoryEntity category = mCategory.get(i);
            String url = category.getIcon();

            ImageLoaderFactory.create(mContext).loadImage(holder.icon,url);

            holder.title.setText(category.getTitle());

            return view;
        }
    }

}
