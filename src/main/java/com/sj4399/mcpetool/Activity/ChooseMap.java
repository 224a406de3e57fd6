/*
 * Lists the worlds in GamemanageFragment.worlds in a plain ListView and returns the tapped
 * position as the map_name_index extra with RESULT_OK. The index only points at the right world
 * while that static list keeps the order it had when this screen was built.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sj4399.mcpetool.Fragment.GamemanageFragment;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the world to edit: lists the worlds of the game screen by name and returns the index of
 * the chosen one as "map_name_index".
 */
public class ChooseMap extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地图");
        List<String> names = new ArrayList<>();
        // A null world list gives an empty screen rather than a crash.
        if (GamemanageFragment.worlds != null) {
            for (WorldListItem world : GamemanageFragment.worlds) {
                // A world whose level could not be read is shown by its folder name.
                names.add(world.level != null ? world.level.getLevelName() : world.folder.getName());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("map_name_index", position));
        finish();
    }
}
