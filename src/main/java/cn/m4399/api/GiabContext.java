/*
 * Keeps the process-wide recharge state in one lazily created singleton: config, current user, pay
 * config, mark holder, order store, platform currency, the UI hook and the last non-cancel result.
 * initContext runs first to set the app context, request queue and native libraries. startFlow
 * then checks app, then user and bill, and launches the controller, and onIabFinished reports the
 * outcome through the GiabDui callback. The app context, request queue and executor are static, so
 * destruct clears them for every caller.
 */
package cn.m4399.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.m4399.giabmodel.MarkHolder;
import cn.m4399.giabmodel.PayConfig;
import cn.m4399.giabmodel.PayHelper;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.currency.PlatformCurrency;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderPersister;
import cn.m4399.support.ULog;
import cn.m4399.support.network.GRequestQueue;
import cn.m4399.support.security.SecurityNative;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接入充值中心的全局环境变量
 *
 */
public final class GiabContext {
  private static final String NATIVE_LIB_NAME = "4399Giab";
  private static GiabContext INSTANCE;
  private static Context mAppContext;
  private static GRequestQueue mRequestQueue;
  private GiabConfig mGiabConfig;
  private GiabUser mGiabUser;
  private OrderPersister mOrderPersister;
  private MarkHolder mMarker;
  private PayConfig mPayConfig;
  private PlatformCurrency mPlatformCurrency;

  // 保存最近一次非取消的充值结果及账单
  private GiabResult mGiabResultMemo;
  private GiabBill mGiabBillMemo;

  private GiabDui mGiabDui;

  private static Executor mExecutor;

  private static final int THREAD_POOL_MIN_SIZE = 5;
  private static final int THREAD_POOL_MAX_SIZE = 12;
  private static final int RATIO_WAIT_TO_COMPUTE = 3;

