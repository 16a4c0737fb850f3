/*
 * Shared helpers for the Robolectric tests. Server runs a real HTTP server on a free loopback port
 * and answers each path from a table that the tests fill and may change while it runs. waitFor()
 * drives Robolectric's paused main looper, so results that background threads post to it get
 * delivered. reset() restores the static fields that the app keeps across activities; each test
 * calls it in setUp before building anything.
 */
package com.orange.life.media.iptv.tiktv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.ads.AdCounters;
import app.core.net.NetworkClient;
import app.core.util.CurrentSelection;
import app.iptv.playlist.loader.M3uLoadingDialog;
import app.iptv.playlist.loader.TutorialDialog;
import app.tv.player.PlayerSettings;

/**
 * Test helpers: an HTTP server on 127.0.0.1 and waiting on the main looper for work that other
 * threads post to it; reset() clears the process-wide state that outlives one test.
 */
public final class TestSupport {
    /** Answers each path with its status and body; unknown paths answer 404. */
    public static final class Server implements AutoCloseable {
        /**
         * Maps a path to {status, body}; tests may replace an entry after the server has started,
         * and the next request picks up the new answer.
         */
        public final Map<String, Object[]> routes = new HashMap<>();
        public final HttpServer server;

        public Server() throws IOException {
            // Port 0 lets the system pick a free port; url() reads the chosen port back, so tests
            // never hard-code one.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Matches on the path only, so a query string is ignored.
                Object[] route = routes.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{404, ""});
                byte[] body = ((String) route[1]).getBytes(StandardCharsets.UTF_8);
                // In HttpServer a length of -1 means no body, while 0 would mean a chunked body,
                // so an empty body is sent as -1.
                exchange.sendResponseHeaders((Integer) route[0], body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }

        public String route(String path, int status, String body) {
            routes.put(path, new Object[]{status, body});
            // Returns the full address, so a test can register a route and hand its URL to the app
            // in one call.
            return url(path);
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // A delay of 0 stops at once without waiting for open exchanges; a closed server makes
            // later requests fail to connect.
            server.stop(0);
        }
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The ten-second limit uses wall-clock time because the work being waited for runs on real
        // threads, not on the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The main looper is paused under Robolectric, so anything a background thread posts
            // runs only when it is idled here; that is why it is idled on every pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // Gives the background threads real time to finish before the looper is idled
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void reset() {
        BaseApplication.unavailableUrls.clear();
        BaseApplication.channels.clear();
        BaseApplication.countries.clear();
        BaseApplication.countryCodes.clear();
        M3uLoadingDialog.instance = null;
        NetworkClient.instance = null;
        // The empty name and code and the "TV" group are the values a fresh process starts with,
        // so every test starts with no channel selected.
        CurrentSelection.selectedCode = "";
        CurrentSelection.selectedName = "";
        CurrentSelection.selectedGroup = "TV";
        TutorialDialog.instance = null;
        PlayerSettings.muted = false;
        AdCounters.fullScreenCount = 0;
        AdCounters.spareCount = 0;
        AdCounters.websiteCount = 0;
    }
}
