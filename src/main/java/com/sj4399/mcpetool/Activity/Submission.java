/*
 * A static screen that only inflates the submission layout and sets its title from a string
 * resource.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;

public class Submission extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.submission;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBarTitle(getString(R.string.activity_submission));
	}

}
