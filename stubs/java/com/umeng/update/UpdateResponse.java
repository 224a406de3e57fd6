// Stand-in for the umeng update SDK (not served): what an update check found.
package com.umeng.update;

public class UpdateResponse {
}
