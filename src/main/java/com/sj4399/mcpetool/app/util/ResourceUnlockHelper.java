/*
 * Guides the unlock of a paid resource. unlockResource stops unless the user is logged in and
 * checkUnlockPrecondition passes, then offers coin or cash payment. The cash choice calls
 * UnlockedResourceManager.unlock at once with "2". The coin choice opens showConfirmUnlockDialog,
 * which checks the user's balance before unlocking with "1". showTextureVersionTip is the refusal
 * shown for type "8" when McpeResManagers reports no support.
 */
package com.sj4399.mcpetool.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.dialog.UnlockConfirmDialog;
import com.sj4399.mcpetool.core.unlock.UnlockedResourceManager;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import rx.functions.Action1;

public class ResourceUnlockHelper {
    /**
     * Cancelable message dialog whose only button closes it.
     */
    public static void showTextureVersionTip(Context context) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(ResourceUtils.getString(R.string.support_texture_version))
                .setNegativeButton(ResourceUtils.getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 资源解锁
     *
     * @param context
     * @param entity
     * @param typeName
     */
    public static void unlockResource(final Context context, final ResourceEntity entity, final String typeName) {
        //登录判断
        if (!LoginSdkManager.ensureLoggedIn(context, true)) return;

        // The preconditions run only after login succeeds, so their messages never reach
        // logged-out users.
        if (!checkUnlockPrecondition(context, entity, typeName)) return;

        // Coin and cash prices are shown with their units appended, for example "30助币" and "6元".
        final UnlockConfirmDialog confirmDialog = new UnlockConfirmDialog(context)
                .setResourceTitle(entity.getTitle())
                .setZhubi(entity.getCoin() + "助币")
                .setCash(String.valueOf(entity.getCash() + "元"));
        confirmDialog.setUnlockWithZhubi(new Action1() {
            @Override
            public void call(Object res) {
                confirmDialog.dismiss();
                showConfirmUnlockDialog(context, entity, typeName);
            }
        }).setUnlockWithCash(new Action1() {
            @Override
            public void call(Object res) {
                UnlockedResourceManager.getInstance()
                        .unlock(context, entity, "2", typeName);
                confirmDialog.dismiss();
            }
        }).show();

    }

    /**
     * Returns false after showing its own message for each refusal. The missing-game prompt casts
     * context to Activity. Any exception thrown during the checks is logged, and the method then
     * returns true.
     */
    private static boolean checkUnlockPrecondition(Context context, ResourceEntity entity, String typeName) {
        try {
            PackageInfo packageInfo = McpeLaunchUtil.getMcpePackageInfo();
            if (packageInfo == null) {
                McpeLaunchUtil.showDownloadGameDialog((Activity) context);
                return false;
            }

            // Type "8" additionally requires McpeResManagers.isSupported.
            if (typeName.equals("8")) {
                if (!McpeResManagers.isSupported()) {
                    showTextureVersionTip(context);
                    return false;
                }
            }

            if (Build.VERSION.SDK_INT >= 24) {
                ToastUtils.show(context, ResourceUtils.getString(R.string.unsupport_current_edition), true);
                return false;
            }
            // For type "1", the resource's game version string is compared lexically with the
            // installed versionName, unless the resource is labelled common-use or
            // Chinese-version. "0.15" against "0.14.2" is greater at the fourth character, so that
            // unlock is refused.
            if (typeName.equals("1")) {
                if (!entity.getGameVersions().equals(ResourceUtils.getString(R.string.common_use)) &&
                        !entity.getGameVersions().equals(ResourceUtils.getString(R.string.chinese_version))) {
                    if (entity.getGameVersions().compareTo(packageInfo.versionName) > 0) {
                        ToastUtils.show(context, ResourceUtils.getString(R.string.unsupport_pay_map), true);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return true;
    }

    private static void showConfirmUnlockDialog(final Context context, final ResourceEntity entity, final String typeName) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(String
                .format("确认花费%s助币解锁《%s》？", entity.getCoin(), entity.getTitle()))
                .setPositiveButton(ResourceUtils.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Balance and price are parsed as integers. A balance of 50 against a
                        // price of 30 unlocks with payment type "1"; otherwise a failure toast is
                        // shown. The dialog closes in either case.
                        if (Integer.parseInt(LoginSdkManager.getInstance().getUserInfo().getZhubi())
                                >= Integer.parseInt(entity.getCoin())) {
                            UnlockedResourceManager.getInstance()
                                    .unlock(context, entity, "1", typeName);
                        } else {
                            ToastUtils.show(context, ResourceUtils.getString(R.string.resource_pay_failed));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResourceUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
