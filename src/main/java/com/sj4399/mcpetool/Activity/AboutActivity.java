/*
 * Shows the about screen: it sets the bar title and the version text, and wires click listeners on
 * the thanks button and on the qqqun text view. openQqGroupPage appends the given key to a fixed
 * URI and reports whether an activity could be started for it.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.VersionUtil;
import com.sj4399.mcpetool.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	Listener<Void> joinQqGroup = new JoinQqGroupListener(this);
	
	public boolean openQqGroupPage(String key) {
		Intent intent = new Intent();
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		// Any exception from startActivity, for example when no installed app handles the URI's
		// scheme, gives a false result instead of a crash.
		boolean started = true;

		try {
			startActivity(intent);
		} 
		catch (Exception e) {
			started = false;
		}

		return started;
	}
	
	@Override
	protected int getLayoutResId(){
		return R.layout.activity_about;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setBarTitle(getString(R.string.activity_about));
		TextView joinQQGroup = (TextView) findViewById(R.id.qqqun);
		TextView versionName = (TextView) findViewById(R.id.text_about_version_name);
		versionName.setText(VersionUtil.getVersionName());
		FrameLayout thanksBtn = (FrameLayout) findViewById(R.id.thanks_btn);
		thanksBtn.setOnClickListener(new ThanksClickListener(this));
		joinQQGroup.setOnClickListener(new QqGroupClickListener(this));
	}
}
