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

/**
 * 地图管理的adapter
 */
public class Class_Map_Adapter extends BaseAdapter {
	public List<MapItem> list = new ArrayList<MapItem>();
	/**
	 * The last bound item, overwritten on every getView call, so it is only meaningful inside the
	 * current call.
	 */
	public MapItem mlt;
	private boolean mBusy = false;
	private ImageLoader mImageLoader;
	private Context context;
	private String rootdir = Environment.getExternalStorageDirectory()
			+ "/games/com.mojang/minecraftWorlds";
	private String mcrname;
	private HttpHandler<File> downloadHandler;
	private Map<Integer, HttpHandler<File>> handlers = new HashMap<Integer, HttpHandler<File>>();
	public FinalHttp fh;
	private MT holder;
	private MyListener myListener;

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	public Class_Map_Adapter(Context contexts, List<MapItem> listview) {
		context = contexts;
		this.list = listview;
		mImageLoader = new ImageLoader(contexts);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The field is reassigned here; the listeners capture position and holder instead of
		// relying on mlt.
		mlt = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.allmapitem, parent, false);
			holder = new MT();
			holder.mapinfo = (LinearLayout) convertView
					.findViewById(R.id.mapinfo);
			holder.downloadprogress = (LinearLayout) convertView
					.findViewById(R.id.download_progress);
			holder.img_src = (ImageView) convertView.findViewById(R.id.map_img);
			holder.map_name = (TextView) convertView.findViewById(R.id.map_name);
			holder.map_size = (TextView) convertView.findViewById(R.id.map_size);
			holder.download = (Button) convertView
					.findViewById(R.id.download_btn);
			holder.downloads = (TextView) convertView
					.findViewById(R.id.downloads);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.download_pb);
			holder.author = (TextView) convertView.findViewById(R.id.map_author);// 描述
																					// 作者
			holder.all_map_date_ly = (LinearLayout) convertView
					.findViewById(R.id.all_map_date_ly);
			holder.all_map_date_tv = (TextView) convertView
					.findViewById(R.id.all_map_date_tv);// 更新时间
			holder.divider = (ImageView) convertView
					.findViewById(R.id.all_map_divider);
			convertView.setTag(holder);
		} else {
			holder = (MT) convertView.getTag();
		}
		holder.position = position;
		// stateid values: 0 means not downloaded, 1 downloading, 2 downloaded (open), 3
		// downloadable again, and -1 greyed out with no click action.
		if (mlt.stateid == 0 || mlt.stateid == 3) {
			holder.mapinfo.setVisibility(View.VISIBLE);
			holder.downloadprogress.setVisibility(View.GONE);
			holder.download.setText("下载");
			holder.download
					.setBackgroundResource(R.drawable.button_bg);
		} else if (mlt.stateid == 1) {
			holder.mapinfo.setVisibility(View.GONE);
			holder.downloadprogress.setVisibility(View.VISIBLE);
			holder.download.setText("下载中");
			holder.download
					.setBackgroundResource(R.drawable.button_bg);
		} else if (mlt.stateid == -1) {
			holder.download.setText("");
			holder.download
					.setBackgroundColor(Color.parseColor("#d9d9d9"));
		}

		Log.i("adapterlist", convertView.getTag().toString());
		// Each bind creates a listener that captures this position and the row's current holder.
		myListener = new MyListener(position, holder);
		holder.map_name.setText(mlt.name);

		// author must be non-null; an empty author clears the text so a recycled row doesn't show
		// the previous one.
		if (!mlt.author.equals("")) {
			holder.author.setText("作者：" + mlt.author);
		} else {
			holder.author.setText(""); 
		}

		mImageLoader.DisplayImage(mlt.img, holder.img_src, false);
		holder.map_size.setText(
				"下载：" + getdownloads(mlt.downloads) + "次  " + mlt.size);

		// Every state except 2 attaches this row's download listener; state 2 replaces it with
		// one that starts the game.
		if (mlt.stateid != 2) {
			holder.download.setOnClickListener(myListener);

		} else if (mlt.stateid == 2) {// 当下载完成时
			holder.download.setText("打开");
			holder.mapinfo.setVisibility(View.VISIBLE);
			holder.downloadprogress.setVisibility(View.GONE);
			holder.download.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.download_btn_open));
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
	 * Formats a download count with integer division: 57 stays "57", 345 gives "300+", 4567 gives
	 * "4000+", and 123456 gives "12w+". Non-numeric text throws NumberFormatException.
	 */
	private String getdownloads(String down) {
		String downdate = "";
		int aa = Integer.parseInt(down);
		if (aa < 100) {
			downdate = down;
		} else if (aa < 1000) {
			downdate = String.valueOf(aa / 100) + "00+";
		} else if (aa < 10000) {
			downdate = String.valueOf(aa / 1000) + "000+";
		} else {
			downdate = String.valueOf(aa / 10000) + "w+";
		}
		return downdate;
	}

	/**
	 * Per-row click handler. States 0 and 3 start a download, 1 cancels it, and 2 launches the
	 * game. Any exception is swallowed.
	 */
	public class MyListener implements View.OnClickListener {

		private int mPosition;
		/**
		 * Last progress percentage, from 0 to 100.
		 */
		private int index = 0;
		private MT holder;
		private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

			}
		};

		public MyListener(int inPosition, MT holder) {
			mPosition = inPosition;
			this.holder = holder;

		}

		@Override
		public void onClick(View v) {
			try {
				// Sets stateid to 1 before starting, so a second click on this row takes the
				// cancel branch.
				if (list.get(mPosition).stateid == 0
						|| list.get(mPosition).stateid == 3) {
					Log.i("mtnview", holder.toString());
					list.get(mPosition).stateid = 1;

					// Appending ".zip" guarantees a dot after the last slash, so the name is
					// everything after the last slash of src. For example, ".../abc.zip" gives
					// "abc.zip".
					mcrname = Environment.getExternalStorageDirectory()
							+ "/4399MCPE/map/"
							+ getFileName(list.get(mPosition).src + ".zip");
					File f = new File(mcrname);
					// Removes any earlier file at the target path so the download writes a fresh
					// file.
					if (f.exists()) {
						f.delete();
					}

					fh = new FinalHttp();

					downloadHandler = fh.download(list.get(mPosition).src,
							mcrname, new AjaxCallBack<File>() {

								@Override
								public void onStart() {
									super.onStart();
									if (holder.position == mPosition) {
										holder.download.setText("取消");
										holder.download
												.setBackgroundDrawable(context
														.getResources()
														.getDrawable(
																R.drawable.download_btn_cancel));
										holder.mapinfo.setVisibility(View.GONE);
										holder.downloadprogress
												.setVisibility(View.VISIBLE);
									}
									Toast.makeText(context, "开始下载",
											Toast.LENGTH_SHORT).show();
								}

								@SuppressLint("DefaultLocale")
								@Override
								public void onLoading(long count, long current) {
									super.onLoading(count, current);
									try {
										// Float division keeps the fraction; for example, 512 of
										// 2048 bytes gives 25.
										index = (int) (((float) current / count) * 100);
										if (holder.position == mPosition) {
											holder.pb.setProgress(index);
										}
										handler.sendEmptyMessage(0);
									} catch (Exception e) {
									}

									Log.i("afinal",
											String.valueOf((float) current
													/ count));
								}

								@Override
								public void onSuccess(File t) {
									super.onSuccess(t);
									try {
										// stateid reaches 2 only after unzipping, recording and
										// reporting all succeed; an exception before that sets
										// it to 3 and resets the row.
										Util.downloadUnZip(
												list.get(mPosition).src,
												list.get(mPosition).name);
										MapmanageFragment.hasDownload.add(list
												.get(mPosition).name);
										Toast.makeText(context, "下载完成",
												Toast.LENGTH_SHORT).show();
										if (holder.position == mPosition) {
											holder.download.setText("打开");
											holder.download.setBackgroundDrawable(
													context.getResources()
															.getDrawable(
																	R.drawable.download_btn_open));
											holder.mapinfo
													.setVisibility(View.VISIBLE);
											holder.downloadprogress
													.setVisibility(View.GONE);
										}

										ReQuestDown reQuestDown = new ReQuestDown(
												String.valueOf(list
														.get(mPosition).id));
										reQuestDown.execute();
										list.get(mPosition).stateid = 2;
									} catch (Exception e) {
										e.printStackTrace();
										onFailure(e, 0, e.getMessage());
									}
								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									// Puts the button and info panel back to the download look,
									// and state 3 lets the next click retry.
									super.onFailure(t, errorNo, strMsg);
									Toast.makeText(context, "下载失败",
											Toast.LENGTH_SHORT).show();
									list.get(mPosition).stateid = 3;
									if (holder.position == mPosition) {
										holder.download.setText("下载");
										holder.download
												.setBackgroundDrawable(context
														.getResources()
														.getDrawable(
																R.drawable.download_btn_down));
										holder.mapinfo.setVisibility(View.VISIBLE);
										holder.downloadprogress
												.setVisibility(View.GONE);
									}
								}

							});
					handlers.put(mPosition, downloadHandler);
				} else if (list.get(mPosition).stateid == 2) {
					Util.startGame(context);
				} else if (list.get(mPosition).stateid == 1) {
					// Cancels the download started for this row's position.
					HttpHandler<File> h = handlers.remove(mPosition);
					if (h != null) {
						h.cancel(true);
					}
					list.get(mPosition).stateid = 0;
					holder.download.setText("下载");
					holder.download.setBackgroundDrawable(context
							.getResources().getDrawable(
									R.drawable.download_btn_down));
					holder.mapinfo.setVisibility(View.VISIBLE);
					holder.downloadprogress.setVisibility(View.GONE);
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Returns the text between the last "/" and the last "."; for example, "a/b/c.zip" gives "c".
	 * It returns null if either character is missing.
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

	/**
	 * View holder cached in each row's tag.
	 */
	public class MT {
		RelativeLayout rl;
		ImageView img_src;
		TextView map_name;
		TextView map_size;
		TextView author;
		LinearLayout all_map_date_ly;
		TextView all_map_date_tv;
		TextView opengame;
		TextView downloads;
		LinearLayout mapinfo;
		LinearLayout downloadprogress;
		ProgressBar pb;
		Button download;
		ImageView divider;
		int position;
	}

}
