/*
 * Lists the worlds stored on the device with a checkbox on each, so the user can mark worlds and
 * confirm their deletion in a dialog. Tapping a row flips that world's checked flag and redraws
 * the list. The title-bar action opens the dialog, whose delete button is handled by
 * DeleteMapsClickListener. On every resume, a background thread reloads the worlds through
 * DensityUtil.loadWorlds, and the results replace the list contents on the UI thread. After
 * onCreate, worlds and DownloadManager2.localWorlds are one list object, so that refresh also
 * changes the shared list.
 */
package com.sj4399.mcpetool.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseDeleteActivity;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

public class MapDeleteActivity extends BaseDeleteActivity implements AdapterView.OnItemClickListener {
    /**
     * After onCreate this is the same object as DownloadManager2.localWorlds, not a copy, so clear
     * and addAll here change the shared list too.
     */
    public List<WorldListItem> worlds = new ArrayList<WorldListItem>();
    public MapDeleteAdapter adapter;
    private ListView listView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_menu_delete_map;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

        worlds = DownloadManager2.localWorlds;
        // The adapter keeps this same list, so changes to worlds show up after
        // notifyDataSetChanged without handing over a new list.
        adapter = new MapDeleteAdapter(this, worlds);
        listView.setAdapter(adapter);
        // The activity is its own item-click handler; see onItemClick for the toggle.
        listView.setOnItemClickListener(this);

    }

    private void initTitleBar() {
        setBarTitle(getString(R.string.delete_map));
        setActionsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(MapDeleteActivity.this);
            }
        });
        // listView is assigned here, so initTitleBar must run before setAdapter in onCreate.
        listView = (ListView) findViewById(R.id.menu_delete_map_lv);
    }


    /**
     * 弹出dialog提示是否确认删除
     *
     * @param mContext
     */
    public void showDeleteDialog(final Context mContext){
        // show() runs before the window's content is set. The AlertDialog installs its own layout
        // when it is shown, and the later setContentView replaces that layout with
        // dialog_delete_map.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setContentView(R.layout.dialog_delete_map);
        window.setGravity(Gravity.CENTER);

        // The buttons are looked up in the window only after setContentView, because they exist
        // only in the custom layout.
        Button delBtn = (Button) window.findViewById(R.id.btn_delete);
        Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
        // The delete handler receives this activity, the dialog and the context. The cancel button
        // only dismisses the dialog.
        delBtn.setOnClickListener(new DeleteMapsClickListener(this, dialog, mContext));
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Adapter over the list it is given. Each row shows the world folder's name and a checkbox
     * that mirrors the item's checked flag, and the adapter holds no copy of the items.
     */
    class MapDeleteAdapter extends BaseAdapter {
        /** 上下文 */
        private Context context;

        /** wordldlistItem的集合 */
        private List<WorldListItem> items;

        /** 当前项 */
        private WorldListItem currentItem;

        /** 自定义视图类 */
        private ViewHolder holder;


        /**
         * 构造函数
         *
         * @param context
         * 上下文
         * @param items
         * 手机上的地图
         */
        public MapDeleteAdapter(Context context, List<WorldListItem> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }


        @Override
        public Object getItem(int position) {

            return items.get(position);
        }


        @Override
        public long getItemId(int position) {
            // The id is just the position, since the items carry no separate key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // currentItem and holder are fields overwritten on each call, so they hold meaning
            // only for the row being built.
            currentItem = items.get(position);

            // A new row is inflated only when there is no recycled view to reuse; a recycled view
            // hands back its holder through the tag, which saves repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_item_menu_delete_map, parent,false);

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.map_delete_checkbox);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

                holder.nameView.setText(currentItem.folder.getName());
                // The checkbox is not clickable, so it only displays the flag; taps reach the list
                // row, and onItemClick does the toggling.
                holder.checkBox.setClickable(false);
                // Both branches set the state explicitly, because a recycled row still carries the
                // checkbox state of the world it showed before.
                if (currentItem.checked)
                {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

            return convertView;
        }

        /**
         * 自定义显示地图删除的视图类
         */
        public class ViewHolder {

            /** 地图名称 */
            TextView nameView;

            /** 是否删除的复选框 */
            CheckBox checkBox;



        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes worlds directly, which matches the adapter's rows because both use
        // the same list.
        if (worlds.get(position).checked) {
            worlds.get(position).checked = false;
        } else {
            worlds.get(position).checked = true;
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Loads worlds into a fresh list off the UI thread, then swaps the contents in on the UI
     * thread, so the adapter's list is only changed on the thread that draws it.
     */
    class LoadMapsTask implements Runnable {
        private LoadMapsTask() {
        }

        @Override
        public void run() {
            try {
                final List<WorldListItem> loaded = new ArrayList<WorldListItem>();
                DensityUtil.loadWorlds(loaded);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        worlds.clear();
                        worlds.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                // On any failure the list keeps its previous contents, and the error is only
                // logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the list is always rebuilt
     * through DensityUtil.loadWorlds.
     */
    public void onResume(){
        super.onResume();
        new Thread(new LoadMapsTask()).start();
    }

}
