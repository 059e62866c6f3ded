// Stand-in for the PingID SDK service (stubs/), a sign-in service that can't be had here: users, devices,
// registration tokens and one-time passcodes of each account's applications, held in memory.
package com.pingidentity.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PingIDSdkService {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern APPLICATION_REQUEST = Pattern.compile(".*/accounts/([^/]+)/applications/([^/]+)(/\\w+)");

    private final SecureRandom random = new SecureRandom();
    /** user -> device id -> the client payload of the app that paired */
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    /** server payload -> {user, client payload} */
    private final Map<String, String[]> registrationTokens = new HashMap<>();
    /** authentication id -> {user, code} */
    private final Map<String, String[]> otpAuthentications = new HashMap<>();

    /** Usage: PingIDSdkService; the port is the setting pingidsdk.port (default 9032). */
    public static void main(String[] args) throws IOException {
        System.out.println("PingID SDK service on " + start(Integer.getInteger("pingidsdk.port", 9032)).getAddress());
    }

    public static HttpServer start(int port) throws IOException {
        // Listens on the loopback interface only and takes every request without checking who sent
        // it, while the real PingID SDK service authenticates each call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new PingIDSdkService()::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), MAPPER.readTree(exchange.getRequestBody()));
        } catch (IOException | RuntimeException e) {
            status = 400;
            answer = Map.of("error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = MAPPER.writeValueAsBytes(answer);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, JsonNode body) {
        if (path.endsWith("/pairings")) {
            // the app's own call: its PingID SDK library pairs with the server payload
            String[] token = registrationTokens.remove(body.path("serverPayload").asText(""));
            if (token == null) {
                throw new IllegalArgumentException("Unknown server payload");
            }
            String deviceId = UUID.randomUUID().toString();
            devices.computeIfAbsent(token[0], user -> new LinkedHashMap<>()).put(deviceId, token[1]);
            return Map.of("id", deviceId);
        }
        Matcher request = APPLICATION_REQUEST.matcher(path);
        if (!request.matches()) {
            throw new IllegalArgumentException("Unknown request " + path);
        }
        String username = body.path("username").asText("");
        if (username.isEmpty()) {
            throw new IllegalArgumentException("A username is required");
        }
        String user = request.group(1) + "/" + request.group(2) + "/" + username;
        Map<String, String> userDevices = devices.getOrDefault(user, Map.of());
        switch (request.group(3)) {
            case "/users":
                return Map.of("username", username);
            case "/devices":
                return userDevices.keySet().stream().map(id -> Map.of("id", id)).collect(Collectors.toList());
            case "/registrationTokens":
                String serverPayload = UUID.randomUUID().toString();
                registrationTokens.put(serverPayload, new String[] { user, body.path("clientPayload").asText("") });
                return Map.of("payload", serverPayload);
            case "/authentications":
                boolean paired = userDevices.containsValue(body.path("payload").asText(""));
                // Decides at once: approved when the sent payload equals a client payload stored
                // at pairing, else rejected, where the real service asks the user's device and
                // reports the outcome later.
                return Map.of("id", UUID.randomUUID().toString(), "status", paired ? "APPROVED" : "REJECTED");
            case "/otpAuthentications":
                String id = UUID.randomUUID().toString();
                String code = String.format("%06d", random.nextInt(1_000_000));
                otpAuthentications.put(id, new String[] { user, code });
                // The passcode is printed to standard output after the message, where the real
                // service sends it to the user by SMS or email.
                System.out.println(username + ": " + body.path("message").asText("") + code);
                return Map.of("id", id);
            case "/otpValidations":
                String authenticationId = body.path("authenticationId").asText("");
                String[] pending = otpAuthentications.get(authenticationId);
                boolean valid = pending != null && pending[0].equals(user) && pending[1].equals(body.path("otp").asText(""));
                if (valid) {
                    otpAuthentications.remove(authenticationId);
                }
                return Map.of("id", authenticationId, "status", valid ? "APPROVED" : "REJECTED");
            default:
                throw new IllegalArgumentException("Unknown request " + path);
        }
    }
}
