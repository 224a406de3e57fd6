/*
 * Carries one payment request: commodity, whole-number money amount, excess flag, optional
 * description, pass-through value and a caller mark. The bill goes out to the controller as a
 * Bundle through toBundle and comes back with the result through GiabCallback. Fields stay mutable
 * through the setters, so a bill can be marked after it is built.
 */
package cn.m4399.api;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 接入充值中心统一的支付账单参数
 *
 */
public final class GiabBill implements Serializable {

  public static final String KEY_PAY_MONEY = "pay_money";
  public static final String KEY_PAY_COMMODITY = "pay_commodity";
  public static final String KEY_PAY_DESCRIPTION = "pay_description";
  public static final String KEY_PAY_PTH = "pay_pass_through";

  private String mCommodity;
  /**
   * Amount in whole yuan as an int. No range check is made here, and validation happens in
   * PayHelper during startFlow.
   */
  private int mMoney;
  private String mMark;
  private boolean mSupportExcess;
  private String mDescription;
  private String mPassThrough;

  /**
   * Leaves every field at its default: null strings, zero money and false excess. onIabFinished
   * uses this form when there is no order.
   */
  public GiabBill() {
  }

  public GiabBill(final String commodity, final int money, final boolean support_excess) {
    mCommodity = commodity;
    mMoney = money;
    mSupportExcess = support_excess;
    // Unlike the no-argument form, this stores an empty pass-through rather than null, so toBundle
    // writes an empty string for it.
    mPassThrough = "";
  }

  /**
   * 创建支付账单，如果需要游戏服务器接收此次充值的回调，请用此方法来创建账单。
   *
   * @param commodity 商品描述
   * @param money 充值金额（人民币）
   * @param support_excess 是否支持动态面额
   * @param pass_through 回传到游戏服务器的参数
   */
  public GiabBill(final String commodity,
      final int money,
      final boolean support_excess,
      final String pass_through) {
    mCommodity = commodity;
    mMoney = money;
    mSupportExcess = support_excess;
    mPassThrough = pass_through;
  }

  /**
   * 账单的商品描述，请确保调用后在回调中返回相应的值
   *
   * @return 返回开发者创建账单设置的商品描述
   */
  public String getCommodity() {
    return mCommodity;
  }

  /**
   * 账单的标记，可以随意的值放入其中，请确保调用后在回调中返回相应的值
   *
   * @return 返回开发者设置的标记
   */
  public String getMark() {
    return mMark;
  }

  /**
   * 账单的人民币面额，请确保调用后在回调中返回相应的值
   *
   * @return 返回开发者设置的人民币面额
   */
  public int getMoney() {
    return mMoney;
  }

  /**
   * 对账单随意设置一个标记，好让SDK在最终返回结果的时候带回给开发者，对应于
   * {@link GiabCallback}
   * 接口的回调参数对应
   *
   * @param markString 想要开发者带回去的业务参数
   */
  public void setMark(String markString) {
    mMark = markString;
  }

  /**
   * 用户支持输入额外的面额到账单中
   *
   * @return 返回开发者在创建支付账单的时候是否设置在支付的时候输入面额
   */
  public boolean isSupportExcess() {
    return mSupportExcess;
  }

  /**
   * 账单的描述信息
   *
   * @return 返回开发者对账单的描述信息
   */
  public String getDescription() {
    return mDescription;
  }

  /**
   * 设置描述
   *
   * @param description 支付账单的描述信息
   */
  public void setDescription(final String description) {
    mDescription = description;
  }

  /**
   * 设置透传参数
   *
   * @param pass_through 传递给游戏服务器的透传参数
   */
  public void setPassThrough(String pass_through) {
    mPassThrough = pass_through;
  }

  /**
   * 获取透传参数
   */
  public String getPassThroughs() {
    return this.mPassThrough;
  }

  /**
   * Only money, commodity, description and pass-through go into the bundle; the mark and the
   * excess flag are left out. startFlow hands the excess flag to the pay config separately before
   * starting the controller.
   */
  public Bundle toBundle() {
    Bundle pay_bill = new Bundle();
    pay_bill.putInt(KEY_PAY_MONEY, mMoney);
    pay_bill.putString(KEY_PAY_COMMODITY, mCommodity);
    pay_bill.putString(KEY_PAY_DESCRIPTION, mDescription);
    pay_bill.putString(KEY_PAY_PTH, mPassThrough);
    return pay_bill;
  }

  @Override
  public String toString() {
    return "GiabBill{"
        + "mCommodity='"
        + mCommodity
        + '\''
        + ", mMoney="
        + mMoney
        + ", mMark='"
        + mMark
        + '\''
        + ", mSupportExcess="
        + mSupportExcess
        + ", mDescription='"
        + mDescription
        + '\''
        + ", mPassThrough='"
        + mPassThrough
        + '\''
        + '}';
  }
}
