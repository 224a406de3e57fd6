/*
 * Checks a payment request before it proceeds, and opens the configured controller activity.
 * validate runs its checks in a fixed order: user, money, commodity, then the shipping id. It
 * returns the first failing result, or else the result of the shipping-id check. startController
 * reads the controller class and the slide-animation flag from the shared GiabConfig.
 */
package cn.m4399.giabmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.m4399.api.GiabBill;
import cn.m4399.api.GiabConfig;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabResult;
import cn.m4399.api.GiabUser;
import cn.m4399.spi.GiabMarker;
import cn.m4399.support.ULog;

public class PayHelper {

    public <T> GiabResult validate(GiabUser user, GiabBill bill, T shippingId) {
        ULog.i(user.toString());

        // A null user gets code 30 with the user-info message, and none of the later checks run.
        boolean userInfoValid = !user.isNull();
        if (!userInfoValid) {
            return new GiabResult(30,
                    false,
                    GiabContext.getAppContext().getString(R.string.m4399_giabmodel_user_info_error));
        }

        // Check whether the money is valid or not.
        GiabResult result = checkMoney(bill.getMoney());
        if (!result.isSuccess()) {
            return result;
        }

        // Check whether the commodity invalid or not.
        result = checkCommodity(bill.getCommodity());
        if (!result.isSuccess()) {
            return result;
        }

        // A null id or a GiabMarker goes to checkMarker, so null fails there with the generator
        // error. Any other type is cast to String and checked as a literal mark.
        if (shippingId == null || shippingId instanceof GiabMarker) {
            result = checkMarker((GiabMarker) shippingId);
        } else {
            result = checkMark((String) shippingId);
        }
        return result;
    }

    // Launch the configured controller activity.
    public void startController(Activity activity, Bundle data) {
        GiabConfig config = GiabContext.getInstance().getGiabConfig();

        Intent controller = new Intent(activity, config.getController());
        controller.putExtras(data);
        // The controller's result reaches the caller's onActivityResult under request code 311.
        activity.startActivityForResult(controller, 311);

        // overridePendingTransition is called right after startActivityForResult so that the slide
        // applies to this transition.
        if (config.shouldUseSlideAnim()) {
            activity.overridePendingTransition(R.anim.m4399_gdui_slide_in_right,
                    R.anim.m4399_gdui_no_anim);
        }
    }

    private GiabResult checkMoney(int money) {
        GiabResult result = GiabResult.OK;
        // The valid range is 1 to 50000 inclusive; for example, 0 or 50001 yields code 18.
        if (money < 1 || money > 50000) {
            result = new Result(18,
                    false,
                    R.string.m4399_giabmodel_money_error);
        }
        return result;
    }

    public static Result checkMark(String mark) {
        // EMPTY is a success result (code 256, succeeded), so a mark that passes every check
        // succeeds, and so does an empty string.
        Result result = Result.EMPTY;
        int len = mark.length();
        // Each character must be a digit, an ASCII letter, '_', '|' or '-'. For "a#b", the loop
        // stops at '#' and builds the hint from that character.
        if (len <= 32) {
            String regex = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM_|-";
            for (int i = 0; i < mark.length(); i++) {
                if (regex.indexOf(mark.charAt(i)) == -1) {
                    String hint = GiabContext.getAppContext()
                            .getString(R.string.m4399_giabmodel_mark_char_error, mark.charAt(i));
                    result = new Result(18,
                            false,
                            hint
                    );
                    break;
                }
            }
        } else {
            result = new Result(18,
                    false,
                    R.string.m4399_giabmodel_mark_length_error
            );
        }
        return result;
    }

    private GiabResult checkMarker(GiabMarker marker) {
        GiabResult result = GiabResult.OK;
        if (marker == null) {
            return new Result(18,
                    false,
                    R.string.m4399_giabmodel_mark_generator_error);
        }
        return result;
    }

    /**
     * 检查商品名称的长度。
     * <p/>
     * 以避免商品名称超出最大长度。
     *
     * @param commodity 商品名称
     */
    private GiabResult checkCommodity(String commodity) {
        GiabResult result = GiabResult.OK;

        if (commodity != null) {
            int len = commodity.length();
            ULog.v("lenght of commodity name: %d", 2 * len);
            // Each character counts as two units against a limit of 18, so at most 9 characters
            // pass. Ten characters give 20 and fail. A null commodity skips the check and passes.
            if (2 * len > 18) {
                result = new Result(18, false, R.string
                        .m4399_giabmodel_commodity_error);
            }
        }
        return result;
    }
}
