/*
 * Opens one world's level and offers controls that show and change its game mode, time of day,
 * flight and third-person view, plus lists for teleporting and adding items. The world folder
 * comes from the "worldFoder" intent extra. The level is read into the static currentLevel, which
 * the listener classes and background runnables share, and the player's coordinates are copied
 * into a static array. Background work runs on new threads through LoadingRunnable and
 * OpenWorldRunnable. The third-person setting is read from and written to the skin options, not
 * the level.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.Adapter.Button_List_Item_Adapter;
import com.sj4399.mcpetool.Adapter.Button_List_Item;
import com.sj4399.mcpetool.EditDialogListener;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.skin.Options;
import com.sj4399.mcpetool.Util.skin.SkinOptionsManager;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.entity.PlayerPosition;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameModeActivity extends BaseActivity{
	private String worldName;
	private ListView positionList;
	private ListView itemList;

	private static final String logTag = GameModeActivity.class.getSimpleName();
	static Object lock = new Object();
	public static Level currentLevel;
	/**
	 * Holds x, y and z in that order; refreshControls refreshes it.
	 */
	private static float[] playerPosition = new float[3];
	/**
	 * Starts a new thread on each call; nothing here waits for the thread or keeps a reference to
	 * it.
	 */
	public static void startLoadingThread(Activity context) {
		Thread loadingThread = new Thread(new LoadingRunnable(context));
		loadingThread.start();
	}

	/**
	 * Sets the static worldDir from worldName before the thread starts, so the runnable sees the
	 * new directory.
	 */
	public static void openWorld(Activity context, EditDialogListener editListener,
								 String worldName) {
		worldDir = new File(worldName);
		new Thread(new OpenWorldRunnable(context, editListener, worldName)).start();
	}
	/**
	 * On IOException, says so and closes the screen, so no other world is shown or edited.
	 */
	private void loadLevel(File f) {
		Level newLevel;
		try {
			newLevel = LevelDataConverter.read(f);
			// currentLevel is replaced only after a full read; on failure it keeps its previous
			// value.
			currentLevel = newLevel;
		} catch (IOException e) {
			Logger.debug(logTag, "load level error", e);
			Toast.makeText(this, "地图读取失败", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
    ToggleButton thirdPersonToggle;
	ToggleButton flightToggle;
	ImageButton modeButton;
	ImageButton dayNightButton;
	public static File worldDir;
	Map<String, String> settings;
	ArrayList<Button_List_Item> positionItems = new ArrayList<Button_List_Item>();
	ArrayList<Button_List_Item> itemItems = new ArrayList<Button_List_Item>();

	private List<String> pendingNames = new ArrayList<String>();

	@Override
	protected int getLayoutResId() {
		return R.layout.gamemanage;
	}

	/**
	 * The extra is taken as a file inside a world folder. The name of its parent folder becomes
	 * worldName, and worldDir is rebuilt under AppConfig.worldRoot with that name.
	 */
	private void readWorldFromIntent() {
		File worldFolder = (File) getIntent().getSerializableExtra("worldFoder");
		loadLevel(worldFolder);
		// This runs even after loadLevel fails, so the extra must still be a non-null file with a
		// parent.
		worldName = worldFolder.getParentFile().getName();
		worldDir=new File(AppConfig.worldRoot,worldName);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because refreshControls and bindListeners read currentLevel.
		readWorldFromIntent();
		modeButton = (ImageButton) findViewById(R.id.game_mode_btn);
		dayNightButton = (ImageButton) findViewById(R.id.game_day_btn);
		thirdPersonToggle = (ToggleButton) findViewById(R.id.tps_tb);
		flightToggle = (ToggleButton) findViewById(R.id.flight_tb);
		positionList = (ListView) findViewById(R.id.position_list);
		Button_List_Item_Adapter positionAdapter = new Button_List_Item_Adapter(
				this, buildPositionItems());
		positionList.setAdapter(positionAdapter);
		itemList = (ListView) findViewById(R.id.item_list);
		Button_List_Item_Adapter itemAdapter = new Button_List_Item_Adapter(
				this, buildItemItems());
		itemList.setAdapter(itemAdapter);
		loadSkinOptions();
		bindListeners();
		refreshControls();

	}
	/**
	 * thirdPersonValue stays "" when no options exist or loading throws.
	 */
	private void loadSkinOptions() {
		try {
			Options options = SkinOptionsManager.getInstance().loadOptions();
			if (options != null) {
				thirdPersonValue = String.valueOf(options
						.getGame_thirdperson());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Kept as a string; refreshControls treats "1" as on.
	 */
	String thirdPersonValue = "";

	/**
	 * Writes thirdPersonValue back into the stored options. If it is still "" or not a number,
	 * Integer.valueOf throws and the catch skips the save.
	 */
	final void saveSkinOptions() {
		try {
			Options options = SkinOptionsManager.getInstance().loadOptions();
			if (options != null) {
				options.setGame_thirdperson(Integer.valueOf(thirdPersonValue));

				SkinOptionsManager.getInstance().saveOptions(options);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Moves the player to the level's spawn coordinates in memory, then starts LoadingRunnable on
	 * a background thread.
	 */
	final void teleportToSpawn() {
		Level tempLevel = GameModeActivity.currentLevel;
		float spawnX = tempLevel.getSpawnX();
		float spawnY = tempLevel.getSpawnY();
		float spawnZ = tempLevel.getSpawnZ();
		GameModeActivity.currentLevel.getPlayer()
				.setPosition(new PlayerPosition(spawnX, spawnY, spawnZ));
		GameModeActivity.startLoadingThread(this);
	}
	/**
	 * Appends two rows to the positionItems field: the teleport-points entry, then the
	 * return-to-spawn entry. A second call would add them again.
	 */
	private ArrayList<Button_List_Item> buildPositionItems() {
		Button_List_Item item=new Button_List_Item();
		item.setIconPath("2130837920");
		item.setName("传送点");
		item.setJiantou("2130837868");
		final Button_List_Item back=new Button_List_Item();
		back.setIconPath("2130837876");
		back.setName("回到重生点");
		back.setJiantou("2130837868");
		positionItems.add(item);
		positionItems.add(back);
		return positionItems;
	}

	/**
	 * Appends the single add-item row to itemItems.
	 */
	private ArrayList<Button_List_Item> buildItemItems(){
		Button_List_Item packageItem = new Button_List_Item();
		packageItem.setIconPath("2130837852");
		packageItem.setName("添加物品");
		packageItem.setJiantou("2130837868");
		itemItems.add(packageItem);
		return itemItems;
	}
	/**
	 * Reads all displayed state from currentLevel, and game type 0 shows the survival icon while
	 * any other type shows the creative one. Any exception, such as one from a null level, is
	 * logged and stops the refresh, so the remaining controls keep their previous state.
	 */
	void refreshControls() {
		try {
			thirdPersonToggle.setChecked(thirdPersonValue.equals("1"));
			flightToggle.setChecked(currentLevel.getPlayer().getAbilities().mayFly);
			if (currentLevel.getGameType() == 0)
				modeButton.setImageDrawable(getResources().
						getDrawable(R.drawable.survive_btn));
			else
				modeButton.setImageDrawable(getResources().
						getDrawable(R.drawable.create_btn));
			// Times of day (the time within the 19200-tick day) from 0 up to but not including
			// 8600 show the day icon. All other values, negative ones included, show the night icon.
			long timeOfDay = currentLevel.getTime() % 19200;
			if (timeOfDay >= 0 && timeOfDay < 8600) {
				dayNightButton.setImageDrawable(getResources().getDrawable(R.drawable.day_btn));
			} else {
				dayNightButton.setImageDrawable(getResources().getDrawable(R.drawable.night_btn));
			}
			PlayerPosition playerPositio = currentLevel.getPlayer().getPosition();
			playerPosition[0] = playerPositio.getX();
			playerPosition[1] =playerPositio.getY();
			playerPosition[2] = playerPositio.getZ();

		} catch (Exception ex) {
			Logger.debug(logTag, "error="+ ex.getMessage());
		}
	}

	/**
	 * The title falls back to "" when no level is loaded.
	 */
	public void bindListeners() {
		if (currentLevel != null) {
			setBarTitle(DensityUtil.formatText(currentLevel.getLevelName()));
		} else {
			setBarTitle("");
		}
		modeButton.setOnClickListener(new ModeButtonListener(this));
		dayNightButton.setOnClickListener(new DayNightButtonListener(this));
		flightToggle.setOnClickListener(new
				FlightToggleListener(this));
		thirdPersonToggle.setOnClickListener(new
				ThirdPersonToggleListener(this));
		positionList.setOnItemClickListener(new PositionItemClickListener(this));
		itemList.setOnItemClickListener(new ItemClickListener(this));

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume(){
		super.onResume();
		Log.i("gameresume","yes");
	}
}
