/*
 * A process-wide static map from an original URL to the URL it was redirected to, written and read
 * by DownloadHttpInterceptor. getRedirect returns null when no entry exists.
 */
package com.sj4399.mcpetool.core.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类用于存储url与其重定向到的新host，key是url，value是重定向后的URL.
 */
public class RedirectMap {
  private static Map<String, String> mappings = new HashMap<>();

  public static void putRedirect(String origin, String afterRedirect) {
    mappings.put(origin, afterRedirect);
  }

  public static String getRedirect(String origin) {
    return mappings.get(origin);
  }
}
