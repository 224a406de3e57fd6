/*
 * A splash screen that starts the Umeng push agent and logs the device registration id. After two
 * seconds it runs SplashRunnable on the main thread, through a Handler created in onCreate.
 */
package com.sj4399.mcpetool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.sj4399.comm.library.utils.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * 
 * 启动界面
 * 
 */
public class StartActivity extends Activity {
	private static final String TAG = StartActivity.class.getSimpleName();

	/**
	 * The delay in milliseconds passed to postDelayed.
	 */
	private final int splashDelay = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startactivity);

		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();

		String device_token = UmengRegistrar.getRegistrationId(this);
		Logger.debug(TAG, "umeng device_token:" + device_token);

		new Handler().postDelayed(new SplashRunnable(this), splashDelay);
	}
}
