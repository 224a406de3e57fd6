/*
 * An OkHttp interceptor for download requests. If RedirectMap holds a URL for the request, the
 * request goes to that URL. Otherwise the interceptor asks for an uncompressed response. If that
 * response did not come through the main CDN, it retries once over HTTPS on a backup host and
 * caches the new URL in RedirectMap for later requests to the same address.
 */
package com.sj4399.mcpetool.core.download;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http拦截器.
 */
public class DownloadHttpInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String url = request.url().toString();

    Logger.debug("DownloadHttpInterceptor", "schema:" + request.url().scheme());
    Logger.debug("DownloadHttpInterceptor", "origin:" + request.url().toString());

    String hostOfRedirect = RedirectMap.getRedirect(url);
    Response response = null;
    // A redirected request goes straight to the cached URL, with no identity header and no further
    // backup check.
    if (RedirectMap.getRedirect(url) != null) {
      //读取重定向缓存中的URL
      response = proceedWith(chain, request, hostOfRedirect);
    } else {
      //没有重定向的话，则需要添加 identity 头
      Headers.Builder builder = request.headers().newBuilder();
      // identity asks the server not to compress the body, so the bytes received match the file's
      // size.
      builder.set("Accept-Encoding", "identity");

      Request.Builder proceedBuilder = request.newBuilder();
      proceedBuilder.method(request.method(), request.body());

      Request proceedRequest = proceedBuilder.headers(builder.build()).build();
      try {
        response = chain.proceed(proceedRequest);
        response = retryWithBackupHost(chain, response, url);//必要时重定向到备用host
      } catch (Exception e) {
        Logger.error("DownloadHttpInterceptor", e.getMessage());
        // The exception is logged and rethrown so the download engine still sees the failure.
        throw e;
      }
    }

    return response;
  }

  /**
   * 响应不是经由主cdn返回时，将url改为https并重定向到备用host，同时缓存重定向后的URL.
   */
  private Response retryWithBackupHost(Chain chain, Response oldResponse, String origin) throws IOException {
    String via = oldResponse.header("Via");
    // The retry needs a network connection, a plain-http URL on the resource host, and a Via
    // header that is either absent or lacks the CDN token.
    if (NetworkUtils.isConnected(McpeApplication.getContext()) && origin.startsWith("http://")
        && origin.contains("res.examplecorp.example") && (via == null || !via.contains("examplecorp"))) {
      String top = "https://";
      String back = "dls.examplecorp.example";
      String afterRedirect = origin.replace("http://", top);
      Pattern pattern = Pattern.compile("(\\w*)://(.*?)/.*");
      Matcher originMatcher = pattern.matcher(origin);
      String host = "";
      if (originMatcher.matches()) {
        host = originMatcher.group(2);
      }

      afterRedirect = afterRedirect.replace(host, back);
      RedirectMap.putRedirect(origin, afterRedirect);

      // The first response is closed before proceeding again, so its body and connection are
      // released.
      oldResponse.close();
      return proceedWith(chain, oldResponse.request(), afterRedirect);
    }

    return oldResponse;
  }

  private Response proceedWith(Chain chain, Request request, String afterRedirect) throws IOException {
    Request proceedRequest = request.newBuilder().url(afterRedirect).build();
    return chain.proceed(proceedRequest);
  }
}
