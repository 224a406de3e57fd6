/*
 * Paged, pull-to-refresh list of videos for one category whose id and name arrive as intent
 * extras. onCreate registers with EventBus, reads the category, shows the progress layout, binds a
 * VideoAdapter and requests page 0; every page request goes to VideoApi with a VideoListCallback
 * bound to that page number. Returning from another activity or receiving a RefreshEvent redraws
 * the adapter's current rows.
 */
package com.sj4399.mcpetool.Activity.video;

import android.content.Intent;
import android.os.Bundle;

import com.sj4399.mcpetool.Adapter.VideoAdapter;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.api.video.VideoApi;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.model.CategoryModel;

import de.greenrobot.event.EventBus;

/**
 * 游戏视频列表页面
 */
public class VideoCategoryListActivity extends BaseListActivity {

	public static final String TAG = VideoCategoryListActivity.class
			.getSimpleName();

	private CategoryModel category = new CategoryModel();

	VideoAdapter adapter;

	// 该方法通过Bundle参数对前一个页面传进来的参数进行提取，获取category_id and category_Name
	private void initFooter() {
		// Expects extras holding categoryid and categoryname; the id goes into every VideoApi
		// request and the name becomes the bar title.
		Bundle bundle = getIntent().getExtras();
		String id = bundle.getString("categoryid");
		String name = bundle.getString("categoryname");
		category.setId(id);
		category.setTitle(name);
	}

	// 初始化listview，实例化adapter，作settadapter等处理，添加点击事件监听器，监听用户的操作，为用户作出对应的响应
	private void initList() {
		adapter = new VideoAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setDividerHeight(DensityUtil
				.dip2px(this, 4.0F));
		// 设置点击每一个listview的item的监听器
		listView.getRefreshableView().setOnItemClickListener(new VideoItemClickListener(
				this));
	}

	// 数据加载完成后关闭下拉刷新并显示内容
	final void onLoadComplete() {
		// close pull2refresh
		listView.onRefreshComplete();
		// Stops the pull-to-refresh indicator and replaces the progress layout with the list.
		showContent();
	}

	@Override
	protected void onPageChanged(int page) {
		VideoApi.getVideoList(
				page,
				category.getId(),
				new VideoListCallback(this, page));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy so events stop reaching a destroyed
		// activity.
		EventBus.getDefault().register(this);
		// Must run before setBarTitle and onPageChanged, which read the category filled from the
		// extras.
		initFooter();
		setBarTitle(category.getTitle());
		showProgressLayout(); // 初始化页面状态
		initList();
		// 首次请求数据
		onPageChanged(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 收到刷新事件时更新列表
	 * @param event
	 */
	public void onEventMainThread(RefreshEvent event){
		// EventBus calls methods named onEventMainThread on the main thread, so the adapter can be
		// touched here directly.
		adapter.notifyDataSetChanged();
	}

}
