/*
 * List adapter over GameInfo entries. setData swaps in the caller's list and redraws. Each row
 * fills its views from its entry and wires its get button to open the entry's link with an
 * ACTION_VIEW intent.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended games: icon, title, a line about it, its size, and a button that opens where to
 * get it.
 */
public class GameAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount works before any data arrives. setData keeps the caller's list
     * itself, so later changes to that list show on the next redraw.
     */
    private List<GameInfo> games = new ArrayList<>();

    public GameAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GameInfo> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public GameInfo getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_old_game, parent, false);
        }
        // Final so the button's anonymous listener can capture it.
        final GameInfo game = games.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.iv_old_game_icon)).setImageUrl(game.getIconUrl(),
                ImageHelper.getImageLoader());
        ((TextView) convertView.findViewById(R.id.tv_old_game_title)).setText(game.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_old_game_desc)).setText(game.getDescription());
        ((TextView) convertView.findViewById(R.id.tv_old_game_size)).setText(game.getResSize());
        // A new listener is set on every bind, replacing the one from the recycled row, so the
        // button opens this row's game.
        convertView.findViewById(R.id.btn_old_game_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed exactly as given, so its scheme decides which app handles the
                // intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getLink())));
            }
        });
        return convertView;
    }
}
