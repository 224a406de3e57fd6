/*
 * Derives download ids with FileDownloadUtils.generateId. generateIdFromUrl pairs the URL with the
 * library's default save path, and passes a null path when the URL is null or empty.
 */
package com.sj4399.mcpetool.core.download;

import android.text.TextUtils;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;

public final class DownloadIdUtils {
  public static int generateId(String url, String path) {
    return FileDownloadUtils.generateId(url, path);
  }

  public static int generateIdFromUrl(String url) {
    return generateId(url, getDefaultSavePath(url));
  }

  private static String getDefaultSavePath(String url) {
    return TextUtils.isEmpty(url) ? null : FileDownloadUtils.getDefaultSaveFilePath(url);
  }
}
