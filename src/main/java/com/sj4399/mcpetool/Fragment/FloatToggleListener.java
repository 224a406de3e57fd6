/*
 * Keeps the float-window setting in step with the switch. The switch may turn on only when the
 * installed game's version name is exactly "0.10.5"; otherwise it is flipped back off and a toast
 * explains why.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;

/**
 * The game page's float switch: the float window is on only for game version 0.10.5.
 */
class FloatToggleListener implements View.OnClickListener {
    private final MainGameFragment fragment;

    FloatToggleListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean on = fragment.floatToggle.isChecked();
        // Turning off is never checked. With the constant on the left, a null version name is
        // refused instead of throwing.
        if (on && !"0.10.5".equals(DensityUtil.getVersionName(fragment.getActivity(), "com.mojang.minecraftpe"))) {
            fragment.floatToggle.setChecked(false);
            Toast.makeText(fragment.getActivity(), "悬浮窗仅支持0.10.5版本", Toast.LENGTH_SHORT).show();
            return;
        }
        AppConfig.floatEnabled = on;
    }
}
