package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;

/**
 * Posted when the download address of a paid resource of a list arrived; the resource holds it.
 * It is a DownloadRefreshEvent, so the lists redraw their rows with the address.
 */
public class PayResourceDownloadUrlEvent extends DownloadRefreshEvent {
}
