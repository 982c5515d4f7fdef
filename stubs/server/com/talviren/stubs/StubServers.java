/*
 * The stand-in servers in one HTTP proxy on 127.0.0.1, at the port of the JVM's http.proxyPort setting:
 * the app's URLs stay as they are, reach it through the proxy, and it answers by host. No request leaves
 * this machine; an unknown host or path answers 404.
 */
package com.talviren.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class StubServers {
    private static HttpServer server;
    private static NewsApi news;

    /** Starts the proxy unless it runs; the data file is read once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        if (news == null) news = new NewsApi("stubs/data/news.json");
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
        String body = NewsApi.HOST.equals(host) ? news.answer(uri) : null;
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
