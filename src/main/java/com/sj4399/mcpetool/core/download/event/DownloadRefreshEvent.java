package com.sj4399.mcpetool.core.download.event;

/**
 * Posted on RxBus when a download finished or a resource file changed, so lists redraw their
 * download buttons.
 */
public class DownloadRefreshEvent {
}
