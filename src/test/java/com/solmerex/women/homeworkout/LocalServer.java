package com.solmerex.women.homeworkout;

import java.io.IOException;
import java.net.ServerSocket;

import stubserver.StubServer;

/**
 * Test helper. Starts the replacement server (stubs/server) on a free local port and points the stand-in settings
 * (system property stub.server.port) at it, or at a closed port (server down); stop() ends it and drops the setting.
 */
public final class LocalServer {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("stub.server.port", String.valueOf(server.start(0)));
        return server;
    }

    public static void down() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("stub.server.port", String.valueOf(closed.getLocalPort()));
        }
    }

    public static void stop(StubServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("stub.server.port");
    }
}
