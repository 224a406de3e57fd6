/*
 * Hosts a private-message conversation with one user. The user id and a display name come from the
 * launch extras; the name becomes the title and the id is handed to UserLetterFragment, which is
 * placed in the layout's container. Selecting any options-menu item asks that fragment to resync
 * its letters.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class UserLetterActivity extends BaseActivity {
    /**
     * Kept so the menu handler can reach the fragment; it stays null until initViewAndData runs.
     */
    private UserLetterFragment userLetterFragment;

    private String userId;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString with no default yields null when the key is missing, and that null is
        // passed on to the fragment.
        userId = extras.getString("extra_user_letter_id");
        setTitle(extras.getString("extra_user_letter_name", ""));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_user_letter;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        userLetterFragment = UserLetterFragment.getInstance(userId);
        // replace leaves a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.user_letter_content, userLetterFragment).commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_user_letter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item click refreshes the letter data
        if (userLetterFragment != null) {
            userLetterFragment.refreshDate();
        }
        return super.onOptionsItemSelected(item);
    }


}
