/*
 * Skin home screen: onCreate sets homeType to this class's simple name, sets the bar title and the
 * "skin" search button, then hands a new SkinHomeFragment to the base class as homeFragment.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseHomeActivity;

/**
 * 皮肤首页.
 */
public class SkinHomeActivity extends BaseHomeActivity {
    public static final String TAG = SkinHomeActivity.class.getSimpleName();
    private SkinHomeFragment mSkinHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeType = TAG;
        setBarTitle(getString(R.string.skin));
        mTitleBar.setSearchBtn("skin");
        mSkinHomeFragment = new SkinHomeFragment();
        homeFragment = mSkinHomeFragment;
    }
}
