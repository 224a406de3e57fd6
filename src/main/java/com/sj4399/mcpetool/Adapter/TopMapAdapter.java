/*
 * Backs a numbered list of downloadable maps: getView fills a recycled row through an MT holder
 * and, from each item's stateid, picks the button text and whether the info panel or the progress
 * panel shows. Each bind attaches a MyListener, which starts a FinalHttp download into the
 * 4399MCPE/map folder on external storage, cancels one in progress, or launches the game. The
 * listener reads and writes stateid through MapmanageFragment.topmaplist while getView reads this
 * adapter's list, so both must hold the same items at the same positions.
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
import android.widget.ListView;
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

public class TopMapAdapter extends BaseAdapter{
	private Context context;
	private ListView listview;
	/**
	 * The constructor stores the caller's list reference here, so changes the caller makes to that
	 * list show up in getCount and getView.
	 */
	private List<MapItem> list = new ArrayList<MapItem>();
	private final ImageLoader imageDownloader = new ImageLoader();
	private boolean mBusy = false;
	public View view_click;
	private ProgressBar pb;
	public int posi;
	public FinalHttp fh;
	private HttpHandler<File> downloadHandler;
	/**
	 * Maps a row position to its running download so a second click on that row can cancel it; an
	 * entry is put once fh.download returns.
	 */
	private Map<Integer, HttpHandler<File>> handlers = new HashMap<Integer, HttpHandler<File>>();
	public MapItem mlt;
	private String mcrname;
	private String rootdir = Environment.getExternalStorageDirectory()+"/games/com.mojang/minecraftWorlds";
	private MyListener myListener;
	/**
	 * Shared by every getView call and overwritten on each one; a MyListener keeps the holder it
	 * was built with.
	 */
	private MT holder;
	private ImageLoader mImageLoader;
	public TopMapAdapter(Context context, List<MapItem> listview) {
		this.context = context;
		this.list = listview;
		mImageLoader = new ImageLoader(context);
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	public ImageLoader getImageLoader()
	{
		return mImageLoader;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Stored in a field rather than a local, so it always holds the item for the most recent
		// getView call.
		mlt = list.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.topmapitem,
					parent, false);
			holder = new MT();
			holder.mapinfo = (LinearLayout) view.findViewById(R.id.mapinfo);
			holder.downloadprogress = (LinearLayout) view.findViewById(R.id.download_progress);
			holder.img_src = (ImageView) view.findViewById(R.id.map_img);
			holder.map_name = (TextView) view.findViewById(R.id.map_name);
			holder.map_size = (TextView) view.findViewById(R.id.map_size);
			holder.download = (Button) view.findViewById(R.id.download_btn);
			holder.downloads = (TextView) view.findViewById(R.id.downloads);
			holder.pb = (ProgressBar) view.findViewById(R.id.download_pb);
			holder.order = (TextView)view.findViewById(R.id.order);
			holder.author = (TextView)view.findViewById(R.id.map_author);
			holder.mapclass = (TextView)view.findViewById(R.id.map_class);
			view.setTag(holder);
		}else{
			holder = (MT) view.getTag();
		}
		// Records which position this recycled view now shows; download callbacks compare it with
		// their own position before touching widgets, so a view that has since scrolled to another
		// item is left alone.
		holder.position = position;
		holder.mapclass.setText(mlt.mapclass);
		// Shown rank is 1-based: position 0 displays "1".
		holder.order.setText((position+1)+"");
		// stateid: 0 not downloaded, 1 downloading, 2 downloaded, 3 failed, -1 unavailable
		if (mlt.stateid == 0 || mlt.stateid == 3) {
			holder.mapinfo.setVisibility(View.VISIBLE);
			holder.downloadprogress.setVisibility(View.GONE);
			holder.download.setText("下载");
			holder.download.setBackgroundResource(R.drawable.button_bg);
		}else if(mlt.stateid == 1){
			holder.mapinfo.setVisibility(View.GONE);
			holder.downloadprogress.setVisibility(View.VISIBLE);
			holder.download.setText("下载中");
			holder.download.setBackgroundResource(R.drawable.button_bg);
		}else if(mlt.stateid == -1){
			holder.download.setText("");
			holder.download.setBackgroundColor(Color.parseColor("#d9d9d9"));
		}
		Log.i("adapterlist", view.getTag().toString());
		
			// A new listener is made on every bind and captures this position and holder, so
			// clicks act on the item the row shows now.
			myListener = new MyListener(position,holder);
			holder.map_name.setText(mlt.name);
			holder.map_size.setText("大   小："+mlt.size);
			holder.downloads.setText("下载量："+mlt.downloads);
			// An empty author sets empty text, so a recycled row does not keep the previous item's
			// author.
			if(!mlt.author.equals("")){
				holder.author.setText("作者:"+mlt.author);
			}else{
				holder.author.setText("");
			}
			
			mImageLoader.DisplayImage(mlt.img, holder.img_src, false);
			// For every state except 2, MyListener decides what a click does by reading the state
			// again when the click happens.
			if(mlt.stateid != 2){
				holder.download.setOnClickListener(myListener);
			}
			else if(mlt.stateid == 2){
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
		return view;
	}

	public class MyListener implements View.OnClickListener{
		private int index=0;
		private Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
			}
		};
		private int mPosition;
		private MT holder;
		
		public MyListener(int inPosition,MT holder){
			mPosition= inPosition;
			this.holder = holder;
		}
		@Override
		public void onClick(View v) {
			// States 0 and 3 both start a fresh download, so a failed map can be retried.
			if (MapmanageFragment.topmaplist.get(mPosition).stateid == 0 || MapmanageFragment.topmaplist.get(mPosition).stateid == 3) {
				mcrname = Environment.getExternalStorageDirectory()+"/4399MCPE/map/"+getFileName(list.get(mPosition).src+".zip");
				File f = new File(mcrname);
			    	// Removes any earlier file at the target path before the new download writes
			    	// to it.
			    	if(f.exists()){
			    		f.delete();
			    	}
			    try {
					fh = new FinalHttp();
					 downloadHandler = fh.download(list.get(mPosition).src,mcrname,
							new AjaxCallBack<File>() {
								@Override
								public void onStart() {
									super.onStart();
									// State 1 is already set on click; here the row switches to
									// its progress view.
									MapmanageFragment.topmaplist.get(mPosition).stateid = 1;
									if (holder.position == mPosition) {
										holder.download.setText("取消");
										holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_cancel));
										holder.mapinfo.setVisibility(View.GONE);
										holder.downloadprogress.setVisibility(View.VISIBLE);
									}
									Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT)
											.show();
								}

								@SuppressLint("DefaultLocale")
								@Override
								public void onLoading(long count, long current) {
									super.onLoading(count, current);
									// Percentage for the progress bar: 512 of 2048 bytes gives 25.
									index=(int) (current/(float)count*100);
									// Only the row still showing this position gets the progress;
									// stateid keeps the row in its progress view when it is bound
									// again.
									if (holder.position == mPosition) {
										holder.pb.setProgress(index);
									}
									handler.sendEmptyMessage(0);
									Log.i("afinal", String.valueOf((float)(current)/(float)count));
								}

								@Override
								public void onSuccess(File t) {
									super.onSuccess(t);
									// stateid becomes 2 only after the unzip and every step before
									// it complete; an exception here sets it to 3 and brings back
									// the info view.
									try {
										// The map is unzipped before it is added to hasDownload
										// and before the toast, so any of these steps failing
										// lands in the catch below.
										Util.downloadUnZip(list.get(mPosition).src,list.get(mPosition).name);
										MapmanageFragment.hasDownload.add(list.get(mPosition).name);
										Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT)
												.show();
										if (holder.position == mPosition) {
											holder.download.setText("打开");
											holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_open));
											holder.mapinfo.setVisibility(View.VISIBLE);
											holder.downloadprogress.setVisibility(View.GONE);
										}
										// ReQuestDown is called with the map's id, after the row
										// has been switched to "打开".
										ReQuestDown reQuestDown = new ReQuestDown(String.valueOf(list.get(mPosition).id));
										reQuestDown.execute();
										MapmanageFragment.topmaplist.get(mPosition).stateid = 2;
									} catch (Exception e) {
										e.printStackTrace();
										if (holder.position == mPosition) {
											holder.download.setText("下载");
											holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
											holder.mapinfo.setVisibility(View.VISIBLE);
											holder.downloadprogress.setVisibility(View.GONE);
										}
										MapmanageFragment.topmaplist.get(mPosition).stateid = 3;
									}
								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT)
											.show();
									if (holder.position == mPosition) {
										holder.download.setText("下载");
										holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
										holder.mapinfo.setVisibility(View.VISIBLE);
										holder.downloadprogress.setVisibility(View.GONE);
									}
									MapmanageFragment.topmaplist.get(mPosition).stateid = 3;
								}
							});
					// The handler is kept under this position for the cancel branch, and the state
					// becomes 1 so the next click cancels.
					handlers.put(mPosition, downloadHandler);
					MapmanageFragment.topmaplist.get(mPosition).stateid = 1;
				} catch (Exception e) {
					
				}
			}
			else if(MapmanageFragment.topmaplist.get(mPosition).stateid == 2){
				// A finished map's button opens the game instead of downloading again.
				Util.startGame(context);
			}
			else if(MapmanageFragment.topmaplist.get(mPosition).stateid == 1){
				// The download started for this position is cancelled; cancelling
				// resets the state to 0 and brings back the info view.
				handlers.get(mPosition).cancel(true);
				MapmanageFragment.topmaplist.get(mPosition).stateid = 0;
				holder.download.setText("下载");
				holder.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
				holder.mapinfo.setVisibility(View.VISIBLE);
				holder.downloadprogress.setVisibility(View.GONE);
			}
		}
	
	}

	/**
	 * Returns the text between the last '/' and the last '.', such as "abc" for "/x/abc.zip", or
	 * null when either character is missing.
	 */
	public String getFileName(String pathandname){
		int start=pathandname.lastIndexOf("/"); 
		int end=pathandname.lastIndexOf("."); 
		if(start!=-1 && end!=-1){                   
			return pathandname.substring(start+1,end); 
		}else{ 
			return null; 
		} 
	}
	/**
	 * Row view holder kept in each row view's tag so getView can reuse the looked-up widgets.
	 */
	public class MT{
		LinearLayout  downloadprogress;
		LinearLayout mapinfo;
		ImageView img_src;
		TextView map_name;
		TextView map_size;
		TextView downloads;
		TextView author;
		TextView order;
		Button download;
		ProgressBar pb;
		TextView mapclass;
		RelativeLayout rl;
		/**
		 * Set on every bind; download callbacks use it to tell whether this holder still shows
		 * their row.
		 */
		int position;
	}
}
