/*
 * Stand-in for the app's REST server (it cannot be had here), member area: the security code
 * (set, check with wrong codes counted and locked after TRIES in a row, turn on or off, change),
 * the questions (whose right answers unlock the code) that stand in for a forgotten code, and the
 * fingerprint token; written from the app's callers (data/api/endpoints/AccountApi, the
 * securitycode models). Its state lives on the member records of ApiServer ("securityCode", which
 * the profile reports) and in this file's maps. Codes arrive RSA-encrypted as ReApi.encrypt sends
 * them, with the stand-ins' key pair in stubs/keys (or -Dre.stub.keys). The questions are in
 * stubs/server/member.json; each is answered by the member's own profile field unless the member
 * gave answers when setting the code.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;

class MemberArea implements ApiServer.Area {
    private static final long SECURITY_TOKEN_LIFE = 10 * 60 * 1000L;
    private static final long FINGERPRINT_TOKEN_LIFE = 30L * 24 * 60 * 60 * 1000L;
    /** Wrong codes in a row before the code locks; the forgotten-code answers unlock it. */
    private static final int TRIES = 5;

    private final ApiServer server;
    private final JsonArray questions;
    private final PrivateKey privateKey;
    private final Map<String, String> codes = new HashMap<>(); // member id -> code
    private final Map<String, Integer> wrongTries = new HashMap<>(); // member id -> wrong codes in a row
    private final Map<String, Map<String, String>> answers = new HashMap<>(); // member id -> question id -> answer
    private final Map<String, String[]> securityTokens = new HashMap<>(); // token -> {member id, expiry}
    private final Map<String, String[]> fingerprintTokens = new HashMap<>(); // token -> {member id, expiry}

    MemberArea(ApiServer server) {
        this.server = server;
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                    new File("stubs/server/member.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            questions = data.getAsJsonArray("questions");
            File key = new File(System.getProperty("re.stub.keys", "stubs/keys"), "private.b64");
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder()
                    .decode(new String(Files.readAllBytes(key.toPath()), StandardCharsets.US_ASCII).trim())));
        } catch (Exception e) {
            throw new IllegalStateException("Member area of the API server stand-in did not start", e);
        }
    }

    @Override
    public JsonObject route(String call, Map<String, String> query, JsonObject in, String memberId) {
        switch (call) {
            case "POST /member/securitycode":
            case "PUT /member/securitycode":
            case "POST /member/securitycode/verification":
            case "PUT /member/securitycode/verification":
            case "POST /member/securitycode/question/verification":
            case "POST /member/securitycode/verification/finger-print":
                break;
            case "GET /member/securitycode/option": {
                JsonArray list = new JsonArray();
                for (JsonElement question : questions) {
                    JsonObject model = new JsonObject();
                    model.addProperty("id", ApiServer.str(question.getAsJsonObject(), "id"));
                    model.addProperty("question", ApiServer.str(question.getAsJsonObject(), "question"));
                    list.add(model);
                }
                return ApiServer.ok().with("questions", list).json;
            }
            default:
                return null;
        }
        if (memberId == null) {
            return ApiServer.fail("403.18", "Member token unknown");
        }
        JsonObject status = status(memberId);
        switch (call) {
            case "POST /member/securitycode": {
                if (status.get("setting").getAsBoolean()) {
                    return ApiServer.fail("403", "A security code is already set");
                }
                String code = decrypt(ApiServer.str(in, "code"));
                if (!validCode(code)) {
                    return ApiServer.fail("400", "The security code must be 6 digits");
                }
                codes.put(memberId, code);
                Map<String, String> given = new HashMap<>();
                if (in.has("answers") && in.get("answers").isJsonArray()) {
                    for (JsonElement answer : in.getAsJsonArray("answers")) {
                        given.put(ApiServer.str(answer.getAsJsonObject(), "id"),
                                ApiServer.str(answer.getAsJsonObject(), "answer"));
                    }
                }
                answers.put(memberId, given);
                status.addProperty("setting", true);
                status.addProperty("enableVerification", true);
                status.addProperty("notifySetting", false);
                return ApiServer.ok().json;
            }
            case "POST /member/securitycode/verification": {
                String code = decrypt(ApiServer.str(in, "code"));
                int wrong = wrongTries.getOrDefault(memberId, 0);
                if (wrong >= TRIES) {
                    return ApiServer.fail("403", "The security code is locked after " + TRIES
                            + " wrong tries: answer the questions of a forgotten code");
                }
                if (!status.get("setting").getAsBoolean() || code == null || !code.equals(codes.get(memberId))) {
                    wrongTries.put(memberId, ++wrong);
                    return ApiServer.fail("403", wrong < TRIES ? "The security code is wrong, " + (TRIES - wrong)
                            + " tries left" : "The security code is locked after " + TRIES
                            + " wrong tries: answer the questions of a forgotten code");
                }
                wrongTries.remove(memberId);
                return ApiServer.ok().with("security", token(securityTokens, memberId, SECURITY_TOKEN_LIFE)).json;
            }
            case "PUT /member/securitycode/verification": {
                boolean enable = in.has("enable") && in.get("enable").getAsBoolean();
                String token = ApiServer.str(in, "securityToken");
                if (enable) {
                    if (!status.get("setting").getAsBoolean()) {
                        return ApiServer.fail("403", "No security code is set");
                    }
                    status.addProperty("enableVerification", true);
                } else if (status.get("enableVerification").getAsBoolean()) {
                    // Turning verification off needs the code (or the answers) first.
                    if (!valid(securityTokens, token, memberId)) {
                        return ApiServer.fail("403", "Security token unknown or expired");
                    }
                    status.addProperty("enableVerification", false);
                    fingerprintTokens.values().removeIf(owner -> owner[0].equals(memberId));
                }
                // Off (or ignored without a code): stop asking the member to set one.
                status.addProperty("notifySetting", false);
                return ApiServer.ok().json;
            }
            case "PUT /member/securitycode": {
                String code = decrypt(ApiServer.str(in, "code"));
                if (!valid(securityTokens, ApiServer.str(in, "securityToken"), memberId)) {
                    return ApiServer.fail("403", "Security token unknown or expired");
                }
                if (!validCode(code)) {
                    return ApiServer.fail("400", "The security code must be 6 digits");
                }
                codes.put(memberId, code);
                status.addProperty("setting", true);
                return ApiServer.ok().json;
            }
            case "POST /member/securitycode/question/verification": {
                if (!status.get("setting").getAsBoolean()) {
                    return ApiServer.fail("403", "No security code is set");
                }
                Map<String, String> given = new HashMap<>();
                if (in.has("answers") && in.get("answers").isJsonArray()) {
                    for (JsonElement answer : in.getAsJsonArray("answers")) {
                        given.put(ApiServer.str(answer.getAsJsonObject(), "id"),
                                ApiServer.str(answer.getAsJsonObject(), "answer").trim());
                    }
                }
                JsonObject member = server.members.get(memberId);
                Map<String, String> own = answers.getOrDefault(memberId, new HashMap<>());
                for (JsonElement element : questions) {
                    JsonObject question = element.getAsJsonObject();
                    String id = ApiServer.str(question, "id");
                    String expected = own.containsKey(id) ? own.get(id)
                            : ApiServer.str(member, ApiServer.str(question, "field"));
                    if (expected.isEmpty() || !expected.trim().equalsIgnoreCase(given.getOrDefault(id, ""))) {
                        return ApiServer.fail("403", "The answers are wrong");
                    }
                }
                wrongTries.remove(memberId);
                return ApiServer.ok().with("securityToken",
                        ApiServer.str(token(securityTokens, memberId, SECURITY_TOKEN_LIFE), "token")).json;
            }
            case "POST /member/securitycode/verification/finger-print": {
                if (!status.get("enableVerification").getAsBoolean()) {
                    return ApiServer.fail("403", "The security code is not in use");
                }
                if (!valid(securityTokens, ApiServer.str(in, "securityToken"), memberId)) {
                    return ApiServer.fail("403", "Security token unknown or expired");
                }
                return ApiServer.ok().with("security", token(fingerprintTokens, memberId, FINGERPRINT_TOKEN_LIFE)).json;
            }
            default:
                return null;
        }
    }

    /** The member's security-code status, kept on the member record (SecurityCodeStatusModel). */
    JsonObject status(String memberId) {
        JsonObject member = server.members.get(memberId);
        if (!member.has("securityCode")) {
            JsonObject status = new JsonObject();
            status.addProperty("setting", false);
            status.addProperty("enableVerification", false);
            status.addProperty("notifySetting", true);
            member.add("securityCode", status);
        }
        return member.getAsJsonObject("securityCode");
    }

    /** A new token for the member, as SecurityCodeModel. */
    private static JsonObject token(Map<String, String[]> tokens, String memberId, long life) {
        String token = UUID.randomUUID().toString();
        long due = System.currentTimeMillis() + life;
        tokens.put(token, new String[]{memberId, Long.toString(due)});
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject model = new JsonObject();
        model.addProperty("token", token);
        model.addProperty("dateDue", format.format(new Date(due)));
        return model;
    }

    /** Whether the token stands for the member's security code: one a code check or the fingerprint gave. */
    boolean verified(String memberId, String token) {
        return valid(securityTokens, token, memberId) || valid(fingerprintTokens, token, memberId);
    }

    private static boolean valid(Map<String, String[]> tokens, String token, String memberId) {
        String[] owner = tokens.get(token);
        return owner != null && owner[0].equals(memberId) && Long.parseLong(owner[1]) > System.currentTimeMillis();
    }

    private static boolean validCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /** Reverses the app's ReApi.encrypt: "-"-joined Base64 chunks, each RSA-encrypted. */
    private String decrypt(String message) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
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
}
