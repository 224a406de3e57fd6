/*
 * Shows the search history panel: up to five recent terms, read from a comma-joined preference
 * string, and a flow of hot tags delivered by a presenter. initViewAndData creates the presenter
 * with the type given to getInstance, asks it to load hot tags, wires the clean button and the
 * overlay, then fills the history list. onLoadHot and onSyncHot both store hot tags in
 * preferences, but only onLoadHot rebuilds the tag views. Tapping a history item or a hot tag
 * posts a LabelEvent on the RxBus. From onResume on, the fragment listens to layout changes and
 * shows the panel when the root view shrinks by more than a third of the screen height.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SearchHistoryAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsLazyFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.ISearchHistoryPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchHistoryPresenter;
import com.sj4399.mcpetool.app.vp.view.ISearchHistoryView;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;
import com.sj4399.mcpetool.events.LabelEvent;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rx.functions.Action1;

/**
 * 搜索历史搭配搜索建议
 */
public class SearchHistoryFragment extends AbsLazyFragment implements View.OnLayoutChangeListener, ISearchHistoryView {
    private static final String TAG = "SearchHistoryFragment";
    private ISearchHistoryPresenter presenter;
    @Bind(R.id.recyclerview_search_history)
    LinearListView listView;
    @Bind(R.id.search_hot_flag_flowlayout)
    FlagFlowLayout hotFlags;
    @Bind(R.id.view_search_history_root)
    FrameLayout historyView;
    @Bind(R.id.view_search_history)
    LinearLayout searchView;
    @Bind(R.id.btn_search_history_clean)
    Button cleanHistory;
    /**
     * Defaults to 1 unless getInstance sets it; it is only passed to the presenter constructor.
     */
    private int type = 1;
    //判断软键盘弹出的高度阈值
    private int keyHeight = 0;

    /**
     * The type is written straight into the field rather than into arguments, so an instance the
     * system recreates with the no-argument constructor gets the default of 1.
     */
    public static SearchHistoryFragment getInstance(int type) {
        SearchHistoryFragment view = new SearchHistoryFragment();
        view.type = type;
        return view;
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected void onUserVisible() {
        Logger.debug(TAG, "onUserVisible");
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 展示历史记录
     */
    public void showHistory() {
        historyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_search_history;
    }

    @Override
    protected void initViewAndData(View view) {
        Logger.debug(TAG, "initViewAndData");
        String hots = (String) PreferenceUtils.get(mContext, "pref_search_hot", "");
        presenter = new SearchHistoryPresenter(this, type);
        presenter.loadHot();

        WindowManager wm = getActivity().getWindowManager();

        int height = wm.getDefaultDisplay().getHeight();
        // Example: a 1920-pixel-tall display gives a threshold of 640, so onLayoutChange reacts
        // only when the bottom edge moves by more than 640 pixels.
        keyHeight = height / 3;
        ClickThrottle.throttleClick(cleanHistory, new Action1() {
            @Override
            public void call(Object o) {
                // Writing an empty string and then rereading it through initHistorys hides the
                // history list area.
                PreferenceUtils.put(mContext, "pref_search_history", "");
                initHistorys();
            }
        });
        initHistorys();
        // A tap on the overlay hides it; the next keyboard-sized shrink in onLayoutChange shows it
        // again.
        ClickThrottle.throttleClick(historyView, new Action1() {
            @Override
            public void call(Object o) {
                historyView.setVisibility(View.GONE);
            }
        });
        ClickThrottle.throttleClick(searchView, new Action1() {
            @Override
            public void call(Object o) {

            }
        });
    }

    private void initHistorys() {
        // The divider is set on every call, including the call made after clearing.
        listView.setDividerView(R.layout.mc4399_include_divider_gray);
        String history = (String) PreferenceUtils.get(mContext, "pref_search_history", "");
        // When the stored string is empty, only searchView is hidden; the previous adapter and
        // click listener stay on listView.
        if (history.isEmpty()) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
            final List<String> list = new ArrayList<>();
            // Example: "a,,b,c,d,e,f" splits into seven parts. Only the first five are examined
            // and the empty second part is skipped, so the list holds a, b, c, d.
            String[] aHistory = history.split(",");
            int maxShowCount = aHistory.length >= 5 ? 5 : aHistory.length;
            for (int i = 0; i < maxShowCount; i++) {
                if (!aHistory[i].isEmpty()) {
                    list.add(aHistory[i]);
                }
            }
            Logger.debug(TAG, "has items" + list.size());
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(mContext, list);
            listView.setAdapter(historyAdapter);
            listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(Object adapter, View view, int position) {
                    // Position indexes the same list the adapter was built from, so it names the
                    // tapped term.
                    String label = list.get(position);
                    RxBus.getInstance().post(new LabelEvent().setLabel(label));
                }
            });
        }
    }

    private void setHotsView(String[] strings) {
        // Old tags are removed first, so repeated calls replace the tags rather than add to them.
        hotFlags.removeAllViews();
        for (final String string : strings) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // The view is inflated against hotFlags so it takes its layout params from the flow
            // layout, but it is not attached; addView below attaches it.
            TextView tv = (TextView) mInflater.inflate(R.layout.mc4399_view_search_flag_text, hotFlags, false);
            tv.setText(string);
            ClickThrottle.throttleClick(tv, new Action1() {
                @Override
                public void call(Object o) {
                    RxBus.getInstance().post(new LabelEvent().setLabel(string));
                }
            });

            hotFlags.addView(tv);
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    public void onLoadHot(List<String> hots) {
        saveHots(hots);
        // Rereads the string just stored. If it is empty, the current tag views are left as they
        // are.
        String pHot = (String) PreferenceUtils.get(mContext, "pref_search_hot", "");
        if (!pHot.isEmpty()) {
            String[] aHot = pHot.split(",");
            setHotsView(aHot);
        }

    }

    @Override
    public void onSyncHot(List<String> hots) {
        saveHots(hots);
    }


    private void saveHots(List<String> hots) {
        String string = StringUtil.join(hots, ",");
        PreferenceUtils.put(mContext, "pref_search_hot", string);
    }

    /**
     * 页面布局监听,因为有软键盘所以要监听高度
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Logger.debug(TAG, keyHeight + " keyHeight  ");

        // A zero bottom on either side is ignored. Example with a threshold of 640: oldBottom 1800
        // and bottom 1100 differ by 700, so the panel is shown; a growth of the same size only
        // logs.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            historyView.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            Logger.debug(TAG, "hide");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here on the root view reports its bounds changes to onLayoutChange. getView must be
        // non-null, so this relies on the view already being created.
        getView().addOnLayoutChangeListener(this);
    }

}
