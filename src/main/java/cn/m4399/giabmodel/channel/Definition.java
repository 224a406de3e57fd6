/*
 * String channel ids compared with an order's channelId; Order.buildParams adds a body parameter
 * only when the id equals ALIPAY.
 */
package cn.m4399.giabmodel.channel;

public final class Definition {
    public static final String YOUBI = "0";
    /**
     * Mobile cards
     */
    public static final String YIDONGKA = "73";
    public static final String LIANTONGKA = "74";
    public static final String DIANXINKA = "75";
    /**
     * Alipay
     */
    public static final String ALIPAY = "77";
    /**
     * qq wallet
     */
    public static final String QQ_WALLET = "39";
    public static final String WECHAT_H5 = "54";
    public static final String YIKATONG = "222";
    public static final String NONE = "-1";
}
