/*
 * Binds map entries into list rows and lets each row download, unzip and open a map. getView fills
 * a row from list and picks its button text and look from the entry's stateid: 0 or 3
 * downloadable, 1 downloading, 2 downloaded, -1 greyed out. Each bound row gets a MyListener that
 * reads and writes stateid on the matching entry of MapmanageFragment.newmaplist but takes src,
 * name and id from list, so the two lists must line up by position. Downloads go through FinalHttp
 * into the 4399MCPE/map folder on external storage, and their handles are kept by row position so
 * a later click can cancel them.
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

public class NewMapAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Backing rows; the constructor swaps this empty list for the caller's own list, not a copy,
	 * so the caller's changes show on the next getView.
	 */
	private List<MapItem> list = new ArrayList<MapItem>();
	/**
	 * Holder of the row bound most recently; each listener keeps its own holder reference, so this
	 * field only serves the getView call in progress.
	 */
	private MT holder;
	private ImageLoader mImageLoader;
	private MyListener myListener;
	private boolean mBusy = false;
	public FinalHttp fh;
	private String mcrname;
	private String rootdir = Environment.getExternalStorageDirectory()
			+ "/games/com.mojang/minecraftWorlds";
	private HttpHandler<File> downloadHandler;
	/**
	 * Active download handles keyed by row position; an entry is put when a download starts and
	 * removed when that row's download is cancelled.
	 */
	private Map<Integer, HttpHandler<File>> handlers = new HashMap<Integer, HttpHandler<File>>();
	/**
	 * Entry bound by the latest getView call.
	 */
	public MapItem mlt;
	private static List<MapItem> downloadlist;

	public NewMapAdapter(Context context, List<MapItem> listview) {
		this.context = context;
		list = listview;
		mImageLoader = new ImageLoader(context);
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mlt=list.get(position);
		// Inflate and look up child views only for a new row; a recycled row already carries its
		// MT in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.newmapitem, parent, false);
			holder = new MT();
			holder.mapinfo = (LinearLayout) convertView.findViewById(R.id.mapinfo);
			holder.downloadprogress = (LinearLayout) convertView.findViewById(R.id.download_progress);
			holder.img_src = (ImageView) convertView.findViewById(R.id.map_img);
			holder.map_name = (TextView) convertView.findViewById(R.id.map_name);
			holder.map_size = (TextView)convertView.findViewById(R.id.map_size);
			holder.download = (Button) convertView.findViewById(R.id.download_btn);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.download_pb);
			holder.author = (TextView) convertView.findViewById(R.id.map_author);
			convertView.setTag(holder);
		} else {
			holder = (MT) convertView.getTag();
		}
		// Recording the position lets download callbacks tell whether this possibly recycled
		// holder still shows their row before touching its views.
		holder.position = position;

		if (mlt.stateid == 0 || mlt.stateid == 3) {
			holder.mapinfo.setVisibility(View.VISIBLE);
			holder.downloadprogress.setVisibility(View.GONE);
			holder.download.setText("下载");
			holder.download.setBackgroundResource(R.drawable.button_bg);
		} else if (mlt.stateid == 1) {
			holder.mapinfo.setVisibility(View.GONE);
			holder.downloadprogress.setVisibility(View.VISIBLE);
			holder.download.setText("下载中");
			holder.download.setBackgroundResource(R.drawable.button_bg);
		} else if (mlt.stateid == -1){
			holder.download.setText("");
			holder.download.setBackgroundColor(Color.parseColor("#d9d9d9"));
		}
		Log.i("adapterlist", convertView.getTag().toString());
		// A fresh listener on each bind ties clicks to this position and this holder.
		myListener = new MyListener(position, holder);
		holder.map_name.setText(mlt.name);
		holder.map_size.setText("下载："+getdownloads(mlt.downloads)+"次  "+mlt.size);
		// An empty author clears the label so a recycled row does not keep the previous entry's
		// author.
		if(!mlt.author.equals("")){
			holder.author.setText("作者："+mlt.author);
		}else{
			holder.author.setText("");
		}
		mImageLoader.DisplayImage(mlt.img, holder.img_src, false);

		// Every state except 2 attaches this row's download listener. State 2 attaches one that
		// opens the game.
		if (mlt.stateid != 2) {
			holder.download.setOnClickListener(myListener);
		}else if(mlt.stateid ==2){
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
		return convertView;
	}

	/**
	 * Shortens a download count string by rounding down: below 100 it is kept as is, "250" gives
	 * "200+", "1234" gives "1000+", "56789" gives "5w+". Integer.parseInt throws
	 * NumberFormatException for text that is not a decimal int.
	 */
	private String getdownloads(String down) {
		String downdate = null;
		int aa = Integer.parseInt(down);
		if (aa < 100) {
			downdate = down;
		}else if(aa<1000){
			downdate = String.valueOf(aa/100)+"00"+"+";
		}else if(aa<10000){
			downdate = String.valueOf(aa/1000)+"000"+"+";
		}else{
			downdate =String.valueOf(aa/10000)+"w"+"+";
		}
		return downdate;
	}

	/**
	 * View holder stored in each row's tag; position is the row it currently shows.
	 */
	public class MT {
		ImageView img_src;
		TextView map_name,opengame,downloads,map_size,author;
		LinearLayout mapinfo;
		RelativeLayout rl;
		LinearLayout downloadprogress;
		Button download;
		ProgressBar pb;
		int position;
	}

	/**
	 * Click handler for one row: starts a download in state 0 or 3, opens the game in state 2, and
	 * cancels in state 1. All download callbacks close over mPosition and mtn.
	 */
	public class MyListener implements View.OnClickListener {
		private int index = 0;
		private int mPosition;
		private MT mtn;
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
			};
		};

		public MyListener(int inPosition, MT mtn) {
			mPosition = inPosition;
			this.mtn = mtn;
		}

		@Override
		public void onClick(View v) {
			if (MapmanageFragment.newmaplist.get(mPosition).stateid == 0
					|| MapmanageFragment.newmaplist.get(mPosition).stateid == 3 ) {
				// 下载请求
				mcrname =  Environment.getExternalStorageDirectory() + "/4399MCPE/map/" +getFileName(list.get(mPosition).src+ ".zip");
				// The target name is getFileName applied to src plus ".zip", which keeps the text
				// after the last slash up to the appended extension, so src "dir/abc" gives "abc".
				// Any file already at that path is deleted first.
				File f = new File(mcrname);
				if (f.exists()) {
					f.delete();
				}
				// Any exception while starting the download is caught and ignored, and no handle
				// is stored for the row.
				try {
					fh = new FinalHttp();
					// downloadHandler is shared by the whole adapter and is replaced by each new
					// download. Cancelling uses the handler stored for this row's position.
					downloadHandler = fh.download(list.get(mPosition).src, mcrname,
							new AjaxCallBack<File>() {
								public void onStart() {
									super.onStart();
									// stateid becomes 1 here rather than at click time, so the row
									// counts as downloading only once the transfer has started.
									MapmanageFragment.newmaplist.get(mPosition).stateid = 1;
									if (mtn.position == mPosition) {
										mtn.download.setText("取消");
										mtn.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_cancel));
										mtn.mapinfo.setVisibility(View.GONE);
										mtn.downloadprogress.setVisibility(View.VISIBLE);
									}
									Toast.makeText(context, "开始下载",
											Toast.LENGTH_SHORT).show();
								};

								@SuppressLint("DefaultLocale")
								public void onLoading(long count, long current) {
									super.onLoading(count, current);
									// Percent done as an int, e.g. 512 of 2048 bytes gives 25.
									index = (int) ((((float) current)
											/ ((float) count)) * 100);
									if (mtn.position == mPosition) {
										mtn.pb.setProgress(index);
									}
									handler.sendEmptyMessage(0);
									Log.i("afinal", String.valueOf((((float) current)
											/ ((float) count))));
								};

								public void onSuccess(File t) {
									super.onSuccess(t);
									try {
										// Unzipping comes first. If it throws, the catch sets
										// the state to 3 and resets the row.
										Util.downloadUnZip(list.get(mPosition).src,list.get(mPosition).name);
										MapmanageFragment.hasDownload.add(list.get(mPosition).name);
										Toast.makeText(context, "下载完成",
												Toast.LENGTH_SHORT).show();
										if (mtn.position == mPosition) {
											mtn.download.setText("打开");
											mtn.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_open));
											mtn.mapinfo.setVisibility(View.VISIBLE);
											mtn.downloadprogress.setVisibility(View.GONE);
										}
				    					// Reports the finished download for this entry's id, then
				    					// marks it 2 so the next click opens the game.
				    					ReQuestDown reQuestDown= new ReQuestDown(String.valueOf(list.get(mPosition).id));
				    					reQuestDown.execute();
				    					MapmanageFragment.newmaplist.get(mPosition).stateid = 2;
				    					
									} catch (Exception e) {
										e.printStackTrace();
										MapmanageFragment.newmaplist.get(mPosition).stateid = 3;
										if (mtn.position == mPosition) {
											mtn.download.setText("下载");
											mtn.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
											mtn.mapinfo.setVisibility(View.VISIBLE);
											mtn.downloadprogress.setVisibility(View.GONE);
										}
									}
								};

								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									Toast.makeText(context, "下载失败",
											Toast.LENGTH_SHORT).show();
									if (mtn.position == mPosition) {
										mtn.download.setText("下载");
										mtn.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
										mtn.mapinfo.setVisibility(View.VISIBLE);
										mtn.downloadprogress.setVisibility(View.GONE);
									}
									MapmanageFragment.newmaplist.get(mPosition).stateid = 3;
								};
							});
					// Stored by position so a later click on this row in state 1 can find and
					// cancel it.
					handlers.put(mPosition, downloadHandler);
				} catch (Exception e) {
				}

			} else if (MapmanageFragment.newmaplist.get(mPosition).stateid == 2) {
					Util.startGame(context);
			}else if(MapmanageFragment.newmaplist.get(mPosition).stateid == 1){
				//取消下载
				HttpHandler<File> h = handlers.remove(mPosition);
				if (h != null) {
					h.cancel(true);
				}
				MapmanageFragment.newmaplist.get(mPosition).stateid = 0;
				mtn.download.setText("下载");
				mtn.download.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_btn_down));
				mtn.mapinfo.setVisibility(View.VISIBLE);
				mtn.downloadprogress.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Returns the text between the last '/' and the last '.', or null when either is missing; if
	 * the last dot comes before the last slash, substring throws StringIndexOutOfBoundsException.
	 */
	public String getFileName(String pathandname) {

		int start = pathandname.lastIndexOf("/");
		int end = pathandname.lastIndexOf(".");
		if (start != -1 && end != -1) {
			return pathandname.substring(start + 1, end);
		} else {
			return null;
		}

	}

}
