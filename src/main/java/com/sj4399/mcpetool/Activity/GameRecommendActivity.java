/*
 * Shows a paged list of recommended games. loadData signs a timestamp and requests one page.
 * requestCallback parses the JSON reply, replaces the list on page 0 or appends on later pages,
 * recomputes each item's size from its icon url, and passes the whole list to the adapter.
 * hasNextPage and the footer follow the reply's next-page flag, and any failure shows the error
 * view.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Adapter.GameAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.api.GameApi;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.model.GameInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class GameRecommendActivity extends BaseListActivity {
    private GameAdapter adapter;
    /**
     * Items accumulated across pages; this same list is what the adapter receives.
     */
    private List<GameInfo> games = new ArrayList<>();
    private Listener<JSONObject> requestCallback = new Listener<JSONObject>() {

        @Override
        public void onError(NetroidError error) {
            super.onError(error);
            showError();
        }

        @Override
        public void onSuccess(JSONObject response) {
            try {
                Log.i(GameRecommendActivity.class.getSimpleName(), response.toString());
                JsonHelper jsonHelper = new JsonHelper(response);
                if (jsonHelper.isSuccess()) {

                    setLoadState(true);

                    // When the reply reports no further page, hasNextPage is cleared and the
                    // no-more footer is shown.
                    if (jsonHelper.hasNext()) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                        showNoMoreFooter();
                    }

                    List<GameInfo> gameInfos = jsonHelper.getGameList();
                    // Page 0 means a fresh load, so earlier items are dropped before the new ones
                    // are appended.
                    if (jsonHelper.getPage() == 0) {
                        games.clear();
                        setLoadState(false);
                    }
                    games.addAll(gameInfos);
                    updateIconSizes();
                    adapter.setData(games);
                    listView.onRefreshComplete();
                    showContent();
                } else {
                    showError();
                }
            } catch (Exception e) {
                Log.e(GameRecommendActivity.class.getSimpleName(), "Failed to handle game list response", e);
                listView.onRefreshComplete();
                showError();
            }
        }
    };

    private void initViews() {
        showContent();
        adapter = new GameAdapter(this);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider_line2));
        listView.getRefreshableView().setDividerHeight(1);
    }

    /**
     * 根据icon url更新每项的尺寸信息
     */
    private void updateIconSizes() {
        // Walks every loaded item, not just the newest page, so its cost grows with the list.
        for (GameInfo gameInfo : games) {
            String url = gameInfo.getIconUrl();
            Logger.debug("GameRecommendActivity", url);
            String resSize = DensityUtil.getResSize(this, url);
            gameInfo.setResSize(resSize);
        }
    }

    /**
     * Only the timestamp is signed; the page number goes to GameApi separately.
     */
    @Override
    protected void loadData(int page) {
        String time = TimeUtil.getTimestamp();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("time", time);
        String params = ParamSigner.sign(linkedHashMap);
        GameApi.getGameList(time, params, page, requestCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.menu_item_gamerecommend));
        initViews();
        loadData(0);
    }

    /**
     * Sizes are recomputed each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateIconSizes();
    }
}
