/*
 * Volley request that parses every response body into a JSONObject and routes it through one
 * optional GRequestListener. parseNetworkResponse decodes the body with the header charset,
 * reports progress at 50 and 70, and turns a 302 into a synthetic object. deliverResponse then
 * sorts the object by its code and stat fields into onSuccess or onFailure, while deliverError
 * forwards transport and parse errors to onError. Extra POST or PUT parameters are held in a map
 * that also feeds the cache key.
 */
package cn.m4399.support.network;

import cn.m4399.support.ULog;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现自定义 RequestQueue 的 Request 请求类，封装并统一了请求结果的处理。
 */
public class GRequest extends Request<JSONObject> {

    /**
     * Null unless the listener constructor was used, so every callback below is guarded.
     */
    protected final  GRequestListener mListener;
    protected final  String           SUCCESS_CODE = "100";
    protected final  String           SUCCESS_STAT = "success";
    public static final String KEY_STAT               = "stat";
    public static final String TEMPORARY_EXCEPTION       = "move_temporary_exception";

    protected final String KEY_CODE   = "code";
    private final String KEY_RESULT = "result";
    private final String KEY_DEVICE = "device";

    /**
     * Null until parameters are added; getParams substitutes an empty map.
     */
    private Map<String, String> mExtraParams;

    public GRequest(int method, String url) {
        super(method, url, null);
        // 禁止缓存
        setShouldCache(false);
        mListener = null;
    }

    /**
     * 使用统一回调接口 {@link GRequestListener} 的请求。
     *
     * @param url 请求的 url 地址
     */
    public GRequest(int method, String url, GRequestListener listener) {
        super(method, url, null);
        // 禁止缓存
        setShouldCache(false);
        mListener = listener;
    }

    /**
     * 除了统一回调接口 {@link GRequestListener}, 额外保留对原有的 {@link Response.ErrorListener}
     * 回调兼容。
     */
    public GRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // 禁止缓存
        setShouldCache(false);
        mListener = null;
    }

    /**
     * 复合请求，需要除去基本信息，向服务端发送一些额外的可自定义参数。
     */
    public void addExtraParams(Map<String, String> params) {
        // Stores the caller's map itself and replaces anything added before; a later
        // addExtraParams(key, value) then writes into that same map.
        mExtraParams = params;
    }

    /**
     * {@link #addExtraParams(Map)} 的一次补充，添加额外的请求参数
     */
    public void addExtraParams(String key, String value) {
        if (mExtraParams == null) mExtraParams = new HashMap<>();
        mExtraParams.put(key, value);
    }

    /**
     * 根据请求的信息，创建一个不与其他接口链接混淆的缓存 KEY，用来索引请求的结果
     */
    @Override
    public String getCacheKey() {
        // Hashes the URL joined with the params map's string form; a negative hash such as -123
        // becomes e123, so the key never contains a minus sign.
        return String.valueOf((getUrl() + getParams()).hashCode()).replace
                ("-", "e");
    }

    /**
     * [内部使用] 获取请求的参数
     *
     * @return A map of parameters to be used for a POST or PUT request,
     * empty if no extra parameters were added.
     */
    @Override
    public Map<String, String> getParams() {
        return mExtraParams != null ? mExtraParams : new HashMap<>();
    }

    /**
     * [内部使用] 重写父类的方法，实现 GRequest 对请求结果的处理
     *
     * @param response the raw network response for the request.
     * @return The parsed response.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (mListener != null) {
            mListener.onProgress("Get response, prepare for parsing...", 50);
        }
        JSONObject jsonResp = null;
        Response<JSONObject> result;
        try {
            String charset;
            // 处理编码问题，按响应头中的 Charset 解码。
            charset = HttpHeaderParser.parseCharset(response.headers);
            String resData = new String(response.data, charset);
            // Bodies over 800 characters are logged by length only, which keeps the log short.
            if (resData.length() > 800) {
                ULog.v("The response data length: %d", resData
                        .length
                        ());
            } else {
                ULog.v("The response content: %s, headers: %s", resData, response.headers);
            }

            // 处理 302 重定向
            if (response.statusCode == 302) {
                // A 302 body is not parsed. The object carries the Location header and stat
                // move_temporary_exception, which deliverResponse sends to onFailure because
                // neither code 100 nor stat success matches.
                jsonResp = new JSONObject();
                jsonResp.putOpt("Location", response.headers.get("Location"));
                jsonResp.putOpt(KEY_STAT, TEMPORARY_EXCEPTION);
            } else {
                jsonResp = new JSONObject(resData);
            }
            if (mListener != null) {
                mListener.onProgress("Parsed response success, prepare for delivering...", 70);
            }
            result = Response.success(jsonResp, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onProgress("Parsed response error, prepare for delivering...", 70);
            }
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            je.printStackTrace();
            if (mListener != null) {
                mListener.onProgress("Parsed response error, prepare for delivering...", 70);
            }
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    /**
     * [内部使用] 此处对网络的返回做统一处理。
     *
     * @param jsonResp 响应的结果，原始需要格式化的 json 对象。
     */
    @Override
    protected void deliverResponse(JSONObject jsonResp) {
        if (mListener != null) {
            if (jsonResp == null) {
                mListener.onError(new VolleyError(""));
            } else if (SUCCESS_CODE.equals(jsonResp.optString(KEY_CODE))) {
                // code 为 100 时说明执行成功，有 result 字段时只回调 result
                JSONObject data = !jsonResp.isNull(KEY_RESULT) ?
                        jsonResp.optJSONObject(KEY_RESULT) : jsonResp;
                mListener.onSuccess(data);
            } else if (SUCCESS_STAT.equals(jsonResp.optString(KEY_STAT))) {
                mListener.onSuccess(jsonResp);
            } else {
                mListener.onFailure(jsonResp);
            }
        }
    }

    /**
     * [内部使用] 重写用来对外回调相关信息的方法
     */
    @Override
    public void deliverError(VolleyError error) {
        // The parent call notifies the Response.ErrorListener given to the third constructor, if
        // any, before the GRequestListener hears onError.
        super.deliverError(error);
        if (mListener != null) {
            mListener.onError(error);
        }
    }
}
