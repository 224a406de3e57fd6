/*
 * Shows a fixed list of thanked names in a ListView. loadNames appends the entries to the names
 * field and returns that same list. NameListAdapter then draws one TextView row per string,
 * reusing inflated rows through a ViewHolder stored as the view tag.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Thanks extends BaseActivity {
    private ListView listView;
    private NameListAdapter adapter;
    private List<String> names = new ArrayList<>();

    /**
     * Appends instead of replacing, so each call adds another copy of the entry; onCreate calls it
     * once per activity instance.
     */
    private List<String> loadNames(){
      names.add("方块启动器作者xiaoming");
        return names;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.thanks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.activity_thanks));
        listView = (ListView) findViewById(R.id.name_list);

        adapter = new NameListAdapter(this, loadNames());
        listView.setAdapter(adapter);
    }

    private class NameListAdapter extends BaseAdapter {
        private Context context;
        private List<String> names;

        private NameListAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            String item = names.get(position);
            // A recycled convertView already carries its ViewHolder tag, so inflation and
            // findViewById run only when a row is first created.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.namelistitem, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.inname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(item);

            return convertView;

        }

        class ViewHolder {
            TextView nameText;

        }
    }
}
