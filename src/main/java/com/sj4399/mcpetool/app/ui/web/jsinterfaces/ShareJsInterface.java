/*
 * Lets a WebView page open the app's share dialog with a title, icon, description and link, then
 * sends the chosen share to QQ or WeChat. Both targets build the same web-page share content, and
 * only the final send call differs. The dynamic option is hidden and its handler does nothing.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.example.library_share_umeng.model.ShareContent;
import com.sj4399.mcpetool.app.widget.dialog.ShareTypeDialog;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.wxapi.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareJsInterface {
  /**
   * Activity used to reach the UI thread, host the dialog, load the thumbnail image and create the
   * share manager.
   */
  private Activity activity;

  public static final String SHAREJSINTERFACE_NAME = "shareInterfaces";

  public ShareJsInterface(Activity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  @Keep
  public void showShareDialog(final String title, final String icon, final String description, final String link) {
    // Script calls arrive on the WebView's bridge thread; the dialog is built and shown on the UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ShareTypeDialog dialog =
          new ShareTypeDialog(activity, new ShareTypeDialog.onShareTypeListener() {
            @Override
            public void onShareDynamic() {

            }

            // 单独拉起QQ分享
            @Override
            public void onShareQQ() {
              // The page values are packed into a post entity and read back out, but UMWeb takes
              // the raw link parameter directly.
              MomentsPostEntity shareEntity = onAggregateShareData(title, icon, description, link);
              ShareContent shareEntitys = new ShareContent();
              shareEntitys.setTitle(shareEntity.getTitle());
              // Web media links to the page's URL and carries its title, a thumbnail built from
              // the icon string, and its description.
              UMWeb web = new UMWeb(link);
              web.setTitle(shareEntity.getTitle());
              web.setThumb(new UMImage(activity, shareEntity.getIcon()));
              web.setDescription(shareEntity.getDescription());
              shareEntitys.setShareMedia(web);
              ShareManager sender = new ShareManager(activity);
              sender.shareToQq(shareEntitys);
            }

            // 单独拉起WeChat分享
            @Override
            public void onShareWechat() {
              MomentsPostEntity shareEntity = onAggregateShareData(title, icon, description, link);
              ShareContent shareEntitys = new ShareContent();
              shareEntitys.setTitle(shareEntity.getTitle());
              UMWeb web = new UMWeb(link);
              web.setTitle(shareEntity.getTitle());
              web.setThumb(new UMImage(activity, shareEntity.getIcon()));
              web.setDescription(shareEntity.getDescription());
              shareEntitys.setShareMedia(web);
              ShareManager sender = new ShareManager(activity);
              sender.shareToWechat(shareEntitys);
            }
          });
        // Hides the dynamic choice, whose handler above is empty.
        dialog.setShareDynamicAble(false);
        dialog.show();
      }
    });
  }

  @NonNull
  private MomentsPostEntity onAggregateShareData(String title, String icon, String description, String link) {
    MomentsPostEntity entity = new MomentsPostEntity();
    entity.setDescription(description);
    entity.setTitle(title);
    entity.setIcon(icon);
    entity.setLink(link);
    return entity;
  }
}
