/**
 * Stands in for the app's backend (the server behind base_url): accounts with login, social login,
 * sign-up, password reset and push devices; locations, leagues, clan and player rankings, clan
 * search and details; daily clan reports per user. Built on the JDK's HttpServer and Gson, it
 * keeps everything in memory; the game's world comes from {@link World}. Mail is not sent: it goes
 * to an outbox ({@link #getOutbox()}) and to the log. Listens on 127.0.0.1, port 8765 by default.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8765;
    /** The password reset link sent by mail; the app opens it with ?token=... */
    public static final String RESET_LINK = "clashcompanion://reset";
    private static final String JSON = "application/json; charset=utf-8";
    private static final byte[] PLACEHOLDER_PNG = placeholderPng();

    /** A mail the server would have sent. */
    public static final class Mail {
        public final String to, subject, body, link;

        Mail(String to, String subject, String body, String link) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.link = link;
        }

        @Override
        public String toString() {
            return "to " + to + ": " + subject + "\n" + body;
        }
    }

    /** An error answer: status code and a JSON body {error, message, status}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        HttpError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    private static final class User {
        final String email;
        byte[] salt, hash;
        final Set<String> subscriptions = new LinkedHashSet<>();
        final Set<Long> read = new HashSet<>();
        final Set<String> devices = new LinkedHashSet<>();

        User(String email) {
            this.email = email;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final World world;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> resets = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.world = new World("http://127.0.0.1:" + getPort(), System.currentTimeMillis());
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see getPort()). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        log("listening on http://127.0.0.1:" + server.getPort());
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The mails sent so far, oldest first (password reset links). */
    public synchronized List<Mail> getOutbox() {
        return new ArrayList<>(outbox);
    }

    /** The push tokens registered through /auth/devices for that e-mail (empty if none). */
    public synchronized List<String> getDeviceTokens(String email) {
        User user = users.get(email.toLowerCase(Locale.ROOT));
        return user == null ? new ArrayList<>() : new ArrayList<>(user.devices);
    }

    /** java backend.BackendServer [port]; the port also comes from -Dbackend.port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        start(port);
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        List<String> parts = new ArrayList<>();
        int status = 200;
        JsonElement reply;
        try {
            for (String part : path.split("/"))
                if (!part.isEmpty())
                    parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            if (!parts.isEmpty() && parts.get(0).equals("img")) {
                send(ex, 200, "image/png", PLACEHOLDER_PNG);
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> body = parseBody(ex);
            reply = route(parts, query, body, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (HttpError e) {
            status = e.status;
            reply = error(e.status, e.error, e.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            reply = error(status, "bad_request", String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = error(status, "internal", String.valueOf(e));
        }
        log(method + " " + ex.getRequestURI() + " -> " + status + " (Client-Type "
                + ex.getRequestHeaders().getFirst("Client-Type") + ", Version "
                + ex.getRequestHeaders().getFirst("Version") + ")");
        send(ex, status, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** name=value&... with form decoding; null or empty gives an empty map. */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> ret = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                ret.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return ret;
    }

    /** The request body as a map: form-urlencoded (what GsonRequest sends). */
    private static Map<String, String> parseBody(HttpExchange ex) throws IOException {
        return parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private JsonElement route(List<String> p, Map<String, String> query,
                              Map<String, String> body, String authorization) {
        int n = p.size();
        if (n == 2 && p.get(0).equals("auth")) {
            switch (p.get(1)) {
                case "login": return login(body);
                case "loginSocial": return loginSocial(body);
                case "signup": return signUp(body);
                case "forgotPassword": return forgotPassword(body);
                case "resetPassword": return resetPassword(body);
                case "devices": return devices(authorization, body);
                default: throw notFound();
            }
        }
        if (n == 0 || !p.get(0).equals("api"))
            throw notFound();
        User user = sessions.get(authorization);
        if (user == null)
            throw new HttpError(401, "unauthorized", "missing or invalid token");
        String what = n > 1 ? p.get(1) : "";
        if (what.equals("locations") && n == 2) {
            return world.locationsJson();
        }
        if (what.equals("locations") && n == 5 && p.get(3).equals("rankings")) {
            int locationId = Integer.parseInt(p.get(2));
            if (p.get(4).equals("clans"))
                return world.topClans(locationId, query.containsKey("start") ? Integer.parseInt(query.get("start")) : 0);
            if (p.get(4).equals("players"))
                return world.topPlayers(locationId);
        }
        if (what.equals("leagues") && n == 2) {
            return world.leaguesJson();
        }
        if (what.equals("clans") && n == 2) {
            return world.search(query);
        }
        if (what.equals("clans") && n == 3) {
            return world.clanDetails(World.normalizeTag(p.get(2)));
        }
        if (what.equals("reports"))
            return reports(p, body, user, authorization);
        throw notFound();
    }

    private static HttpError notFound() {
        return new HttpError(404, "not_found", "no such endpoint");
    }

    // ---- accounts -------------------------------------------------------------------------------

    private JsonObject userAuth(String token, User user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("email", user.email);
        JsonArray subscriptions = new JsonArray();
        for (String tag : user.subscriptions)
            subscriptions.add(tag);
        o.add("subscriptions", subscriptions);
        return o;
    }

    /** A new long-lived session token for the user, as a UserAuth. */
    private JsonObject session(User user) {
        String token = randomToken();
        sessions.put(token, user);
        return userAuth(token, user);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder b = new StringBuilder();
        for (byte x : bytes)
            b.append(String.format("%02x", x));
        return b.toString();
    }

    private static String required(Map<String, String> body, String name) {
        String v = body.get(name);
        if (v == null || v.trim().isEmpty())
            throw new HttpError(400, "bad_request", name + " is required");
        return v.trim();
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private JsonObject login(Map<String, String> body) {
        User user = users.get(required(body, "username").toLowerCase(Locale.ROOT));
        String password = body.get("password");
        if (user == null || user.hash == null || password == null
                || !MessageDigest.isEqual(user.hash, hash(password, user.salt)))
            throw new HttpError(403, "invalid_credentials", "wrong e-mail or password");
        return session(user);
    }

    /** The Facebook/Google token cannot be checked here, so the e-mail is trusted. */
    private JsonObject loginSocial(Map<String, String> body) {
        String email = required(body, "email");
        User user = users.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> new User(email));
        return session(user);
    }

    private JsonObject signUp(Map<String, String> body) {
        String email = required(body, "username");
        String password = required(body, "password");
        if (users.containsKey(email.toLowerCase(Locale.ROOT)))
            throw new HttpError(409, "email_taken", "e-mail already registered");
        User user = new User(email);
        setPassword(user, password);
        users.put(email.toLowerCase(Locale.ROOT), user);
        return session(user);
    }

    /** Makes a single-use reset token and mails the link; the answer carries no login token. */
    private JsonObject forgotPassword(Map<String, String> body) {
        User user = users.get(required(body, "email").toLowerCase(Locale.ROOT));
        if (user == null)
            throw new HttpError(404, "unknown_email", "no account with that e-mail");
        String token = randomToken();
        resets.put(token, user);
        String link = RESET_LINK + "?token=" + token;
        Mail mail = new Mail(user.email, "Reset your password",
                "Open this link on your phone to choose a new password:\n" + link, link);
        outbox.add(mail);
        log("mail " + mail);
        JsonObject o = new JsonObject();
        o.addProperty("email", user.email);
        return o;
    }

    private JsonObject resetPassword(Map<String, String> body) {
        String token = required(body, "token");
        String password = required(body, "password");
        User user = resets.remove(token);
        if (user == null)
            throw new HttpError(404, "unknown_token", "unknown or used reset token");
        setPassword(user, password);
        return session(user);
    }

    private JsonObject devices(String authorization, Map<String, String> body) {
        User user = sessions.get(authorization);
        if (user == null)
            throw new HttpError(401, "unauthorized", "missing or invalid token");
        user.devices.add(required(body, "googleToken"));
        return userAuth(authorization, user);
    }

    // ---- reports --------------------------------------------------------------------------------

    private JsonElement reports(List<String> p, Map<String, String> body, User user,
                                String authorization) {
        int n = p.size();
        if (n == 2) {
            JsonArray a = new JsonArray();
            for (String tag : user.subscriptions) {
                World.Clan clan = world.clan(tag);
                boolean hasRead = true;
                for (World.Report r : world.reports(tag))
                    hasRead &= user.read.contains(r.id);
                JsonObject o = new JsonObject();
                o.addProperty("clanTag", clan.tag);
                o.addProperty("clanName", clan.name);
                o.addProperty("clanLevel", clan.clanLevel);
                o.addProperty("hasRead", hasRead);
                o.add("badgeUrls", world.badge(clan));
                a.add(o);
            }
            return a;
        }
        if (n == 3 && p.get(2).equals("subscriptions")) {
            JsonArray a = new JsonArray();
            for (String tag : user.subscriptions)
                a.add(tag);
            return a;
        }
        if (n == 3 && p.get(2).equals("schedule")) {
            String tag = World.normalizeTag(required(body, "clanTag"));
            if (world.clan(tag) == null)
                throw new HttpError(404, "unknown_clan", "no clan " + tag);
            user.subscriptions.add(tag);
            return userAuth(authorization, user);
        }
        if (n == 3 && p.get(2).equals("unschedule")) {
            user.subscriptions.remove(World.normalizeTag(required(body, "clanTag")));
            return userAuth(authorization, user);
        }
        if (n == 3) {
            String tag = World.normalizeTag(p.get(2));
            if (world.clan(tag) == null)
                throw new HttpError(404, "unknown_clan", "no clan " + tag);
            JsonArray a = new JsonArray();
            if (user.subscriptions.contains(tag)) {
                for (World.Report r : world.reports(tag)) {
                    JsonObject o = world.reportJson(r);
                    o.addProperty("username", user.email);
                    o.addProperty("wasRead", user.read.contains(r.id));
                    a.add(o);
                }
            }
            return a;
        }
        if (n == 4 && p.get(3).equals("read")) {
            World.Report report = world.report(Long.parseLong(p.get(2)));
            if (report == null || !user.subscriptions.contains(report.clanTag))
                throw new HttpError(404, "unknown_report", "no report " + p.get(2));
            user.read.add(report.id);
            return new JsonPrimitive("OK");
        }
        throw notFound();
    }

    // ---- images ---------------------------------------------------------------------------------

    /** The one plain image served for every badge and league icon: a framed 32x32 square. */
    private static byte[] placeholderPng() {
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean frame = x < 2 || y < 2 || x >= size - 2 || y >= size - 2;
                raw.writeBytes(frame ? new byte[]{0x5D, 0x40, 0x37} : new byte[]{(byte) 0xFF, (byte) 0xC1, 0x07});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // IHDR: width, height, 8 bits per sample, colour type 2 (RGB), default methods.
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(idat)) {
            raw.writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pngChunk(png, "IDAT", idat.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
