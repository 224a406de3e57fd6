package cn.m4399.operate.controller;

import android.app.Activity;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.dialog.ClientDialogListener;
import cn.m4399.common.model.SDKResult;

/**
 * Opens the web login page; its result goes to the validate listener set on the SdkContext.
 */
public class LoginController {
    private final Activity activity;

    public LoginController(Activity activity, ClientDialogListener<SDKResult> listener) {
        this.activity = activity;
    }

    public void execute() {
        OperateActivity.start(activity, Schema.LOGIN);
    }
}
