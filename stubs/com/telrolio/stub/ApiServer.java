package com.telrolio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (the address the splash calls "This machine"): JSON over HTTP
 * on 127.0.0.1, each answer wrapped as {code, msg, data} with code 200 for success.
 * <p>
 * Each group of endpoints is a class with a register(ApiServer) method that adds its routes
 * (FirmwareApi: the firmware list and files; UserApi: SMS codes, login, the user's account, the
 * app's version and banners; LogApi: the user's CatchX logs, counted into the user's totals; PointApi: the user's map points; TideApi: the tide stations and tides); main registers every group.
 * <p>
 * Run: java com.telrolio.stub.ApiServer [port] (default 18080). Settings (system properties):
 * update.device.host and update.device.port, the update device's address that the firmware list
 * names (default 127.0.0.1:6000, where UpdateDevice listens); api.sms.ttl, the seconds an SMS code
 * stays valid (default 300; the codes are printed, as no SMS is sent).
 */
public class ApiServer {
    public static final int DEFAULT_PORT = 18080;
    public static final int OK = 200;

    private static final Gson GSON = new Gson();

    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Adds a handler for every path that starts with the given one. */
    public ApiServer route(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                json(exchange, 500, e.toString(), null);
            } finally {
                exchange.close();
            }
        });
        return this;
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (the one chosen by the system when it was built with 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the client used to reach this server, ending in "/": base of the URLs it hands out. */
    public static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /** Answers {code, msg, data} with HTTP 200. */
    public static void json(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", GSON.toJsonTree(data));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void ok(HttpExchange exchange, Object data) throws IOException {
        json(exchange, OK, "success", data);
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", DEFAULT_PORT);
        ApiServer server = new ApiServer(port);
        new FirmwareApi(System.getProperty("update.device.host", "127.0.0.1"),
                Integer.getInteger("update.device.port", UpdateDevice.DEFAULT_PORT)).register(server);
        UserApi users = new UserApi()
                .release("1.3.0", 1300, "Version 1.3.0", "Points sync in the background\nSteadier sonar picture", 0)
                .banner("CatchX", "", UserApi.picture(0x0B4F8A), "banner_1.png")
                .banner("SonarX", "", UserApi.picture(0x00B0FF), "banner_2.png");
        users.register(server);
        new LogApi(users).register(server);
        new PointApi(users).register(server);
        TideApi.register(server);
        new VideoApi().register(server);
        server.start();
        System.out.println("API server on http://127.0.0.1:" + server.port() + "/");
    }
}
