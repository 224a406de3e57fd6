/*
 * Shows up to five picture slots, filling one per given path and following them with an add-button
 * slot while fewer than five paths exist. initViews inflates the layout, collects the five
 * ImageViews in order and hides the second row. setData stores the path list, shows that row once
 * there are four or more paths, and redraws every slot through refreshItems. Each slot tap is
 * reported by its index to a single listener.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ScreenGridLayout extends LinearLayout implements View.OnClickListener {

    //每个部分
    ImageView item0,item1,item2,item3,item4;

    LinearLayout row2;
    private LayoutInflater inflater;
    /**
     * Holds the list passed to setData itself, not a copy.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Slots in index order, so path i in data goes to slot i, and tapping slot i reports index i.
     */
    private List<ImageView> itemViews = new ArrayList<>();
    private OnScreenItemClickListener clickListener;


    public ScreenGridLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ScreenGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Every slot is first made INVISIBLE, which keeps its space, and then only the used ones are
     * shown. With two paths, slots 0 and 1 get images, slot 2 the add button, and slots 3 and 4
     * stay hidden; with none, only slot 0 shows the add button. At most five paths fit, one per
     * slot.
     */
    private void refreshItems(){
        int gridsize = itemViews.size();
        int datasize = data.size();
        for(int i = 0 ;i<gridsize;i++) {
            setViewVisible(itemViews.get(i),false);
        }
        Logger.debug("screengrid","size="+datasize);
        if(datasize == 0){
            setViewVisible(itemViews.get(0),true);
            itemViews.get(0).setImageResource(R.drawable.bg_addimage_btn);
        }else{
            for(int i = 0;i<data.size();i++){
                ImageView img = itemViews.get(i);
                setViewVisible(img,true);
                // Each path is loaded into its slot through ImageLoader, requested with 3 and
                // LIFO.
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(data.get(i),img);
            }
            if(datasize<5){
                setViewVisible(itemViews.get(datasize),true);
                itemViews.get(datasize).setImageResource(R.drawable.bg_addimage_btn);
            }
        }
    }

    private void initViews(Context context){
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_screen_gridlayout,this);

        row2 = (LinearLayout)findViewById(R.id.ll_row_2);
        item0 = (ImageView)findViewById(R.id.img_item_0);
        item1 = (ImageView)findViewById(R.id.img_item_1);
        item2 = (ImageView)findViewById(R.id.img_item_2);
        item3 = (ImageView)findViewById(R.id.img_item_3);
        item4 = (ImageView)findViewById(R.id.img_item_4);

        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);

        itemViews.add(item0);
        itemViews.add(item1);
        itemViews.add(item2);
        itemViews.add(item3);
        itemViews.add(item4);

        // Starts hidden until setData is given four or more paths.
        row2.setVisibility(View.GONE);
    }

    public void setViewVisible(View view,boolean visible){
        if(visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    /**
     * The listener must be set before any slot is tapped, since it is called directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_item_0:
                clickListener.OnScreenItemClick(0);
                break;
            case R.id.img_item_1:
                clickListener.OnScreenItemClick(1);
                break;
            case R.id.img_item_2:
                clickListener.OnScreenItemClick(2);
                break;
            case R.id.img_item_3:
                clickListener.OnScreenItemClick(3);
                break;
            case R.id.img_item_4:
                clickListener.OnScreenItemClick(4);
                break;
            default: break;
        }
    }

    public void setData(List<String> newdata){
        data = newdata;
        for(String str : data){
            Logger.debug("screengrid","  datasize: "+data.size()+"   " + str);
        }
        // Four or more paths, or three plus the trailing add slot, need more than the first row,
        // so the second row is shown from four paths on.
        if(data.size()<4){
            row2.setVisibility(View.GONE);
        }else{
            row2.setVisibility(View.VISIBLE);
        }
        refreshItems();
    }

    /**
     * Only the first listener given is kept; later calls leave it unchanged.
     */
    public void setOnItemCLick(OnScreenItemClickListener listener){
        if(clickListener == null)
            clickListener = listener;
    }

    public interface OnScreenItemClickListener{
        void OnScreenItemClick(int pos);
    }
}
