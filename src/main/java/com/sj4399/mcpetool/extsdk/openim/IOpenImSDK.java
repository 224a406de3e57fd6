/*
 * Contract for starting the instant-messaging SDK from an Application.
 */
package com.sj4399.mcpetool.extsdk.openim;

import android.app.Application;

public interface IOpenImSDK {

    void init(Application application);

}
