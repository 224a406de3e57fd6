/*
 * Shows the player's position and teleports the player to typed coordinates. updateVew copies the
 * position held in FloatSetting into a label and the three fields, but only while a world is
 * entered. The Go button parses the fields, moves the player entity through ScriptManager, and
 * then calls updateVew so the label shows the new spot.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * 传送: shows the player's position and moves the player to the coordinates entered.
 */
public class FloatTransView extends FloatBaseView implements View.OnClickListener {
    private TextView currentLoc;
    private EditText editX;
    private EditText editY;
    private EditText editZ;

    public FloatTransView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        if (view != null) {
            currentLoc = (TextView) view.findViewById(R.id.float_trans_current);
            editX = (EditText) view.findViewById(R.id.float_trans_x);
            editY = (EditText) view.findViewById(R.id.float_trans_y);
            editZ = (EditText) view.findViewById(R.id.float_trans_z);
            Button go = (Button) view.findViewById(R.id.float_trans_go);
            go.setOnClickListener(this);
        }
    }

    /** Reads the player's position into the text and the fields. */
    public void updateVew() {
        if (FloatUtil.getEnterMapFlag() == 2) {
            // This is called before the FloatSetting strings are read, so they hold the position
            // as last read from the game.
            FloatUtil.getPlayerLoc();
            currentLoc.setText(mContext.getString(R.string.float_trans_current, FloatSetting.playerlocx, FloatSetting.playerlocy, FloatSetting.playerlocz));
            editX.setText(FloatSetting.playerlocx);
            editY.setText(FloatSetting.playerlocy);
            editZ.setText(FloatSetting.playerlocz);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty or non-numeric text throws NumberFormatException, caught below, so nothing
            // moves unless all three fields parse; for example "12.5", "64" and "-3" move the
            // player to (12.5, 64, -3).
            float x = Float.parseFloat(editX.getText().toString());
            float y = Float.parseFloat(editY.getText().toString());
            float z = Float.parseFloat(editZ.getText().toString());
            ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), x, y, z);
            // The position is read back after the move rather than echoing the typed values.
            updateVew();
            Toast.makeText(mContext, R.string.float_trans_done, Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, R.string.float_trans_invalid, Toast.LENGTH_SHORT).show();
        }
    }
}
