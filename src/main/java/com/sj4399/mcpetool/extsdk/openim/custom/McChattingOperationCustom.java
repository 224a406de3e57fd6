/*
 * Replaces the chat page's long-press handling with a dialog listing delete, copy and forward
 * actions, chosen per message subtype. The dialog title comes from getShowName, which resolves a
 * display name for the message's conversation through the kit's profile callbacks and contact
 * manager. Both methods read the shared kit from OpenImHelper, so they rely on a completed login.
 */
package com.sj4399.mcpetool.extsdk.openim.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;

import java.util.ArrayList;
import java.util.List;

public class McChattingOperationCustom extends IMChattingPageOperateion {
  private static final String TAG = "McChattingOperationCust";

  public McChattingOperationCustom(Pointcut pointcut) {
    super(pointcut);
  }

  @Override
  public boolean onMessageLongClick(Fragment fragment, YWMessage msg) {

    final Activity activity = fragment.getActivity();
    // A null message returns true with no dialog, as every path in this method returns true.
    if (msg == null) {
      return true;
    } else {
      List<String> list = new ArrayList();
      // Delete is always offered and copy only for subtype 0; for example, subtype 0 yields
      // [delete, copy].
      list.add(ResourceUtils.getString(R.string.file_delete));
      if (msg.getSubType() == 0) {
        list.add(ResourceUtils.getString(R.string.aliwx_copy));
      }

      // Subtypes 66 and 17 get forward at index 0 unless the body summary equals the fixed text
      // compared below; subtype 66 with any other summary yields [forward, delete].
      if (msg.getSubType() == 66 || msg.getSubType() == 17) {
        if (msg.getMessageBody() == null || msg.getMessageBody().getSummary() == null ||
          !msg.getMessageBody().getSummary().equals("阅后即焚")) {
          list.add(0, ResourceUtils.getString(R.string.aliwx_forward));
        }
      }

      // A fixed array lets the click listener map the tapped index back to its label.
      final String[] items = new String[list.size()];
      list.toArray(items);
      // The conversation may be null if the id is not found; delete then shows a failure toast
      // instead.
      final YWConversation conversation = OpenImHelper
        .getInstance().getIMKit().getConversationService().getConversationByConversationId(
        msg.getConversationId());
      final YWMessage message = msg;
      (new WxAlertDialog.Builder(activity)).setTitle(getShowName(conversation)).setItems(items,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int item) {
            // Items are matched by label text, not by position, because the order shifts when
            // forward is inserted.
            if (item < items.length) {
              if (ResourceUtils.getString(R.string.aliwx_msg_delete).equals(items[item])) {
                if (conversation != null) {
                  conversation.getMessageLoader().deleteMessage(message);
                } else {
                  IMNotificationUtils.getInstance().showToast(activity, "删除失败，请稍后重试");
                }
              } else if (ResourceUtils.getString(R.string.aliwx_copy).equals(items[item])) {
                ClipboardManager cmb =
                  (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // Empty content is skipped, and setText failures are caught and only printed, so a
                // copy never throws out of the dialog.
                String text = message.getMessageBody().getContent();
                if (!TextUtils.isEmpty(text)) {
                  try {
                    cmb.setText(text);
                  } catch (NullPointerException e) {
                    ThrowableExtension.printStackTrace(e);
                  } catch (IllegalStateException e) {
                    ThrowableExtension.printStackTrace(e);
                  }
                }
              }
            }
          }
        }).setNegativeButton(activity.getResources().getString(R.string.cancel),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        }).create().show();
      return true;
    }
  }

  /**
   * Resolution order for a one-to-one chat is the cross-app profile callback if one is set,
   * otherwise the single-app profile callback, then the SDK contact manager, and finally the raw
   * user id. A tribe chat uses the tribe name, and a null conversation gives an empty string.
   */
  public String getShowName(YWConversation conversation) {
    YWIMKit imKit = OpenImHelper.getInstance().getIMKit();
    String showName = "";
    if (conversation == null) {
      showName = "";
    } else if (conversation.getConversationType() == YWConversationType.Tribe) {
      showName =
        ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeName();
    } else {
      IYWContact contactinfo =
        ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
      showName = contactinfo.getUserId();
      String appkey = contactinfo.getAppKey();
      IYWCrossContactProfileCallback crossCallback = imKit.getCrossProfileCallback();
      // When a cross-app callback exists, the single-app callback is never asked, even if the
      // cross-app one returns nothing.
      if (crossCallback != null) {
        IYWContact crossContact = crossCallback.onFetchContactInfo(showName, appkey);
        if (crossContact != null && !TextUtils.isEmpty(crossContact.getShowName())) {
          return crossContact.getShowName();
        }
      } else {
        IYWContactProfileCallback profileCallback = imKit.getProfileCallback();
        if (profileCallback != null) {
          IYWContact person = profileCallback.onFetchContactInfo(showName);
          if (person != null && !TextUtils.isEmpty(person.getShowName())) {
            return person.getShowName();
          }
        }
      }

      // Reached when no callback gave a non-empty name; a contact here with no show name leaves
      // the user id as the result.
      IYWContact iywContact =
        imKit.getIMCore().getContactManager().getWXIMContact(showName);
      if (iywContact != null && !TextUtils.isEmpty(iywContact.getShowName())) {
        showName = iywContact.getShowName();
      }
    }

    return showName;
  }
}
