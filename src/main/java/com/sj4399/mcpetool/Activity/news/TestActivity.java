/*
 * Hosts a single NewsFragment in the R.id.content container of test_layout, replacing any fragment
 * already there.
 */
package com.sj4399.mcpetool.Activity.news;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sj4399.mcpetool.R;

public class TestActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);

		getSupportFragmentManager().beginTransaction().replace(R.id.content,
				NewsFragment.newInstance()).commit();
	}

}
