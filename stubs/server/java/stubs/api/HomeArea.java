package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's calls of the home area beyond the core ones (parameters, version, home page,
 * news, push registration): a member's report of an event shared on Facebook, which marks the
 * member as taking part and credits the event's share reward (stubs/server/home.json) once.
 */
class HomeArea implements ApiServer.Area {
    private final ApiServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> participations = new HashMap<>(); // member id + event id

    HomeArea(ApiServer server) {
        this.server = server;
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/home.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/home.json unreadable", e);
        }
    }

    @Override
    public JsonObject route(String call, Map<String, String> query, JsonObject in, String memberId) {
        if (!call.startsWith("POST /member/activity/") || !call.endsWith("/facebook/share-post")) {
            return null;
        }
        if (memberId == null) {
            return ApiServer.fail("403.18", "Member token unknown");
        }
        String eventId = call.substring("POST /member/activity/".length(), call.length() - "/facebook/share-post".length());
        if (!isEvent(eventId)) {
            return ApiServer.fail("404", "No such event: " + eventId);
        }
        if (ApiServer.str(in, "fbToken").isEmpty()) {
            return ApiServer.fail("400", "Facebook token missing");
        }
        JsonObject info = participations.get(memberId + "/" + eventId);
        if (info == null) {
            JsonObject rewards = data.getAsJsonObject("shareRcoin");
            double rcoin = rewards.has(eventId) ? rewards.get(eventId).getAsDouble() : 0;
            JsonObject member = server.members.get(memberId);
            member.addProperty("rcoin", (member.has("rcoin") ? member.get("rcoin").getAsDouble() : 0) + rcoin);
            info = new JsonObject();
            info.addProperty("participated", true);
            info.add("dateParticipated", server.gson.toJsonTree(new Date()));
            info.addProperty("confirmed", true);
            info.addProperty("rcoin", rcoin);
            info.addProperty("rcoinHistoryId", rcoin > 0 ? UUID.randomUUID().toString() : "");
            info.addProperty("shared", true);
            info.addProperty("filledLotteryForm", false);
            participations.put(memberId + "/" + eventId, info);
        }
        return ApiServer.ok().with("info", info).json;
    }

    private boolean isEvent(String eventId) {
        for (JsonElement event : server.seed.getAsJsonArray("activities")) {
            if (eventId.equals(ApiServer.str(event.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }
}
