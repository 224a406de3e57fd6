/*
 * Sets the plugin home screen's title and a search button keyed "plugin", records this class's
 * simple name as the home type, and gives a new JSHomeFragment to the base class through
 * homeFragment.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseHomeActivity;

public class JSHomeActivity extends BaseHomeActivity {
    public static final String TAG = JSHomeActivity.class.getSimpleName();

    private JSHomeFragment jsHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.js_titlebar_text));
        mTitleBar.setSearchBtn("plugin");
        homeType = TAG;
        jsHomeFragment = new JSHomeFragment();
        homeFragment = jsHomeFragment;
    }
}
