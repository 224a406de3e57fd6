package com.sj4399.mcpetool.core.download;

/**
 * 下载任务: the id, the URL and the file a task saves to.
 */
public class FileDownloaderModel {
  private final int id;
  private final String url;
  private final String path;

  public FileDownloaderModel(int id, String url, String path) {
    this.id = id;
    this.url = url;
    this.path = path;
  }

  public int getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public String getPath() {
    return path;
  }
}
