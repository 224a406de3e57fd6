package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.PotionResources;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects given to attacked mobs; one shared list for the option page.
 */
public class UseAttackEffectAdapter extends RecyclerView.Adapter<UseAttackEffectAdapter.Holder> {
    /**
     * A single shared instance: every screen that uses it sees and edits the same list.
     */
    public static final UseAttackEffectAdapter EFFECT_ADAPTER = new UseAttackEffectAdapter();

    /**
     * getEffects returns this list itself, so callers read and edit the adapter's data directly.
     */
    private final List<PotionResources.Effect> effects = new ArrayList<>();

    /**
     * Changes the data only; the rows on screen change at their next bind.
     */
    public void clear() {
        effects.clear();
    }

    public void add(PotionResources.Effect effect) {
        effects.add(effect);
    }

    public List<PotionResources.Effect> getEffects() {
        return effects;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same cell layout as the entity grid, so float_grid_icon and float_grid_name
        // must exist in it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.float_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PotionResources.Effect effect = effects.get(position);
        holder.icon.setImageBitmap(effect.getImage());
        holder.name.setText(effect.getDescription());
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.float_grid_icon);
            name = (TextView) itemView.findViewById(R.id.float_grid_name);
        }
    }
}
