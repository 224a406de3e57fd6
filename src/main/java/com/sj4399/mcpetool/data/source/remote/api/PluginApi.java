/*
 * An empty service interface with no endpoint methods to call.
 */
package com.sj4399.mcpetool.data.source.remote.api;

public interface PluginApi {
}
