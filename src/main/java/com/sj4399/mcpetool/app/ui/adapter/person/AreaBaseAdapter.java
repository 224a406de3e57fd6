/*
 * Base delegate for area-selection rows. It inflates its own holder from getItemViewLayout and
 * binds a ContentItemEntity as an area name plus an arrow icon. The arrow's visibility depends on
 * the item's id and title; subclasses reach this through bindItem.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.ContentItemEntity;

public abstract class AreaBaseAdapter<T> extends BaseItemAdapter<T> {

  public AreaBaseAdapter(Context context, int clickType) {
    super(context, clickType);
  }
  /*
  *@onCreateViewHolder 针对地区选择适配器需要重写该方法
   */
  @NonNull
  @Override
  public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflates with the parent but attachToRoot false, so the row gets the parent's layout params
    // while the RecyclerView does the attaching.
    return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
  }

  protected void bindItem(BaseRecyclerViewHolder holder, ContentItemEntity item){
    bindAreaView(holder, item);
  }

  @Override public int getItemViewLayout() {
    return R.layout.mc4399_item_area_list_normal;
  }

  protected void bindAreaView(BaseRecyclerViewHolder holder, ContentItemEntity item ){
    TextView areaTextView=(TextView)holder.findView(R.id.text_area_name);
    areaTextView.setText(item.getContent());
    // Id 1 always hides the arrow. For any other id the title must parse as an integer: "5" or "0"
    // shows it, "-1" hides it, and a null or non-numeric title throws NumberFormatException.
    // INVISIBLE keeps the arrow's space.
    if (item.getId() == 1) {
      ((ImageView)holder.findView(R.id.image_arrow)).setVisibility(View.INVISIBLE);
    } else {
      if (Integer.valueOf(item.getTitle())>=0){
        ((ImageView)holder.findView(R.id.image_arrow)).setVisibility(View.VISIBLE);
      }else{
        ((ImageView)holder.findView(R.id.image_arrow)).setVisibility(View.INVISIBLE);
      }
    }
  }

}
