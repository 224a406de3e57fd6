/*
 * Web screen that supplies BaseWebActivity with a fixed agreement page address and sets the
 * toolbar title from the agreement string resource.
 */
package com.sj4399.mcpetool.app.ui.activity;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.web.BaseWebActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class UserAgreementActivity extends BaseWebActivity {

    @Override
    protected String getUrl() {
        return "http://api.example/resource/agreement.html";
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.agreement));
    }
}
