/*
 * Maps numeric server result codes to user-facing Chinese messages and tests results for success.
 * Codes starting with 1 cover general and upload results. Codes starting with 2 cover account,
 * payment, sign-in and SMS results. 10000 is success, matching FormatUtil.isSuccessCode.
 */
package com.sj4399.mcpetool.app.util;

import android.util.SparseArray;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

public class ResponseCodeMessages {

    /**
     * Filled once by an instance initializer in an anonymous SparseArray subclass. The codes are
     * sparse, so gaps such as 20002 have no entry.
     */
    private static final SparseArray<String> errorMessages = new SparseArray<String>() {
        {
            put(10000, "操作成功");
            put(10001, "参数错误");
            put(10002, "没有访问权限");
            put(10003, "上传文件错误");
            put(10004, "地图大小超过30M：地图过大");
            put(10005, "缩略图尺寸有误");
            put(10006, "截图需上传3-5张");
            put(10007, "地图上传失败");
            put(10008, "字段不能为空");
            put(10009, "分类不存在");
            put(10010, "今日上传次数已用完");
            put(10011, "描述为5至500中文字符");
            put(10012, "已是最新包");
            put(10013, "包名错误");

            put(20001, "登录信息校验失败");
            put(20003, "auth过期,请重新登录.");
            put(20004, "auth错误");
            put(20005, "联系方式不对，请填入正确的手机号、邮箱、qq");
            put(20006, "请求过于频繁 10分钟之内只能提交五次");
            put(20007, "反馈异常");
            put(20008, "渠道不存在");
            put(20015, "请输入5-500中文字符");

            put(20017, "商品无效");
            put(20018, "余额不足");
            put(20019, "sign校验失败");
            put(20020, "今日已签到");
            put(20021, "已关注");
            put(20022, "非互粉关系");
            put(20023, "在其他设备登录");
            put(20024, "已拥有该商品");
            put(20025, "已过商品使用期");
            put(20026, "用户不存在");
            put(20027, "积分活动不存在");
            put(20028, "积分活动已过期");
            put(20030, "未知错误");
            put(20031, "动态禁言中");
            put(20032, "已领取奖励");
            put(20033, "每台设备一天只能签到一次哦~");
            put(20034, "手机号已被其他账号绑定");
            put(20035, "今日发送次数已超");
            put(20036, "当月发送次数已超");
            put(20037, "发送短信验证码失败");
            put(20038, "短信验证码过期");
            put(20039, "短信验证码错误");
        }
    };

    /**
     * Reads the code from the given result, so a null baseResult throws a NullPointerException.
     */
    public static boolean isSuccessResponse(BaseResult baseResult) {
        return baseResult.getCode() == 10000;
    }

    public static String getErrorMessage(int code) {
        // Returns null for any code not put above, so callers need their own fallback message.
        return errorMessages.get(code);
    }

    public static String getErrorMessageFor(BaseResult baseResult) {
        return getErrorMessage(baseResult.getCode());
    }
}
