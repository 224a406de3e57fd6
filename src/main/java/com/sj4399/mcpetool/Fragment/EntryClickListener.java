/*
 * Routes taps on the game page's entry tiles by view id. The map tile starts MapActivity and the
 * skin tile starts SkinsActivity. Any other view wired to this listener gets a short toast
 * instead.
 */
package com.sj4399.mcpetool.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.Activity.MapActivity;
import com.sj4399.mcpetool.Activity.skins.SkinsActivity;
import com.sj4399.mcpetool.R;

/**
 * The game page's entries: maps, skins, and one still to come.
 */
class EntryClickListener implements View.OnClickListener {
    private final MainGameFragment fragment;

    EntryClickListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_maingame_map) {
            // Each activity is started from the fragment, with its hosting activity as the
            // intent's context.
            fragment.startActivity(new Intent(fragment.getActivity(), MapActivity.class));
        } else if (v.getId() == R.id.fl_maingame_skin) {
            fragment.startActivity(new Intent(fragment.getActivity(), SkinsActivity.class));
        } else {
            Toast.makeText(fragment.getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
        }
    }
}
