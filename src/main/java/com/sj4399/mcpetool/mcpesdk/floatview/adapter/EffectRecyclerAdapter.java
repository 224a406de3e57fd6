/*
 * Binds each effect to an icon and a check box and writes every check change straight back into
 * that Effect, so the list passed to the constructor holds the selection state. The adapter keeps
 * that list by reference; changes made to it elsewhere appear at the next bind.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.PotionResources;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.List;

/**
 * Lists magic effects with a check box each; the checked ones are applied (or, while
 * MobEffectUse4Attack is set, given to attacks).
 */
public class EffectRecyclerAdapter extends RecyclerView.Adapter<EffectRecyclerAdapter.Holder> {
    /** Whether the checked effects go to the mobs the player attacks instead of the player. */
    public static boolean MobEffectUse4Attack;

    /**
     * The caller's list itself, not a copy.
     */
    private final List<PotionResources.Effect> effects;

    public EffectRecyclerAdapter(List<PotionResources.Effect> effects) {
        this.effects = effects;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.float_effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PotionResources.Effect effect = effects.get(position);
        holder.icon.setImageBitmap(effect.getImage());
        // A recycled holder still carries the listener for the effect it showed before; removing
        // that listener first keeps the setChecked call below from writing this row's state into
        // the other effect.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(effect.getDescription());
        // Restores this effect's own state, since a recycled box still shows the previous row's.
        holder.check.setChecked(effect.isCheck());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes into the Effect object, which is where the selection is read from.
                effect.setCheck(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.float_effect_icon);
            check = (CheckBox) itemView.findViewById(R.id.float_effect_check);
        }
    }
}
