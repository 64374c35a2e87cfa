package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in's home-area replies: the forced update the seed decides, and the Facebook share
 * report of an event.
 */
public class HomeAreaTest {
    private static final String SHARE = "POST /member/activity/a1/facebook/share-post";
    private static ApiServer server;
    private static HomeArea area;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        area = (HomeArea) server.areas.get(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void updateIsForcedOnlyBelowTheMinimumVersion() {
        JsonObject rule = ApiServer.parseObject("{\"minimumVersion\":\"1.2.0\",\"content\":\"Update\"}");
        assertTrue(ApiServer.forceUpdate(rule, "1.1.9").get("forceUpdate").getAsBoolean());
        assertFalse(ApiServer.forceUpdate(rule, "1.2.0").get("forceUpdate").getAsBoolean());
        assertFalse(ApiServer.forceUpdate(rule, "").get("forceUpdate").getAsBoolean());
        assertEquals("Update", ApiServer.forceUpdate(rule, "1.0").get("content").getAsString());
    }

    @Test
    public void shareReportNeedsAMemberAKnownEventAndAToken() {
        JsonObject token = ApiServer.parseObject("{\"fbToken\":\"fb\"}");
        assertEquals("403.18", code(area.route(SHARE, Collections.<String, String>emptyMap(), token, null)));
        assertEquals("404", code(area.route("POST /member/activity/zz/facebook/share-post",
                Collections.<String, String>emptyMap(), token, "m1")));
        assertEquals("400", code(area.route(SHARE, Collections.<String, String>emptyMap(), new JsonObject(), "m1")));
        assertEquals(null, area.route("GET /member/other", Collections.<String, String>emptyMap(), token, "m1"));
    }

    @Test
    public void firstShareCreditsTheRewardOnce() {
        JsonObject token = ApiServer.parseObject("{\"fbToken\":\"fb\"}");
        double before = server.members.get("m1").get("rcoin").getAsDouble();
        JsonObject reply = area.route(SHARE, Collections.<String, String>emptyMap(), token, "m1");
        assertTrue(reply.get("success").getAsBoolean());
        JsonObject info = reply.getAsJsonObject("info");
        assertTrue(info.get("participated").getAsBoolean());
        assertTrue(info.get("shared").getAsBoolean());
        assertEquals(5, info.get("rcoin").getAsDouble(), 0);
        area.route(SHARE, Collections.<String, String>emptyMap(), token, "m1");
        assertEquals(before + 5, server.members.get("m1").get("rcoin").getAsDouble(), 0);
    }

    private static String code(JsonObject reply) {
        return reply.get("resultCode").getAsString();
    }
}
