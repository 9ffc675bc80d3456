/*
 * Stand-in CK server: a small HTTP server on loopback. Login (cmd 10001) registers the userId (a
 * known one keeps its uid); a role data report (cmd 10002) is stored with its code. A request
 * without appId, or a login without userId, gets a negative resultCode and an errMsg.
 * Alone: java -cp target/test-classes com.ck.stubs.StubCkServer PORT
 */
package com.ck.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubCkServer implements HttpHandler {

    private final HttpServer server;
    private final Map<String, String> uids = new HashMap<String, String>();
    /**
     * The params of each role data report, its code under "type".
     */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    public StubCkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new StubCkServer(Integer.parseInt(args[0]));
        System.out.println("CK server stand-in on 127.0.0.1:" + args[0]);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] reply = answer(params).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    protected synchronized String answer(Map<String, String> params) {
        if (params.get("appId") == null) {
            return error(-1, "缺少appId");
        }
        if ("10001".equals(params.get("cmd"))) {
            String userId = params.get("userId");
            if (userId == null) {
                return error(-2, "缺少userId");
            }
            String uid = uids.get(userId);
            if (uid == null) {
                uid = String.valueOf(100001 + uids.size());
                uids.put(userId, uid);
            }
            return "{\"resultCode\":0,\"result\":{\"uid\":\"" + uid + "\"}}";
        }
        if ("10002".equals(params.get("cmd"))) {
            reports.add(params);
            return "{\"resultCode\":0}";
        }
        return error(-3, "未知请求");
    }

    private static String error(int code, String errMsg) {
        return "{\"resultCode\":" + code + ",\"errMsg\":\"" + errMsg + "\"}";
    }

}
