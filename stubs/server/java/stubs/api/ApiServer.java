/*
 * Stand-in for the app's REST server, which cannot be had here: written from the app's callers
 * (data/api/endpoints, TokenQueueBase, the response models). It keeps its own state in memory,
 * starts from stubs/server/seed.json, and uses the stand-ins' RSA key pair in stubs/keys (the dir
 * may be given as -Dre.stub.keys); relative paths are taken from the project dir. It listens on
 * loopback at the port and path prefix of RE_API_URL (default http://127.0.0.1:8093). Every reply
 * is HTTP 200 with {success, resultCode, resultMessage, resultException, ...payload}.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class ApiServer {
    private static final String CIPHER = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    static final int PAGE_SIZE = 10;
    private static final Set<String> MEMBER_ONLY = new HashSet<>(Arrays.asList(
            "PUT /member/logout", "GET /member/profile", "PUT /member/profile",
            "PUT /member/profile/mobile", "GET /member/news/unread/amount", "POST /member/news/read"));

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String prefix;
    /** This server's own URL, for the image URLs it gives out (the seed's start with "/img/"). */
    private final String base;
    private final PublicKey publicKey;
    private final PrivateKey privateKey;
    final JsonObject seed;
    private boolean printSms = false;

    private final Set<String> grants = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    final Map<String, JsonObject> members = new LinkedHashMap<>(); // id -> member
    final Map<String, String> memberTokens = new HashMap<>(); // token -> member id
    private final Map<String, String[]> otps = new HashMap<>(); // mobile -> {code, type}
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, JsonObject> registrations = new HashMap<>(); // mobile -> new member
    private final Map<String, String> mobileChanges = new HashMap<>(); // new mobile -> member id
    private final Map<String, Set<String>> readNews = new HashMap<>(); // member id -> news ids
    private final Map<String, JsonObject> pushTokens = new HashMap<>(); // device id -> registration
    private final List<String> mails = new ArrayList<>();
    /** Each area's calls, in a file of its own beside this one, over this server's state. */
    final List<Area> areas = new ArrayList<>();
    private static ApiServer running;

    interface Area {
        /** The reply to the call, or null when the call is not this area's. */
        JsonObject route(String call, Map<String, String> query, JsonObject in, String memberId);
    }

    private ApiServer(URI url) throws Exception {
        String keys = System.getProperty("re.stub.keys", "stubs/keys");
        KeyFactory factory = KeyFactory.getInstance("RSA");
        publicKey = factory.generatePublic(new X509EncodedKeySpec(readKey(new File(keys, "public.b64"))));
        privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(readKey(new File(keys, "private.b64"))));
        seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement member : seed.getAsJsonArray("members")) {
            members.put(str(member.getAsJsonObject(), "id"), member.getAsJsonObject().deepCopy());
        }
        String path = url.getRawPath() == null ? "" : url.getRawPath();
        prefix = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int port = url.getPort() < 0 ? 80 : url.getPort();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + prefix;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(prefix.isEmpty() ? "/" : prefix, this::handle);
        http.start();
        areas.add(new OrderArea(this));
        areas.add(new HomeArea(this));
        areas.add(new MemberArea(this));
        areas.add(new StoreArea(this));
    }

    /** Starts the server, or gives the one this process already runs on the port. */
    public static synchronized ApiServer start() {
        if (running != null) {
            return running;
        }
        String url = System.getenv("RE_API_URL");
        try {
            return running = new ApiServer(URI.create(url == null || url.isEmpty() ? "http://127.0.0.1:8093" : url));
        } catch (Exception e) {
            throw new IllegalStateException("API server stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /**
     * The store's side, as the store's app would call through the server: it changes the member's
     * open form with this serial number to these amounts, status 3. False when no such form is open.
     */
    public synchronized boolean storeChangesForm(int sno, double paymentAmount, double discountAmount) {
        for (Area area : areas) {
            if (area instanceof OrderArea) {
                return ((OrderArea) area).storeChanges(sno, paymentAmount, discountAmount);
            }
        }
        return false;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start();
        server.printSms = true;
        System.out.println("API server stand-in listening at http://127.0.0.1:"
                + server.http.getAddress().getPort() + server.prefix);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(prefix.length());
            if (path.startsWith("/img/")) {
                image(exchange, path);
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            synchronized (this) {
                reply = route(exchange.getRequestMethod() + " " + path, query(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders(), body.startsWith("{") ? new JsonParser().parse(body).getAsJsonObject()
                                : new JsonObject());
            }
        } catch (Exception e) {
            reply = fail("400", "Bad request: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject route(String call, Map<String, String> query, Headers headers, JsonObject in) {
        if (call.equals("GET /verification/grant-token")) {
            JsonObject param = parseObject(decrypt(query.get("t")));
            if (param == null || str(param, "id").isEmpty()) {
                return fail("400", "Grant request unreadable");
            }
            String grant = UUID.randomUUID().toString();
            grants.add(grant);
            return ok().with("t", encrypt(grant)).json;
        }
        if (call.equals("GET /verification/access-token")) {
            String grant = decrypt(query.get("t"));
            if (grant == null || !grants.remove(grant)) {
                return fail("403", "Grant token unknown or used");
            }
            String access = UUID.randomUUID().toString();
            accessTokens.add(access);
            return ok().with("t", access).json;
        }
        if (!accessTokens.contains(headers.getFirst("t"))) {
            return fail("403.17", "Access token unknown");
        }
        String memberToken = headers.getFirst("mt");
        String memberId = memberToken == null ? null : memberTokens.get(memberToken);
        JsonObject member = memberId == null ? null : members.get(memberId);
        if (member == null && MEMBER_ONLY.contains(call)) {
            return fail("403.18", "Member token unknown");
        }
        String mobile = str(in, "mobile");
        switch (call) {
            case "GET /member/application/parameter": {
                JsonArray parameters = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("parameters")) {
                    JsonObject parameter = element.getAsJsonObject().deepCopy();
                    JsonElement content = parameter.get("content");
                    if ("force-update".equals(str(parameter, "key"))) {
                        content = forceUpdate(content.getAsJsonObject(), headers.getFirst("cv"));
                    }
                    parameter.addProperty("content", content.isJsonPrimitive() ? content.getAsString() : gson.toJson(content));
                    parameters.add(parameter);
                }
                return ok().with("parameters", parameters).json;
            }
            case "GET /member/application/client-version": {
                JsonObject version = seed.getAsJsonObject("clientVersion").deepCopy();
                String used = headers.getFirst("cv");
                version.addProperty("suggestUpdate", used != null && !used.isEmpty()
                        && older(used, str(version, "currentVersion")));
                return ok().with("version", version).json;
            }
            case "POST /member/application/mail":
                if (str(in, "content").isEmpty()) {
                    return fail("400", "Mail content missing");
                }
                mails.add(str(in, "content"));
                return ok().json;
            case "GET /member/tag/category":
                return ok().with("tags", parameter("category-tags")).json;
            case "GET /member/cms/page/home": {
                JsonObject content = withImageUrls(seed.getAsJsonObject("home").deepCopy());
                content.add("explorationDefaultRegion", parameter("exploration-default-region"));
                if (member != null) {
                    content.add("member", basic(member));
                }
                return ok().with("content", content).json;
            }
            case "POST /member/login":
                if (byMobile(mobile) == null) {
                    return fail("404", "No member has this mobile number");
                }
                return sendSms(mobile, "login").json;
            case "POST /member/registration": {
                if (mobile.isEmpty()) {
                    return fail("400", "Mobile number missing");
                }
                if (byMobile(mobile) != null) {
                    return fail("403.301", "This mobile number is already registered");
                }
                // The app fills birthYear with the nick name and postCode with the birthday.
                JsonObject created = new JsonObject();
                created.addProperty("id", UUID.randomUUID().toString());
                created.addProperty("mobile", mobile);
                created.addProperty("nickName", str(in, "birthYear"));
                created.addProperty("gender", in.has("gender") ? in.get("gender").getAsInt() : 0);
                created.addProperty("birth", str(in, "postCode"));
                created.addProperty("postCode", "");
                registrations.put(mobile, created);
                return sendSms(mobile, "register").json;
            }
            case "POST /member/verification/sms-otp":
                if (mobile.isEmpty()) {
                    return fail("400", "Mobile number missing");
                }
                return sendSms(mobile, str(in, "type")).json;
            case "PUT /member/verification/sms-otp":
                return verifyOtp(mobile, str(in, "code"), str(in, "type"), memberToken, memberId);
            case "PUT /member/logout":
                memberTokens.remove(memberToken);
                return ok().json;
            case "GET /member/profile":
                return ok().with("member", profile(member)).json;
            case "PUT /member/profile":
                // As with registration: birthYear carries the nick name, postCode the birthday.
                if (in.has("gender")) {
                    member.addProperty("gender", in.get("gender").getAsInt());
                }
                if (in.has("birthYear")) {
                    member.addProperty("nickName", str(in, "birthYear"));
                }
                if (in.has("postCode")) {
                    member.addProperty("birth", str(in, "postCode"));
                }
                return ok().with("member", profile(member)).json;
            case "PUT /member/profile/mobile": {
                if (mobile.isEmpty()) {
                    return fail("400", "Mobile number missing");
                }
                if (byMobile(mobile) != null) {
                    return fail("403.301", "This mobile number is already registered");
                }
                mobileChanges.put(mobile, memberId);
                // The member as they will be: the app sends the code check for this member's mobile.
                JsonObject changed = profile(member);
                changed.addProperty("mobile", mobile);
                return sendSms(mobile, "change_mobile").with("member", changed).json;
            }
            case "POST /member/notification/push/registration": {
                if (str(in, "pushToken").isEmpty() || str(in, "deviceId").isEmpty()) {
                    return fail("400", "Push token or device id missing");
                }
                JsonObject registration = new JsonObject();
                registration.addProperty("pushToken", str(in, "pushToken"));
                registration.addProperty("memberId", memberId);
                pushTokens.put(str(in, "deviceId"), registration);
                return ok().json;
            }
            case "GET /member/news":
                return newsPage(seed.getAsJsonArray("news"), query, memberId);
            case "GET /member/activity":
                return newsPage(seed.getAsJsonArray("activities"), query, memberId);
            case "GET /member/news/available-id": {
                JsonArray ids = new JsonArray();
                for (String id : allNewsIds()) {
                    ids.add(id);
                }
                return ok().with("newsIds", ids).json;
            }
            case "GET /member/news/unread/amount": {
                Set<String> unread = allNewsIds();
                unread.removeAll(read(memberId));
                return ok().with("amount", gson.toJsonTree(unread.size())).json;
            }
            case "POST /member/news/read": {
                if (!in.has("newsId") || !in.get("newsId").isJsonArray()) {
                    return fail("400", "News ids missing");
                }
                Set<String> known = allNewsIds();
                for (JsonElement id : in.getAsJsonArray("newsId")) {
                    if (known.contains(id.getAsString())) {
                        read(memberId).add(id.getAsString());
                    }
                }
                return ok().json;
            }
            default:
                for (Area area : areas) {
                    JsonObject reply = area.route(call, query, in, memberId);
                    if (reply != null) {
                        return reply;
                    }
                }
                return fail("404", "No such call: " + call);
        }
    }

    private JsonObject verifyOtp(String mobile, String code, String type, String memberToken, String memberId) {
        String[] sent = otps.get(mobile);
        if (sent == null || !sent[0].equals(code) || !(type.isEmpty() || type.equals(sent[1]))) {
            return fail("403", "The code is wrong");
        }
        JsonObject member;
        String token = UUID.randomUUID().toString();
        if (sent[1].equals("change_mobile")) {
            if (memberId == null) {
                return fail("403.18", "Member token unknown");
            }
            if (!memberId.equals(mobileChanges.get(mobile)) || byMobile(mobile) != null) {
                return fail("403", "No change to this mobile number was asked");
            }
            mobileChanges.remove(mobile);
            member = members.get(memberId);
            member.addProperty("mobile", mobile);
            token = memberToken;
        } else if (sent[1].equals("register")) {
            member = registrations.remove(mobile);
            if (member == null || byMobile(mobile) != null) {
                return fail("403", "No registration waits for this mobile number");
            }
            members.put(str(member, "id"), member);
        } else {
            member = byMobile(mobile);
            if (member == null) {
                return fail("404", "No member has this mobile number");
            }
        }
        otps.remove(mobile);
        memberTokens.put(token, str(member, "id"));
        return ok().with("t", token).with("member", basic(member)).json;
    }

    private Reply sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, new String[]{code, type});
        lastSms.put(mobile, code);
        if (printSms) {
            System.out.println("SMS to " + mobile + ": " + code);
        }
        return ok().with("otpId", UUID.randomUUID().toString());
    }

    private JsonObject newsPage(JsonArray items, Map<String, String> query, String memberId) {
        int index = Math.max(1, number(query.get("p"), 1));
        int size = Math.max(1, number(query.get("ps"), PAGE_SIZE));
        JsonArray news = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            item.addProperty("isRead", memberId != null && read(memberId).contains(str(item, "id")));
            news.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("size", size);
        page.addProperty("pageAmount", Math.max(1, (items.size() + size - 1) / size));
        page.addProperty("dataAmount", items.size());
        return ok().with("news", news).with("page", page).json;
    }

    /** Points the "image" fields that hold a path of this server ("/img/...") at this server. */
    private JsonObject withImageUrls(JsonObject content) {
        for (Map.Entry<String, JsonElement> entry : content.entrySet()) {
            for (JsonElement item : entry.getValue().isJsonArray() ? entry.getValue().getAsJsonArray()
                    : Arrays.asList(entry.getValue())) {
                if (item.isJsonObject() && str(item.getAsJsonObject(), "image").startsWith("/")) {
                    item.getAsJsonObject().addProperty("image", base + str(item.getAsJsonObject(), "image"));
                }
            }
        }
        return content;
    }

    /** A plain PNG for an image path: 640x240, one colour computed from the path. */
    private void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage picture = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = picture.createGraphics();
        canvas.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        canvas.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(png.toByteArray());
        }
    }

    private Set<String> allNewsIds() {
        Set<String> ids = new HashSet<>();
        for (String list : new String[]{"news", "activities"}) {
            for (JsonElement item : seed.getAsJsonArray(list)) {
                ids.add(str(item.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    private Set<String> read(String memberId) {
        return readNews.computeIfAbsent(memberId, id -> new HashSet<>());
    }

    private JsonElement parameter(String key) {
        for (JsonElement parameter : seed.getAsJsonArray("parameters")) {
            if (key.equals(str(parameter.getAsJsonObject(), "key"))) {
                return parameter.getAsJsonObject().get("content").deepCopy();
            }
        }
        return new JsonArray();
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject member : members.values()) {
            if (!mobile.isEmpty() && mobile.equals(str(member, "mobile"))) {
                return member;
            }
        }
        return null;
    }

    /** The member as UserModel. */
    JsonObject profile(JsonObject member) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"id", "mobile", "nickName", "birth", "postCode"}) {
            model.addProperty(key, str(member, key));
        }
        model.addProperty("gender", member.has("gender") ? member.get("gender").getAsInt() : 0);
        // The member area keeps the member's security-code status on the record, and makes it.
        for (Area area : areas) {
            if (area instanceof MemberArea) {
                ((MemberArea) area).status(str(member, "id"));
            }
        }
        model.add("securityCode", member.get("securityCode").deepCopy());
        return model;
    }

    /** The member as UserBasicModel. */
    JsonObject basic(JsonObject member) {
        JsonObject model = new JsonObject();
        model.addProperty("id", str(member, "id"));
        model.addProperty("nickName", str(member, "nickName"));
        model.addProperty("rcoin", member.has("rcoin") ? member.get("rcoin").getAsDouble() : 0);
        model.addProperty("hasSecurityCode", member.has("securityCode")
                && member.getAsJsonObject("securityCode").get("setting").getAsBoolean());
        return model;
    }

    private static boolean older(String used, String current) {
        String[] a = used.split("\\D+");
        String[] b = current.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i], 0) : 0;
            int y = i < b.length ? number(b[i], 0) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    /** An update is forced when the app's version is older than the seed's minimum version. */
    static JsonObject forceUpdate(JsonObject rule, String used) {
        JsonObject content = new JsonObject();
        content.addProperty("forceUpdate", used != null && !used.isEmpty()
                && older(used, str(rule, "minimumVersion")));
        content.addProperty("content", str(rule, "content"));
        return content;
    }

    /** Reverses the app's ReApi.encrypt: "-"-joined Base64 chunks, each RSA-encrypted. */
    private String decrypt(String message) {
        if (message == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (String chunk : message.split("-")) {
                plain.write(cipher.doFinal(Base64.getDecoder().decode(chunk)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** As the app's ReApi.encrypt: the UTF-8 bytes in 200-byte chunks. */
    String encrypt(String message) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
            List<String> chunks = new ArrayList<>();
            for (int i = 0; i < bytes.length; i += 200) {
                chunks.add(Base64.getEncoder().encodeToString(
                        cipher.doFinal(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 200)))));
            }
            return String.join("-", chunks);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject parseObject(String json) {
        try {
            return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                values.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8"),
                        at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static byte[] readKey(File file) throws IOException {
        return Base64.getMimeDecoder().decode(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Reply ok() {
        return new Reply(true, "200", "");
    }

    static JsonObject fail(String code, String message) {
        return new Reply(false, code, message).json;
    }

    /** A reply body: the CommonResponse fields plus the payload added with with(). */
    static class Reply {
        final JsonObject json = new JsonObject();

        Reply(boolean success, String code, String message) {
            json.addProperty("success", success);
            json.addProperty("resultCode", code);
            json.addProperty("resultMessage", message);
            json.addProperty("resultException", "");
        }

        Reply with(String key, String value) {
            json.addProperty(key, value);
            return this;
        }

        Reply with(String key, JsonElement value) {
            json.add(key, value);
            return this;
        }
    }
}
