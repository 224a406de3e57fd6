/*
 * Search screen that picks one result fragment from the resource type in the extras and shows a
 * history fragment, or a related-hot fragment for type 7, until the first search. A search can
 * come from the button, the keyboard action or a LabelEvent on the RxBus. Each search trims and
 * cleans the keyword, rejects empty or over-20-character input, removes the history or
 * recommendation fragment, saves the keyword to a comma-separated preference and hands it to the
 * result fragment. When that fragment supports version filtering, a presenter loads game versions
 * into a popup list whose choice is passed to the fragment and may rerun the search.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchVersionPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchVersionPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ISearchVersionView;
import com.sj4399.mcpetool.data.source.entities.IdTitleEntity;
import com.sj4399.mcpetool.events.LabelEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

import rx.functions.Action1;

/**
 * <p/>
 * 搜索活动
 *
 */
public class SearchActivity extends SingleFragmentActivity implements TextWatcher, ISearchVersionView {
    @Bind(R.id.image_search_head_back)
    ImageView mBack;
    @Bind(R.id.edit_search_head_keyword)
    EditText mInputWord;
    @Bind(R.id.image_search_head_clear_text)
    ImageView mClearText;
    @Bind(R.id.search_root_view)
    View rootView;
    @Bind(R.id.text_version)
    TextView version;
    @Bind(R.id.layout_versions)
    RelativeLayout versionParent;
    @Bind(R.id.relative_search)
    RelativeLayout searchBox;
    SearchHistoryFragment searchHistoryFragment;
    SearchRelatedHotFragment searchRecommendFragment;
    BaseSearchFragment searchFragment = null;
    //加载游戏版本
    ISearchVersionPresenter versionPresenter;
    /**
     * 搜索类型
     */
    private int mResouceType;
    private String mKeyword = "";

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Without the extra mResouceType keeps its default of 0, which initFragment maps to map
        // search.
        if (bundle.containsKey("extra_resource_TYPE")) {
            mResouceType = bundle.getInt("extra_resource_TYPE");
        }
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initViewAndData() {
        mInputWord.addTextChangedListener(this);
        // Type 7 is user search, which gets the related-hot fragment instead of keyword history.
        if (mResouceType != 7) {
            searchHistoryFragment = SearchHistoryFragment.getInstance(mResouceType);
            //点击输入框时显示历史
            ClickThrottle.throttleClick(mInputWord, new Action1() {
                @Override
                public void call(Object o) {
                    searchHistoryFragment.showHistory();
                }
            });

            getSupportFragmentManager().beginTransaction().add(R.id.framelayout_search_history, searchHistoryFragment).commit();
        } else {
            searchRecommendFragment = SearchRelatedHotFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout_search_Recommend, searchRecommendFragment).commit();
        }

        // Must run before the next check, because it is what assigns searchFragment.
        initFragment();

