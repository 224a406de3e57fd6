/*
 * Pays an order from the platform currency balance and learns the outcome by fetching a page and
 * reading a result line from it. checkOrder turns the order down when the balance is below its
 * money, then defers to the superclass check; checkResponse accepts a server reply only if it
 * carries "Location". transact, when the superclass does not finish the order itself, requests
 * that Location URL through the shared Volley queue. It scans the returned text for a
 * "sdkResultJson" line and rebuilds its fields as a JSONObject. createRule's rule then maps that
 * object to the Result handed to the observer.
 */
package cn.m4399.giabmodel.payimpl.concrete;

import android.content.Context;
import android.text.TextUtils;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.support.ULog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

public class Youbi extends PayImpl {
    public Youbi(Context context, String orderId) {
        super(context, orderId);
    }

    @Override
    protected Result checkOrder(Order order) {
        // A balance exactly equal to the money passes; for example, balance 50 against money 60
        // returns code 29 here, and the superclass check is never reached.
        if (GiabContext.getInstance().getPlatformCurrency()
                .getBalance() < order.getMoney())
            return new Result(29, false,
                    R.string.m4399_giabmodel_youbi_unavailable);

        return super.checkOrder(order);
    }

    @Override
    protected Result checkResponse(JSONObject j) {
        // Only the key's presence is checked; its value becomes the URL requested in transact.
        if (j != null && j.has("Location"))
            return Result.OK;

        return new Result(3, false,
                R.string.m4399_giabmodel_result_failed_data_miss);
    }

    @Override
    public boolean transact(GiabObserver observer, Order order, JSONObject response) {
        // A true result from the superclass means the order was already handled, so no exchange
        // request is sent.
        if (super.transact(observer, order, response))
            return true;

        String orderId;

        orderId = response.optString("Location");
        // Network and HTTP failures never reach the response parsing and end as code 3
        // exchange-failed.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ULog.v("Unhandled volley error: %s", error);
                observer.onFinished(new Result(3, false,
                        R.string.m4399_giabmodel_result_youbi_exchange_failed));
            }
        };

        StringRequest request = new StringRequest(orderId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        // A null or empty body reports failure right away instead of running the
                        // line scan.
                        if (TextUtils.isEmpty(responseData)) {
                            observer.onFinished(new Result(3,
                                    false, R.string.m4399_giabmodel_result_youbi_exchange_failed));
                            return;
                        }

                        JSONObject j;
                        String l;
                        BufferedReader b = new BufferedReader(new StringReader(responseData));
                        try {
                            j = new JSONObject();
                            // Every parsed object starts with an empty "msg" entry before any line
                            // fields are added.
                            j.putOpt("msg", "");

                            // Only the first "sdkResultJson" line (or the end of the data) decides the result
                            while (true) {
                                l = b.readLine();
                                if (l != null) {
                                    if (!l.contains("sdkResultJson"))
                                        continue;

                                    ULog.v("==============> %s", l);
                                    // For a line such as x =
                                    // {stat:success,ordernum:7,order_stat:1}; the text between the
                                    // first "{" and the next "}" is split on commas into
                                    // stat:success, ordernum:7 and order_stat:1. Tokens are kept
                                    // exactly as written, so quotes or spaces stay inside keys and
                                    // values. A line with no text after "{" throws
                                    // ArrayIndexOutOfBoundsException, which is caught below.
                                    String[] pair, kv = l.split("\\{")[1].split("\\}")[0].split(",");
                                    for (String i : kv) {
                                        pair = i.split(":");
                                        // Tokens with no colon, or with more than one (a value
                                        // holding a URL, for instance), are dropped.
                                        if (pair.length == 2)
                                            j.putOpt(pair[0], pair[1]);
                                    }
                                }

                                // This also runs once readLine returns null. An object without
                                // "ordernum", whether nothing matched or the matching line lacked
                                // it, falls through to the failure result.
                                if (j.has("ordernum")) {
                                    Result r = createRule().rule(j);
                                    observer.onFinished(r);
                                    return;
                                }
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        // Reached after a break or any caught exception, so every outcome still
                        // calls the observer exactly once.
                        observer.onFinished(new Result(3, false,
                                R.string.m4399_giabmodel_result_youbi_exchange_failed));
                    }
                },
                errorListener
        );
        // The request runs asynchronously. Returning true means the result arrives later through
        // observer.
        GiabContext.getRequestQueue().getQueue().add(request);

        return true;
    }

    @Override
    public OrderInquiry.Rule createRule() {
        return new OrderInquiry.Rule() {
            @Override
            public Result rule(JSONObject result) {
                // A null object, or a "stat" that is missing (read as "error") or not exactly
                // "success", is reported as still in progress rather than as a failure.
                if (result == null
                        || !"success".equals(result.optString("stat", "error"))) {
                    return new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress);
                }

                // Only "1" yields success, carrying the "ordernum" value; "0", a missing value and
                // any other text all fall to the same in-progress result.
                String state = result.optString("order_stat", "0");
                if ("1".equals(state)) {
                    // success
                    return new Result(0, true,
                            R.string.m4399_giabmodel_result_tip_success, result.optString("ordernum"));
                } else if ("0".equals(state)) {
                    // on progress
                    return new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress);
                }

                return new Result(2, true,
                        R.string.m4399_giabmodel_result_common_progress);
            }
        };
    }
}
