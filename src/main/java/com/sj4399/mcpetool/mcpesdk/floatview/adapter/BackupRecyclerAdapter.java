/*
 * Turns a list of backup records into rows that show a screenshot, a name, and the time and size.
 * A tap on a row opens the restore dialog for that record in the game activity that is current at
 * the time of the tap. updateData replaces the records the rows are bound from.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.BackupMap;
import com.sj4399.mcpetool.mcpesdk.floatview.util.DialogUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual backups of the current world: screenshot, name, time and size; a tap offers to
 * restore it.
 */
public class BackupRecyclerAdapter extends RecyclerView.Adapter<BackupRecyclerAdapter.Holder> {
    /**
     * The adapter's own list; only updateData changes its contents.
     */
    private final List<BackupMap> maps = new ArrayList<>();

    public void updateData(List<BackupMap> backupMaps) {
        // Clears and then copies the entries, so later changes to the caller's list do not change
        // what is shown; the BackupMap objects themselves are shared.
        maps.clear();
        maps.addAll(backupMaps);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.float_backup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final, so the click listener captures this row's record rather than the position.
        final BackupMap map = maps.get(position);
        holder.screenshot.setImageBitmap(map.screenshot);
        holder.name.setText(map.name);
        // The time and the size are separated by two spaces on one line.
        holder.info.setText(map.time + "  " + map.size);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current activity when the row is tapped rather than keeping the one
                // seen at bind time.
                DialogUtil.showRestoreBackupDialog(MainActivity.currentMainActivity.get(), map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return maps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView screenshot;
        final TextView name;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            screenshot = (ImageView) itemView.findViewById(R.id.float_backup_item_screenshot);
            name = (TextView) itemView.findViewById(R.id.float_backup_item_name);
            info = (TextView) itemView.findViewById(R.id.float_backup_item_info);
        }
    }
}
