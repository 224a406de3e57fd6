/*
 * Edits the short profile text, limited to 20 characters and prefilled from the
 * "extra_original_sumary" extra. A text watcher updates the character count as the user types and
 * turns both count labels red once the text is over the limit. The menu action checks the text
 * and, when it passes, posts it on RxBus in a TokenEvent and finishes the activity, so whoever
 * listens for that event gets the new value.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.events.TokenEvent;

public class PersonModifySumaryActivity extends BaseActivity {

    @Bind(R.id.text_modify_sumary)
    EditText mModifySumaryText;
    @Bind(R.id.text_current_count)
    TextView mCurrentCountText;
    @Bind(R.id.text_all_count)
    TextView mAllCountText;

    /**
     * The limit for the counter colour. The save check uses a literal 20 in the same place, so
     * both must change together.
     */
    private final int allCount = 20;
    private String originsumary;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra must be present, because initViewAndData calls length() on this value.
        originsumary = extras.getString("extra_original_sumary");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_modity_sumary;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mModifySumaryText.setText(originsumary);
        // The watcher is added after setText, so the prefilled text does not trigger it and the
        // counter has to be set here once.
        showCountControl(originsumary);
        // Puts the cursor at the end of the prefilled text.
        mModifySumaryText.setSelection(originsumary.length());
        mModifySumaryText.addTextChangedListener(new CountTextWatcher());
        mModifySumaryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                        @Override
                                                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                            // Returning true marks every editor action as
                                                            // handled. The empty append leaves the text
                                                            // unchanged.
                                                            mModifySumaryText.append("");
                                                            return true;
                                                        }
                                                    }
        );
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.person_sumary_edit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_menu_modify_sumary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.modify_sumary:

                String sumary = mModifySumaryText.getText().toString();

                // Examples: 21 characters shows the too-long toast, "   " shows the empty toast,
                // and "" passes and posts an empty summary.
                if (sumary.length() > 20) {
                    ToastUtils.show(this, ResourceUtils.getString(R.string.person_sumary_tolong));
                } else if (sumary.trim().equals("") && sumary.length() > 0) {
                    ToastUtils.show(this, ResourceUtils.getString(R.string.person_sumary_empty));
                } else {
                    RxBus.getInstance().post(new TokenEvent(mModifySumaryText.getText().toString()));
                    finish();
                }
                break;
            default:
                break;
        }
        // Reached for every item, including after a successful save has called finish().
        return super.onOptionsItemSelected(item);
    }

    class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s holds the whole current text, not only the changed part, so its length is the full
            // count.
            showCountControl(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private void showCountControl(CharSequence s) {
        mCurrentCountText.setText(String.valueOf(s.length()));
        // Red starts at 21 characters. Exactly 20 stays gray, matching the save check, which
        // rejects only lengths above 20.
        if (allCount < s.length()) {
            mCurrentCountText.setTextColor(ResourceUtils.getColorCompat(R.color.bg_button_red));
            mAllCountText.setTextColor(ResourceUtils.getColorCompat(R.color.bg_button_red));
        } else {
            mCurrentCountText.setTextColor(ResourceUtils.getColorCompat(R.color.font_gray));
            mAllCountText.setTextColor(ResourceUtils.getColorCompat(R.color.font_gray));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the soft keyboard each time the screen stops, so it does not stay up over the
        // next screen.
        KeyboardUtils.hideKeyboard(mModifySumaryText);
    }
}
