/*
 * Lets the user browse from AppConfig.rootPath and pick a .zip file, then returns its path to the
 * caller. listDirectory rebuilds the names and paths lists together, index for index, and installs
 * a fresh adapter. onListItemClick looks up the tapped position in paths and either descends into
 * a directory or finishes with the chosen file.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.Adapter.FileListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * 获取文件
 * 
 */
public class GetFile extends ListActivity {

	@SuppressWarnings("unused")
	private static final String TAG = GetFile.class.getSimpleName();
	private static String rootPath = AppConfig.rootPath;
	
	private ArrayList<String> names = null;
	private ArrayList<String> paths = null;

	private void listDirectory(String path) {
		names = new ArrayList<String>();
		paths = new ArrayList<String>();
		File dir = new File(path);
		// listFiles yields null for an unreadable path or for one that is not a directory.
		// Swapping in an empty array keeps the loop below harmless.
		File[] files = dir.listFiles();
		if (files == null) {
			files = new File[0];
		}

		if (!path.equals("mnt")) {

			// Outside the root, the first two rows are fixed: one leads back to the root and one
			// to the parent. All other rows are therefore shifted down by two positions.
			if (!rootPath.equals(path)) {
				names.add("@1");
				paths.add(rootPath);

				names.add("@2");
				paths.add(dir.getParent());
			}

			for (File file : files) {
				// Keeps directories and other non-file entries, plus .zip files. For example, a
				// folder holding a.zip, b.txt and maps/ lists @1, @2, a.zip and maps, in listFiles
				// order.
				if (!file.isFile() || file.getName().endsWith(".zip")) {
					names.add(file.getName());
					paths.add(file.getPath());
				}
			}
			setListAdapter(new FileListAdapter(this, names, paths));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		listDirectory(rootPath);

		LinearLayout returnLayout = (LinearLayout) findViewById(R.id.back_btn);
		TextView titleTxt = (TextView) findViewById(R.id.title_text);

		titleTxt.setText("选择地图导入");

		returnLayout.setOnClickListener(new BackClickListener(this));

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		String FilePath = paths.get(position);
		File file = new File(FilePath);
		if (file.exists() && file.canRead()) {
			if (file.isDirectory()) {
				listDirectory(FilePath);
			} else {
				String filePath = paths.get(position);
				Intent intent = new Intent();
				intent.putExtra("file_path", filePath);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		} else {
			getResources();
			new AlertDialog.Builder(this).setTitle("Message")
					.setMessage("没有权限")
					.setPositiveButton("OK", new DialogOkListener(this)).show();
		}
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
