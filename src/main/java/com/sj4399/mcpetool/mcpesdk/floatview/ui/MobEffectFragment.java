/*
 * Builds one page of the magic-effect panel as a plain View. Any type other than TYPE_OPTION gives
 * a list of effects: positive ones for a type above 0 and negative ones otherwise. TYPE_OPTION
 * inflates the options page instead; its controls write straight into static state of
 * MobEffectUtils and EffectRecyclerAdapter, and it shows the shared attack-effect adapter.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.sj4399.mcpetool.mcpesdk.floatview.adapter.EffectRecyclerAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.UseAttackEffectAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MobEffectUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

/**
 * A page of the magic effect panel: 1 the positive effects, -1 the negative ones, 2 the options
 * (effect duration for attacks, whether effects go to attacked mobs, and the effects they get).
 */
public class MobEffectFragment {
    public static final int TYPE_OPTION = 2;

    public static View newInstance(Context context, int type) {
        if (type != TYPE_OPTION) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            // For example, type 1 lists getPositiveEffects, while -1, and also 0, list
            // getNegativeEffects.
            list.setAdapter(new EffectRecyclerAdapter(type > 0 ? MobEffectUtils.getPositiveEffects() : MobEffectUtils.getNegativeEffects()));
            return list;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.float_mobeffect_option, null);
        RadioGroup time = (RadioGroup) view.findViewById(R.id.float_effect_time);
        time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids map to 0 for 15 s, 1 for 3 min and 2 for forever; any other id also
                // gives 2.
                MobEffectUtils.setEffectTimeType(checkedId == R.id.float_effect_time_15s ? 0 : checkedId == R.id.float_effect_time_3m ? 1 : 2);
            }
        });
        // The listener is attached first, so this check may call setEffectTimeType with the value
        // it just read, which leaves that value unchanged.
        time.check(MobEffectUtils.getEffectTimeType() == 0 ? R.id.float_effect_time_15s
                : MobEffectUtils.getEffectTimeType() == 1 ? R.id.float_effect_time_3m : R.id.float_effect_time_forever);
        CheckBox use4Attack = (CheckBox) view.findViewById(R.id.float_effect_use4attack);
        // setChecked runs before the listener is attached, so showing the current value writes
        // nothing back.
        use4Attack.setChecked(EffectRecyclerAdapter.MobEffectUse4Attack);
        use4Attack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EffectRecyclerAdapter.MobEffectUse4Attack = isChecked;
            }
        });
        RecyclerView attackList = (RecyclerView) view.findViewById(R.id.float_effect_attack_list);
        attackList.setLayoutManager(new LinearLayoutManager(context));
        // One static adapter instance is shared by every options page built here.
        attackList.setAdapter(UseAttackEffectAdapter.EFFECT_ADAPTER);
        return view;
    }
}
