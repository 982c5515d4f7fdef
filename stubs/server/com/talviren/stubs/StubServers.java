/*
 * The stand-in servers in one HTTP proxy on 127.0.0.1, at the port of the JVM's http.proxyPort setting:
 * the app's URLs stay as they are, reach it through the proxy, and it answers by host. No request leaves
 * this machine; an unknown host or path answers 404.
 */
package com.talviren.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServers {
    private static HttpServer server;
    private static NewsApi news;
    private static LotteryPlatform lottery;
    /** Each request answered, as "METHOD host/path". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Starts the proxy unless it runs; the data file is read once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        if (news == null) news = new NewsApi("stubs/data/news.json");
        if (lottery == null) lottery = new LotteryPlatform("stubs/data/lottery.json");
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(System.getProperty("http.proxyPort"))), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", StubServers::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        requests.add(exchange.getRequestMethod() + " " + host + uri.getPath());
        String body = null;
        if (NewsApi.HOST.equals(host)) {
            body = news.answer(uri);
        } else if (LotteryPlatform.HOST.equals(host)) {
            body = lottery.answer(uri.getPath(), form(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("token"), exchange.getRequestHeaders().getFirst("user"));
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return fields(bytes.toString("UTF-8"));
    }

    static JsonObject json(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The fields of a query or form-encoded body: a=1&b=2. */
    static Map<String, String> fields(String raw) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }
}
