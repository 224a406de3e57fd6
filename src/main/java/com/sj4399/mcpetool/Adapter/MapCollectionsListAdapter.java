/*
 * Shows map collection entries in a RecyclerView, each row a banner image and a title. setData
 * must be called first, since it creates or clears the backing list that appendData later extends;
 * neither of them tells the RecyclerView about the change. Each new row gets a click listener that
 * reports the view and its current adapter position to the registered OnItemClickListener.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.model.ResponseListDataModel;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity.ResourceCollectionItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MapCollectionsListAdapter extends RecyclerView.Adapter<MapCollectionsListAdapter.DataViewHolder> {


    public static final String TAG = MapCollectionsListAdapter.class.getSimpleName();
    /**
     * Null until setData first runs, which getItemCount reports as zero rows.
     */
    List<ResourceCollectionItemEntity> collections;
    ImageOptions imageOptions;

    public MapCollectionsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Converts dp to pixels for a 328 by 128 dp image with 3 dp corners, stretched with
        // FIT_XY, and uses the default banner both while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(328), DensityUtil.dip2px(128))
                .setRadius(DensityUtil.dip2px(3))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.bg_default_banner_img)
                .setFailureDrawableId(R.drawable.bg_default_banner_img)
                .build();
    }

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return collections != null ? collections.size() : 0;
    }

    @Override
    public void onBindViewHolder(DataViewHolder dataViewHolder, int i) {
        bindItem(dataViewHolder, i);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    /**
     * position must lie within collections; the icon loads through xUtils with the shared options,
     * and its URL is kept as the image view's tag.
     */
    protected void bindItem(DataViewHolder holder, int position) {
        ResourceCollectionItemEntity collection = collections.get(position);
        x.image().bind(holder.mImage,collection.getIcon(),imageOptions,null);
        holder.mImage.setTag(collection.getIcon());
        holder.mTitle.setText(collection.getTitle());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    static public class DataViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_map_collection_list)
        ImageView mImage;
        @Bind(R.id.tv_map_collection_title)
        TextView mTitle;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 加载数据列表
     */
    public void appendData(ResponseListDataModel moreData) {
        // A null page, or one with no list, is ignored. Otherwise the rows are appended to the
        // current list, and observers are not notified here.
        if (moreData != null && moreData.getData().getList() != null) {
            this.collections.addAll(moreData.getData().getList());
        }
    }

    /**
     * 设置数据
     *
     * @param data 列表数据
     */
    public void setData(ResponseListDataModel data) {
        // Keeps an existing list object, so a list taken from getData earlier sees the new rows.
        if (this.collections != null) {
            this.collections.clear();
        } else {
            this.collections = new ArrayList<ResourceCollectionItemEntity>();
        }
        // data and its getData() must not be null; a null list leaves zero rows.
        if (data.getData().getList() != null) {
            this.collections.addAll(data.getData().getList());
        }
    }

    /**
     * 创建内容布局
     */
    public DataViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false applies the parent's layout params but leaves attaching the row to
        // RecyclerView.
        final View itemView = inflater.inflate(R.layout.item_map_collections_list, parent, false);
        final DataViewHolder holder = new DataViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder is recycled for other rows; it can be
                // NO_POSITION, -1, while the item is being removed.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }
    public interface OnItemClickListener {
        /**
         * 单击项
         *
         * @param view     信息项视图
         * @param position 位置
         */
        void onItemClick(View view, int position);
    }
    /**
     * Returns the backing list itself, which is null before setData.
     */
    public List<ResourceCollectionItemEntity> getData() {
        return this.collections;
    }
}
