package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The store calls of the API server stand-in, asked directly. */
public class StoreAreaTest {
    private static ApiServer server;
    private static ApiServer.Area area;

    @BeforeClass
    public static void start() {
        server = ApiServer.start();
        for (ApiServer.Area each : server.areas) {
            if (each instanceof StoreArea) {
                area = each;
            }
        }
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static JsonObject call(String call, String body, String memberId, String... query) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < query.length; i += 2) {
            params.put(query[i], query[i + 1]);
        }
        return area.route(call, params, json(body), memberId);
    }

    @Test
    public void mapQueryNarrowsByRangeKeywordAndFilters() {
        String around = "\"locationInfo\":{\"type\":1,\"zoomLevel\":15,\"queryPosition\":{\"lat\":25.042655,\"lng\":121.50772}}";
        JsonArray near = call("POST /v2/member/exploration/marker", "{" + around + "}", null).getAsJsonArray("markers");
        JsonArray noodles = call("POST /v2/member/exploration/store", "{\"keyword\":\"noodle\"," + around + "}", null,
                "p", "1", "ps", "15").getAsJsonArray("stores");
        JsonArray coffee = call("POST /v2/member/exploration/store",
                "{\"tagIds\":[\"t2\"],\"avgCost\":{\"start\":100,\"end\":100}," + around + "}", null).getAsJsonArray("stores");
        assertTrue(near.size() > 0 && near.size() < 8);
        assertEquals(3, noodles.size());
        assertEquals(1, coffee.size());
        assertEquals("s2", coffee.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void suggestionOpensOneStore() {
        JsonArray options = call("GET /v2/member/exploration/suggestion-option", "{}", null, "keyword", "bean")
                .getAsJsonArray("options");
        JsonObject payload = options.get(1).getAsJsonObject().getAsJsonObject("payload");
        JsonArray markers = area.route("POST /v2/member/exploration/marker", new HashMap<String, String>(), payload, null)
                .getAsJsonArray("markers");
        assertEquals(1, markers.size());
        assertEquals("s2", markers.get(0).getAsJsonObject().getAsJsonObject("store").get("id").getAsString());
    }

    @Test
    public void likedStoresNeedAMemberAndFollowUnfollowAndSync() {
        assertEquals("403.18", call("POST /member/collection/store", "{\"storeId\":\"s1\"}", null).get("resultCode").getAsString());
        call("POST /member/collection/store", "{\"storeId\":\"s1\"}", "m-test");
        JsonObject sync = call("POST /member/collection/store/synchronization", "{\"storeIds\":[\"s3\",\"nope\"]}", "m-test");
        assertEquals("nope", sync.getAsJsonArray("failStoreIds").get(0).getAsString());
        assertEquals(2, call("GET /member/collection/store", "{}", "m-test", "p", "1", "ps", "15").getAsJsonArray("stores").size());
        call("PUT /member/collection/store/unfollow", "{\"storeIds\":[\"s1\",\"s3\"]}", "m-test");
        assertEquals(0, call("GET /member/collection/store", "{}", "m-test").getAsJsonArray("stores").size());
    }

    @Test
    public void detailAndComplaint() {
        JsonObject store = call("GET /member/store/s3", "{}", null).getAsJsonObject("store");
        assertEquals("Wanhua", store.getAsJsonObject("location").get("region").getAsString());
        assertFalse(store.getAsJsonObject("businessHour").get("noDayoff").getAsBoolean());
        assertFalse(call("POST /member/store/s3/complaint", "{\"complainItemId\":\"x\"}", "m-test").get("success").getAsBoolean());
        assertTrue(call("POST /member/store/s3/complaint", "{\"complainItemId\":\"c1\",\"content\":\"closed\"}", "m-test")
                .get("success").getAsBoolean());
    }
}
