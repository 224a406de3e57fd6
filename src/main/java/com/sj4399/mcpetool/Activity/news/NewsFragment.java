/*
 * Home-tab news section with two short lists, information and strategy, plus links to the full
 * lists. onViewCreated wires the views in initViews and then calls loadNews. loadNews passes the
 * response back to parseNews as text, which yields a map keyed by type; keys 0 and 1 fill the two
 * adapters. Each row opens NewsDetailActivity with the item's URL. The "more" links and the FAQ
 * block open NewsListActivity with type 0, 1 or 2, the same codes NewsListActivity switches on.
 */
package com.sj4399.mcpetool.Activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Adapter.NewsAdapter;
import com.sj4399.mcpetool.api.news.NewsApi;
import com.sj4399.mcpetool.base.BaseFragment;
import com.sj4399.mcpetool.model.NewsItem;
import com.sj4399.mcpetool.uikit.FixedListView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment {

	private static final String TAG = NewsFragment.class.getSimpleName();

	private ScrollView scrollView;
	private LinearLayout faqLayout;
	private TextView informationMore;
    private TextView strategyMore;
	private FixedListView informationList;
	private FixedListView strategyList;

	NewsAdapter informationAdapter;
	NewsAdapter strategyAdapter;

    // Key 0: information, key 1: strategy
    Map<Integer, ArrayList<NewsItem>> newsByType;

    private ArrayList<NewsItem> informationItems;
    private ArrayList<NewsItem> strategyItems;

	public static NewsFragment newInstance() {
		NewsFragment newsFragment = new NewsFragment();
		return newsFragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_home_tab_news;
	}

	@Override
	public void onResume() {
		super.onResume();
		CollectCountUtil.onResume(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initViews must run before loadNews, because parseNews writes into the adapters that
		// initViews creates.
		initViews(view);
		loadNews();
	}

	// newsType: 0 information, 1 strategy, 2 FAQ
	private void openNewsList(int newsType) {
		// The type travels as the "extra_news_type" extra, which NewsListActivity reads with 0 as
		// its default.
		Intent intent = new Intent(getActivity(), NewsListActivity.class);
		intent.putExtra("extra_news_type", newsType);
		getActivity().startActivity(intent);
	}

	private void parseNews(String result) {
		// A JSON error is only logged. showContent is then never reached, and the lists stay
		// empty.
		try {
			newsByType = NewsApi.parseHomeNews(new JSONObject(result));
            informationItems = newsByType.get(0);
            strategyItems = newsByType.get(1);
			informationAdapter.setNewsItems(informationItems);
			strategyAdapter.setNewsItems(strategyItems);
            scrollView.smoothScrollTo(0, 0);
            showContent();
		} catch (JSONException e) {
			Logger.debug(TAG, "Json解析失败===" + e);
		}
	}

	private void initViews(View rootView) {
		scrollView = (ScrollView) rootView.findViewById(R.id.home_news_sv);
		faqLayout = (LinearLayout) rootView.findViewById(R.id.home_news_faq);
		informationMore = (TextView) rootView
				.findViewById(R.id.home_news_information_more);
		strategyMore = (TextView) rootView.findViewById(R.id.home_news_stragy_more);

		// One Spanned is shared by both "more" labels; the plus sign is coloured through an HTML
		// font tag.
		Spanned moreTxt = Html.fromHtml("更多" + "<font color='#3fc3ed'>+</font>");
		informationMore.setText(moreTxt);
		strategyMore.setText(moreTxt);

		informationList = (FixedListView) rootView.findViewById(R.id.home_news_list_information);
		strategyList = (FixedListView) rootView.findViewById(R.id.home_news_list_stragy);

		informationAdapter = new NewsAdapter(getActivity());
		strategyAdapter = new NewsAdapter(getActivity());

		informationList.setAdapter(informationAdapter);
		strategyList.setAdapter(strategyAdapter);

        informationList.setFocusable(false);
        strategyList.setFocusable(false);

		informationList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item comes from getItemAtPosition, which reads it through the list's
						// adapter, not from the row view.
						NewsItem item = (NewsItem) informationList
								.getItemAtPosition(position);
						Intent intent = new Intent(getActivity(),
								NewsDetailActivity.class);
						intent.putExtra("url", item.getUrl());
						startActivity(intent);
					}
				});

		strategyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NewsItem item = (NewsItem) strategyList
								.getItemAtPosition(position);
						Intent intent = new Intent(getActivity(),
								NewsDetailActivity.class);
						intent.putExtra("url", item.getUrl());
						startActivity(intent);
					}
				});

		faqLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 2 is the FAQ code, so this block opens the full FAQ list.
				openNewsList(2);
			}
		});
		informationMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openNewsList(0);
			}
		});
		strategyMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openNewsList(1);
			}
		});
	}

    /**
     * Only a success callback is registered. The JSONObject is turned back into a string because
     * parseNews takes text.
     */
    final void loadNews() {
        showProgressLayout();
		NewsApi.requestHomeNews(new Listener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject response) {
				parseNews(response.toString());
			}
		});
	}

}
