package cn.m4399.operate.controller;

import android.app.Activity;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.dialog.ClientDialogListener;
import cn.m4399.common.model.SDKResult;

/**
 * Opens the web registration page; its result goes to the validate listener set on the
 * SdkContext.
 */
public class RegisterController {
    private final Activity activity;

    public RegisterController(Activity activity, ClientDialogListener<SDKResult> listener) {
        this.activity = activity;
    }

    public void execute() {
        OperateActivity.start(activity, Schema.REGISTER);
    }
}
