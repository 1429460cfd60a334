package com.lanlatec.gamejar.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK server behind DmwSdkApi's URLs, for runs and tests only: version, sign-in
 * and billing on 127.0.0.1 at a free port. Billing answers unpaid unless a test sets pays.
 */
public class SdkServer {

    public boolean pays;

    /** The form of the last order that billing was sent. */
    public Map<String, String> lastOrder;

    /** account -> {password, uid} */
    private final Map<String, String[]> accounts = new HashMap<>();

    private HttpServer server;

    /** Starts the server and returns its base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                    String[] field = pair.split("=", 2);
                    form.put(field[0], URLDecoder.decode(field.length > 1 ? field[1] : "", "UTF-8"));
                }
                byte[] answer = answer(exchange.getRequestURI().getPath(), form).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The answer to /Api/getVersion, /Api/login or /Api/pay. */
    private synchronized String answer(String path, Map<String, String> form) {
        if (path.equals("/Api/getVersion")) {
            return "{\"code\":\"100\",\"data\":\"1.0.0\"}";
        } else if (path.equals("/Api/login")) {
            String[] known = accounts.get(form.get("account"));
            if (known == null) {
                known = new String[] {form.get("password"), "" + (10000 + accounts.size())};
                accounts.put(form.get("account"), known);
            }
            return known[0].equals(form.get("password")) ? "{\"code\":\"100\",\"data\":{\"uid\":\"" + known[1]
                    + "\",\"preventAddiction\":true}}" : "{\"code\":\"201\",\"msg\":\"wrong password\"}";
        }
        lastOrder = form;
        return pays ? "{\"code\":\"100\",\"data\":\"" + form.get("gameOrderNumber") + "\"}" : "{\"code\":\"301\",\"msg\":\"unpaid\"}";
    }
}
