/*
 * Shows a small draggable icon in its own window and turns taps on it into opening the main
 * floating panel. The touch listener records the raw press point on down and moves the window on
 * every move. On up, a release within 40 pixels of the press point on both axes counts as a tap.
 * When FloatUtil reports flag 2, a tap refreshes the panel's texts, the saved player locations and
 * the option controls from FloatSetting, then asks FloatManager to show the panel; otherwise it
 * shows a toast. SetShow adds or removes the icon window.
 */
package com.sj4399.mcpetool.Float;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

public class FloatMainLogo {
	private MainActivity mainActivity;
	private Context mContext = null;
	private boolean mIsLogoShow = false;
	private OnClickListener mLogoClicker = null;
	private LayoutParams mLogoParams = null;
	private ImageView mLogoView = null;
	private WindowManager mWindowManager = null;
	/**
	 * Finger offset inside the icon at press time, from getX/getY. Subtracting it keeps the
	 * grabbed point under the finger while dragging.
	 */
	private float touchStartX;
	private float touchStartY;
	/**
	 * Latest raw screen coordinates of the finger, overwritten at the start of every touch event.
	 */
	private float x=80;
	private float y=80;
	/**
	 * Raw screen point where the current touch began, starting at (40, 250). Taps are measured
	 * against it.
	 */
	private float stx=40;
	private float sty=250;

	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("clicklistener", "click");
		}
	};
	/**
	 * Returns true for every event, so the view's own click handling does not run and touches
	 * never reach onClickListener's log. Taps are recognised in ACTION_UP instead.
	 */
	OnTouchListener myOnTouchListener = new OnTouchListener() {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 int[] location = new int[2];  
		 mLogoView.getLocationOnScreen(location);  
		 int locationX = location[0];  
		 int locationY = location[1];  
	    x = event.getRawX();  
	    y = event.getRawY();  
	    switch (event.getAction()) {  
	    case MotionEvent.ACTION_DOWN:  
	    	// Full opacity while pressed. Release sets 150, below the starting 180.
	    	mLogoView.setAlpha(255);
	    	touchStartX = event.getX();
			touchStartY = event.getY();
			stx = x;
			sty = y;
	        break;  
	    case MotionEvent.ACTION_UP: {
	    	mLogoView.setAlpha(150);
	    	// Distance from the press point. For example, releasing at (60, 270) after pressing at
	    	// (40, 250) gives 20 and 20, which counts as a tap.
	    	float temp=Math.abs(x-stx);
	    	float temp2=Math.abs(y-sty);
	    	// 位移很小时视为点击，否则视为拖动
	    	if( temp<40&& temp2<40 )  
	    	{
	    		 Log.i("moved", "nox:"+temp+"y:"+temp2);
	    		 // 悬浮按钮是否可用  
                if (FloatUtil.getEnterMapFlag() == 2) {
                	FloatMainView.updatePlayerLocText();
                	updatePlayerLoc();
                	FloatMainView.updateSavePtText();
                	FloatMainLogo.updateOptionView();
                	FloatManager.showMainView();  
                } else {  
                    Toast toast = Toast.makeText(mContext,  
                            "进入地图后才能开启此功能", Toast.LENGTH_SHORT);  
                    toast.show();  
                } 
	    	}else  
	    	{
	    		Log.i("moved", "yesx:"+temp+"y:"+temp2);
	    	}
	    	// After a release, the press point becomes the release point and the grab offset is
	    	// cleared until the next down.
	    	stx=x;
	    	sty=y;
	    	touchStartX = 0;  
	    	touchStartY = 0;  
	        break;  
	    }
	    case MotionEvent.ACTION_MOVE:
	    	updateViewPosition();
	    	break; 
	    }  
	    return true;
	}
	};

	public FloatMainLogo(Context context, OnClickListener clciker) {
		mContext = context;
		mLogoClicker = clciker;

		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		
		mLogoView = new ImageView(mContext);
		mLogoView.setId(R.drawable.floatview);
		mLogoView.setOnTouchListener(myOnTouchListener);
		mLogoView.setOnClickListener(onClickListener);
		mLogoView.setImageResource(R.drawable.floatview);
		mLogoView.setAlpha(180);  

		// Default LayoutParams, with x left at 0, so the icon starts at the left edge, 100 dp
		// down. The flags set below keep the window from taking focus and let touches outside the
		// icon reach the windows behind it.
		mLogoParams = new LayoutParams();
		mLogoParams.format = PixelFormat.RGBA_8888;
		
	
		// 以屏幕左上角为原点，设置x、y初始值  
		mLogoParams.width = (int)(50 * mContext.getResources()
                .getDisplayMetrics().density);  
		mLogoParams.height=(int)(50 * mContext.getResources()
                .getDisplayMetrics().density);
		 // 由Gravity.LEFT和Gravity.TOP对齐
        mLogoParams.gravity = Gravity.LEFT | Gravity.TOP;  
        
        // 设置初始位置
        mLogoParams.y  = (int)(100 * mContext.getResources()
                .getDisplayMetrics().density);
        
        // 设置flags不影响后面的事件  
        mLogoParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE  
         | LayoutParams.FLAG_NOT_TOUCH_MODAL;  
		

		ScriptManager.loadEnabledScriptsNames(context); 
		
		
	}
	
    /**
     * Copies the stored options into FloatMainView's controls. Game mode 0 selects survive and any
     * other value create; time 0 selects night and any other value day; each boolean sets its
     * toggle. FloatMainView's static controls must already exist, or this throws a
     * NullPointerException.
     */
    private static void updateOptionView() {
    	if(FloatSetting.nOptionGameMode == 0) {
    		FloatMainView.gameModeGroup.check(R.id.float_gamemode_survive);
    	} else {
    		FloatMainView.gameModeGroup.check(R.id.float_gamemode_create);
    	}
    	
    	if(FloatSetting.nOptionGameTime == 0) {
    		FloatMainView.timeGroup.check(R.id.float_time_night);
    	} else {
    		FloatMainView.timeGroup.check(R.id.float_time_day);
    	}
    	
    	if(FloatSetting.bOptionCanFly) {
    		FloatMainView.flyToggle.setChecked(true);
    	} else {
    		FloatMainView.flyToggle.setChecked(false);
    	}
    	
    	if(FloatSetting.nOptionSprintRun) {
    		FloatMainView.fastRunToggle.setChecked(true);
    	} else {
    		FloatMainView.fastRunToggle.setChecked(false);
    	}
    	
    	if(FloatSetting.nOptionDeadWithNoDrop) {
    		FloatMainView.noFallToggle.setChecked(true);
    	} else {
    		FloatMainView.noFallToggle.setChecked(false);
    	}
    	
    	if(FloatSetting.nOptionShowBlood) {
    		FloatMainView.showBloodToggle.setChecked(true);
    	} else {
    		FloatMainView.showBloodToggle.setChecked(false);
    	}
    	
    	if(FloatSetting.nOptionSmallMap) {
    		FloatMainView.smallMapToggle.setChecked(true);
    	} else {
    		FloatMainView.smallMapToggle.setChecked(false);
    	}
		
	}
	 
    /**
     * Loads the four saved location slots for the current world from the private "playerloc"
     * preferences, keyed as worldName + "#player_locN"; a missing slot becomes the empty string.
     * For a world named A, slot 1 is read from "A#player_loc1".
     */
    private  void updatePlayerLoc() {
    	SharedPreferences sp = mContext.getSharedPreferences("playerloc", 0);
		FloatSetting.playerloc1 = sp.getString(FloatSetting.worldName + "#player_loc1", "");
		FloatSetting.playerloc2 = sp.getString(FloatSetting.worldName + "#player_loc2", "");
		FloatSetting.playerloc3 = sp.getString(FloatSetting.worldName + "#player_loc3", "");
		FloatSetting.playerloc4 = sp.getString(FloatSetting.worldName + "#player_loc4", "");
    	
    			
	}
    private void setCanfly(){
    	ScriptManager.nativePlayerSetCanFly(true);
    }

	/**
	 * Returns a one-element list holding the app's private modscripts directory, which
	 * Context.getDir creates when it does not exist.
	 */
	public List<File> getFolders() {
        List<File> files = new ArrayList<File>();
        files.add(mContext.getDir("modscripts", 0));
        File modScriptsDir = files.get(0);
        File[] internalScripts = modScriptsDir.listFiles();
        return files;
	}	
	/**
	 * Moves the window so the grabbed point follows the finger: with the finger at raw (200, 300)
	 * and a grab offset of (10, 12), the window goes to (190, 288). When either coordinate is 3 or
	 * less the window is not moved, yet mLogoParams keeps the new values, and a later
	 * SetShow(true) adds the view there.
	 */
	private void updateViewPosition(){  
	    mLogoParams.x = (int) ( x - touchStartX);  
	    mLogoParams.y = (int) ( y - touchStartY );
	      Log.i("updateviewposition", "x:"+x+" y:"+ y+" touchStart:"+touchStartX+" touchStry:"+touchStartY);
	    if(mLogoParams.x>3 && mLogoParams.y>3){
		    mWindowManager.updateViewLayout(mLogoView, mLogoParams);  
                }
	     Log.i("updateviewposition", "mLogoParamsx:"+mLogoParams.x+" mLogoParamsy:"+mLogoParams.y);
	}  

	public boolean GetShow() {
		return mIsLogoShow;
	}

	/**
	 * Acts only on a change of state, so a repeated SetShow(true) does not add the same view to
	 * the window manager twice, which would throw.
	 */
	public void SetShow(boolean bShow) {
		if (mIsLogoShow != bShow) {
			mIsLogoShow = bShow;
			if (mIsLogoShow) {
				mWindowManager.addView(mLogoView, mLogoParams);
			} else {
				mWindowManager.removeView(mLogoView);
			}
		}
	}

	/**
	 * Removes the icon window if it is shown. The timer's only task cancels the timer itself 10 ms
	 * later, which ends its background thread.
	 */
	public void recycle() {
		if (mIsLogoShow) {
			mWindowManager.removeView(mLogoView);
		}
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
			}
		}, 10);
	}
	
}
