package cn.m4399.giabmodel;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabResult;

import java.io.Serializable;

/**
 * 内部结果类，显示客户端产出的结果信息。
 * <p/>
 * 与外部信息相比，扩展支持了 {@link Object} {@link #getData()} 获取内部需要共享的信息。
 * <p/>
 * 可根据具体实际操作的不同，决定构造函数是否设置用户消息。
 */
public class Result extends GiabResult implements Serializable {
    /**
     * Empty result
     */
    public static final transient Result EMPTY = new Result(256, true, "");
    /**
     * Success, for the checks that pass.
     */
    public static final transient Result OK = new Result(256, true, "");
    /**
     * A request of the SDK's own (such as the balance refresh) succeeded.
     */
    public static final transient Result SUCCESS = new Result(0, true, "");
    /**
     * The captcha was checked: the order request is sent again.
     */
    public static final transient Result CAPTCHA_VALIDATED = new Result(260, true, "");

    /**
     * Optional payload shared internally; null unless passed in.
     */
    private Object data;

    public Result(int code, boolean succeed, String msg) {
        super(code, succeed, msg);
    }

    public Result(int code, boolean succeed, int msgId) {
        super(code, succeed, "");
        // Without an app context the message falls back to a fixed text instead of a resource
        // lookup.
        if (GiabContext.getAppContext() != null)
            mMessage = GiabContext.getAppContext().getString(msgId);
        else mMessage = "Unknown result";
    }

    public Result(int code, boolean succeed, String msg, Object data) {
        super(code, succeed, msg);
        this.data = data;
    }

    public Result(int code, boolean succeed, int msgId, Object data) {
        super(code, succeed, "");
        // Requires the app context to be set; the message id is resolved here.
        this.mMessage = GiabContext.getAppContext().getString(msgId);
        this.data = data;
    }

    public final Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "mData=" + data +
                "} " + super.toString();
    }
}
