package com.sj4399.mcpetool.api;

/**
 * The old server's addresses that screens fill in themselves.
 */
public class ApiUrls {
    private static final String BASE = "http://api.mapservice.example/service/";

    /** The upload rules page. */
    public static final String COMMIT_AGREEMENT_URL = BASE + "commitApi/agreement/";

    /** A map upload: the time, then the signed parameters. */
    public static final String COMMIT_RESOURCE = BASE + "commitApi/upload/?time=%s&sign=%s";

    /** A user's favourites of one type: the user, the type, the time, the signed parameters. */
    public static final String MY_COLLECT_URL = BASE + "collectApi/list/?userId=%s&type=%s&time=%s&sign=%s";
}