        //如果支持游戏版本筛选
        if (searchFragment.hasGameVersionQuery()) {
            versionPresenter = new SearchVersionPresenterImpl(this);
            // The result comes back through onVersionsLoadSuccess or onVersionsLoadFailed;
            // dropDown is only created on success, so until then the click handler below does
            // nothing.
            versionPresenter.loadData();
            ClickThrottle.throttleClick(versionParent, new Action1() {
                @Override
                public void call(Object o) {
                    if (dropDown != null) {
                        KeyboardUtils.hideKeyboard(mInputWord);
                        dropDown.setAnchorView(searchBox);
                        // Shifting up by the search box's height places the popup over the box
                        // instead of below its anchor.
                        dropDown.setVerticalOffset(-searchBox.getHeight());
                        dropDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_search_dropdown));
                        dropDown.show();
                    }
                }
            });
        }

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
    }

    private void initFragment() {
        // Types 5 and 6 share SearchNewsFragment and pass their type to it; each case also sets
        // the input hint that matches the type.
        switch (mResouceType) {
            case 0:
                searchFragment = SearchMapFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_map_keyword));
                break;
            case 1:
                searchFragment = SearchSkinFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_skin_keyword));
                break;
            case 2:
                searchFragment = SearchJsFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_js_keyword));
                break;
            case 3:
                searchFragment = SearchTextureFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_texture_keyword));
                break;
            case 4:
                searchFragment = SearchVideoFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_video_keyword));
                break;
            case 5:
                searchFragment = SearchNewsFragment.getInstance(5);
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_news_keyword));
                break;
            case 6:
                searchFragment = SearchNewsFragment.getInstance(6);
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_strategy_keyword));
                break;
            case 7:
                searchFragment = SearchUserFragment.getInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_user_keyword));
                break;
            default:
                break;
        }
        setSearchFragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_search_map;
    }

    /**
     * 设置搜索框fragment内容
     */
    private void setSearchFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_search_content, searchFragment).commit();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        //去掉样式
        Object[] spans = editable.getSpans(0, editable.length(),
                Object.class);
        for (Object span : spans) {
            int flags = editable.getSpanFlags(span);
            int styleFlags = Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    | Spannable.SPAN_INCLUSIVE_EXCLUSIVE;
            if ((flags & styleFlags) == styleFlags) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                editable.removeSpan(span);
                editable.setSpan(span, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // mKeyword mirrors the field after every edit, and clickSearch reads mKeyword rather than
        // the EditText.
        mKeyword = mInputWord.getText().toString();

        if (!TextUtils.isEmpty(mKeyword)) {
            mClearText.setVisibility(View.VISIBLE);
        } else {
            mClearText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.frame_layout_search_back)
    void exit() {
        finish();
    }

    @OnClick(R.id.image_search_head_clear_text)
    void onClearText() {
        mKeyword = mInputWord.getText().toString();
        // Does nothing when the field is already empty; setText("") also triggers
        // afterTextChanged, which hides the clear button.
        if (!TextUtils.isEmpty(mKeyword)) {
            mInputWord.setFocusable(true);
            mInputWord.setFocusableInTouchMode(true);
            mInputWord.requestFocus();
            mInputWord.setText("");
            mKeyword = "";
        }
    }

    @OnClick(R.id.frame_layout_search_head_searchbtn)
    void startSearch() {
        clickSearch();
    }

    //软键盘搜索
    @OnEditorAction(R.id.edit_search_head_keyword)
    boolean clickKeyboardSearch() {
        clickSearch();
        // Returning true tells the editor the action was handled.
        return true;
    }

    /**
     * //点击了搜索
     */
    private void clickSearch() {
        String keyword = cleanChars(mKeyword.trim());
        // The limit counts characters after trimming and cleaning and is checked before emptiness;
        // for example, 21 characters only shows a toast, and neither history nor results change.
        if (keyword.length() > 20) {
            ToastUtils.show(this, "搜索词不能超过20个字");
        } else if (!TextUtils.isEmpty(keyword)) {
            AppEventTracker.trackSearchButtonClick(this);
            Logger.debug("search", "clicksearch");
            // The history and recommendation fragments are removed on the first valid search, so
            // the result fragment becomes visible.
            if (searchHistoryFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(searchHistoryFragment).commit();
            }
            if (searchRecommendFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(searchRecommendFragment).commit();
            }
            // The keyword is saved to history before the result fragment receives it.
            saveHistory(keyword);
            //搜索结果fragment加载数据
            searchFragment.setmKeyword(keyword);
            //收起键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInputWord.getWindowToken(), 0);
        } else {
            ToastUtils.show(this, "请先输入要搜索的内容");
        }

    }

    //去掉特殊字符
    private String cleanChars(String keyword) {
        String specialChars = "";
        Pattern p = Pattern.compile(specialChars);
        Matcher m = p.matcher(keyword);
        return m.replaceAll("");
    }

    //保存搜索历史
    private void saveHistory(String newKeyword) {
        String key = "pref_search_history";
        String defaultValue = "";
        //最多读取5条旧历史
        int maxNum = 5;

        // History is a single comma-joined preference string; with the empty default, split yields
        // one empty entry, which the isEmpty check then skips.
        String oldHistory = (String) PreferenceUtils.get(this, key, defaultValue);
        List<String> keywordList = new ArrayList<>();
        String[] oldKeywords = oldHistory.split(",");
        // At most 5 old entries are read, so the stored string can hold 6: "a,b,c,d,e" plus "x" is
        // saved as "x,a,b,c,d,e", and a later "y" reads only x,a,b,c,d and saves "y,x,a,b,c,d". A
        // keyword that contains a comma is read back later as separate entries.
        int length = oldKeywords.length >= maxNum ? maxNum : oldKeywords.length;
        for (int index = 0; index < length; index++) {
            String oldKeyword = oldKeywords[index];
            if (!oldKeyword.isEmpty()) {
                keywordList.add(oldKeyword);
            }
        }

        // A keyword already in the list (among the first 5) writes nothing, so its position is not
        // moved to the front.
        boolean isContains = keywordList.contains(newKeyword);

        if (!isContains) {
            keywordList.add(0, newKeyword);
            String emailSets = StringUtil.join(keywordList, ",");
            PreferenceUtils.put(this, key, emailSets);
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // Calling super keeps whatever subscriptions the base activity sets up before the
        // LabelEvent one is added.
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(LabelEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSearchKeywordEvent((LabelEvent) o);
            }

            // setText fires afterTextChanged synchronously, which updates mKeyword, so clickSearch
            // then searches for the label.
            public void onSearchKeywordEvent(LabelEvent labelEvent) {
                Logger.info(TAG, "get event");
                //1.首先将输入框文字改变
                mInputWord.setText(labelEvent.getLabel());
                //自动点击搜索
                clickSearch();
            }
        }));
    }


    private int keyHeight;
    //屏幕高度
    private int screenHeight;
    private static final String TAG = "SearchActivity";

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ListPopupWindow dropDown;
    /**
     * "0" is the id of the "all" entry the dropdown adapter guarantees, so the screen starts with
     * no version filter.
     */
    private String lastSelectedVersionId = "0";

    @Override
    public void onVersionsLoadSuccess(final List<IdTitleEntity> gameVersions) {
        // Each successful load builds a new popup, which the throttled click handler from
        // initViewAndData then shows.
        versionParent.setVisibility(View.VISIBLE);
        dropDown = new ListPopupWindow(this);

        dropDown.setWidth(getResources().getDimensionPixelSize(R.dimen.search_dropdown_width));
        dropDown.setAdapter(new MyDropDownAdapter(gameVersions));
        dropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Positions are read from the adapter's own list, which can hold the prepended
                // "all" entry at index 0, not from gameVersions.
                IdTitleEntity entity = ((MyDropDownAdapter) adapterView.getAdapter()).getItem(i);
                version.setText(entity.getTitle());
                String newVersionId = entity.getId();
                searchFragment.setGameVersion(newVersionId);
                dropDown.dismiss();

                //版本改变且已有关键字时才重新搜索
                boolean shouldSearch = !lastSelectedVersionId.equals(newVersionId)
                        && !mKeyword.trim().isEmpty();
                lastSelectedVersionId = newVersionId;

                if (shouldSearch) {
                    clickSearch();
                }
            }
        });

    }

    @Override
    public void onVersionsLoadFailed(Throwable throwable) {
        // dropDown stays null after a failure, so the hidden selector also has no popup.
        versionParent.setVisibility(View.GONE);
    }

    /**
     * Lists the game versions for the popup and makes sure an entry with id "0" for all versions
     * is present, placed first when it is added here.
     */
    private class MyDropDownAdapter extends BaseAdapter {

        private final static int FIRST_ITEM = 1;
        private final static int OTHER_ITEM = 2;
        private List<IdTitleEntity> gameVersions;
        private LayoutInflater inflater;
        private final IdTitleEntity all;

        MyDropDownAdapter(List<IdTitleEntity> gameVersions) {
            inflater = getLayoutInflater();
            this.gameVersions = new ArrayList<>(gameVersions);

            all = new IdTitleEntity();
            all.setId("0");
            all.setTitle("");
            // Sorting a copy lets binarySearch test, by IdTitleEntity's own ordering, whether an
            // entry equal to "all" is already in the list.
            Collections.sort(this.gameVersions);
            boolean hasAll = Collections.binarySearch((List) this.gameVersions, all) >= 0;

            // The list is rebuilt from the unsorted input, so the popup keeps the order it was
            // given and only the "all" entry may be added at the front.
            this.gameVersions = new ArrayList<>(gameVersions);
            if (!hasAll) {
                this.gameVersions.add(0, all);
            }
        }

        @Override
        public int getCount() {
            return gameVersions.size();
        }

        @Override
        public IdTitleEntity getItem(int position) {
            return gameVersions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets its own layout in getView; convertView is never reused, so each call
            // inflates a fresh row.
            return position == 0 ? FIRST_ITEM : OTHER_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (getItemViewType(position) == FIRST_ITEM) {
                textView = (TextView) inflater.inflate(R.layout.mc4399_spinner_item0_blacktext, parent, false);
            } else {
                textView = (TextView) inflater.inflate(R.layout.mc4399_spinner_item_blacktext, parent, false);
            }
            textView.setText(getItem(position).getTitle());
            return textView;
        }
    }
}
