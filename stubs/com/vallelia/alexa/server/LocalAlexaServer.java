package com.vallelia.alexa.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.MultipartStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the voice service and its sign-in service (outside servers that can't be had
 * here): one HTTP server on this machine, on a free port. The app talks to it when its settings
 * point there: SPUtils "alexa_endpoint" (AlexaConstant.SPConstant.ALEXA_ENDPOINT) and
 * "alexa_auth_url" (TokenManager.KEY_AUTH_URL) = {@link #getUrl()}.
 *
 * Sign-in by code: /auth/O2/create/codepair gives a new user code and device code; the user
 * types the user code on the verification page (/activate, whose form posts it back); until then
 * /auth/O2/token answers the device code with "authorization_pending", then with an access token
 * that lives tokenLifetimeMillis and a refresh token, which gets a new access token.
 *
 * The voice service (/v20160207/events): an event without a live access token is refused (403).
 * Each event is kept (its namespace and name; a SettingsUpdated event's locale is kept as the
 * user's locale). A voice request (Recognize) ends the capture (StopCapture, with the request's
 * dialog id) and gets what the service understood of it, which a test gives beforehand with
 * {@link #understand}; other events get no content (204). Answers are multipart/related: each
 * directive a JSON part, each speech's audio a part named by its Content-ID.
 */
public class LocalAlexaServer {

    private static final String BOUNDARY = "local-alexa-boundary";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    private final HttpServer server;
    private final long tokenLifetimeMillis;
    private final Random random = new Random();
    /** device code -> its code pair: user code, expiry, whether the user typed it */
    private final Map<String, String> userCodes = new HashMap<>();
    private final Map<String, Long> codeExpiries = new HashMap<>();
    private final Map<String, Boolean> approved = new HashMap<>();
    /** access token -> when it expires */
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final List<String> refreshTokens = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /** The directives of the next voice request's answer, and the audio of its speech. */
    private final List<JsonObject> understood = new ArrayList<>();
    private final Map<String, byte[]> audios = new HashMap<>();
    private int lastAudioLength;
    private String locale;

    public LocalAlexaServer(long tokenLifetimeMillis) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        // Serves plain HTTP on the loopback address, and the JDK's HttpServer speaks only
        // HTTP/1.1, unlike the voice service, which needs HTTP/2 over TLS.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app's "alexa_endpoint" and "alexa_auth_url" settings. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the service understands of the next voice request: a directive (namespace, name and
     * payload), with the audio of its speech when it is a Speak (its payload's url names it).
     */
    public synchronized void understand(String namespace, String name, JsonObject payload, byte[] speech) {
        understood.add(directive(namespace, name, payload));
        if (speech != null && payload.has("url")) {
            audios.put(payload.get("url").getAsString(), speech);
        }
    }

    private static JsonObject directive(String namespace, String name, JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("namespace", namespace);
        header.addProperty("name", name);
        header.addProperty("messageId", UUID.randomUUID().toString());
        JsonObject directive = new JsonObject();
        directive.add("header", header);
        directive.add("payload", payload);
        return directive;
    }

    /** The events received, as "namespace.name", oldest first. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** The length of the last voice request's audio. */
    public synchronized int getLastAudioLength() {
        return lastAudioLength;
    }

    /** The locale the app last set. */
    public synchronized String getLocale() {
        return locale;
    }

    /**
     * Routes on the end of the path alone, whatever the HTTP method. Any other path gets 404, so
     * the downchannel that the voice service holds open on its directives path does not exist in
     * this stub.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The whole request is read before any answer. A Recognize therefore gets its
            // StopCapture only after the app has sent all its audio, unlike the voice service,
            // which can send it while the audio still streams.
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.endsWith("/auth/O2/create/codepair")) {
                    codePair(exchange);
                } else if (path.endsWith("/auth/O2/token")) {
                    token(exchange, form(body));
                } else if (path.endsWith("/activate")) {
                    activate(exchange, form(body));
                } else if (path.endsWith("/events")) {
                    event(exchange, body);
                } else if (path.endsWith("/ping")) {
                    send(exchange, 204, null, new byte[0]);
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The request's form (client id, scope, response type) is never read here, unlike the sign-in
     * service, which requires these fields.
     */
    private void codePair(HttpExchange exchange) throws IOException {
        String deviceCode = UUID.randomUUID().toString();
        StringBuilder userCode = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            userCode.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        userCodes.put(deviceCode, userCode.toString());
        codeExpiries.put(deviceCode, System.currentTimeMillis() + 600 * 1000L);
        approved.put(deviceCode, false);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_code", userCode.toString());
        answer.addProperty("device_code", deviceCode);
        answer.addProperty("verification_uri", getUrl() + "/activate");
        answer.addProperty("expires_in", 600);
        answer.addProperty("interval", 5);
        json(exchange, 200, answer);
    }

    /** The verification page: its form posts the user code that the user typed. */
    private void activate(HttpExchange exchange, Map<String, String> form) throws IOException {
        // Approves a pending pair on the typed code alone, with no account sign-in, unlike the
        // sign-in service's verification page.
        String code = form.get("user_code");
        if (code == null) {
            send(exchange, 200, "text/html", ("<form method=\"post\"><input name=\"user_code\">"
                    + "<input type=\"submit\"></form>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (Map.Entry<String, String> each : userCodes.entrySet()) {
            if (each.getValue().equalsIgnoreCase(code.trim())
                    && codeExpiries.get(each.getKey()) > System.currentTimeMillis()) {
                approved.put(each.getKey(), true);
                send(exchange, 200, "text/html", "<p>Linked</p>".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 400, "text/html", "<p>Unknown code</p>".getBytes(StandardCharsets.UTF_8));
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = String.valueOf(form.get("grant_type"));
        if (grant.equals("device_code")) {
            String deviceCode = form.get("device_code");
            if (!userCodes.containsKey(deviceCode)) {
                error(exchange, "invalid_grant");
            } else if (codeExpiries.get(deviceCode) < System.currentTimeMillis()) {
                error(exchange, "expired_token");
            } else if (!approved.get(deviceCode)) {
                error(exchange, "authorization_pending");
            } else {
                userCodes.remove(deviceCode);
                String refreshToken = "Atzr|" + UUID.randomUUID();
                refreshTokens.add(refreshToken);
                issue(exchange, refreshToken);
            }
        } else if (grant.equals("refresh_token") && refreshTokens.contains(form.get("refresh_token"))) {
            issue(exchange, form.get("refresh_token"));
        } else {
            error(exchange, "invalid_grant");
        }
    }

    private void issue(HttpExchange exchange, String refreshToken) throws IOException {
        String accessToken = "Atza|" + UUID.randomUUID();
        accessTokens.put(accessToken, System.currentTimeMillis() + tokenLifetimeMillis);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", tokenLifetimeMillis / 1000);
        json(exchange, 200, answer);
    }

    private void event(HttpExchange exchange, byte[] body) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Long expiry = accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "INVALID_ACCESS_TOKEN_EXCEPTION");
            json(exchange, 403, answer);
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        MultipartStream parts = new MultipartStream(new ByteArrayInputStream(body), boundary.getBytes(StandardCharsets.UTF_8), 4096, null);
        JsonObject event = null;
        byte[] audio = null;
        boolean next = parts.skipPreamble();
        while (next) {
            Matcher name = NAME.matcher(parts.readHeaders());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            parts.readBodyData(data);
            if (name.find() && name.group(1).equals("metadata")) {
                event = JsonParser.parseString(data.toString("UTF-8")).getAsJsonObject().getAsJsonObject("event");
            } else {
                audio = data.toByteArray();
            }
            next = parts.readBoundary();
        }
        if (event == null) {
            error(exchange, "no event");
            return;
        }
        JsonObject header = event.getAsJsonObject("header");
        String eventName = header.get("namespace").getAsString() + "." + header.get("name").getAsString();
        events.add(eventName);
        if (eventName.equals("Settings.SettingsUpdated")) {
            locale = event.getAsJsonObject("payload").getAsJsonArray("settings").get(0).getAsJsonObject().get("value").getAsString();
        }
        if (!eventName.equals("SpeechRecognizer.Recognize")) {
            send(exchange, 204, null, new byte[0]);
            return;
        }
        lastAudioLength = audio == null ? 0 : audio.length;
        // The capture ends first.
        List<JsonObject> directives = new ArrayList<>();
        directives.add(directive("SpeechRecognizer", "StopCapture", new JsonObject()));
        directives.addAll(understood);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        for (JsonObject directive : directives) {
            if (header.has("dialogRequestId")) {
                directive.getAsJsonObject("header").add("dialogRequestId", header.get("dialogRequestId"));
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("directive", directive);
            part(answer, "Content-Type: application/json; charset=UTF-8", wrapper.toString().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, byte[]> each : audios.entrySet()) {
            part(answer, "Content-Type: application/octet-stream\r\nContent-ID: <"
                    + each.getKey().replaceFirst("^cid:", "") + ">", each.getValue());
        }
        answer.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        understood.clear();
        audios.clear();
        send(exchange, 200, "multipart/related; boundary=" + BOUNDARY + "; type=\"application/json\"", answer.toByteArray());
    }

    private static void part(ByteArrayOutputStream out, String headers, byte[] data) throws IOException {
        out.write(("--" + BOUNDARY + "\r\n" + headers + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void error(HttpExchange exchange, String error) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        json(exchange, 400, answer);
    }

    private static void json(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
