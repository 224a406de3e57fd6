// Stand-in for umeng push's registrar (not served): push does nothing here, so no device is ever
// registered and the id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
