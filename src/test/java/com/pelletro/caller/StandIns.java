/*
 * Lazily starts one shared AppServer and reuses it across calls; stop shuts it down and clears the
 * field, so the next start builds a fresh one.
 */
package com.pelletro.caller;

import com.pelletro.caller.server.AppServer;
import com.pelletro.caller.wxapi.HttpUtilXYPro;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the server stand-in on 127.0.0.1 and points the app's settings at it. */
public final class StandIns {

    private static AppServer server;

    private StandIns() {
    }

    public static AppServer start() {
        if (server == null) {
            server = new AppServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // These assignments run on every call, not only on first start, so a test that pointed
        // HttpUtilXYPro.URL elsewhere has it reset by the next start.
        HttpUtilXYPro.URL = server.getBaseUrl();
        YYHttpSDK.BASE_URL = server.getBaseUrl();
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
