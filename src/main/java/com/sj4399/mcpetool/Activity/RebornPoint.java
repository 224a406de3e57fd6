package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.Fragment.GamemanageFragment;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcsdk.editor.Player;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;
import com.umeng.analytics.MobclickAgent;

/**
 * Spawn point screen. It reads and writes the shared GamemanageFragment.level, so a level must be
 * loaded before this screen opens.
 */
public class RebornPoint extends Activity {
	private float sit_x;
	private float sit_y;
	private float sit_z;
	private EditText edx, edy, edz;
	private TextView position_now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reborn_point);
		((TextView) findViewById(R.id.title_text)).setText("重生点");
		LinearLayout back_btn = (LinearLayout) findViewById(R.id.back_btn);
		position_now = (TextView) findViewById(R.id.position_now);
		Button rb_resit = (Button) findViewById(R.id.rb_resit);
		getplayposition();
		rb_resit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setRebonPoint();
				setBackRB();
				getplayposition();
				Toast.makeText(getApplicationContext(), "已回到重生点", Toast.LENGTH_SHORT)
						.show();
			}
		});
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void getplayposition() {
		Level level = GamemanageFragment.level;

		position_now.setText("当前重生点坐标(x:" + String.valueOf(level.getSpawnX())
				+ " y:" + String.valueOf(level.getSpawnY()) + " z:"
				+ String.valueOf(level.getSpawnZ()) + ")");
	}

	/**
	 * The Umeng session calls must be paired: onResume here, onPause below.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setBackRB() {

		Level level = GamemanageFragment.level;
		// Moves the player to the level spawn, not to the player's own spawn or bed fields.
		float x = level.getSpawnX();
		float y = level.getSpawnY();
		float z = level.getSpawnZ();
		GamemanageFragment.level.getPlayer().setLocation(
				new Vector3f(x, y, z));
		// Saves after the location is set, so the new position is included.
		GamemanageFragment.save(this);
	}

	// 设置重生点
	private void setRebonPoint() {
		// Sets the level spawn Y, the player spawn Y and the bed Y all to 80, whatever they held
		// before.
		Level level = GamemanageFragment.level;
		level.setSpawnY(80);
		Player player = level.getPlayer();
		player.setSpawnY(80);
		player.setBedPositionY(80);
	}

}