  /**
   * Synchronized so that concurrent first calls still create a single instance.
   */
  public static synchronized GiabContext getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new GiabContext();
    }
    return INSTANCE;
  }

  public GiabResult initContext(Context context, GiabConfig giabConfig) {
    mGiabConfig = giabConfig;
    // A queue left from an earlier init is torn down before the new one is built, so repeated init
    // does not keep two queues.
    if (mRequestQueue != null) {
      mRequestQueue.destruct();
    }
    mRequestQueue = new GRequestQueue(context);
    // The queue is built even when the context check fails; the app context is set and the
    // libraries are loaded only on success.
    GiabResult result = checkOutContext(context);
    if (result.isSuccess()) {
      mAppContext = context;
      // Because of the short-circuit, the giab library is loaded only if the security library
      // loaded.
      boolean success = SecurityNative.loadSecurityLib() && loadGiabLib();
      if (!success) {
        // Either library failing turns the result into a failure, even though the context passed.
        result = new GiabResult(25, false,
            context.getString(R.string.m4399_giabmodel_library_error));
      } else {
        ULog.v("SDK initialized, version is %s", mGiabConfig.getVersion());
        // getString works here because mAppContext was set just above; without it, the call would
        // return the warning text.
        result = new GiabResult(256, true, getString(R.string.m4399_giabmodel_init_success));
      }
    }

    return result;
  }

  public boolean isInited() {
    // Needs both config and app context. destruct clears the app context, so this turns false
    // afterwards.
    return mGiabConfig != null && mAppContext != null;
  }

  /**
   * 判断GiabContext是否被初始化以及付款前置步骤（支付商品等）是否正确，判断是否可以支付
   */
  public boolean isReady() {
    // onUserLogout replaces the user with a fresh GiabUser rather than null, so readiness then
    // rests on that object's isNull.
    return INSTANCE != null
        && mGiabUser != null
        && !mGiabUser.isNull()
        && mPayConfig != null
        && mMarker != null
        && mGiabConfig != null;
  }

  public void onUserLogout() {
    mGiabUser = new GiabUser();
  }

  public void onUserLogin(final GiabUser user) {
    this.mGiabUser = user;

  }

  /**
   * Shuts down and drops the executor, so a later getExecutor builds a new pool. Config, pay config,
   * DUI and memos are kept.
   */
  public void destruct() {
    ULog.v("=============== ATTENTION: GiabContext destructing... ================");
    // Only an ExecutorService can be shut down, since the field is typed as a plain Executor.
    if (mExecutor instanceof ExecutorService) {
      ((ExecutorService) mExecutor).shutdown();
    }
    mExecutor = null;
    mAppContext = null;
    if (mRequestQueue != null) {
      mRequestQueue.destruct();
      mRequestQueue = null;
    }
    mMarker = null;
    mGiabUser = null;
  }

  public <T> void startFlow(final Activity activity,
      final GiabUser userInfo,
      final GiabApp app,
      final GiabBill bill,
      final T mark) {
    // Any failed step leaves result unsuccessful and falls through to onArgsError below, so bad
    // arguments are reported through the same callback as a finished recharge.
    GiabResult result = checkOutContext(activity);
    if (result.isSuccess()) {
      /** 1.检查GiabApp信息 */
      mPayConfig = new PayConfig(app);
      result = mPayConfig.checkApp();
      if (result.isSuccess()) {
        mPayConfig.setSupportExcess(bill.isSupportExcess());

        /** 2.检查玩家信息以及GiabBill支付信息 */
        PayHelper payHelper = new PayHelper();
        result = payHelper.validate(userInfo, bill, mark);

        if (result.isSuccess()) {
          // The user is stored only after validation passes, so a rejected call keeps the previous
          // user, while the pay config was already replaced at the first step.
          mGiabUser = userInfo;

          mPlatformCurrency = new PlatformCurrency();

          mPlatformCurrency.refreshBalance();

          /** 3.封存开发者设置的`mark`参数 */
          mMarker = new MarkHolder<>(mark);

          /** 4.初始化订单仓库并开始控制结构流程 */
          mOrderPersister = new OrderPersister();
          mOrderPersister.init(app.getAppUnion(), mGiabUser.getUid());
          payHelper.startController(activity, bill.toBundle());
        }
      }
    }

    if (!result.isSuccess()) {
      onArgsError(result, bill, mark);
    }
  }

  private <T> void onArgsError(GiabResult result, GiabBill bill, T mark) {
    // Only a String mark is copied onto the bill; marks of other types are not passed back here.
    if (mark instanceof String) bill.setMark(mark.toString());
    mGiabDui.getGiabCallback().onRechargeFinished(result, bill);
  }

  public GiabDui getGiabDui(Class<? extends GiabDui> clazzDui) {
    if (mGiabDui == null) {
      try {
        // Created once through the class's no-argument constructor. Later calls return that object
        // whatever class they pass, and a failed creation leaves it null so the next call tries
        // again.
        mGiabDui = clazzDui.newInstance();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mGiabDui;
  }

  /**
   * 当SDK关闭时通知开发者充值结果
   */
  public void onIabFinished(Result result, Order order) {
    GiabBill bill = order == null ? new GiabBill() : order.toGiabBill();
    if (mGiabDui != null) {
      // Example: with a non-reusable marker and an order whose serial is empty, the caller gets a
      // cancel result with code 1 instead of the given result. With a reusable marker, the given
      // result passes through unchanged.
      boolean payFinished = order != null && !TextUtils.isEmpty(order.getSerial());
      MarkHolder marker = getInstance().getMarker();
      boolean reusable = marker != null && marker.reusable();
      if(reusable){
        mGiabDui.getGiabCallback().onRechargeFinished(result, bill);
      }else if(payFinished){
        mGiabDui.getGiabCallback().onRechargeFinished(result, bill);
      }else{
        Result cancel = new Result(1, false,
            R.string.m4399_giabmodel_result_tip_cancel);
        mGiabDui.getGiabCallback().onRechargeFinished(cancel, bill);
      }
    }

    // The check uses the result passed in, not any substituted cancel, so an unfinished order with
    // a result whose code is not 1 is still remembered, failures included.
    if (result.getCode() != 1) {
      mGiabResultMemo = result;
      mGiabBillMemo = bill;
    }

    ULog.v("Giab finished: %s, %s", result, order);
  }

  public Pair getRechargeMemo() {
    // Either member is null until a result with a code other than 1 has been remembered.
    return new Pair(mGiabResultMemo, mGiabBillMemo);
  }

  public static Context getAppContext() {
    return mAppContext;
  }

  public static synchronized GRequestQueue getRequestQueue() {
    return mRequestQueue;
  }

  public Executor getExecutor() {
    if (mExecutor == null) {
      // Built on first use, and again after destruct has dropped the old pool.
      mExecutor = Executors.newFixedThreadPool(threadPoolSize());
    }
    return mExecutor;
  }

  public GiabConfig getGiabConfig() {
    return mGiabConfig;
  }

  public final MarkHolder getMarker() {
    return mMarker;
  }

  public final PayConfig getPayConfig() {
    return mPayConfig;
  }

  public final GiabUser getUser() {
    return mGiabUser;
  }

  public final OrderPersister getOrderPersister() {
    return mOrderPersister;
  }

  public final PlatformCurrency getPlatformCurrency() {
    return mPlatformCurrency;
  }

  public String getString(int strResId) {
    // Returns fallback text instead of throwing when the app context is gone, for example after
    // destruct.
    return mAppContext != null ? mAppContext.getString(strResId)
        : "WARNING: it is possible that some instance collected by sytstem...";
  }

  private GiabResult checkOutContext(Context context) {
    GiabResult result;

    if (context == null) {
      Log.v("Giab", "Null context cannot be used to initialize MagiCoin!");
      result = new GiabResult(18, false, "Context is null, check it please!");
    } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
      Log.v("Giab", "GiabLog-Invalid activity cannot be used to initialize MagiCoin!");
      result = new GiabResult(18, false, "Context of Activity is finishing!");
    } else {
      result = GiabResult.OK;
    }

    return result;
  }

  private boolean loadGiabLib() {
    boolean libPostReadyFlag = true;
    try {
      System.loadLibrary(NATIVE_LIB_NAME);
    } catch (UnsatisfiedLinkError | Exception ex) {
      ULog.v("Load library giab native library error: %s", ex.getMessage());
      ex.printStackTrace();
      libPostReadyFlag = false; // 将SDK标记为初始化失败
    }
    return libPostReadyFlag;
  }

  private int threadPoolSize() {
    // Four threads per core, clamped to the 5 to 12 range. One core gives 4, raised to 5; two
    // cores give 8, kept; four cores give 16, cut to 12.
    int reliableSize = Runtime.getRuntime().availableProcessors() * 4;

    if (reliableSize < THREAD_POOL_MIN_SIZE) {
      reliableSize = THREAD_POOL_MIN_SIZE;
    } else if (reliableSize > THREAD_POOL_MAX_SIZE) {
      reliableSize = THREAD_POOL_MAX_SIZE;
    }

    return reliableSize;
  }
}
