package com.solmerex.women.homeworkout;

import android.content.ContextWrapper;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import stubserver.StubServer;
import unnamed.StringDecoder;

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

    /**
     * Lets an activity's taps pass the app's connectivity check (IntentUtils.isOnline), which asks for the service under
     * a hidden name: the device's network is served under what the stand-in decoder gives for that name.
     */
    public static void online(ContextWrapper activity) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(StringDecoder.decode(-270475861539161L), activity.getSystemService(ConnectivityManager.class));
    }

    public static void stop(StubServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("stub.server.port");
    }
}
