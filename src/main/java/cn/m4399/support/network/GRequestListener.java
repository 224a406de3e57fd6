package cn.m4399.support.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * GRequestQueue 对网络请求的一些后续回调，在网络请求开始，到结束的过程中会有多次回调，
 * 所以具体的流程需要在实现对象中进行处理。
 */
public interface GRequestListener {

    /**
     * 处理请求成功的结果。
     *
     * @param data 服务器返回的正确数据
     */
    void onSuccess(JSONObject data);

    /**
     * 处理返回的异常数据
     *
     * @param data 服务器返回的错误数据
     */
    void onFailure(JSONObject data);

    /**
     * 处理请求过程中出现的异常，如网络不通，请求超时，解析失败。
     *
     * @param error 请求过程中出现的 VolleyError
     */
    void onError(VolleyError error);

    /**
     * 返回到请求过程中的进度 progress。
     *
     * @param msg   在哪个阶段的进度，比如请求中，解析中。
     * @param count 阶段进度的进度值, 百分比
     */
    void onProgress(String msg, int count);
}
