/*
 * Shows map categories as rows, each with a name and an icon that ImageLoader loads from the
 * item's icon value. Rows are reused through a Bander holder stored in the view tag.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.download.Cache.ImageLoader;

import java.util.List;

public class MapClassAdapter extends BaseAdapter {
    private Context context;
    /**
     * bander and currentItem are overwritten on every getView call, so they only ever hold the row
     * bound most recently.
     */
    private Bander bander;
    private MapClassItem currentItem;
    private List<MapClassItem> mapclasslist;
    private ImageLoader mImageLoader;
    public MapClassAdapter(Context context, List<MapClassItem> mapclasslist){
        this.context=context;
        this.mapclasslist=mapclasslist;
        // One loader is created per adapter, and every row's icon request goes through it.
        mImageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return mapclasslist.size();
    }
    @Override
    public Object getItem(int i) {
        return mapclasslist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        currentItem=mapclasslist.get(i);
        if(view==null){
            bander=new Bander();
            view= LayoutInflater.from(context).inflate(R.layout.mapclassitem,parent,false);
            bander.classicon=(ImageView)view.findViewById(R.id.classicon);
            bander.classname=(TextView)view.findViewById(R.id.classname);
            view.setTag(bander);
        }else {
            bander=(Bander)view.getTag();
        }
        bander.classname.setText(currentItem.getName());
        // The icon is requested again on every bind, so a recycled row is pointed at the new
        // item's icon.
        mImageLoader.DisplayImage(currentItem.getIcon(), bander.classicon, false);
        return view;
    }
     public class Bander{
        ImageView classicon;
        TextView classname;
    }
}
