// Stand-in for the app's backend servers (API host, toy-centre host, web pages), which cannot be
// reached here: a small HTTP server on a free loopback port with in-memory state seeded from
// standin/*.json. Each area's routes answer from that state and the request; a wrong sign or
// token is refused.
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    /** The settings BaseApi reads its hosts from. */
    public static final String PROP_BASE_URL = "dratavia.base.url";
    public static final String PROP_TOYCENTER_URL = "dratavia.toycenter.url";
    /** The port to listen on, when the build names one (pom.xml); otherwise a free one. */
    public static final String PROP_PORT = "dratavia.standin.port";

    /** One request: path below the host, method, query and form fields, raw body. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public String contentType;

        public String get(String key) {
            return params.get(key);
        }
    }

    /** An answer the server refuses with (the app sees it as the server's error code). */
    public static class Refused extends RuntimeException {
        public final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        /** Returns the reply: a JSON object, a String (sent as it is) or a byte[]. */
        Object handle(Request request) throws Exception;
    }

    public final JSONObject state = new JSONObject();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    private static StandInServer running;

    /**
     * The one server of this class loader, started on a free loopback port on first use; the app
     * is pointed at it before BaseApi first reads its settings. Each call starts from the seed
     * state again.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            try {
                running.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PROP_PORT, 0)), 0);
            } catch (BindException e) {
                // held by the server of another Robolectric sandbox in this run
                running.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
            running.server.createContext("/", running::serve);
            running.server.start();
            System.setProperty(PROP_BASE_URL, running.url(""));
            System.setProperty(PROP_TOYCENTER_URL, running.url("tc/"));
        }
        running.reset();
        return running;
    }

    /** Drops all state and routes, then lets every area seed its state and add its routes. */
    public synchronized void reset() {
        state.clear();
        routes.clear();
        CoreRoutes.install(this);
        DiscoveryRoutes.install(this);
        ProductsRoutes.install(this);
        WalletRoutes.install(this);
        MeRoutes.install(this);
        ScheduleRoutes.install(this);
        CompanionRoutes.install(this);
        ManageRoutes.install(this);
        GuidanceRoutes.install(this);
        BandRoutes.install(this);
        PushRoutes.install(this);
        PageRoutes.install(this);
    }

    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/" + path;
    }

    /** Adds a seed file's sections to the state. */
    public void seed(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json")) {
            state.putAll(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Routes are keyed by the path below the host, e.g. "child/list" or "tc/paiband/index/bind"; a
     * first segment with its "/" (e.g. "file/") answers the paths below it that have no route of their own.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().substring(1);
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        Route route = routes.getOrDefault(r.path, routes.get(r.path.substring(0, r.path.indexOf('/') + 1)));
        Object reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = "no such path: " + r.path;
        } else {
            try {
                synchronized (this) {
                    reply = route.handle(r);
                }
            } catch (Refused e) {
                reply = refusal(e.code, e.getMessage());
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e);
            }
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        // a file's type from its first bytes
        String type = reply instanceof byte[] ? URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out))
                : reply instanceof String && !((String) reply).startsWith("{") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A refusal in every envelope the app reads: {error_code, http_code, msg}. */
    static JSONObject refusal(int code, String msg) {
        JSONObject o = new JSONObject();
        o.put("error_code", code);
        o.put("http_code", code);
        o.put("http_status_code", code);
        o.put("msg", msg);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
