/*
 * Holds the name, key, union and type of an app that pays through the recharge center. The type
 * starts as app and becomes h5 only when setAppType is given that value.
 */
package cn.m4399.api;

import android.text.TextUtils;

/**
 * 接入充值中心的APP配置类
 *
 */
public final class GiabApp {
  public static final String TYPE_APP = "app";
  public static final String TYPE_H5 = "h5";
  private String mAppName = "";
  private String mAppKey = "";
  private String mAppUnion = "";
  private String mAppType = TYPE_APP;

  /**
   * 构建一个GiabApp对象
   *
   * @param appName 应用名称
   * @param appKey 应用标识符
   * @param appUnion 游戏的应用池
   */
  public GiabApp(String appName, String appKey, String appUnion) {
    mAppName = appName;
    mAppKey = appKey;
    mAppUnion = appUnion;
  }

  public String getAppName() {
    return mAppName;
  }

  public String getAppKey() {
    return mAppKey;
  }

  public void setAppUnion(String appUnion) {
    mAppUnion = appUnion;
  }

  public String getAppUnion() {
    return mAppUnion;
  }

  /**
   * Calls equals on the constant, so a null type gives false rather than throwing.
   */
  public boolean isH5Game() {
    return TYPE_H5.equals(mAppType);
  }

  /**
   * 标记游戏类型，应用池、APP内购按照原来的方式即可，Webview游戏加一个游戏类型`h5`
   *
   * @param appType {@link #TYPE_APP} 或 {@link #TYPE_H5}
   */
  public void setAppType(String appType) {
    mAppType = appType;
  }

  /**
   * True only when both the key and the union are empty (null or zero length). A name alone does
   * not make the app count as set.
   */
  public boolean isNull() {
    return TextUtils.isEmpty(mAppKey) && TextUtils.isEmpty(mAppUnion);
  }

  @Override
  public String toString() {
    return "GiabApp{"
        + "mAppKey='"
        + mAppKey
        + '\''
        + ", mAppName='"
        + mAppName
        + '\''
        + ", mAppUnion='"
        + mAppUnion
        + '\''
        + ", mAppType='"
        + mAppType
        + '\''
        + '}';
  }
}
