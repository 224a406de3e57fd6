package com.sj4399.stubserver;

import org.junit.rules.ExternalResource;

/**
 * Starts a fresh stub server (seeded from stubs/data) on a free 127.0.0.1 port before each test
 * and points the app at it through the system property mcpetool.server; stops it and restores the
 * property after. Use as {@code @Rule public StubServerRule stub = new StubServerRule();}.
 */
public class StubServerRule extends ExternalResource {

    public static final String SERVER_PROPERTY = "mcpetool.server";

    private StubServer server;
    private String previous;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        previous = System.getProperty(SERVER_PROPERTY);
        System.setProperty(SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        if (previous == null) {
            System.clearProperty(SERVER_PROPERTY);
        } else {
            System.setProperty(SERVER_PROPERTY, previous);
        }
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public StubStore store() {
        return server.store();
    }

    /** The server's address, e.g. http://127.0.0.1:41234. */
    public String url() {
        return server.url();
    }
}
