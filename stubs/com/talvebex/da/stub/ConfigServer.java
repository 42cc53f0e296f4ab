// Stand-in for the ad config server: a local HTTP server that answers DaStar's POST with the
// config JSON it was given, encoded as DaStar.getHttpData reads it.
package com.talvebex.da.stub;

import com.sun.net.httpserver.HttpServer;
import com.talvebex.da.util.Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ConfigServer {
    private final String config;
    private HttpServer server;
    private volatile String lastRequest;

    public ConfigServer(String configJson) {
        this.config = configJson;
    }

    /**
     * Listens on 127.0.0.1 at a free port. Every request is answered with the config: the UTF-8
     * bytes each XOR Util.ad(), then Base64.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bs = config.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bs.length; i++) {
                bs[i] = (byte) (bs[i] ^ Util.ad());
            }
            byte[] body = Base64.getEncoder().encode(bs);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The body of the last request, or null before the first.
     */
    public String lastRequest() {
        return lastRequest;
    }
}
