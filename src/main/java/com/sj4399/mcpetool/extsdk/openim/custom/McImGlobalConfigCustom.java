/*
 * Sets global IM SDK switches: tribe @-mentions and message read status are off, while auto login,
 * blacklist, compressed contact heads, input status and conversation drafts are on. A lazily built
 * instance with a null pointcut is created through double-checked locking, and the volatile field
 * lets other threads see it fully constructed.
 */
package com.sj4399.mcpetool.extsdk.openim.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class McImGlobalConfigCustom extends YWSDKGlobalConfig {
  public volatile static McImGlobalConfigCustom mInstance = null;

  public static McImGlobalConfigCustom getInstance() {
    if (mInstance == null) {
      synchronized (McImGlobalConfigCustom.class) {
        if (mInstance == null) {
          mInstance = new McImGlobalConfigCustom(null);
        }
      }
    }
    return mInstance;
  }

  private McImGlobalConfigCustom(Pointcut pointcut) {
    super(pointcut);
  }

  @Override
  public boolean enableTheTribeAtRelatedCharacteristic() {
    return false;
  }

  @Override
  public boolean enableAutoLogin() {
    return true;
  }

  @Override
  public boolean enableBlackList() {
    return true;
  }

  @Override
  public boolean enableCompressContactHead() {
    return true;
  }

  @Override
  public boolean enableInputStatus() {
    return true;
  }

  @Override
  public boolean enableMsgReadStatus() {
    return false;
  }

  @Override
  public boolean enableConversationDraft() {
    return true;
  }

  @Override
  public long getReadyProfileReUpdateTimeGap() {
    return 86400;
  }
}
