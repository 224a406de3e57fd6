/*
 * Holds the SDK's server endpoints as fixed strings built from two base constants.
 * PlatformCurrency sends balance queries to URL_PAY_BASE, and URL_VALIDATE_ID_INFO adds an ac
 * query parameter to it.
 */
package cn.m4399.giabmodel.network;

public class Urls {
    private static final String URL_OPE_BASE = "https://api.vendor.example/paysdk";
    public static final String URL_PAY_BASE = "https://pay.vendor.example/" + "sdk_pay_notify.php";

    public static String getConfigUrl() {
        return URL_OPE_BASE + "/config.html";
    }

    public static String getResultUrl() {
        return URL_OPE_BASE + "/pay-payResult.html";
    }

    public static final String URL_SUBMIT_ID_INFO = URL_OPE_BASE + "/oauth-realname.html";

    public static final String URL_VALIDATE_ID_INFO = URL_PAY_BASE + "?ac=check_idcard";
}
