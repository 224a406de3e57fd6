/*
 * Collects shared string constants that name request parameters such as time, version, id, page
 * and keywords, plus a share marker. No methods are declared here.
 */
package com.sj4399.mcpetool.data.source.remote.api;

public interface BaseApi {
    String KEY_TIME = "time";
    String KEY_VERSION = "version";

    String KEY_ID = "id";
    String KEY_P = "p";
    String KEY_FILEPATH = "filePath";
    String KEY_MID = "mId";
    String KEY_TYPE = "type";
    String KEY_ORDER = "order";
    String KEY_PAGE = "page";
    String KEY_KEYWORDS = "keywords";
    String KEY_PAYMENT = "payment";
    String KEY_ORDERID = "orderid";
    String KEY_GAME_VERSION = "gameVersions";

    String SHARE = "share";
}
