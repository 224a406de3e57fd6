/*
 * Lists exchangeable virtual goods, each row showing an icon, a title, a price and an exchange
 * button. The adapter keeps its own copy of the entities, which replaceAll swaps out as a whole
 * before asking the view to redraw. getView reuses a row's ViewHolder, whose views are bound
 * through ButterKnife, and wires the button so a throttled click passes that row's entity to the
 * listener given to the constructor.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.CoinRecordEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VirtualGoodsExchangeAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ArrayList<CoinRecordEntity> data;
    private OnVirtualGoodsClickListener listener;

    public interface OnVirtualGoodsClickListener {
        void onVirtualGoodsClick(CoinRecordEntity entity);
    }

    /**
     * A null list gives an empty adapter; otherwise the entities are copied, so later changes to
     * the caller's list do not affect the rows.
     */
    public VirtualGoodsExchangeAdapter(Context context, List<CoinRecordEntity> list, OnVirtualGoodsClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = new ArrayList<>(list);
        }
        this.listener = listener;
    }

    /**
     * Clears the copy before adding the new entities, so the rows show only baseEntityList; a null
     * argument makes addAll throw.
     */
    public void replaceAll(List<CoinRecordEntity> baseEntityList) {
        data.clear();
        data.addAll(baseEntityList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CoinRecordEntity getItem(int position) {
        // Positions at or past the end return null instead of throwing; negative positions still
        // throw from data.get.
        if (position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.mc4399_item_exhange_center_virtual, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click action captures the entity bound in this call.
        final CoinRecordEntity coinRecord = data.get(position);

        ImageLoaderFactory.create(mContext).loadImage(holder.mIconImage, coinRecord.getIcon());
        holder.mTittleText.setText(coinRecord.getTitle());
        // The coin value fills the exchange_price_money string resource to form the price text.
        holder.mCurrencyText.setText(ResourceUtils.getString(R.string.exchange_price_money, coinRecord.getCoin()));
        // The listener is checked at click time, so a null listener from the constructor turns
        // clicks into no-ops.
        ClickThrottle.throttleClick(holder.mExchangeBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onVirtualGoodsClick(coinRecord);
                }
            }
        });
        return convertView;
    }

    /**
     * Static so it keeps no reference to the adapter; its annotated fields are filled when the
     * constructor calls ButterKnife.bind on the row view.
     */
    static class ViewHolder {
        @Bind(R.id.img_exchange_center_icon)
        ImageView mIconImage;
        @Bind(R.id.text_exchange_center_goods_title)
        TextView mTittleText;
        @Bind(R.id.text_exchange_center_currency)
        TextView mCurrencyText;
        @Bind(R.id.btn_exchange_center_exchange)
        Button mExchangeBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
