/*
 * Shows three custom-layout AlertDialogs about launching or obtaining the game whose package name
 * is hard-coded. Each dialog is shown first, and only then is a layout set on its window and its
 * views looked up there. dialogNoSupport and dialogNoGame share one flow with Setting. Their
 * action button reads install when an apk exists in Setting.MCPEToolTmp, or downloading while
 * Setting.gameDownloading is true. Clicking it opens the package installer on that file, starts
 * Util.DownLoadingGame, or shows a toast. The check boxes persist a startgame_dialog value in the
 * mcpetoolsetting preferences.
 */
package com.sj4399.mcpetool.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.R;

import java.io.File;

public class DialogUtil {
    /**
     * Cancelable by back and by touching outside; OK launches the game and Cancel dismisses. The
     * check box stores "true"/"false", whereas dialogNoSupport stores "1"/"0" under the same key
     * and also updates Setting.startgame_dialog.
     */
    public static void dialog_version(Context context) {
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        window.setContentView(R.layout.dialoglayout_version);
        TextView alerttext=(TextView)window.findViewById(R.id.alert_text);
        alerttext.setText(context.getString(R.string.dialog_version_nosupport));
        Button ok=(Button)window.findViewById(R.id.btn_ok);
        CheckBox game_version_alert=(CheckBox)window.findViewById(R.id.game_version_alert);
        game_version_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySharedPreferences= context.getSharedPreferences("mcpetoolsetting",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // Writes on every click, so the stored value follows the box's current state;
                // commit writes synchronously before returning.
                if(game_version_alert.isChecked()){
                    editor.putString("startgame_dialog", "true");
                }else{
                    editor.putString("startgame_dialog", "false");
                }
                editor.commit();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = context.getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                context.startActivity(i);
            }
        });
        ok.setText(context.getString(R.string.dialog_btn_ok));
        Button cancel=(Button)window.findViewById(R.id.btn_cancel);
        cancel.setText(context.getString(R.string.dialog_btn_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }
    /**
     * Same download/install flow as dialogNoGame plus the reminder check box; here the cancel
     * button launches the installed game instead of dismissing the dialog.
     */
    public static void dialogNoSupport(final Context context) {
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog).create();
        dlg.show();
        final Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Dims the screen behind the dialog on the 0 to 1 scale, where 0 leaves it undimmed.
        lp.dimAmount = 0.7f;
        dlg.getWindow().setAttributes(lp);
        window.setContentView(R.layout.dialoglayout_no_support);
        final File apkfile = new File(Setting.MCPEToolTmp, "mcpe.apk");
        final Button ok = (Button) window.findViewById(R.id.dialog_game_support_ok_btn);
        // The checks run in this order so an existing apk wins: if the download flag is still true
        // but the file exists, the label ends up as install.
        if (Setting.gameDownloading) {
            ok.setText(context.getString(R.string.game_downloading));
        }
        if (apkfile.exists()) {
            ok.setText(context.getString(R.string.game_install));
        }
        final CheckBox game_version_alert = (CheckBox) window.findViewById(R.id.game_version_alert);
        game_version_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("mcpetoolsetting",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                if (game_version_alert.isChecked()) {
                    // The static Setting.startgame_dialog is updated alongside the preference, so
                    // code reading the static copy sees the choice without reloading preferences.
                    editor.putString("startgame_dialog", "1");
                    Setting.startgame_dialog = "1";
                } else {
                    editor.putString("startgame_dialog", "0");
                    Setting.startgame_dialog = "0";
                }
                editor.commit();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is checked again at click time, because a download may have finished
                // after the dialog opened.
                File apkfile = new File(Setting.MCPEToolTmp, "mcpe.apk");
                if (apkfile.exists()) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri downloadFileUri = Uri.parse("file://" + Setting.MCPEToolTmp + "/mcpe" +
                            ".apk");
                    install.setDataAndType(downloadFileUri, "application/vnd.android" +
                            ".package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                } else if (!Setting.gameDownloading) {
                    Util.DownLoadingGame(context);
                    ok.setText(context.getString(R.string.game_downloading));
                } else {
                    // Duration 1 equals Toast.LENGTH_LONG.
                    Toast.makeText(context, context.getString(R.string.game_downloading), 1).show();
                }
            }
        });
        Button cancel = (Button) window.findViewById(R.id.dialog_game_support_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = context.getPackageManager().getLaunchIntentForPackage
                        ("com.mojang.minecraftpe");
                context.startActivity(i);
            }
        });
    }
    /**
     * Same flow as dialogNoSupport without the check box; its image button only dismisses the
     * dialog.
     */
    public static void dialogNoGame(final Context context) {
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog).create();
        dlg.show();
        final Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dlg.getWindow().setAttributes(lp);
        window.setContentView(R.layout.dialoglayout_no_game);
        final File apkfile = new File(Setting.MCPEToolTmp, "mcpe.apk");
        final Button ok = (Button) window.findViewById(R.id.dialog_no_game_download_btn);
        if (Setting.gameDownloading) {
            ok.setText(context.getString(R.string.game_downloading));
        }
        if (apkfile.exists()) {
            ok.setText(context.getString(R.string.game_install));
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File apkfile = new File(Setting.MCPEToolTmp, "mcpe.apk");
                if (apkfile.exists()) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri downloadFileUri = Uri.parse("file://" + Setting.MCPEToolTmp + "/mcpe" +
                            ".apk");
                    install.setDataAndType(downloadFileUri, "application/vnd.android" +
                            ".package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                } else if (!Setting.gameDownloading) {
                    Util.DownLoadingGame(context);
                    ok.setText(context.getString(R.string.game_downloading));
                } else {
                    Toast.makeText(context, context.getString(R.string.game_downloading), 1).show();
                }
            }
        });
        ImageView cancel = (ImageView) window.findViewById(R.id.dialog_no_game_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }
}
