/*
 * Stand-in for the three servers the app calls, none of which can be had here: the content server
 * (MyTweeServlet, VideoServlet and the channel art under /OTV/), the operator's header page
 * (header.jsp, sign-in by network) and the billing API (subscribe/<msisdn>/…). One small HTTP
 * server on 127.0.0.1; the app's URLs stay as written and reach it through the JVM's
 * http.proxyHost/http.proxyPort, so it routes by path. Channels and videos come from
 * catalogue.json beside this file. Subscription is a purchase check and stays in force: every
 * number is unpaid unless a test's own call to markPaid says otherwise.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandIn {

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static HttpServer server;
    private static volatile String headerMsisdn = "";
    private static volatile int errorStatus;

    private StandIn() {
    }

    /**
     * Listens on 127.0.0.1:port (or keeps listening) with a fresh state: no number paid, no error,
     * and headerMsisdn as the number the operator's network adds ("" for none).
     */
    public static synchronized void start(int port, String headerMsisdn) throws IOException {
        StandIn.headerMsisdn = headerMsisdn;
        PAID.clear();
        errorStatus = 0;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/OTV/MyTweeServlet", StandIn::myTwee);
        server.createContext("/OTV/VideoServlet", StandIn::videos);
        server.createContext("/OTV/", StandIn::art);
        server.createContext("/header.jsp", StandIn::header);
        server.createContext("/IntegrationResSafricom/SubscribeRequest/subscribe/", StandIn::subscribe);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For a test's own call only: the number has paid for the live channels. */
    public static void markPaid(String msisdn) {
        PAID.add(msisdn);
    }

    /** For a test's own call only: the content server answers every request with this status. */
    public static void answerErrors(int status) {
        errorStatus = status;
    }

    private static void myTwee(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        boolean paid = PAID.contains(query.getOrDefault("msisdn", ""));
        JsonObject reply = new JsonObject();
        if ("checkSubscription".equals(query.get("requestType"))) {
            reply.addProperty("success", paid);
        } else if ("getAllChannels".equals(query.get("requestType"))) {
            JsonArray channels = new JsonArray();
            for (JsonElement channel : catalogue().getAsJsonArray("channels")) {
                JsonObject copy = channel.getAsJsonObject().deepCopy();
                if (!paid) {
                    copy.addProperty("url", "");
                }
                channels.add(copy);
            }
            reply.add("msg", message("channelList", channels));
        } else {
            send(exchange, 400, "text/plain", "unknown requestType".getBytes(StandardCharsets.UTF_8));
            return;
        }
        json(exchange, reply);
    }

    private static void videos(HttpExchange exchange) throws IOException {
        JsonArray videos = catalogue().getAsJsonObject("videos").getAsJsonArray(query(exchange).get("requestType"));
        if (videos == null) {
            send(exchange, 404, "text/plain", "unknown requestType".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("msg", message("homeLists", videos));
        json(exchange, reply);
    }

    private static void art(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith(".jpg")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream in = StandIn.class.getResourceAsStream("art.png")) {
            send(exchange, 200, "image/png", in.readAllBytes());
        }
    }

    /** Like the operator's page: the request's headers as name==value pairs, then the number. */
    private static void header(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            page.append(header.getKey().toLowerCase()).append("==")
                    .append(String.join(", ", header.getValue())).append(',');
        }
        // A JSP page ends with its template's line breaks.
        page.append("msisdn :").append(headerMsisdn).append("\r\n\r\n");
        send(exchange, 200, "text/html; charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void subscribe(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean paid = path.length > 4 && PAID.contains(path[4]);
        send(exchange, 200, "text/plain", String.valueOf(paid).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject catalogue() throws IOException {
        try (InputStream in = StandIn.class.getResourceAsStream("catalogue.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject message(String name, JsonArray items) {
        JsonObject msg = new JsonObject();
        msg.add(name, items);
        return msg;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        boolean content = exchange.getRequestURI().getPath().startsWith("/OTV/");
        if (errorStatus > 0 && content) {
            status = errorStatus;
            type = "text/plain";
            body = "error".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
