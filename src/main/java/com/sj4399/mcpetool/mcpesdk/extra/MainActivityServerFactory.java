/*
 * Picks the MainActivityServer variant for the activity from McVersion.baseVersion. The listed
 * codes map directly; any other code of 1600 or above gets MainActivityServer_0160, and anything
 * lower gets the base class.
 */
package com.sj4399.mcpetool.mcpesdk.extra;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.mcpe.McVersion;

public class MainActivityServerFactory {
    private MainActivityServerFactory() {
    }

    public static MainActivityServer createServer(MainActivity mainActivity) {
        MainActivityServer server;
        switch (McVersion.baseVersion) {
            case 1402:
            case 1403:
                server = new MainActivityServer_0142(mainActivity);
                break;
            case 1504:
            case 1509:
                server = new MainActivityServer_0154(mainActivity);
                break;
            // 10000, 10002 and 10003 get MainActivityServer_1000, while 10004 and 10100 go to
            // MainActivityServer_0160.
            case 10000:
            case 10002:
            case 10003: {
                server = new MainActivityServer_1000(mainActivity);
                break;
            }
            case 1600:
            case 1601:
            case 10004:
            case 10100:
                server = new MainActivityServer_0160(mainActivity);
                break;
            // Example: 1550 gets the base server and 12000 gets MainActivityServer_0160.
            default:
                if (McVersion.baseVersion >= 1600) {
                    server = new MainActivityServer_0160(mainActivity);
                } else {
                    server = new MainActivityServer(mainActivity);
                }
                break;
        }

        return server;
    }
}
