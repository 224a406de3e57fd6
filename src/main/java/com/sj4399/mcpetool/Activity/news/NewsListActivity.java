/*
 * Full paged list for one news type, chosen by the "extra_news_type" extra: 0 information, 1
 * strategy, 2 FAQ, defaulting to 0. onCreate sets the title, builds the list and requests the
 * first page through onPageChanged, which picks the NewsApi call for the type. The shared
 * responseListener parses the reply with the matching parser and fills the adapter. Tapping a row
 * opens NewsDetailActivity with that row's URL.
 */
package com.sj4399.mcpetool.Activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.NewsAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.api.news.NewsApi;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.model.NewsItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsListActivity extends BaseListActivity {

	static final String TAG = NewsListActivity.class.getSimpleName();

	// 0: information, 1: strategy, 2: FAQ
	private int newsType = 0;

	NewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleByType();

		initList();

		// The first request uses the base class's pageCount.
		onPageChanged(pageCount);
        showProgressLayout();
	}

	private void setTitleByType() {
		// newsType must be set here, before onPageChanged, because onPageChanged and
		// responseListener both switch on it.
		newsType = getIntent().getIntExtra("extra_news_type", 0);
		switch (newsType) {
		case 0:
            setBarTitle(getString(R.string.news_information));
			break;
		case 1:
            setBarTitle(getString(R.string.news_stragy));
			break;
		case 2:
            setBarTitle(getString(R.string.news_faq));
			break;
		}
	}

	private void initList() {
		adapter = new NewsAdapter(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The NewsItem is read from the row view's tag, not from the adapter position.
				NewsItem item = (NewsItem) view.getTag();
				Intent intent = new Intent(NewsListActivity.this,
						NewsDetailActivity.class);
				intent.putExtra("url", item.getUrl());
				startActivity(intent);
			}
		});
		listView.setAdapter(adapter);
	}

    private Listener<JSONObject> responseListener = new Listener<JSONObject>() {
        @Override
        public void onSuccess(JSONObject response) {
            ArrayList<NewsItem> newsItems = null;
            switch (newsType) {
                case 0:
                    newsItems = NewsApi.parseInformation(response);
                    break;
                case 2:
                    newsItems = NewsApi.parseFaq(response);
                    break;
                case 1:
                    newsItems = NewsApi.parseStrategy(response);
                    break;
            }

            // A page with fewer than 50 items is treated as the last one: its items are appended
            // and the no-more footer is shown. With 50 or more, the adapter's items are replaced
            // and the list jumps back to its first row.
            if (newsItems.size() < 50) {
                adapter.appendNewsItems(newsItems);
                listView.onRefreshComplete();
                showNoMoreFooter();
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewsItems(newsItems);
                listView.onRefreshComplete();
                listView.getRefreshableView().setSelection(0);
                showContent();
            }
        }
    };

    @Override
	protected void onPageChanged(int page) {
		switch (newsType) {
		case 0:
            NewsApi.requestInformation(page, responseListener);
			break;
		case 1:
            NewsApi.requestStrategy(page, responseListener);
			break;
		case 2:
            NewsApi.requestFaq(page, responseListener);
			break;
		}
	}

}
