/*
 * Stand-in for the diagnostics collector (which can't be had here). A small HTTP server on
 * 127.0.0.1 that accepts the events ConsentClient posts (POST /events, one JSON object each),
 * prints each one and keeps them; GET /events lists what it received as a JSON array. The app
 * finds it through the setting diagnostics_collector_url (ConsentClient.DEFAULT_URL is
 * http://127.0.0.1:8766/events).
 *
 * Run: java stubs/unnamed/DiagnosticsCollectorStub.java [port]
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DiagnosticsCollectorStub {
    public final HttpServer server;
    public final List<String> received = new ArrayList<>();

    public DiagnosticsCollectorStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/events", this::events);
        server.start();
    }

    /** The address to put into the app setting diagnostics_collector_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void events(HttpExchange exchange) throws IOException {
        byte[] reply;
        int code;
        if (exchange.getRequestMethod().equals("POST")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            String event = body.toString(StandardCharsets.UTF_8.name());
            synchronized (received) {
                received.add(event);
            }
            System.out.println("diagnostics event: " + event);
            code = 200;
            reply = "{\"accepted\":true}".getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("GET")) {
            code = 200;
            reply = ("[" + String.join(",", received()) + "]").getBytes(StandardCharsets.UTF_8);
        } else {
            code = 405;
            reply = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        DiagnosticsCollectorStub stub = new DiagnosticsCollectorStub(port);
        System.out.println("Diagnostics collector stand-in on " + stub.url());
    }
}
