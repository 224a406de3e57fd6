/*
 * Holds the channel identifiers in a mutable list, so callers can add or remove entries at run
 * time.
 */
package com.sj4399.mcpetool.extsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SupportedChannels {

    //channel identifiers
    public static final List<String> channels = new ArrayList<>(Arrays.asList(
            "huawei",
            "google",
            "oppo"
    ));

}
