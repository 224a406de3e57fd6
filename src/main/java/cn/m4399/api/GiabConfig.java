/*
 * Holds SDK-wide settings: version, channel list, host activity class, slide-animation flag,
 * captcha and web-pay layout ids, and a currency-rate flag. The private constructor means
 * instances come from Builder.build. Getters read whatever the builder set, and unset values stay
 * null, false or zero, except showCurrencyRate, which starts true.
 */
package cn.m4399.api;

import android.support.v4.app.FragmentActivity;

public class GiabConfig {
  private Bean mEntity;

  private GiabConfig() {
  }

  public String[] getAvailableChannels() {
    return mEntity.allChannels;
  }

  public String getVersion() {
    return mEntity.version;
  }

  public Class<? extends FragmentActivity> getController() {
    return mEntity.hostClazz;
  }

  public boolean shouldUseSlideAnim() {
    return mEntity.userSlideAnim;
  }

  public int getCaptchaLayoutId() {
    return mEntity.captchaLayoutId;
  }

  public int getWebPayLayoutId() {
    return mEntity.webPayLayoutId;
  }

  public boolean shouldShowCurrencyRate() {
    return mEntity.showCurrencyRate;
  }


  private static final class Bean {
    public String version;
    public String[] allChannels;
    public Class<? extends FragmentActivity> hostClazz;
    public boolean userSlideAnim;
    public int captchaLayoutId;
    public int webPayLayoutId;
    /**
     * Defaults to true, so the rate is shown unless setShowCurrencyRate(false) is called.
     */
    public boolean showCurrencyRate = true;
  }

  public static final class Builder {
    private Bean mEntity = new Bean();

    public Builder() {
    }

    public Builder setVersion(String version) {
      mEntity.version = version;
      return this;
    }

    public Builder setAvailableChannels(String[] availableChannels) {
      mEntity.allChannels = availableChannels;
      return this;
    }

    public Builder setController(Class<? extends FragmentActivity> hostClazz) {
      mEntity.hostClazz = hostClazz;
      return this;
    }

    public Builder setUseSlideAnim(boolean useSlideAnim) {
      mEntity.userSlideAnim = useSlideAnim;
      return this;
    }

    public Builder setCaptchaLayoutId(int captchaLayoutId) {
      mEntity.captchaLayoutId = captchaLayoutId;
      return this;
    }

    public Builder setWebPayLayoutId(int webPayLayoutId) {
      mEntity.webPayLayoutId = webPayLayoutId;
      return this;
    }

    public Builder setShowCurrencyRate(boolean showCurrencyRate) {
      mEntity.showCurrencyRate = showCurrencyRate;
      return this;
    }

    public GiabConfig build() {
      GiabConfig o = new GiabConfig();
      // build hands over the builder's own Bean rather than a copy, so setters called after build
      // also change configs already built.
      o.mEntity = mEntity;
      return o;
    }
  }
}
