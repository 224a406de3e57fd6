// Stand-in for the Netroid HTTP library (not served by any registry): the folder and size a request queue may cache in
// (this stand-in caches nothing).
package com.duowan.mobile.netroid.cache;

import java.io.File;

public class DiskCache {

    public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
    }
}
