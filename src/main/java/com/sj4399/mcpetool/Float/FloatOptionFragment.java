/*
 * A fragment that shows the float_option layout and turns game-mode radio choices into
 * FloatScriptManager.setGameMode calls: the create button sends 1 and the survive button sends 0.
 * onCreateView registers this fragment only on the game-mode RadioGroup.
 */
package com.sj4399.mcpetool.Float;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.sj4399.mcpetool.R;

public class FloatOptionFragment extends Fragment implements View.OnClickListener, RadioGroup
    .OnCheckedChangeListener {

  private View rootView;

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Dispatches on the group id, so any other group wired to this listener is ignored. A checked
    // id that matches neither button sends no mode.
    switch (group.getId()) {
      case R.id.float_gamemode_rg:
        if (R.id.float_gamemode_create == checkedId) {
          FloatScriptManager.setGameMode(1);
        } else if (R.id.float_gamemode_survive == checkedId) {
          FloatScriptManager.setGameMode(0);
        }
        break;

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    // Inflated without a parent; the fragment returns it as its view.
    rootView = LayoutInflater.from(getActivity()).inflate(R.layout.float_option, null);
    ((RadioGroup) rootView.findViewById(R.id.float_gamemode_rg)).setOnCheckedChangeListener(this);
    return rootView;
  }
}
