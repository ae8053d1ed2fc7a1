/*
 * Runs an HTTP server on the loopback interface, at a port the system picks, and answers every
 * path from in-memory maps guarded by this object's lock. handle() first serves files put with
 * putFile and zips of Pro data, then answer() finds the caller from the first non-empty
 * R-Authorization, A-Authorization or Authorization header. Sign-in paths go to signIn() and
 * member(); any other path splits into a resource and a last-segment verb that reads, appends,
 * updates, replaces or deletes in the caller's store. Tokens come only from issue(), which records
 * the account and the expiry that answer() checks. A runtime exception in answer() becomes status
 * 500.
 */
package com.vallelia.life.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallelia.life.data.api.AccountApi;
import com.vallelia.life.data.api.AppLogApi;
import com.vallelia.life.data.api.DeviceApi;
import com.vallelia.life.data.api.HealthApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Stand-in for the app's HTTP server and its sign-in service, which can't be had here: an HTTP
 * server on this machine, on a free port, with an in-memory store.
 *
 * Paths are [service]/[resource...]/[verb]. A write verb (save, update, upload, set...) keeps
 * what the app sends under the resource, "add" appends it to the resource's list, a read verb
 * (get, query, list..., and the downloads' data, history, last1days) returns what was kept,
 * filtered by any parameter that names a field of the kept items (none of a resource never kept:
 * an empty list where the app's API takes a list, else null; a paged read, with pageNum, answers
 * that page as {items, ...}), "reply" keeps the reply with its resource's others and answers it
 * with its time, and a delete verb (delete, remove, cancel, clear) drops it. Each user has his own
 * store; a request without a token uses the guest's.
 *
 * The sign-in service (paths under userapi/auth/) is a plain stand-in: an account signs in with its
 * password (the one of its first sign-in or registration, changed by a reset or a change) or with
 * the code last sent to it (code/send; getSentCode reads it, as the account's mailbox does) and
 * gets a token, which lives tokenLifetimeMillis; a wrong password answers 200104 (201011 to link
 * a member), a wrong code 200402. Cancelling the account takes the code sent to it, and a code
 * check (code/check, of an e-mail) the code sent to the account that the caller last had a code
 * sent to; other checks pass. An
 * account's first sign-in gives it a new profile (userapi/userInfo) with its id, name and e-mail;
 * cancelling the account deletes all that was kept of it. A family member's account (registered
 * by the user, or an account known here that he links or is given rights to) is answered with its
 * profile and tokens, and a registered or linked one joins the user's member list (userapi/member). An update verb changes the fields of
 * the kept object that it names; the profile's update answers with the member that it now is.
 *
 * A file put with putFile is answered with its bytes.
 * Pro accounts (the accounts of the older app's server, whose data the app imports) are those
 * that a test puts in, each with its password, its region and its data files. A Pro login
 * (userapi/auth/pro/login) answers the Pro account and the regions; one of another region than
 * this server's (REGION) is cross-region (901002) and its data is given only once the user has
 * consented (userapi/pro/crossArea/save, with its proUserId). userapi/pro/data/get tells whether
 * the Pro account that the user signed in to has data that he has not imported yet (the data
 * changes each time a test puts a file in), with the URL of its zip of JSON files; the app
 * reports an import done (userapi/pro/data/status/update, status 1).
 *
 * Answers are {status, message, result}. A token that was never issued answers 201010, an
 * expired one 201012, a family token that was never issued 201029 (read) or 201028 (admin), a
 * write whose body is not JSON 502, anything that breaks on the server 500.
 */
public class LocalServer {

    private final HttpServer server;
    private final long tokenLifetimeMillis;
    /** token -> account */
    private final Map<String, String> accounts = new HashMap<>();
    /** token -> when it expires */
    private final Map<String, Long> expiries = new HashMap<>();
    /** account -> resource -> what was kept */
    private final Map<String, Map<String, JsonElement>> stores = new HashMap<>();
    /** Where an account's profile is kept. */
    private static final String PROFILE = "userapi/userInfo";
    /** The id given to the last new account. */
    private long lastUserId;
    /** path -> the bytes of a file that the server hosts (language packs, ...) */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The region of this server's accounts. */
    public static final String REGION = "eu";
    /** Pro account -> it, as the test put it in */
    private final Map<String, ProAccount> proAccounts = new HashMap<>();
    /** account -> the Pro account that it signed in to */
    private final Map<String, String> proLogins = new HashMap<>();
    /** The id given to the last version of a Pro account's data. */
    private long lastProDataId;
    /** account -> its password */
    private final Map<String, String> passwords = new HashMap<>();
    /** account -> the code last sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** account -> the account that it last had a code sent to */
    private final Map<String, String> sentTo = new HashMap<>();
    private final Random random = new Random();

    /** A Pro account: its password, region and data files (name -> JSON); dataId is their version. */
    private static class ProAccount {
        String id;
        String password;
        String region;
        final Map<String, String> files = new LinkedHashMap<>();
        long dataId;
        /** account -> the version that it imported last */
        final Map<String, Long> imported = new HashMap<>();
    }

    public LocalServer(long tokenLifetimeMillis) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's "local_server_url" setting. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Hosts a file (such as a watch language pack) at a path; returns its URL. */
    public synchronized String putFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return getUrl() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to an account, as its mailbox shows it; null when none was sent. */
    public synchronized String getSentCode(String account) {
        return codes.get(account);
    }

    /** Puts a Pro account in. */
    public synchronized void putProAccount(String account, String password, String region) {
        ProAccount pro = new ProAccount();
        pro.id = "pro" + (proAccounts.size() + 1);
        pro.password = password;
        pro.region = region;
        proAccounts.put(account, pro);
    }

    /** Puts a data file (such as health_sleep_data.json) in a Pro account: its data is new. */
    public synchronized void putProData(String account, String fileName, String json) {
        ProAccount pro = proAccounts.get(account);
        pro.files.put(fileName, json);
        pro.dataId = ++lastProDataId;
    }

    /** The zip of a Pro account's data files, by the version's id; null when no account has it. */
    private synchronized byte[] proDataZip(String id) throws IOException {
        for (ProAccount pro : proAccounts.values()) {
            if (String.valueOf(pro.dataId).equals(id)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    for (Map.Entry<String, String> file : pro.files.entrySet()) {
                        zip.putNextEntry(new ZipEntry(file.getKey()));
                        zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                        zip.closeEntry();
                    }
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** A Pro login: the Pro account, its region and this server's, and whether they differ. */
    private JsonObject proLogin(Map<String, String> params, String caller) {
        ProAccount pro = proAccounts.get(params.get("account"));
        if (pro == null) {
            return status(200103, "user not exists");
        }
        if (!pro.password.equals(params.get("password"))) {
            return status(200104, "account or password wrong");
        }
        proLogins.put(caller, params.get("account"));
        JsonObject answer = new JsonObject();
        answer.addProperty("proUserId", pro.id);
        answer.addProperty("proUserRegion", pro.region);
        answer.addProperty("fitUserRegion", REGION);
        answer.addProperty("crossExceptionCode", pro.region.equals(REGION) ? 0 : 901002);
        return ok(answer);
    }

    /** The Pro data's paths (userapi/pro/data/...): whether there is new data, an import's end. */
    private JsonObject proData(String verb, Map<String, String> params, String caller, Map<String, JsonElement> store) {
        ProAccount pro = proAccounts.get(proLogins.get(caller));
        if (verb.equals("get")) {
            JsonObject info = new JsonObject();
            if (pro != null && !pro.region.equals(REGION)) {
                JsonElement consent = store.get("userapi/pro/crossArea");
                if (consent == null || !consent.isJsonObject() || !consent.getAsJsonObject().has("proUserId")
                        || !consent.getAsJsonObject().get("proUserId").getAsString().equals(pro.id)) {
                    return status(901002, "cross-region data needs the user's consent");
                }
            }
            boolean changed = pro != null && pro.dataId > pro.imported.getOrDefault(caller, 0L);
            info.addProperty("hasChanged", changed);
            if (changed) {
                info.addProperty("dataUrl", getUrl() + "userapi/pro/data/file?id=" + pro.dataId);
                info.addProperty("syncProDataId", pro.dataId);
            }
            return ok(info);
        }
        if (pro != null && "1".equals(params.get("status"))) {
            pro.imported.put(caller, Long.parseLong(params.get("id")));
        }
        return ok(new JsonPrimitive(true));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(exchange.getRequestURI().getPath().replaceAll("^/+", ""));
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (exchange.getRequestURI().getPath().endsWith("userapi/pro/data/file")) {
            byte[] zip = proDataZip(parseQuery(exchange.getRequestURI().getRawQuery()).get("id"));
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(zip == null ? 404 : 200, zip == null ? -1 : zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (zip != null) {
                    out.write(zip);
                }
            }
            return;
        }
        JsonObject answer;
        int httpStatus = 200;
        try {
            answer = answer(exchange);
        } catch (RuntimeException e) {
            httpStatus = 500;
            answer = status(500, String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] bytes = read(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> uploaded = new HashMap<>();
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseQuery(body));
            body = "";
        } else if (contentType.startsWith("multipart/")) {
            params.putAll(parseMultipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9), uploaded));
            body = "";
        }
        if (path.equals("userapi/auth/pro/login")) {
            String caller = accounts.get(exchange.getRequestHeaders().getFirst("Authorization"));
            return proLogin(params, caller == null ? "guest" : caller);
        }
        if (path.startsWith("userapi/auth/")) {
            String caller = accounts.get(exchange.getRequestHeaders().getFirst("Authorization"));
            return signIn(path.substring("userapi/auth/".length()), params, body, caller == null ? "guest" : caller);
        }
        String account = "guest";
        for (String header : new String[]{"R-Authorization", "A-Authorization", "Authorization"}) {
            String token = exchange.getRequestHeaders().getFirst(header);
            if (token == null || token.isEmpty()) {
                continue;
            }
            if (!accounts.containsKey(token)) {
                return status(header.equals("R-Authorization") ? 201029 : header.equals("A-Authorization") ? 201028 : 201010, "token not known");
            }
            if (System.currentTimeMillis() >= expiries.get(token)) {
                return status(201012, "token expired");
            }
            account = accounts.get(token);
            break;
        }
        int slash = path.lastIndexOf('/');
        String resource = slash < 0 ? path : path.substring(0, slash);
        String verb = slash < 0 ? "" : path.substring(slash + 1).toLowerCase();
        Map<String, JsonElement> store = stores.computeIfAbsent(account, k -> new HashMap<>());
        JsonElement sent;
        try {
            sent = body.trim().isEmpty() ? paramsToJson(params) : JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return status(502, "body is not JSON");
        }
        if (resource.equals("userapi/pro/data") || resource.equals("userapi/pro/data/status")) {
            return proData(verb, params, account, store);
        }
        if (resource.equals("userapi/member/target")) {
            // A member's goals are those saved for him (api/target); none saved yet is an empty
            // one of today.
            JsonObject none = new JsonObject();
            none.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            return ok(store.getOrDefault("api/target", none));
        }
        if (path.equals("userapi/blood/calibrate/upload")) {
            // A blood pressure calibration: its file is made from the PPG samples and reference
            // values uploaded, served, and named in the answer and in what is kept.
            String file = putFile("userapi/blood/calibrate/file/" + UUID.randomUUID() + ".bpbin", bloodCalibration(uploaded));
            JsonObject calibration = paramsToJson(params);
            calibration.addProperty("calibrationFile", file);
            store.put(resource, calibration);
            JsonObject answer = new JsonObject();
            answer.addProperty("calibrationFile", file);
            answer.addProperty("resultErrorCode", 0);
            answer.addProperty("resultErrorString", "");
            return ok(answer);
        }
        if (verb.matches("(get|query|list|read|find|check|is|request).*|data|history|last\\d+days")) {
            if (!store.containsKey(resource)) {
                // What was never kept is found as nothing: an empty list where the app takes a list.
                return ok(takenAsList(path) ? new JsonArray() : JsonNull.INSTANCE);
            }
            JsonElement found = filter(store.getOrDefault(resource, JsonNull.INSTANCE), params);
            if (resource.equals("userapi/member") && found.isJsonArray()) {
                found = withProfiles(found.getAsJsonArray());
            }
            if (found.isJsonArray() && params.containsKey("pageNum")) {
                return ok(page(found.getAsJsonArray(), params));
            }
            return ok(found);
        }
        if (resource.equals("userapi/account") && verb.startsWith("delete") && params.containsKey("userId")) {
            // A member leaves the user's family.
            JsonElement kept = store.get("userapi/member");
            if (kept != null && kept.isJsonArray()) {
                JsonArray members = new JsonArray();
                for (JsonElement member : kept.getAsJsonArray()) {
                    if (!member.getAsJsonObject().get("UserId").getAsString().equals(params.get("userId"))) {
                        members.add(member);
                    }
                }
                store.put("userapi/member", members);
            }
            return ok(new JsonPrimitive(true));
        }
        if (verb.matches("(delete|remove|cancel|clear).*")) {
            store.remove(resource);
            return ok(new JsonPrimitive(true));
        }
        if (verb.equals("reply") && sent.isJsonObject()) {
            // A reply is kept with the others of its resource and answered as kept, with the
            // time (UTC) it was made.
            JsonObject reply = sent.getAsJsonObject();
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            reply.addProperty("createTime", utc.format(new Date()));
            JsonElement replies = store.get(resource + "/replies");
            JsonArray list = replies != null && replies.isJsonArray() ? replies.getAsJsonArray() : new JsonArray();
            list.add(reply);
            store.put(resource + "/replies", list);
            return ok(reply);
        }
        if (verb.startsWith("add")) {
            JsonElement kept = store.get(resource);
            JsonArray list = kept != null && kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray();
            if (sent.isJsonArray()) {
                list.addAll(sent.getAsJsonArray());
            } else {
                list.add(sent);
            }
            store.put(resource, list);
            return ok(new JsonPrimitive(true));
        }
        if (resource.equals("userapi/member/password")) {
            // The new password of the account whose admin token sets it.
            passwords.put(account, params.get("password"));
        }
        JsonElement kept = store.get(resource);
        if (verb.startsWith("update") && kept != null && kept.isJsonObject() && sent.isJsonObject()) {
            // An update changes the fields that it names and keeps the others (such as the id).
            for (Map.Entry<String, JsonElement> field : sent.getAsJsonObject().entrySet()) {
                kept.getAsJsonObject().add(field.getKey(), field.getValue());
            }
            if (resource.equals(PROFILE)) {
                // The profile's update answers with the member that it now is.
                JsonObject member = new JsonObject();
                member.add("userinfo", kept);
                return ok(member);
            }
            return ok(new JsonPrimitive(true));
        }
        store.put(resource, sent);
        return ok(new JsonPrimitive(true));
    }

    /**
     * The sign-in service's stand-in: a login (with the account's password or the code sent to
     * it) gives the account a token, an authorization (of a family member) gives it a read and an
     * admin token, a reset takes the code sent, every other step passes with what was sent.
     */
    private JsonObject signIn(String step, Map<String, String> params, String body, String caller) {
        JsonElement sent = body.trim().isEmpty() ? paramsToJson(params) : JsonParser.parseString(body);
        JsonElement account = sent.isJsonObject() ? sent.getAsJsonObject().get("account") : null;
        if ((step.equals("child/register") || step.startsWith("member/")) && account != null) {
            return member(step, account.getAsString(), sent.getAsJsonObject(), caller);
        }
        if (step.equals("code/send") && account != null) {
            // The code goes to the account, which the answer names.
            codes.put(account.getAsString(), String.format(Locale.US, "%04d", random.nextInt(10000)));
            sentTo.put(caller, account.getAsString());
            return ok(account);
        }
        // A reset and a cancel take the code sent to the account, a check (which names no
        // account) the code sent to the account that the caller last had a code sent to.
        if (step.matches("password/reset|account/cancel|code/check") && !isSentCode(step.equals("code/check") ? sentTo.get(caller)
                : account == null ? null : account.getAsString(), sent.getAsJsonObject().get("code"))) {
            return status(200402, "code wrong");
        }
        if (step.equals("password/reset") && account != null) {
            // The code sent to the account sets its new password.
            passwords.put(account.getAsString(), sent.getAsJsonObject().get("password").getAsString());
        }
        if (step.equals("account/cancel") && account != null) {
            // The account is deleted with all that was kept of it.
            stores.remove(account.getAsString());
            return ok(new JsonPrimitive(true));
        }
        if (step.equals("account/valid") && account != null) {
            // Whether the account is known here: it has signed in before.
            return ok(new JsonPrimitive(stores.containsKey(account.getAsString())));
        }
        if (step.equals("email/primary")) {
            // The user's own e-mail (his profile's) verifies his family members: type 1.
            JsonElement profile = stores.getOrDefault(caller, new HashMap<>()).get(PROFILE);
            JsonElement email = profile == null ? null : profile.getAsJsonObject().get("email");
            JsonObject answer = new JsonObject();
            answer.addProperty("emailVerifyType", email == null ? 0 : 1);
            answer.add("email", email);
            return ok(answer);
        }
        if (!step.contains("login") && !step.contains("auth")) {
            return ok(sent);
        }
        if (account == null || account.getAsString().isEmpty()) {
            return status(200103, "user not exists");
        }
        if (step.contains("login")) {
            // A code login gives the code last sent to the account as its password; a password
            // login the account's password, which its first one sets.
            JsonElement given = sent.getAsJsonObject().get("password");
            String password = given == null ? null : given.getAsString();
            if (step.equals("email/login") && !isSentCode(account.getAsString(), given)) {
                return status(200402, "code wrong");
            }
            if (!step.equals("email/login") && !Objects.equals(password, passwords.computeIfAbsent(account.getAsString(), k -> password))) {
                return status(200104, "account or password wrong");
            }
            // An account's first sign-in makes it the profile that the server keeps for a new
            // account: its id and name, no units yet (the app then asks for the profile).
            stores.computeIfAbsent(account.getAsString(), k -> new HashMap<>())
                    .computeIfAbsent(PROFILE, k -> newProfile(account.getAsString()));
            return ok(new JsonPrimitive(issue(account.getAsString())));
        }
        JsonObject tokens = sent.getAsJsonObject();
        tokens.addProperty("readToken", issue(account.getAsString()));
        tokens.addProperty("adminToken", issue(account.getAsString()));
        return ok(tokens);
    }

    /**
     * A family member's account: registered for the caller (a new account), or an account known
     * here that the caller links or is given rights to. The answer is its profile and its read
     * and admin tokens; a registered or added member joins the caller's member list.
     */
    private JsonObject member(String step, String account, JsonObject sent, String caller) {
        Map<String, JsonElement> store = stores.get(account);
        if (step.equals("child/register") == (store != null)) {
            return store == null ? status(200103, "user not exists") : status(200102, "user exists");
        }
        if (store == null) {
            store = new HashMap<>();
            stores.put(account, store);
            store.put(PROFILE, newProfile(account));
            passwords.put(account, sent.get("password").getAsString());
        } else if (sent.has("code") ? !isSentCode(account, sent.get("code"))
                : !Objects.equals(sent.has("password") ? sent.get("password").getAsString() : null, passwords.get(account))) {
            // A known account is linked with its password or the code sent to it.
            return status(sent.has("code") ? 200402 : 201011, sent.has("code") ? "code wrong" : "password wrong");
        }
        JsonObject profile = store.get(PROFILE).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.add("userinfo", profile);
        answer.addProperty("readToken", issue(account));
        if (!sent.has("isAdmin") || sent.get("isAdmin").getAsBoolean()) {
            // Only the rights asked for: reading a member's data, or managing it too.
            answer.addProperty("adminToken", issue(account));
        }
        if (step.equals("child/register") || step.equals("member/add/auth")) {
            Map<String, JsonElement> callerStore = stores.computeIfAbsent(caller, k -> new HashMap<>());
            JsonElement kept = callerStore.get("userapi/member");
            JsonArray members = kept != null && kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray();
            JsonObject member = new JsonObject();
            member.add("UserId", profile.get("id"));
            member.addProperty("AccountName", account);
            member.add("DisplayName", profile.get("displayName"));
            member.add("SecureEmail", sent.has("email") ? sent.get("email") : profile.get("email"));
            member.add("ParrentUserId", callerStore.containsKey(PROFILE) ? callerStore.get(PROFILE).getAsJsonObject().get("id") : null);
            member.add("ReadToken", answer.get("readToken"));
            member.add("AdminToken", answer.get("adminToken"));
            member.addProperty("HasUpload", true);
            members.add(member);
            callerStore.put("userapi/member", members);
        }
        return ok(answer);
    }

    /** The user's members, each with his profile as it is now (its fields named as the list names them). */
    private JsonArray withProfiles(JsonArray members) {
        JsonArray result = new JsonArray();
        for (JsonElement kept : members) {
            JsonObject member = kept.deepCopy().getAsJsonObject();
            Map<String, JsonElement> store = stores.get(member.get("AccountName").getAsString());
            if (store != null && store.containsKey(PROFILE)) {
                for (Map.Entry<String, JsonElement> field : store.get(PROFILE).getAsJsonObject().entrySet()) {
                    String name = field.getKey().equals("birthday") ? "BirthDay" : field.getKey();
                    if (!name.equals("id")) {
                        member.add(Character.toUpperCase(name.charAt(0)) + name.substring(1), field.getValue());
                    }
                }
            }
            result.add(member);
        }
        return result;
    }

    /**
     * Whether the app takes the result of a path as a list: its request in the app's API
     * (data/api) answers a BaseEntityNew of a List, or an entity whose result is a List.
     */
    private static boolean takenAsList(String path) {
        for (Class<?> api : new Class<?>[]{AccountApi.class, AppLogApi.class, DeviceApi.class, HealthApi.class}) {
            for (Method request : api.getMethods()) {
                GET get = request.getAnnotation(GET.class);
                POST post = request.getAnnotation(POST.class);
                if (!path.equals(get != null ? get.value() : post != null ? post.value() : null)) {
                    continue;
                }
                Type answer = ((ParameterizedType) request.getGenericReturnType()).getActualTypeArguments()[0];
                if (answer instanceof ParameterizedType) {
                    return List.class.isAssignableFrom(TypeToken.get(((ParameterizedType) answer).getActualTypeArguments()[0]).getRawType());
                }
                for (Field result : ((Class<?>) answer).getDeclaredFields()) {
                    if (result.getName().equals("result")) {
                        return List.class.isAssignableFrom(result.getType());
                    }
                }
            }
        }
        return false;
    }

    /** Whether a code is the one last sent to the account. */
    private boolean isSentCode(String account, JsonElement code) {
        return code != null && code.getAsString().equals(codes.get(account));
    }

    private JsonObject newProfile(String account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", ++lastUserId);
        profile.addProperty("account", account);
        if (account.contains("@")) {
            profile.addProperty("email", account);
        }
        profile.addProperty("timestamp", System.currentTimeMillis());
        return profile;
    }

    private String issue(String account) {
        String token = UUID.randomUUID().toString();
        accounts.put(token, account);
        expiries.put(token, System.currentTimeMillis() + tokenLifetimeMillis);
        return token;
    }

    /**
     * A blood pressure calibration file from an upload's PPG samples (ppgRawData, one a line) and
     * reference values (ppgJson's reference_info): four little-endian 16-bit values, the mean of
     * the references' sbp and dbp and the lowest and highest sample, on which the watch lays the
     * pulse that it measures.
     */
    private static byte[] bloodCalibration(Map<String, String> uploaded) {
        JsonObject references = JsonParser.parseString(uploaded.get("ppgJson")).getAsJsonObject().getAsJsonObject("reference_info");
        double sbp = 0;
        double dbp = 0;
        for (Map.Entry<String, JsonElement> reference : references.entrySet()) {
            sbp += reference.getValue().getAsJsonObject().get("sbp").getAsDouble() / references.size();
            dbp += reference.getValue().getAsJsonObject().get("dbp").getAsDouble() / references.size();
        }
        int low = Integer.MAX_VALUE;
        int high = Integer.MIN_VALUE;
        for (String sample : uploaded.get("ppgRawData").trim().split("\\s+")) {
            low = Math.min(low, Integer.parseInt(sample));
            high = Math.max(high, Integer.parseInt(sample));
        }
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putShort((short) Math.round(sbp))
                .putShort((short) Math.round(dbp)).putShort((short) low).putShort((short) high).array();
    }

    /** The page (pageNum from 1, pageSize items) of a list, as a paged read answers it. */
    private static JsonObject page(JsonArray all, Map<String, String> params) {
        int pageNum = Math.max(1, Integer.parseInt(params.get("pageNum")));
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : all.size();
        JsonArray items = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("currentPage", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("numRows", all.size());
        page.addProperty("totalPages", pageSize == 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** Keeps the items of a kept list whose field named like a parameter has one of its values. */
    private static JsonElement filter(JsonElement kept, Map<String, String> params) {
        if (!kept.isJsonArray()) {
            return kept;
        }
        JsonArray result = new JsonArray();
        for (JsonElement item : kept.getAsJsonArray()) {
            boolean keep = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (item.isJsonObject() && item.getAsJsonObject().has(param.getKey())) {
                    String value = item.getAsJsonObject().get(param.getKey()).getAsString();
                    keep &= ("," + param.getValue() + ",").contains("," + value + ",");
                }
            }
            if (keep) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject paramsToJson(Map<String, String> params) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            object.addProperty(param.getKey(), param.getValue());
        }
        return object;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject answer = status(200, "");
        answer.add("result", result);
        return answer;
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.merge(key, value, (a, b) -> a + "," + b);
        }
        return params;
    }

    /**
     * The parts of a multipart form: a field as its text, a file as its name, with its size in
     * bytes under the field's name and "Size" (and its content, one char a byte, in files).
     */
    private static Map<String, String> parseMultipart(byte[] body, String boundary, Map<String, String> files) {
        Map<String, String> parts = new LinkedHashMap<>();
        // ISO-8859-1 keeps one char a byte, so a file's size is its length here.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find() && file.start() < headerEnd) {
                parts.put(name.group(1), file.group(1));
                parts.put(name.group(1) + "Size", String.valueOf(content.length()));
                files.put(name.group(1), content);
            } else {
                parts.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
