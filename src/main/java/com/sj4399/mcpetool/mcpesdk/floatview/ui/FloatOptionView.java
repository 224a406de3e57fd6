/*
 * Binds an in-game floating options panel to native game state through ScriptManager. Toggles,
 * radio buttons and two seek bars write player, world and script settings when the user acts, and
 * updateView reads the same settings back into the widgets. initView must run first, because it
 * assigns every widget, script file and preference field, and it does so only when the base view
 * exists. User input goes through onClick, which dispatches on view id. Refreshes use check,
 * setChecked and setProgress, which don't fire onClick and report fromUser false to the seek bars,
 * so refreshing doesn't write state back.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.mcpesdk.floatview.listener.Default;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.OnHidedHoverListener;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.floatview.util.InternalJS;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.utils.McLauncherStatUtil;

import java.io.File;
import java.io.IOException;

public class FloatOptionView extends FloatBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{


	/**
	 * GAMETIME values match what getGameTime returns, and GAMETYPE values are what setGameMode
	 * hands to the native call.
	 */
	public static final int GAMETIME_DAY = 0;
	public static final int GAMETIME_NIGHT = 1;
	public static final int GAMETYPE_SURVIVE = 0;
	public static final int GAMETYPE_CREATE = 1;
	/**
	 * Script file names, resolved inside SCRIPTS_DIR by initView.
	 */
	public static final String JS_FASTRUN_NAME = "1.js";
	public static final String JS_SHOWBLOOD_NAME = "2.js";
	public static final String JS_DIENOFALL_NAME = "3.js";
	public static final String JS_SMALLMAP_NAME = "4.js";
	/**
	 * Times sent by the day and night radio buttons; getGameTime uses the same 13000 boundary, so
	 * any time from 13000 up reads back as night.
	 */
	public static final long GAMEtIME_NIGHT_START = 13000;
	public static final long GAMETIME_DAY_START = 1;
	public static final String SCRIPTS_DIR = "modscripts";

	//地图按钮
	private RadioGroup rgGameType;
	private RadioGroup rgGameTime;
	private RadioButton rbCreate,rbSurvive,rbTimeDay,rbTimeNight;
	private ToggleButton tgFastRun,tgDieFall,tgCanFly,tgShowBlood,tgSmallMap;
    private TextView options_rain_text,options_light_text;
    private SeekBar options_rain_level,options_light_level;

	/**
	 * Used for toasts and stat calls in onClick; it is assigned only after the super constructor
	 * returns.
	 */
	private Context mContext;

	private OnHidedHoverListener onHideHoverListener;

	private File jsfile_fastrun;
	private File jsfile_showbloodp;
	private File jsfile_dienofall;
	private File jsfile_smallmap;

	/**
	 * Preferences file "itemsave", holding one serialized inventory string per world name.
	 */
	private SharedPreferences mySharedPreferences2;


    /**
     * iniShow is passed to the base class unchanged.
     */
    public FloatOptionView(Context context, int iniShow) {
		super(context,iniShow);
		this.mContext = context;

	}

	@Override
	public void initView(Context context) {
		super.initView(context);

		// view comes from the base class; when it is null nothing is bound, so onClick and
		// updateView require a non-null view at init time.
		if ( view != null ) {
			rgGameType = (RadioGroup) view.findViewById(R.id.float_gamemode_rg);
			rgGameTime = (RadioGroup) view.findViewById(R.id.float_time_rg);
			rbCreate = (RadioButton) view.findViewById(R.id.float_gamemode_create);
			rbSurvive = (RadioButton) view.findViewById(R.id.float_gamemode_survive);
			rbTimeDay = (RadioButton) view.findViewById(R.id.float_time_day);
			rbTimeNight = (RadioButton) view.findViewById(R.id.float_time_night);
			tgFastRun = (ToggleButton) view.findViewById(R.id.fastrun_tog);
			tgDieFall = (ToggleButton) view.findViewById(R.id.dienofall_tog);
			tgCanFly = (ToggleButton) view.findViewById(R.id.float_fly);
            options_rain_text = (TextView)view.findViewById(R.id.options_rain_text);
            options_rain_level = (SeekBar)view.findViewById(R.id.options_rain_level);
            options_light_text = (TextView)view.findViewById(R.id.options_light_text);
            options_light_level = (SeekBar)view.findViewById(R.id.options_light_level);
			tgSmallMap = (ToggleButton) view.findViewById(R.id.smallmap_tog);
			tgShowBlood = (ToggleButton) view.findViewById(R.id.showblood_tog);


			// Only the time group gets a checked-change listener, and its handler is empty; the
			// writes happen in onClick, so check calls in updateView don't change the game.
			rgGameTime.setOnCheckedChangeListener(this);
			rbTimeDay.setOnClickListener(this);
			rbTimeNight.setOnClickListener(this);
			rbCreate.setOnClickListener(this);
			rbSurvive.setOnClickListener(this);
			tgFastRun.setOnClickListener(this);
			tgDieFall.setOnClickListener(this);
			tgCanFly.setOnClickListener(this);
            Default.OnSeekBarChangeListener onSeekBarChangeListener = new Default.OnSeekBarChangeListener(){
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress maps to a level in tenths, e.g. a drag to 5 sets 0.5, while the
                    // label refreshes on every change.
                    if (b) ScriptManager.nativeLevelSetRainLevel(i * 0.1F);
                    setRainOrLightLevelText(options_rain_text,options_rain_level,getResources().getText(R.string.options_rain));
                }
            };
            options_rain_level.setOnSeekBarChangeListener(onSeekBarChangeListener);
            Default.OnSeekBarChangeListener onSeekBarChangeListener2 = new Default.OnSeekBarChangeListener(){
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Same tenths mapping as rain, applied to the lightning level.
                    if (b) ScriptManager.nativeLevelSetLightningLevel(i * 0.1F);
                    setRainOrLightLevelText(options_light_text,options_light_level,getResources().getText(R.string.options_light));
                }
            };
            options_light_level.setOnSeekBarChangeListener(onSeekBarChangeListener2);

			tgSmallMap.setOnClickListener(this);
			tgShowBlood.setOnClickListener(this);



			// getDir creates the private modscripts directory if it is absent; these lines only
			// build File handles and write nothing.
			jsfile_fastrun = new File(context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE), JS_FASTRUN_NAME);
			jsfile_dienofall = new File(context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE), JS_DIENOFALL_NAME);
			jsfile_smallmap = new File(context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE), JS_SMALLMAP_NAME);
			jsfile_showbloodp = new File(context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE), JS_SHOWBLOOD_NAME);

			// Same file that saveBackPack writes and getBackPack reads.
			mySharedPreferences2 = context.getSharedPreferences("itemsave",Context.MODE_PRIVATE);
			InternalJS.init(context);
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if(id == R.id.fastrun_tog)
		{
			// A toggle has already flipped when onClick runs, so true means the user just turned
			// it on; on sets speed 0.2, off restores 0.1, and only turning on is counted.
			if(((Checkable)v).isChecked()){
				ScriptManager.nativePlayerSetSpeed(0.2f);
				McLauncherStatUtil.clickFloatFastRun(mContext);
			}else{
				ScriptManager.nativePlayerSetSpeed(0.1f);
			}
		}
		else if(id == R.id.dienofall_tog)
		{
			// The new state is passed straight through, and the stat is logged for both on and
			// off.
			ScriptManager.nativeSetDieNoFall(((Checkable)v).isChecked());
			McLauncherStatUtil.clickFloatDeadWithoutFall(mContext);
		}
		else if(id == R.id.float_fly)
		{
			ScriptManager.nativePlayerSetCanFly(((Checkable) v).isChecked());
			McLauncherStatUtil.clickFloatFly(mContext);
		}
		else if(id == R.id.smallmap_tog)
		{
			boolean checked = (((Checkable)v).isChecked());

			// If setEnabled throws, the toggle is set back to its previous state and a message
			// is shown.
			try {
				ScriptManager.setEnabled(InternalJS.jsSmallMap, checked);
				if ( checked ) {
					McLauncherStatUtil.clickFloatMapOpen(mContext);
				} else {
					McLauncherStatUtil.clickFloatMapClose(mContext);
				}
			} catch (IOException e) {
				e.printStackTrace();
				((Checkable)v).setChecked(!checked);
				Toast.makeText(mContext, checked ? "开启失败" : "关闭失败", Toast.LENGTH_SHORT).show();
			}
		}
		else if(id == R.id.showblood_tog)
		{
			boolean checked = (((Checkable)v).isChecked());
			// Same rollback and message on IOException as the small-map toggle, but only enabling
			// is counted.
			try {
				ScriptManager.setEnabled(InternalJS.jsShowBlood, checked);
				if ( checked ) {
					McLauncherStatUtil.clickFloatShowBlood(mContext);
				}
			} catch (IOException e) {
				e.printStackTrace();
				((Checkable)v).setChecked(!checked);
				Toast.makeText(mContext, checked ? "开启失败" : "关闭失败", Toast.LENGTH_SHORT).show();
			}
		}
		else if(id == R.id.float_gamemode_create)
		{
			// A radio button reports checked after the click, so clicking the already selected
			// mode sends it again; the group is checked explicitly to match the clicked button.
			if(rbCreate.isChecked())
			{
				rgGameType.check(R.id.float_gamemode_create);
				setGameMode(GAMETYPE_CREATE);
			}

		}
		else if(id == R.id.float_gamemode_survive)
		{
			if(rbSurvive.isChecked())
			{
				rgGameType.check(R.id.float_gamemode_survive);
				setGameMode(GAMETYPE_SURVIVE);
			}
		}
		else if(id == R.id.float_time_day)
		{
			// Day sends time 1 and night sends 13000; clicking the selected button again resets
			// the clock to that start.
			if(rbTimeDay.isChecked())
			{
				setGameTime(GAMETIME_DAY_START);
			}
		}
		else if(id == R.id.float_time_night)
		{
			if(rbTimeNight.isChecked())
			{
				setGameTime(GAMEtIME_NIGHT_START);
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}




    public void updateView()
	{

		// The refresh runs only when the enter-map flag equals 2; otherwise the widgets keep their
		// last state.
		if(FloatUtil.getEnterMapFlag() == 2)
		{
			// Mode 1 matches GAMETYPE_CREATE; any other value, not only 0, shows survival.
			if (getGameMode() ==  1)
			{
				rgGameType.check(R.id.float_gamemode_create);
			} else {
				rgGameType.check(R.id.float_gamemode_survive);
			}

			// getGameTime returns 0 below 13000, e.g. a time of 12999 shows day and 13000 shows
			// night.
			if (getGameTime() == 0)
			{
				rgGameTime.check(R.id.float_time_day);
			} else {
				rgGameTime.check(R.id.float_time_night);
			}


			// setChecked doesn't trigger the click listeners, so reading native state into the
			// toggles never sends it back.
			tgCanFly.setChecked(ScriptManager.nativePlayerCanFly());
			tgDieFall.setChecked(ScriptManager.nativeIsDieNoFall());

			tgShowBlood.setChecked(ScriptManager.isEnabled(InternalJS.jsShowBlood));
			tgSmallMap.setChecked(ScriptManager.isEnabled(InternalJS.jsSmallMap));

            // The game level is scaled to progress by truncation, so 0.35 becomes 3. setProgress
            // also runs the listener above, which updates the text but writes the level only for
            // user changes.
            options_rain_level.setProgress((int) (ScriptManager.nativeLevelGetRainLevel() * 10));
            // The text is set explicitly because setProgress calls the listener only when the
            // value actually changes.
            setRainOrLightLevelText(options_rain_text,options_rain_level,getResources().getText(R.string.options_rain));
            options_light_level.setProgress((int) (ScriptManager.nativeLevelGetLightningLevel() * 10));
            setRainOrLightLevelText(options_light_text,options_light_level,getResources().getText(R.string.options_light));

		}
	}
    
    /**
     * res is a format string whose placeholder receives the level label: progress 0 is close, 1 to
     * 3 small, 4 to 6 middle, 7 and above big.
     */
    private void setRainOrLightLevelText(TextView textView,SeekBar seekBar,CharSequence res){
        int now_progress = seekBar.getProgress();
        if (now_progress == 0)
        {
            textView.setText(String.format(res.toString(),getResources().getText(R.string.options_close)));
        } else if (now_progress < 0 + 4){
            textView.setText(String.format(res.toString(),getResources().getText(R.string.options_small)));
        } else if (now_progress < 0 + 7){
            textView.setText(String.format(res.toString(),getResources().getText(R.string.options_middle)));
        } else {
            textView.setText(String.format(res.toString(),getResources().getText(R.string.options_big)));
        }
    }




	private int getGameTime()
	{
		// Same boundary as GAMEtIME_NIGHT_START, so the day and night buttons round-trip.
		if (ScriptManager.nativeGetTime() < 13000)
			return 0;
		else
			return 1;
	}


	/**
	 * Walks slots 9 through 44, reads fields 0, 1 and 2 of each as gd, od and count, and appends
	 * "gd:od:count;" for every slot whose count is not 0, e.g. "3:0:64;". The whole string
	 * replaces the entry for the current world name, and commit writes it synchronously.
	 */
	private void saveBackPack()// 保存背包物品
	{
		SharedPreferences.Editor editor = mySharedPreferences2.edit();
		String stitem = "";
		int gd;
		int od;
		int count;
		int i;
		for(i = 9;i < 45; i++)
		{
			gd = ScriptManager.nativeGetSlotInventory(i,0);
			od = ScriptManager.nativeGetSlotInventory(i,1);
			count = ScriptManager.nativeGetSlotInventory(i,2);
			if(count != 0)
				stitem += ( gd + ":" + od + ":" + count + ";");
		}


		editor.putString(FloatSetting.worldName, stitem);

		editor.commit();
	}


	/**
	 * Reverses saveBackPack: splits on ';', then each entry on ':' into gd, od and count. Note
	 * that nativeAddItemInventory takes them in the order gd, count, od. The empty check skips
	 * parsing when nothing was saved for this world.
	 */
	private void getBackPack()
	{
		String BK =  mySharedPreferences2.getString(FloatSetting.worldName, "");
		String[] strArray = BK.split(";");
		String gd, od,count;
		int i;
		if(!BK.equals(""))//有存档物品
		{
			for(i = 0; i < strArray.length; i++)
			{
				gd = strArray[i].split(":")[0];
				od = strArray[i].split(":")[1];
				count = strArray[i].split(":")[2];
				ScriptManager.nativeAddItemInventory(Integer.parseInt(gd), Integer.parseInt(count),Integer.parseInt(od));
			}
		}
	}

	private void setGameTime(long time)
	{
		ScriptManager.nativeSetTime(time);
	}

	private int getGameMode()
	{
		return ScriptManager.nativeGetGameType();
	}

	private void setGameMode(int type)
	{
		ScriptManager.nativeSetGameType(type);

	}

	private boolean getCanFly()
	{
		return ScriptManager.nativePlayerCanFly();
	}

	private boolean isDieFall()
	{
		return ScriptManager.nativeIsDieNoFall();
	}

	/**
	 * Sets the flight permission and the flying state to the same value.
	 */
	private void setCanFly(boolean fly)
	{

		ScriptManager.nativePlayerSetCanFly(fly);
		ScriptManager.nativePlayerSetFlying(fly);

	}

	private void setDieFall(boolean dfall)
	{

		ScriptManager.nativeSetDieNoFall(dfall);
	}


	/**
	 * Flips flight based on the native state rather than the toggle, then mirrors the result onto
	 * tgCanFly.
	 */
	private void setFlyState()
	{
		if(getCanFly())
		{
			tgCanFly.setChecked(false);
			setCanFly(false);
		}
		else
		{
			tgCanFly.setChecked(true);
			setCanFly(true);
		}
	}

	/**
	 * Inverts the current native die-no-fall flag; the log line reads the flag before the change.
	 */
	private void setDieFallStatus()
	{
		Log.i("scriptmanager", " is false " + isDieFall());
		this.setDieFall(!(ScriptManager.nativeIsDieNoFall()));
	}

	public void setOnHideHoverListener(OnHidedHoverListener onHideHoverListener) {
		this.onHideHoverListener = onHideHoverListener;
	}



}
