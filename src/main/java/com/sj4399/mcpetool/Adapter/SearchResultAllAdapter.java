/*
 * Turns a list of search-result modules into rows, each holding one module item view filled from
 * its SearchAllModule. Rows are reused through a ViewHolderList stored as the view's tag. The
 * results change only through clearResults and setResults.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.model.search.SearchAllModule;
import com.sj4399.mcpetool.uikit.MCSearchAllModuleItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAllAdapter extends BaseAdapter {

    LayoutInflater inflater;
    OnKeywordClickListener listener;

    public interface OnKeywordClickListener {
        public void onKeywordClick(String keyword);
    }

    public SearchResultAllAdapter(Context context, OnKeywordClickListener listener) {
        this.inflater = (LayoutInflater) context. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public static final String TAG = SearchResultAllAdapter.class.getSimpleName();

    List<SearchAllModule> results = new ArrayList<>();

    public void clearResults() {
        this.results.clear();
        notifyDataSetChanged();
    }

    public void setResults(List<SearchAllModule> results) {
        // 清除之前数据
        if (results != null && results.size() != 0) {
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when results change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolderList viewHolderList;

        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the recycled view's tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_search_all_item, null);
            viewHolderList = new ViewHolderList(view);
            view.setTag(viewHolderList);
        } else {
            viewHolderList = (ViewHolderList) view.getTag();
        }

        SearchAllModule resultAllModel = results.get(position);
        Logger.debug(TAG, "getView+++resultAllModel=" + resultAllModel + "getView+++position=" + position);
        viewHolderList.moduleItemView.setData(resultAllModel);

        // A fresh listener is set on every bind because the item view may be recycled for a
        // different row.
        viewHolderList.moduleItemView.setOnSearchModuleAllClickListener(new SearchModuleClickListener(this));

        Logger.debug(TAG, results.toString());
        return view;
    }

    class ViewHolderList {

        @Bind(R.id.mc_search_all_module_item)
        MCSearchAllModuleItem moduleItemView;

        public ViewHolderList(View view) {
            // The inflated layout must contain mc_search_all_module_item, or binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
