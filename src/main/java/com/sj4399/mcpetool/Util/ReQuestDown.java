/*
 * Background AsyncTask that reports one download of the map with the given id by sending an HTTP
 * GET with the id as a query parameter. The response status is read but discarded and the task
 * always returns null, so callers get no result. Timeouts and protocol errors are only logged or
 * ignored.
 */
package com.sj4399.mcpetool.Util;

import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ReQuestDown extends AsyncTask{
    private String id;
    public ReQuestDown(String id){
        this.id=id;
    }
    @Override
    protected String doInBackground(Object[] params) {
        try {
            Log.i("xiazailiang",id);
            String map_url_ol="http://stats.example/myworld123_map/log.js?map="+id;
            HttpGet httpRequst = new HttpGet(map_url_ol);
            HttpParams httpParams = new BasicHttpParams();
            // Connect and read timeouts are both 5000 ms, so an unresponsive server ends each
            // phase after about five seconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            try {
                HttpResponse httpResponse = httpClient.execute(httpRequst);
                httpResponse.getStatusLine().getStatusCode();
            } catch (NoHttpResponseException e) {
                Log.d("err", "无服务器响应");
            } catch (ConnectTimeoutException e) {
                Log.d("err", "无服务器响应1");
            } catch (SocketTimeoutException e) {
            } catch (ClientProtocolException e) {
            } finally {
                // Runs whether the request succeeded or threw, releasing the connection held by
                // the client created fresh for this run.
                httpClient.getConnectionManager().shutdown();
            }
        } catch(Exception e1) {
            System.out.print("xixixixi"+e1);
        }
        return null;
    }
}
