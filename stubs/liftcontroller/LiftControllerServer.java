/*
 * Stand-in for the lift controller, an HTTP device on the lift's own Wi-Fi that can't be had here.
 * A small HTTP server on 127.0.0.1 that answers GET /liftController?lift=N with a JSON string
 * naming the call, and keeps every call it received (the lift value and the request headers).
 */
package liftcontroller;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LiftControllerServer implements AutoCloseable {

    /** One call as the controller received it. */
    public static final class Call {
        public final int lift;
        public final Headers headers;

        Call(int lift, Headers headers) {
            this.lift = lift;
            this.headers = headers;
        }
    }

    private static final Pattern LIFT = Pattern.compile("(?:^|&)lift=(-?\\d+)(?:&|$)");

    private final HttpServer server;
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    public LiftControllerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/liftController", this::handle);
        server.start();
    }

    /** The base URL that the app's "baseUrl" setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Matcher matcher = LIFT.matcher(query == null ? "" : query);
        int status;
        String body;
        if (!"GET".equals(exchange.getRequestMethod()) || !matcher.find()) {
            status = 400;
            body = "\"expected GET liftController?lift=N\"";
        } else {
            int lift = Integer.parseInt(matcher.group(1));
            calls.add(new Call(lift, exchange.getRequestHeaders()));
            status = 200;
            body = "\"lift " + lift + " called\"";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
