/*
 * Lists video entities with a toggle between the first four entries and all of them. The
 * constructor splits the input into a first block of four (list1) and the remainder (list2), and
 * data starts as list1 itself. changeItems adds or removes the remainder and updates the label of
 * a button passed in through bindChangeBtn, while getView fills each row and hides the author and
 * play-count block when type is 1.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoModuleAdapter extends BaseAdapter {
    private int type;

    public VideoModuleAdapter(Context context, List<VideoEntity> list, int type) {
        this.type = type;
        this.context = context;
        // With 7 entries, list1 gets items 0 to 3 and list2 gets items 4 to 6; with four or fewer,
        // list2 stays empty and the toggle changes nothing visible.
        if (list.size() > 4) {
            list1.addAll(list.subList(0, 4));
            list2.addAll(list.subList(4, list.size()));
        } else {
            list1.addAll(list);
        }
        // data is the same object as list1, so the additions and removals in changeItems also
        // change list1.
        data = list1;
    }

    /**
     * Field initializers run before the constructor body, so these lists already exist when the
     * constructor fills them.
     */
    List<VideoEntity> data = new ArrayList<>();
    private List<VideoEntity> list1 = new ArrayList<>();
    private List<VideoEntity> list2 = new ArrayList<>();

    Context context;
    private boolean isShowAll = false;
    @Override
    public int getCount() {
        return data.size();
    }
    /**
     * Each call flips between four rows and all rows; with 7 entries getCount goes 4, then 7, then
     * back to 4. Returns the new expanded state.
     */
    public boolean changeItems(){
        isShowAll = !isShowAll;
        if (isShowAll){
            data.addAll(list2);
        }else {
            // removeAll drops every element equal to one in list2, including any equal element
            // among the first four.
            data.removeAll(list2);
        }

        notifyDataSetChanged();

        setChangeBtnStatus();
        return isShowAll;
    }
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Button changeBtn;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoModuleHolder holder;
        if (convertView == null) {
            holder = new VideoModuleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mc4399_item_video_module, null);
            holder.title = (TextView) convertView.findViewById(R.id.text_video_item_module_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_video_item_module_icon);
            holder.author = (TextView) convertView.findViewById(R.id.text_video_item_module_author);
            holder.playAmount = (TextView) convertView.findViewById(R.id.text_video_item_module_playMount);
            holder.info = (RelativeLayout) convertView.findViewById(R.id.ll_video_item_moudle_info);

            convertView.setTag(holder);
        } else {
            holder = (VideoModuleHolder) convertView.getTag();
        }

        VideoEntity entity = data.get(position);

        holder.title.setText(entity.getTitle());
        ImageLoaderFactory.create(context).loadImage(holder.icon,entity.getIcon());
        // Type 1 hides the author and play-count block; any other type shows it and fills it.
        if (type == 1){
            holder.info.setVisibility(View.GONE);
        }else{
            holder.info.setVisibility(View.VISIBLE);
            holder.author.setText(entity.getAuthor());
            holder.playAmount.setText(entity.getPlayAmount());
        }

        // Refreshes the button label whenever a row is drawn, so it follows isShowAll even if the
        // button was bound after the last toggle.
        setChangeBtnStatus();
        return convertView;
    }
    /**
     * Does nothing until a button has been bound; otherwise shows the collapse label when expanded
     * and the expand label when collapsed.
     */
    private void setChangeBtnStatus(){
        if (changeBtn!=null){
            if (isShowAll){
                changeBtn.setText("收起更多");
            }else{
                changeBtn.setText("展开更多");
            }
        }
    }

    public void bindChangeBtn(Button changeBtn) {
        this.changeBtn = changeBtn;
    }

    class VideoModuleHolder {
        ImageView icon;
        TextView title;
        TextView author;
        TextView playAmount;
        RelativeLayout info;
    }

}
