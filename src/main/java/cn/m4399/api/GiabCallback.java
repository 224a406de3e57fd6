/*
 * Declares the single callback that receives a recharge's result together with its bill.
 */
package cn.m4399.api;

/**
 * 在回调中获取充值结果及相关信息
 */
public interface GiabCallback {
  String KEY_MARK = "mark";

  /**
   * 接收充值结果信息
   */
  void onRechargeFinished(GiabResult result, GiabBill bill);
}
