/*
 * Stand-in for the store calls of the app's REST server (it cannot be had here): store
 * exploration, the map's markers and list, suggestion options, keyword autocomplete, recommended
 * stores, store detail, complaint items and complaints, and the member's liked stores (follow,
 * unfollow, list, sync). Written from data/api/endpoints/StoreApi and the store models; stores
 * come from stubs/server/stores.json and each reply is computed from the request.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class StoreArea implements ApiServer.Area {
    private static final String[] DAY_NAMES = {"", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    /** Where distances and ranges are taken from when the query gives no position. */
    private static final double[] DEFAULT_POSITION = {25.042655, 121.50772};
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Taipei");

    private final ApiServer server;
    private final List<JsonObject> stores = new ArrayList<>();
    private final JsonObject tagNames;
    private final JsonArray complaintItems;
    private final Map<String, Set<String>> liked = new HashMap<>(); // member id -> store ids
    final List<JsonObject> complaints = new ArrayList<>();

    StoreArea(ApiServer server) {
        this.server = server;
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/stores.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/stores.json unreadable", e);
        }
        for (JsonElement store : seed.getAsJsonArray("stores")) {
            stores.add(store.getAsJsonObject());
        }
        tagNames = seed.getAsJsonObject("tagNames");
        complaintItems = seed.getAsJsonArray("complaintItems");
    }

    @Override
    public JsonObject route(String call, Map<String, String> query, JsonObject in, String memberId) {
        switch (call) {
            case "POST /member/exploration/store":
                return explore(in, query);
            case "GET /member/exploration/store/keyword":
                return keywords(query.getOrDefault("kw", ""));
            case "GET /v2/member/exploration/suggestion-option":
                return suggestions(query);
            case "POST /v2/member/exploration/marker":
                return markers(in);
            case "POST /v2/member/exploration/store":
                return storeList(in, query);
            case "GET /member/store/recommend":
                return recommend();
            case "GET /member/store/complaint/item":
                return ApiServer.ok().with("items", complaintItems.deepCopy()).json;
            case "POST /member/collection/store":
            case "PUT /member/collection/store/unfollow":
            case "GET /member/collection/store":
            case "POST /member/collection/store/synchronization":
                if (memberId == null) {
                    return ApiServer.fail("403.18", "Member token unknown");
                }
                return collection(call, query, in, memberId);
            default:
                break;
        }
        if (call.startsWith("GET /member/store/")) {
            JsonObject store = find(call.substring("GET /member/store/".length()));
            return store == null ? ApiServer.fail("404", "No such store")
                    : ApiServer.ok().with("store", detail(store)).json;
        }
        if (call.startsWith("POST /member/store/") && call.endsWith("/complaint")) {
            if (memberId == null) {
                return ApiServer.fail("403.18", "Member token unknown");
            }
            String id = call.substring("POST /member/store/".length(), call.length() - "/complaint".length());
            return complain(find(id), in, memberId);
        }
        return null;
    }

    // ---- liked stores

    private JsonObject collection(String call, Map<String, String> query, JsonObject in, String memberId) {
        Set<String> ids = liked.computeIfAbsent(memberId, id -> new LinkedHashSet<>());
        switch (call) {
            case "POST /member/collection/store": {
                String id = ApiServer.str(in, "storeId");
                if (find(id) == null) {
                    return ApiServer.fail("404", "No such store");
                }
                ids.add(id);
                return ApiServer.ok().json;
            }
            case "PUT /member/collection/store/unfollow":
                for (String id : strings(in, "storeIds")) {
                    ids.remove(id);
                }
                return ApiServer.ok().json;
            case "POST /member/collection/store/synchronization": {
                JsonArray failed = new JsonArray();
                for (String id : strings(in, "storeIds")) {
                    if (find(id) == null) {
                        failed.add(id);
                    } else {
                        ids.add(id);
                    }
                }
                return ApiServer.ok().with("failStoreIds", failed).json;
            }
            default: {
                List<JsonObject> found = new ArrayList<>();
                for (String id : ids) {
                    found.add(find(id));
                }
                return page(found, query, 15, "stores", this::storeModel, null);
            }
        }
    }

    // ---- store lists

    /** Store exploration: keywords and tags narrow the stores, nearest first when a location is given. */
    private JsonObject explore(JsonObject params, Map<String, String> query) {
        List<String> keywords = strings(params, "keywords");
        List<String> tagIds = strings(params, "tagIds");
        double[] from = position(params.get("location"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores) {
            boolean keywordHit = keywords.isEmpty();
            for (String keyword : keywords) {
                keywordHit |= matches(store, keyword);
            }
            if (keywordHit && (tagIds.isEmpty() || hasAnyTag(store, tagIds))) {
                found.add(store);
            }
        }
        if (from != null) {
            found.sort(Comparator.comparingDouble(store -> distance(store, from)));
        }
        return page(found, query, ApiServer.PAGE_SIZE, "stores", this::storeModel, null);
    }

    private JsonObject markers(JsonObject params) {
        double[] from = user(params);
        JsonArray markers = new JsonArray();
        List<JsonObject> found = query(params);
        for (JsonObject store : found) {
            JsonObject marker = new JsonObject();
            marker.addProperty("title", ApiServer.str(store, "name"));
            marker.add("position", latLng(store.get("lat").getAsDouble(), store.get("lng").getAsDouble()));
            marker.addProperty("markerType", store.get("markerType").getAsInt());
            marker.add("store", listItem(store, from));
            markers.add(marker);
        }
        JsonObject page = pagination(1, found.size(), 1, found.size());
        return ApiServer.ok().with("markers", markers).with("page", page).with("parameter", echo(params, found)).json;
    }

    private JsonObject storeList(JsonObject params, Map<String, String> query) {
        double[] from = user(params);
        List<JsonObject> found = query(params);
        return page(found, query, ApiServer.PAGE_SIZE, "stores", store -> listItem(store, from), echo(params, found));
    }

    /**
     * The stores a map query asks for: one store (location type 3), a city or region (type 4) or
     * the range around the query position (its map range, or a radius from the zoom level); then
     * keyword, tags, average cost and opening date or time. Nearest first.
     */
    private List<JsonObject> query(JsonObject params) {
        JsonObject location = object(params, "locationInfo");
        int type = location == null || !location.has("type") ? 0 : location.get("type").getAsInt();
        double[] center = origin(params);
        double radius = 40075.0 / Math.pow(2, zoom(location)) * 2.5; // km across a phone screen
        JsonObject range = location == null ? null : object(location, "mapRange");
        JsonObject address = location == null ? null : object(location, "address");
        String keyword = ApiServer.str(params, "keyword");
        List<String> tagIds = strings(params, "tagIds");
        JsonObject cost = object(params, "avgCost");
        Date date = date(params.get("availableDate"));
        JsonObject dateTime = object(params, "availableDateTime");
        Date at = dateTime == null ? null : date(dateTime.get("dateStart"));

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores) {
            if (type == 3) {
                if (!ApiServer.str(store, "id").equals(ApiServer.str(location, "storeId"))) {
                    continue;
                }
            } else if (type == 4 && address != null) {
                if (!ApiServer.str(address, "city").isEmpty() && !ApiServer.str(address, "city").equals(ApiServer.str(store, "city"))
                        || !ApiServer.str(address, "region").isEmpty() && !ApiServer.str(address, "region").equals(ApiServer.str(store, "region"))) {
                    continue;
                }
            } else if (range != null && object(range, "northEast") != null && object(range, "southWest") != null) {
                double[] ne = position(range.get("northEast"));
                double[] sw = position(range.get("southWest"));
                double lat = store.get("lat").getAsDouble();
                double lng = store.get("lng").getAsDouble();
                if (lat > ne[0] || lat < sw[0] || lng > ne[1] || lng < sw[1]) {
                    continue;
                }
            } else if (keyword.isEmpty() && distance(store, center) > radius * 1000) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(store, keyword)) {
                continue;
            }
            if (!tagIds.isEmpty() && !hasAnyTag(store, tagIds)) {
                continue;
            }
            if (cost != null && cost.has("end") && cost.get("end").getAsDouble() > 0
                    && store.getAsJsonObject("avgCost").get("start").getAsDouble() > cost.get("end").getAsDouble()) {
                continue;
            }
            if (date != null && (sections(store, date).size() == 0)) {
                continue;
            }
            if (at != null && !openAt(store, at)) {
                continue;
            }
            found.add(store);
        }
        found.sort(Comparator.comparingDouble(store -> distance(store, center)));
        return found;
    }

    /** The query as searched, its location filled in: the position searched around and, for one store, that store. */
    private JsonObject echo(JsonObject params, List<JsonObject> found) {
        JsonObject echo = params.deepCopy();
        JsonObject location = object(echo, "locationInfo");
        if (location == null) {
            location = new JsonObject();
            echo.add("locationInfo", location);
        }
        double[] center = origin(params);
        int type = location.has("type") ? location.get("type").getAsInt() : 0;
        if ((type == 3 || type == 4) && !found.isEmpty()) {
            center = new double[]{found.get(0).get("lat").getAsDouble(), found.get(0).get("lng").getAsDouble()};
        }
        location.add("queryPosition", latLng(center[0], center[1]));
        location.addProperty("zoomLevel", zoom(location));
        if (!echo.has("tagIds") || echo.get("tagIds").isJsonNull()) {
            echo.add("tagIds", new JsonArray());
        }
        return echo;
    }

    // ---- search

    private JsonObject keywords(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject store : stores) {
            if (!keyword.isEmpty() && matches(store, keyword)) {
                words.add(ApiServer.str(store, "name"));
            }
        }
        for (Map.Entry<String, JsonElement> tag : tagNames.entrySet()) {
            if (!keyword.isEmpty() && contains(tag.getValue().getAsString(), keyword)) {
                words.add(tag.getValue().getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (String word : words) {
            list.add(word);
        }
        return ApiServer.ok().with("keywords", list).json;
    }

    /**
     * The search marker's options: the keyword itself (type 1), the stores it names (type 3, one
     * store each) and the cities and regions it names (type 4); nearest stores first.
     */
    private JsonObject suggestions(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").trim();
        double[] from = query.containsKey("lat") && query.containsKey("lng")
                ? new double[]{Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))} : DEFAULT_POSITION;
        JsonArray options = new JsonArray();
        if (keyword.isEmpty()) {
            return ApiServer.ok().with("options", options).with("page", pagination(1, 0, 1, 0)).json;
        }
        JsonObject free = new JsonObject();
        free.addProperty("keyword", keyword);
        free.add("locationInfo", locationInfo(1, "", null, from));
        options.add(option(keyword, "", "", 1, free));
        List<JsonObject> found = new ArrayList<>();
        Set<String> places = new LinkedHashSet<>();
        for (JsonObject store : stores) {
            if (matches(store, keyword)) {
                found.add(store);
            }
            for (String place : new String[]{ApiServer.str(store, "city") + "|", ApiServer.str(store, "city") + "|" + ApiServer.str(store, "region")}) {
                if (contains(place.replace("|", " "), keyword)) {
                    places.add(place);
                }
            }
        }
        found.sort(Comparator.comparingDouble(store -> distance(store, from)));
        for (JsonObject store : found) {
            JsonObject payload = new JsonObject();
            payload.addProperty("keyword", "");
            payload.add("locationInfo", locationInfo(3, ApiServer.str(store, "id"), null,
                    new double[]{store.get("lat").getAsDouble(), store.get("lng").getAsDouble()}));
            options.add(option(title(store), ApiServer.str(store, "city"), ApiServer.str(store, "region"),
                    store.get("recommended").getAsBoolean() ? 2 : 3, payload));
        }
        for (String place : places) {
            String[] parts = place.split("\\|", -1);
            JsonObject address = new JsonObject();
            address.addProperty("city", parts[0]);
            address.addProperty("region", parts[1]);
            JsonObject payload = new JsonObject();
            payload.addProperty("keyword", "");
            payload.add("locationInfo", locationInfo(4, "", address, null));
            options.add(option(parts[1].isEmpty() ? parts[0] : parts[1], parts[0], parts[1], 4, payload));
        }
        return ApiServer.ok().with("options", options).with("page", pagination(1, options.size(), 1, options.size())).json;
    }

    /** Recommended stores as the search screens show them: one store each, or the store list of a tag. */
    private JsonObject recommend() {
        JsonArray list = new JsonArray();
        for (JsonObject store : stores) {
            if (store.get("recommended").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", ApiServer.str(store, "id"));
                item.addProperty("name", title(store));
                item.addProperty("tagName", ApiServer.str(store, "businessType"));
                item.addProperty("type", "store");
                list.add(item);
            }
        }
        return ApiServer.ok().with("stores", list).json;
    }

    // ---- store detail and complaints

    private JsonObject complain(JsonObject store, JsonObject in, String memberId) {
        if (store == null) {
            return ApiServer.fail("404", "No such store");
        }
        String item = ApiServer.str(in, "complainItemId");
        boolean known = false;
        for (JsonElement complaintItem : complaintItems) {
            known |= item.equals(ApiServer.str(complaintItem.getAsJsonObject(), "id"));
        }
        if (!known) {
            return ApiServer.fail("400", "Unknown complaint item");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("storeId", ApiServer.str(store, "id"));
        complaint.addProperty("memberId", memberId);
        complaint.addProperty("complainItemId", item);
        complaint.addProperty("content", ApiServer.str(in, "content"));
        complaints.add(complaint);
        return ApiServer.ok().json;
    }

    /** StoreDetailModel. The distance stays unknown (-1): areas are not given the request's position headers. */
    private JsonObject detail(JsonObject store) {
        JsonObject model = storeModel(store);
        JsonObject location = new JsonObject();
        location.addProperty("lat", store.get("lat").getAsDouble());
        location.addProperty("lng", store.get("lng").getAsDouble());
        location.addProperty("addr", ApiServer.str(store, "addr"));
        location.addProperty("city", ApiServer.str(store, "city"));
        location.addProperty("region", ApiServer.str(store, "region"));
        location.addProperty("distance", -1);
        model.add("location", location);
        model.add("phones", store.get("phones").deepCopy());
        JsonArray images = new JsonArray();
        for (JsonElement url : store.getAsJsonArray("images")) {
            images.add(image(url.getAsString()));
        }
        model.add("images", images);
        JsonArray tags = new JsonArray();
        for (String id : strings(store, "tagIds")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", tagNames.has(id) ? tagNames.get(id).getAsString() : id);
            tags.add(tag);
        }
        model.add("tags", tags);
        for (String key : new String[]{"facebookLink", "instagramLink", "googleKeyword"}) {
            model.addProperty(key, ApiServer.str(store, key));
        }
        return model;
    }

    // ---- models

    /** StoreModel. */
    private JsonObject storeModel(JsonObject store) {
        JsonObject model = basics(store);
        model.add("rCoinConcessional", new JsonObject());
        model.add("businessHour", businessHour(store));
        JsonArray costs = new JsonArray();
        costs.add(store.getAsJsonObject("avgCost").deepCopy());
        model.add("avgCostList", costs);
        return model;
    }

    /** StoreListItemModel, with the distance in metres from the given position. */
    private JsonObject listItem(JsonObject store, double[] from) {
        JsonObject model = basics(store);
        model.addProperty("isTop", false);
        model.addProperty("isAd", false);
        model.addProperty("distance", Math.round(distance(store, from)));
        JsonObject position = latLng(store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
        position.addProperty("geoHash", "");
        model.add("position", position);
        model.add("avgCost", store.getAsJsonObject("avgCost").deepCopy());
        Date now = new Date();
        model.addProperty("isNowAvailable", openAt(store, now));
        model.addProperty("isTodayAvailable", sections(store, now).size() > 0);
        return model;
    }

    private JsonObject basics(JsonObject store) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"id", "companyName", "name", "branchName", "shortId"}) {
            model.addProperty(key, ApiServer.str(store, key));
        }
        model.addProperty("orderRatingStatus", store.get("orderRatingStatus").getAsInt());
        JsonObject type = new JsonObject();
        type.addProperty("name", ApiServer.str(store, "businessType"));
        model.add("businessType", type);
        model.add("image", image(ApiServer.str(store, "image")));
        model.addProperty("extraInfo", store.get("recommended").getAsBoolean() ? 1 : 0);
        return model;
    }

    /** StoreBusinessHourModel from the store's opening hours (week days 1 = Monday to 7 = Sunday). */
    private JsonObject businessHour(JsonObject store) {
        Date now = new Date();
        JsonObject hours = store.getAsJsonObject("hours");
        JsonObject model = new JsonObject();
        model.addProperty("nowAvailable", openAt(store, now));
        model.addProperty("todayAvailable", sections(store, now).size() > 0);
        JsonArray available = new JsonArray();
        JsonArray week = new JsonArray();
        JsonArray offDays = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonArray times = hours.has(String.valueOf(day)) ? hours.getAsJsonArray(String.valueOf(day)) : new JsonArray();
            JsonArray sections = new JsonArray();
            JsonArray descriptions = new JsonArray();
            for (JsonElement time : times) {
                JsonObject section = new JsonObject();
                section.addProperty("timeStart", time.getAsJsonArray().get(0).getAsString());
                section.addProperty("timeEnd", time.getAsJsonArray().get(1).getAsString());
                sections.add(section);
                descriptions.add(ApiServer.str(section, "timeStart") + " - " + ApiServer.str(section, "timeEnd"));
            }
            if (times.size() == 0) {
                offDays.add(DAY_NAMES[day]);
                continue;
            }
            JsonObject availableDay = new JsonObject();
            availableDay.addProperty("weekDay", day);
            availableDay.add("sections", sections);
            available.add(availableDay);
            JsonObject weekDay = new JsonObject();
            weekDay.addProperty("weekDayName", DAY_NAMES[day]);
            weekDay.add("descriptions", descriptions);
            week.add(weekDay);
        }
        model.addProperty("noDayoff", offDays.size() == 0);
        model.add("specialAvailableDate", new JsonArray());
        model.add("dayOff", new JsonObject());
        JsonArray offInfo = new JsonArray();
        if (offDays.size() > 0) {
            JsonObject info = new JsonObject();
            info.addProperty("field", "Closed");
            info.add("values", offDays);
            offInfo.add(info);
        }
        model.add("dayOffInfoList", offInfo);
        model.add("availableTimes", available);
        model.add("fullWeekAvailableTimes", week);
        model.addProperty("memo", ApiServer.str(store, "memo"));
        return model;
    }

    private static JsonObject option(String text, String city, String region, int type, JsonObject payload) {
        JsonObject option = new JsonObject();
        option.addProperty("text", text);
        option.addProperty("city", city);
        option.addProperty("region", region);
        option.addProperty("type", type);
        payload.add("tagIds", new JsonArray());
        payload.addProperty("tagConditionType", -1);
        option.add("payload", payload);
        return option;
    }

    private static JsonObject locationInfo(int type, String storeId, JsonObject address, double[] position) {
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        info.addProperty("storeId", storeId);
        info.addProperty("placeId", "");
        if (address != null) {
            info.add("address", address);
        }
        info.addProperty("zoomLevel", 15f);
        if (position != null) {
            info.add("queryPosition", latLng(position[0], position[1]));
        }
        return info;
    }

    private JsonObject page(List<JsonObject> found, Map<String, String> query, int defaultSize, String key,
                            java.util.function.Function<JsonObject, JsonObject> model, JsonObject parameter) {
        int index = Math.max(1, ApiServer.number(query.get("p"), 1));
        int size = Math.max(1, ApiServer.number(query.get("ps"), defaultSize));
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            items.add(model.apply(found.get(i)));
        }
        ApiServer.Reply reply = ApiServer.ok().with(key, items)
                .with("page", pagination(index, size, Math.max(1, (found.size() + size - 1) / size), found.size()));
        return parameter == null ? reply.json : reply.with("parameter", parameter).json;
    }

    private static JsonObject pagination(int index, int size, int pageAmount, int dataAmount) {
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("size", size);
        page.addProperty("pageAmount", pageAmount);
        page.addProperty("dataAmount", dataAmount);
        return page;
    }

    // ---- helpers

    private JsonObject find(String id) {
        for (JsonObject store : stores) {
            if (ApiServer.str(store, "id").equals(id)) {
                return store;
            }
        }
        return null;
    }

    private static String title(JsonObject store) {
        String branch = ApiServer.str(store, "branchName");
        return ApiServer.str(store, "name") + (branch.isEmpty() ? "" : " " + branch);
    }

    private boolean matches(JsonObject store, String keyword) {
        if (contains(title(store), keyword) || contains(ApiServer.str(store, "businessType"), keyword)
                || contains(ApiServer.str(store, "keywords"), keyword)) {
            return true;
        }
        for (String id : strings(store, "tagIds")) {
            if (tagNames.has(id) && contains(tagNames.get(id).getAsString(), keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean hasAnyTag(JsonObject store, List<String> tagIds) {
        for (String id : strings(store, "tagIds")) {
            if (tagIds.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** The opening sections of the store on the day of the given time, in Taipei. */
    private static JsonArray sections(JsonObject store, Date date) {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.setTime(date);
        int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday = 1
        JsonObject hours = store.getAsJsonObject("hours");
        return hours.has(String.valueOf(day)) ? hours.getAsJsonArray(String.valueOf(day)) : new JsonArray();
    }

    private static boolean openAt(JsonObject store, Date date) {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.setTime(date);
        String time = String.format(Locale.ROOT, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        for (JsonElement section : sections(store, date)) {
            String start = section.getAsJsonArray().get(0).getAsString();
            String end = section.getAsJsonArray().get(1).getAsString();
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    /** The position a query searches around: the query position, else the current one, else the default. */
    private static double[] origin(JsonObject params) {
        JsonObject location = object(params, "locationInfo");
        double[] current = location == null ? null : position(location.get("currentPosition"));
        double[] queried = location == null ? null : position(location.get("queryPosition"));
        return queried != null ? queried : current != null ? current : DEFAULT_POSITION;
    }

    /** The position distances are told from: the member's current position, else the searched one. */
    private static double[] user(JsonObject params) {
        JsonObject location = object(params, "locationInfo");
        double[] current = location == null ? null : position(location.get("currentPosition"));
        return current != null ? current : origin(params);
    }

    private static float zoom(JsonObject location) {
        return location != null && location.has("zoomLevel") ? location.get("zoomLevel").getAsFloat() : 15f;
    }

    /** {lat, lng} of a LocationSimpleModel, or null when missing or both are zero or less. */
    private static double[] position(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject position = element.getAsJsonObject();
        double lat = position.has("lat") ? position.get("lat").getAsDouble() : 0;
        double lng = position.has("lng") ? position.get("lng").getAsDouble() : 0;
        return lat <= 0 && lng <= 0 ? null : new double[]{lat, lng};
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject position = new JsonObject();
        position.addProperty("lat", lat);
        position.addProperty("lng", lng);
        return position;
    }

    /** Metres between the store and {lat, lng}. */
    private static double distance(JsonObject store, double[] from) {
        double lat1 = Math.toRadians(store.get("lat").getAsDouble());
        double lat2 = Math.toRadians(from[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(from[1] - store.get("lng").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        return image;
    }

    private Date date(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            return server.gson.fromJson(element, Date.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject object(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : null;
    }

    private static List<String> strings(JsonObject parent, String key) {
        List<String> list = new ArrayList<>();
        if (parent != null && parent.has(key) && parent.get(key).isJsonArray()) {
            for (JsonElement element : parent.getAsJsonArray(key)) {
                list.add(element.getAsString());
            }
        }
        return list;
    }
}
