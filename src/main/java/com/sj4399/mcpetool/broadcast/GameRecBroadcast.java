/*
 * Handles a finished-download broadcast. The download id is checked against a semicolon-separated
 * id list stored under the preference key "pref_download_game_recommend". On a match it opens the
 * downloaded file with the package-archive view intent and stores the list back without that id.
 * Other downloads are ignored.
 */
package com.sj4399.mcpetool.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class GameRecBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context , Intent intent) {
        // Defaults to -1 when the intent carries no download id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID , -1);
        // The empty default means nothing is recorded, and the id list stays empty.
        String pref = (String) PreferenceUtils.get(context, "pref_download_game_recommend", "");
        List<String> downloadIdList = new ArrayList<>();
        Logger.debug("GameRecBroadcast" , "pref" + pref);
        if(!pref.equals("")){
            pref.split(";");
            String[] prefList = pref.split(";");
            for (String spref : prefList) {
                downloadIdList.add(spref);
            }
        }

        // Ids are compared as strings; for example, a stored "12;15" with id 15 matches "15".
        if(downloadIdList.contains(String.valueOf(downloadId))){
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = dManager.getUriForDownloadedFile(downloadId);

            //安装程序
            try {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(uri , "application/vnd.android.package-archive");
                // A receiver's Context is not an activity, so the install screen is started in a
                // new task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

                // The id is removed only after startActivity returns; if anything throws, the
                // stored list is left as it was. For example, "12;15" becomes "12", and an emptied
                // list is stored as "".
                downloadIdList.remove(String.valueOf(downloadId));
                String downloadIdListJoin = StringUtil.join(downloadIdList, ";");
                PreferenceUtils.put(context , "pref_download_game_recommend" , downloadIdListJoin);
            }catch (Exception ex){
                Logger.debug("GameRecBroadcast", ex.getMessage());
            }
        }
    }
}
