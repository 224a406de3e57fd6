/*
 * Single entry point through which a game sets up the SDK and starts login or registration. init
 * stores the OperateConfig, gives the context to SdkContext and ResourceHelper, starts an
 * asynchronous config fetch whose callback records a loaded flag on the config provider, and
 * registers a validate listener. login and register store their listener in the same SdkContext
 * slot before launching their controllers, so the listener from the most recent successful call
 * replaces any earlier one. Account names are written into the SdkContext user info.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.dialog.ClientDialogListener;
import cn.m4399.common.model.SDKResult;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.operate.controller.LoginController;
import cn.m4399.operate.controller.RegisterController;
import cn.m4399.operate.provider.ConfigProvider;
import cn.m4399.operate.provider.SdkContext;

public class OperateCenter {

    private OperateConfig config;
    private static OperateCenter instance;

    public interface ValidateListener {
        public void onValidateFinished(SDKResult sdkResult);
    }

    private OperateCenter() {
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static OperateCenter getInstance() {
        synchronized (OperateCenter.class) {
            if (instance == null) {
                instance = new OperateCenter();
            }
        }
        return instance;
    }

    /**
     * fetchInitialConfig reads its provider from SdkContext, so it runs after SdkContext has
     * received the context.
     */
    private void setup(Context context, OperateConfig config) {
        this.config = config;
        SdkContext.getInstance().init(context);
        ResourceHelper.init(context);
        // fetch configurations
        fetchInitialConfig(context);
    }

    /**
     * The listener is stored after the fetch has started; the fetch callback only touches the
     * loaded flag, not the listener.
     */
    public void init(Context context, OperateConfig config, ValidateListener listener) {
        // Initialize sdk
        setup(context, config);
        // assign the login listener
        SdkContext.getInstance().setValidateListener(listener);
    }

    public void register(Activity activity, ValidateListener listener) {
        // If either argument is null, nothing is launched and the previously stored listener stays
        // in place; only the error lines are logged.
        if (activity != null && listener != null) {
            // assign the register listener
            SdkContext.getInstance().setValidateListener(listener);
            // The anonymous ClientDialogListener overrides nothing, so the outcome reaches the
            // caller only through the listener stored just above.
            new RegisterController(activity, new ClientDialogListener<SDKResult>() {
            }).execute();
        } else {
            Logger.e("Invorked register function failure with a error parameter  !!!");
            Logger.e("login-Activity : " + activity + "  , login-listener : " + listener);
        }
    }

    private void fetchInitialConfig(Context context) {
        SdkContext.getInstance().getConfigProvider().fetchConfig(new ConfigProvider.ConfigListener() {
            @Override
            public void onConfigFinished(boolean success) {
                Logger.v("config finished");
                // The flag is written on both paths, so a failed fetch explicitly records false
                // rather than keeping an earlier value.
                if (success) {
                    SdkContext.getInstance().getConfigProvider().setConfigLoaded(true);
                    Logger.v("First acquisition success");
                } else {
                    SdkContext.getInstance().getConfigProvider().setConfigLoaded(false);
                    Logger.v("First acquisition failure");
                }
            }
        });
    }

    public void login(Activity activity, ValidateListener listener) {
        if (activity != null && listener != null) {
            // assign the login listener
            SdkContext.getInstance().setValidateListener(listener);
            new LoginController(activity, new ClientDialogListener<SDKResult>() {
            }).execute();
        } else {
            Logger.e("Invorked login function failure with a error parameter  !!!");
            Logger.e("login-Activity : " + activity + "  , login-listener : " + listener);
        }
    }

    /**
     * Returns a fixed string instead of reading the app's package info.
     */
    public String getVersionCode() {
        return "1.2.5.6";
    }

    /**
     * Null until init has run.
     */
    public final OperateConfig getConfig() {
        return config;
    }

    public void recordAccountName(String name) {
        SdkContext.getInstance().getUserInfo().setAccountName(name);
    }
}
