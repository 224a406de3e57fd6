/*
 * Lists the device's worlds with a checkbox each and zips the checked ones into backup folders,
 * one per world. onResume starts RefreshMapsRunnable on a worker thread, which loads the worlds
 * through DensityUtil.loadWorlds and swaps them into maps on the UI thread. MapListAdapter holds
 * that same list object, so notifyDataSetChanged shows any change. Tapping a row flips its checked
 * flag. The button click copies the checked items into a new list, clears every flag and hands the
 * copy to BackupRunnable, which reports through BackupDoneTask or BackupFailTask on the UI thread.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.io.ZipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OutPutMapActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Assigned once in onCreate and shared by reference with the adapter, so later code changes
     * only its contents and never reassigns it.
     */
    private List<WorldListItem> maps;
    MapListAdapter adapter;
    private Button importButton;
    /**
     * Rebuilt on each click, and that list object is what BackupRunnable receives and clears when
     * it finishes.
     */
    private List<WorldListItem> selectedMaps;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_outputmap;
    }

    @Override
    public void onClick(View view) {
        // A new list per click means a backup still running on an earlier selection is not
        // disturbed by this one.
        selectedMaps = new ArrayList<WorldListItem>();
        int selectedCount = 0;
        for (int i = 0; i < maps.size(); i++) {
            if (maps.get(i).checked) {
                selectedMaps.add(maps.get(i));
                selectedCount++;
            }
        }

        // With nothing checked only a toast is shown and no backup thread starts.
        if (selectedCount != 0) {
            Toast.makeText(this, R.string.backup_start, Toast.LENGTH_LONG).show();

            new Thread(new BackupRunnable(selectedMaps)).start();
            // Flags are reset right after the worker starts; the backup does not read them, since
            // it works from its own list of the chosen items.
            for (int i = 0; i < maps.size(); i++) {
                maps.get(i).checked = false;
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "请先选择地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBarTitle(getString(R.string.activity_outputmap));

        maps = new ArrayList<WorldListItem>();
        selectedMaps = new ArrayList<WorldListItem>();

        listView = (ListView) findViewById(R.id.output_map_lv);
        importButton = (Button) findViewById(R.id.import_btn);

        adapter = new MapListAdapter(this, maps);
        importButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Toggles the tapped row's flag; the adapter reads the flag back to set the row's
        // checkbox.
        if (maps.get(i).checked) {
            maps.get(i).checked = false;
        } else {
            maps.get(i).checked = true;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // whenever the screen comes back, without blocking the UI thread.
        new Thread(new RefreshMapsRunnable()).start();
    }

    class MapListAdapter extends BaseAdapter {
        private Context context;
        private List<WorldListItem> maps;
        private WorldListItem item;
        private ViewHolder holder;

        public MapListAdapter(Context context, List<WorldListItem> maps) {
            this.context = context;
            this.maps = maps;
        }

        @Override
        public int getCount() {
            return maps.size();
        }

        @Override
        public Object getItem(int i) {
            return maps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // item and holder are adapter fields overwritten on each call, so they describe only
            // the row currently being built.
            item = maps.get(i);
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.list_item_menu_output_map, viewGroup, false);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.deleteCheckBox = (CheckBox) view.findViewById(R.id.map_delete_checkbox);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameText.setText(item.folder.getName());

            // The box is made non-clickable so taps reach the ListView's item-click handler, which
            // owns the checked state; the box only mirrors item.checked.
            holder.deleteCheckBox.setClickable(false);

            if (item.checked) {
                holder.deleteCheckBox.setChecked(true);
            } else {
                holder.deleteCheckBox.setChecked(false);
            }
            return view;
        }

        public class ViewHolder {
            TextView nameText;
            CheckBox deleteCheckBox;
        }
    }

    /**
     * Runs on a worker thread: loads worlds into a new list, then on the UI thread replaces the
     * contents of maps with it and runs RefreshDoneTask. Any exception is dropped, leaving maps as
     * it stood at that moment.
     */
    class RefreshMapsRunnable implements Runnable {

        private RefreshMapsRunnable() {
        }

        @Override
        public void run() {
            try {
                final List<WorldListItem> loaded = new ArrayList<WorldListItem>();

                DensityUtil.loadWorlds(loaded);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling keeps the list object the adapter holds;
                        // assigning a new list would leave the adapter showing the old one.
                        maps.clear();
                        maps.addAll(loaded);
                        // Called directly because this code already runs on the UI thread.
                        new RefreshDoneTask(OutPutMapActivity.this).run();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    class BackupRunnable implements Runnable {
        private List<WorldListItem> maps;

        public BackupRunnable(List<WorldListItem> maps) {
            this.maps = maps;
        }

        @Override
        public void run() {
            try {
                for (int i = 0; i < maps.size(); i++){
                    // Each world's zips go into a subfolder of AppConfig.mapBackupDir named after
                    // the world folder, created on first use.
                    File folder = new File(AppConfig.mapBackupDir, maps.get(i).folder.getName());
                    if (!folder.exists()){
                        folder.mkdirs();
                    }

                    // Minute-level timestamp, so two backups of one world in the same minute
                    // collide and fall through to the counter below.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
                    Date date = new Date();
                    String datestring = formatter.format(date);
                    File target = new File(folder, maps.get(i).folder.getName() + datestring + ".zip");

                    // append a counter until the file name is free
                    int c = 1;
                    while (target.exists()) {
                        c++;
                        target = new File(folder, maps.get(i).folder.getName() + datestring + "_" + c + ".zip");
                    }

                    // Zips the contents of the world folder, not the folder itself, into the
                    // target file.
                    ZipUtil.zip(maps.get(i).folder.listFiles(), target);
                }
                // Clears the list passed in, which is the activity's selectedMaps from that click.
                maps.clear();
                runOnUiThread(new BackupDoneTask(OutPutMapActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
                // An exception ends the loop, so worlds zipped before it keep their files and
                // later ones are not backed up.
                runOnUiThread(new BackupFailTask(OutPutMapActivity.this));
            }
        }
    }
}
