/*
 * Lists downloadable maps and drives each row's button from the item's stateid: 0 or 3 means ready
 * to download, 1 means downloading, 2 means downloaded, and -1 gives a grey button with no text.
 * getView styles a recycled row from that state and attaches a fresh MyListener. A click starts a
 * FinalHttp download into the map folder on external storage, cancels the running download, or
 * starts the game. The download callbacks change the item's state, and they change the row's views
 * only while that row still shows the same position. Running downloads are kept by position in
 * handlers, so a later click can cancel one.
 */
package com.sj4399.mcpetool.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.Fragment.MapmanageFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ReQuestDown;
import com.sj4399.mcpetool.Util.Util;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.download.Cache.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class Map_Rec_Adapter extends BaseAdapter {
    public MapItem mlt;
    public List<MapItem> list = new ArrayList<MapItem>();
    private Context context;
    private ImageLoader mImageLoader;
    private boolean mBusy = false;
    private MyListener myListener;
    private String mcrname;
    private HttpHandler<File> downloadHandler;
    /**
     * Maps a list position to its download request; an entry is added when a download starts and
     * removed when that position cancels.
     */
    private Map<Integer, HttpHandler<File>> handlers = new HashMap<Integer, HttpHandler<File>>();
    public FinalHttp fh;
    /**
     * Overwritten on every getView call; each MyListener keeps the holder it was given, so clicks
     * and callbacks do not read this field.
     */
    private MT holder;
    public Map_Rec_Adapter(Context context, List<MapItem> listview) {
        this.context = context;
        this.list=listview;
        mImageLoader = new ImageLoader(context);
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }
    public ImageLoader getImageLoader(){
        return mImageLoader;
    }

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        mlt=list.get(position);
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.allmapitem,parent,false);
            holder = new MT();
            holder.mapinfo=(LinearLayout)view.findViewById(R.id.mapinfo);
            holder.downloadprogress=(LinearLayout)view.findViewById(R.id.download_progress);;
            holder.img_src = (ImageView)view.findViewById(R.id.map_img);
            holder.map_name = (TextView)view.findViewById(R.id.map_name);
            holder.map_size = (TextView)view.findViewById(R.id.map_size);
            holder.download = (Button) view.findViewById(R.id.download_btn);;
            holder.downloads=(TextView)view.findViewById(R.id.downloads);
            holder.pb = (ProgressBar)view.findViewById(R.id.download_pb);
            holder.author=(TextView)view.findViewById(R.id.map_author);
            holder.all_map_date_ly=(LinearLayout)view.findViewById(R.id.all_map_date_ly);
            holder.all_map_date_tv=(TextView)view.findViewById(R.id.all_map_date_tv);
            holder.divider=(ImageView)view.findViewById(R.id.all_map_divider);
            view.setTag(holder);
        }else{
            holder = (MT)view.getTag();
        }
        // Records which position this possibly recycled row now shows; the download callbacks
        // compare it with their own position before they touch any views.
        holder.position = position;
        // Only states 0, 1, 3 and -1 set the layout here. The styling for state 2 is applied
        // further down.
        if (mlt.stateid ==0 || mlt.stateid ==3){
            holder.mapinfo.setVisibility(View.VISIBLE);
            holder.downloadprogress.setVisibility(View.GONE);
            holder.download .setText("下载");
            holder.download .setBackgroundResource(R.drawable.button_bg);
        }else if (mlt.stateid ==1){
            holder.mapinfo.setVisibility(View.GONE);
            holder.downloadprogress.setVisibility(View.VISIBLE);
            holder.download .setText("下载中");
            holder.download .setBackgroundResource(R.drawable.button_bg);
        }else if(mlt.stateid==-1){
            holder.download .setText("");
            holder.download .setBackgroundColor(Color.parseColor("#d9d9d9"));
        }
        Log.i("adapterlist", view.getTag().toString());
        // A new listener is made on every bind, tied to this position and this row's holder.
        myListener = new MyListener(position,holder);
        holder.map_name.setText(mlt.name);
        // An empty author clears the text, so a recycled row does not keep the previous item's
        // author.
        if(!mlt.author.equals("")){
            holder.author.setText("作者："+ mlt.author);
        }else{
            holder.author.setText("");
        }
        mImageLoader.DisplayImage(
                mlt.img,
                holder.img_src, false);
        // The count goes through getdownloads, so for example "1234" is shown as "1000+", followed
        // by the size text.
        holder.map_size.setText("下载："+getdownloads(mlt.downloads)+"次  "+mlt.size);
        // State 2 gets a listener that only starts the game, in place of MyListener, and the same
        // branch styles the row as opened.
        if(mlt.stateid!=2){
            holder.download.setOnClickListener(myListener);
        }else if(mlt.stateid==2){
            holder.download.setText("打开");
            holder.mapinfo.setVisibility(View.VISIBLE);
            holder.downloadprogress.setVisibility(View.GONE);
            holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_open));
            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Util.startGame(context);
                }
            });

        }
        if(!mlt.time.equals("")){
            // A non-empty time must have at least 10 characters, because only its first 10 are
            // shown, and a shorter string throws here.
            holder.all_map_date_tv.setText(mlt.time.substring(0,10));
        }
        // showdate and showdivider are per-item flags that show or hide the date header and the
        // divider for this row.
        if(mlt.showdate==true){
            holder.all_map_date_ly.setVisibility(View.VISIBLE);
        }else{
            holder.all_map_date_ly.setVisibility(View.GONE);
        }
        if(mlt.showdivider==true){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Handles a click on one row's button, keyed by the list position and holder captured when the
     * row was bound; all its reads and writes of state go through list.get(mPosition).
     */
    public class MyListener implements View.OnClickListener {
        /**
         * Holds the last progress percentage computed in onLoading.
         */
        private int index = 0;
        private int mPosition;
        private Map_Rec_Adapter.MT holder = null;
        public MyListener(int inPosition,Map_Rec_Adapter.MT holder){
            mPosition= inPosition;
            this.holder = holder;
        }
        public void onClick(View v) {
            // Any exception thrown inside the click handler is caught and discarded, so a failed
            // click leaves state and views as far as they got.
            try{
            Log.i("mtnview", holder.toString());
            if(list.get(mPosition).stateid ==0 || list.get(mPosition).stateid ==3){
                // Setting state 1 before the request is made means a click while it runs takes the
                // cancel branch below.
                list.get(mPosition).stateid = 1;
                list.get(mPosition).stateid =1;
                    mcrname=Environment.getExternalStorageDirectory()+ "/4399MCPE/map/"+getFileName(list.get(mPosition).src+".zip");
                File f=new File(mcrname);
                // Any file already at that path is deleted first, so the download starts from an
                // empty target.
                if(f.exists()){
                    f.delete();
                }
                fh = new FinalHttp();
                downloadHandler = fh.download(list.get(mPosition).src, mcrname, new AjaxCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The views are changed only while the row still shows this position; the
                        // toast shows either way.
                        if (holder.position == mPosition) {
                            holder.download.setText("取消");
                            holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_cancel));
                            holder.mapinfo.setVisibility(View.GONE);
                            holder.downloadprogress.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(context,"开始下载",Toast.LENGTH_SHORT).show();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        // The fraction is scaled to a whole percent, for example current 512 of
                        // count 2048 gives 0.25, so the bar is set to 25.
                        index =  (int)(((float) current / count)*100);
                        if (holder.position == mPosition) {
                            holder.pb.setProgress(index);
                        }
                        handler.sendEmptyMessage(0);
                        Log.i("afinal",String.valueOf((float) current / count));
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        try{
                            // Unzip, record the name in hasDownload, report the download by id,
                            // then set state 2. An exception skips every later step and fails the
                            // download, setting state 3.
                            Util.downloadUnZip(list.get(mPosition).src,list.get(mPosition).name);
                            MapmanageFragment.hasDownload.add(list.get(mPosition).name);
                            Toast.makeText(context,"下载完成",Toast.LENGTH_SHORT).show();
                            if (holder.position == mPosition) {
                                holder.download.setText("打开");
                                holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_open));
                                holder.mapinfo.setVisibility(View.VISIBLE);
                                holder.downloadprogress.setVisibility(View.GONE);
                            }

                            ReQuestDown reQuestDown=new ReQuestDown(String.valueOf(list.get(mPosition).id));
                            reQuestDown.execute();
                            list.get(mPosition).stateid=2;
                        }catch (Exception e){
                            e.printStackTrace();
                            onFailure(e, 0, e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // Puts the row back to its download look: button text, background, and map
                        // info shown. State 3 lets the next click retry.
                        Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
                        list.get(mPosition).stateid = 3;
                        if (holder.position == mPosition) {
                            holder.download.setText("下载");
                            holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
                            holder.mapinfo.setVisibility(View.VISIBLE);
                            holder.downloadprogress.setVisibility(View.GONE);
                        }

                    }
                });
                // The request is stored under this position, replacing any earlier entry for it,
                // so the cancel branch can find it.
                handlers.put(mPosition, downloadHandler);
            }else if(list.get(mPosition).stateid ==2){
                Util.startGame(context);
                }else if(list.get(mPosition).stateid ==1){
                // Cancels the request started for this position and returns the item to state 0
                // with the download look.
                HttpHandler<File> h = handlers.remove(mPosition);
                if (h != null) {
                    h.cancel(true);
                }
                // Cancelling returns the item to state 0, which, like state 3, lets the next click
                // start a new download.
                list.get(mPosition).stateid = 0;
                holder.download.setText("下载");
                holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
                holder.mapinfo.setVisibility(View.VISIBLE);
                holder.downloadprogress.setVisibility(View.GONE);
            }
            }catch (Exception e){

            }

        }
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {


            }
        };
    }
    /**
     * Turns a decimal count string into a short label that keeps only the leading digit: "57"
     * stays "57", 350 gives "300+", 4321 gives "4000+", and 25000 gives "2w+". Text that is not a
     * number throws NumberFormatException from parseInt, and getView does not catch it.
     */
    private String getdownloads(String down){
        String downdate;
        int aa=Integer.parseInt(down);
        if(aa<100){
            downdate=down;
        }else if(aa<1000){
            downdate=(String.valueOf(aa/100))+"00"+"+";
        }else if(aa<10000){
            downdate=(String.valueOf(aa/1000))+"000"+"+";
        }else {
            downdate=(String.valueOf(aa/10000))+"w"+"+";
        }
        return downdate;
    }
    /**
     * Row holder stored in the view tag, where position is the list index the row currently shows;
     * opengame and rootLayout are never assigned in getView.
     */
    public class MT {
        ImageView img_src;
        TextView map_name;
        TextView map_size;
        Button download;
        TextView opengame;
        RelativeLayout rootLayout;
        TextView downloads;
        ProgressBar pb;
        TextView author;
        LinearLayout downloadprogress;
        LinearLayout mapinfo;
        ImageView divider;
        TextView all_map_date_tv;
        LinearLayout all_map_date_ly;
        int position;
    }
    public String getFileName(String pathandname){
        int start=pathandname.lastIndexOf("/");
        int end=pathandname.lastIndexOf(".");
        if(start!=-1 && end!=-1){
            return pathandname.substring(start+1,end);
        }else{
            return null;
        }
    }
}
