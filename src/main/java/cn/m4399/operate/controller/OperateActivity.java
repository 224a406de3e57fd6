/*
 * Hosts the web login or registration fragment. start puts the chosen schema into the intent, and
 * createFragment turns a schema back into a page.
 */
package cn.m4399.operate.controller;

import android.app.Activity;
import android.content.Intent;

import cn.m4399.common.controller.BaseActivity;
import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.operate.controller.fragment.WebOauthFragment;
import cn.m4399.operate.controller.fragment.WebRegisterFragment;

/**
 * The SDK's screen: the web login or registration page that the schema names.
 */
public class OperateActivity extends BaseActivity {

    /**
     * Package-private, so only classes in this package, such as the login and registration
     * controllers, open this screen.
     */
    static void start(Activity activity, Schema schema) {
        Intent intent = new Intent(activity, OperateActivity.class);
        // The enum travels as a Serializable extra under the key "schema".
        intent.putExtra("schema", schema);
        activity.startActivity(intent);
    }

    @Override
    protected BaseFragment createFragment(Schema schema) {
        // Any schema other than REGISTER, LOGIN included, opens the OAuth login page.
        return schema == Schema.REGISTER ? new WebRegisterFragment() : new WebOauthFragment();
    }

    @Override
    protected void initViews() {
        setContentView(ResourceHelper.getLayoutId("m4399loginsdk_activity_operate"));
    }
}
