/*
 * Shows a pull-to-refresh video list whose header holds a banner slider and a category grid, with
 * a status footer below the rows. initViews adds the header and footer, sets the adapter and
 * listeners, and then fills the list from cached JSON before requesting page 0. loadCachedData
 * passes its data to parseResponse, and loadPage hands the page index to a VideoPageCallback.
 * parseResponse sets hasNext and the footer text, rebuilds banners and categories when
 * current_page is 0, and either replaces or appends the videos. loadMore reads the shared hasNext
 * and retryCount fields to choose which error to show.
 */
package com.sj4399.mcpetool.Activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.Adapter.VideoAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.BackgroundTaskRunner;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.api.video.VideoApi;
import com.sj4399.mcpetool.api.video.VideoParser;
import com.sj4399.mcpetool.base.BaseFragment;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.BannerItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.video.VideoItem;
import com.sj4399.mcpetool.model.video.VideoModel;
import com.sj4399.mcpetool.libs.widget.slider.ImageSliderView;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment {

	/**
	 * Set by the fragment's view binder and set back to null on unbind, so it is only usable
	 * between the two calls.
	 */
	@Bind(R.id.prl_list)
	PullToRefreshListView mRefreshListView;
	public static final String TAG = VideoFragment.class.getSimpleName();

	private List<CategoryModel> categories = new ArrayList<CategoryModel>();
	private List<BannerItem> banners = new ArrayList<BannerItem>();
	private List<VideoItem> videos = new ArrayList<VideoItem>();

	private SliderLayout bannerSlider;
	private MCCategoryGridView categoryGrid;

	private View footerView;
	private TextView footerText;
	VideoAdapter videoAdapter;

	/**
	 * The pool has one thread, so tasks submitted here run one after another in the order they
	 * were submitted.
	 */
	BackgroundTaskRunner executor = new BackgroundTaskRunner(Executors
			.newFixedThreadPool(1));

	/**
	 * Stays false until the first response is parsed, and is overwritten by each parse after that.
	 */
	boolean hasNext = false;
	// retry
	int retryCount = 0;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews();
	}

	/**
	 * The header and footer are added before the adapter is set, which older ListView versions
	 * require. The cache is read before page 0 is requested, so cached rows show first, and a
	 * later page-0 parse replaces them through setItems.
	 */
	private void initViews() {
		addBannerHeader();
		addFooter();
		videoAdapter = new VideoAdapter(getActivity());
		mRefreshListView.setAdapter(videoAdapter);
		setupListView();
		loadCachedData();
		loadPage(0);
	}

	private void setupListView() {
		// The divider drawable is removed, but its height stays at 4dp, so rows are separated by a
		// blank gap.
		mRefreshListView.getRefreshableView().setDivider(null);
		mRefreshListView.getRefreshableView()
				.setDividerHeight(DensityUtil.dip2px(getActivity(), 4.0F));
		// Pulling works only from the top. Later pages are reached through the last-item-visible
		// listener instead.
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefreshListView.setOnRefreshListener(new RefreshListener(this));
		mRefreshListView.getRefreshableView().setOnItemClickListener(new VideoItemClickListener(getActivity()));
		mRefreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
	}

	private void fillBanners() {
		Logger.info(TAG, "--insertint-->");
		// Autoplay is stopped before the slide set is swapped and started again afterwards.
		bannerSlider.stopAutoPlay();
		ArrayList<BaseSliderView> sliderViewList = new ArrayList<BaseSliderView>();
		for (BannerItem item : banners) {
			ImageSliderView sliderView = new ImageSliderView(getActivity());
			sliderView.setUrl(item.getImageUrl())
					.setPlaceholderResId(R.drawable.bg_default_banner_img);
			// Each slide gets its own fresh Bundle that carries the banner's id under
			// extra_skin_id.
			sliderView.setBundle(new Bundle());
			sliderView.getBundle().putString("extra_skin_id", item.getSkinId());
			sliderViewList.add(sliderView);
		}
		bannerSlider.setDataSource(sliderViewList);
		bannerSlider.startAutoPlay();

		// The category grid is refreshed in the same pass, so it always matches the categories
		// parsed in the same response as the banners.
		categoryGrid.setCategories(categories, TAG);
	}

	private void addBannerHeader() {
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_item_video_banner, null);
		bannerSlider = (SliderLayout) header
				.findViewById(R.id.slider_video_banner);
		// Passing false makes the header unselectable. It still occupies position 0, so positions
		// in item-click callbacks are offset by one.
		mRefreshListView.getRefreshableView().addHeaderView(header, null, false);
		mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
		// grid category
		categoryGrid = (MCCategoryGridView) header
				.findViewById(R.id.nsg_video_category);
	}

	private void addFooter() {
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_item_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.foot_tv_msg);
		mRefreshListView.getRefreshableView().addFooterView(footerView, null, false);
	}

	private void loadCachedData() {
		// The cache entry is keyed by TAG.
		String response = JsonCache.read(getActivity(), TAG);
		JSONObject jsonObject = null;
		try {
			// Malformed cache data throws JSONException, which is caught and printed. Steps that
			// ran before the failure, such as setting hasNext and the footer, stay applied.
			jsonObject = new JSONObject(response);
			parseResponse(jsonObject, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void showLoadingFooter() {
		footerText.setText(getString(R.string.footer_loading));
	}

	protected void loadPage(int pageIndex) {
		// The callback keeps pageIndex so that parseResponse can decide whether to replace or
		// append rows.
		VideoApi.requestPage(pageIndex, new VideoPageCallback(this, pageIndex));
	}

	/**
	 * 从返回的json中提取数据
	 *
	 * @throws JSONException
	 */
	public void parseResponse(JSONObject jsonObject, int pageIndex) throws JSONException {
		// 判断是否有更多的数据
		hasNext = jsonObject.getBoolean("hasNext");
		// When hasNext is false, only the footer text changes and the footer keeps its current
		// visibility.
		if (hasNext) {
			setFooterVisible(true);
		} else {
			showNoMoreFooter();
		}
		// 第一页，获取列表中需要插入的业务数据
		if (jsonObject.getInt("current_page") == 0) {
			// 1.--第一页清除banners--
			banners.clear();
			// collection_id is required in each carousel entry and icon is optional. A missing
			// required key throws and stops the whole parse.
			JSONArray jsonCarouselArr = jsonObject.getJSONArray("carousel");
			for (int i = 0; i < jsonCarouselArr.length(); i++) {
				JSONObject jsonObj = jsonCarouselArr.getJSONObject(i);
				BannerItem banner = new BannerItem();
				banner.setCollectionId(jsonObj.getString("collection_id"));
				if (jsonObj.has("icon")) {
					banner.setIcon(jsonObj.getString("icon"));
				}
				banners.add(banner);
			}
			// 2.--添加电影分类--
			categories.clear();
			JSONArray jsonCategoryArr = jsonObject.getJSONArray("category");
			int length = jsonCategoryArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObj = jsonCategoryArr.getJSONObject(i);
				CategoryModel item = new CategoryModel();
				item.setId(jsonObj.getString(VideoModel.KEY_ID));
				item.setTitle(jsonObj.getString(VideoModel.KEY_TITLE));
				item.setImg(jsonObj.getString(VideoModel.KEY_IMAGE_URL));
				categories.add(item);
			}
			// Runs only after both banners and categories have been rebuilt for page 0.
			fillBanners();
		}
		// videos holds only this response's page. The adapter keeps all the rows across pages.
		videos = VideoParser.parseList(jsonObject.getJSONArray("list"));
		// This branches on the pageIndex argument, not on current_page. For example, cached data
		// parsed with 0 goes to setItems and wipes the existing rows.
		if (pageIndex == 0) {
			videoAdapter.setItems(videos);
		} else {
			videoAdapter.addItems(videos);
		}
		// Called for every parse, including cached and appended pages, so any pull indicator still
		// showing is cleared.
		mRefreshListView.onRefreshComplete();
	}

	protected void setFooterVisible(boolean isVisible) {
		// GONE removes the footer's space as well, not just its content.
		footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.include_ptr_listview;
	}

	protected void showNoMoreFooter() {
		 footerText.setText(getString(R.string.footer_no_more));
	}

	protected void showNetworkErrorFooter() {
		footerText.setText(getString(R.string.error_network));	}

	/**
	 * Picks one of three cases. If a pull refresh is running, it is ended and a toast is shown.
	 * Otherwise, if hasNext is true, the footer shows a network error and retryCount drops (0
	 * becomes -1). Otherwise, the full error view with a retry listener appears only while
	 * retryCount is still 0.
	 */
	protected void loadMore() {
		if (mRefreshListView.isRefreshing()) {
			// 下拉刷新中：结束刷新并提示网络错误
			mRefreshListView.onRefreshComplete();
			ToastUtil.show(R.string.error_network);
		} else if (hasNext) {
			showNetworkErrorFooter();
			retryCount--;
		} else if (retryCount == 0) {
			showError(new RetryLoadListener(this));
		}
	}

}
