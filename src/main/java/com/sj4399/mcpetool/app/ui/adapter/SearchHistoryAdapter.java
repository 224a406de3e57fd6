package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.mcpetool.R;

import java.util.List;

/**
 * One row per past search keyword; taps are handled by the list view that shows it.
 */
public class SearchHistoryAdapter extends SimpleBaseAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> keywords) {
        super(context, keywords);
    }

    @Override
    public int getItemResource() {
        return R.layout.mc4399_item_search_history;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, ViewHolder holder) {
        holder.getTextView(R.id.text_search_history_keyword).setText(data.get(position));
        return view;
    }
}
