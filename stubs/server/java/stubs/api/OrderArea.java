/*
 * Stand-in for the app's REST server (it can't be had here): the orders and R-coin calls, over
 * the server's members and a state of its own (stores, transactions, orders and R-coin histories),
 * seeded from stubs/server/orders.json. Its store names and ids are its own, for orders only.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Orders with sections and pages, order detail, rating, refund, usual stores and their orders;
 * the R-coin state, histories and income with sections, history detail; and transactions: made
 * from a store code, polled (the store takes the form, then confirms it, one step per poll), changed
 * by the store (for the member to take or edit), read as form data, updated, cancelled with the
 * security token. A confirmed transaction becomes an
 * order and moves the member's R-coin, with a history row for the Re used and one for the bonus.
 */
class OrderArea implements ApiServer.Area {
    static final int CANCEL = 0, WAITING = 1, DATA_ROLE = 2, TRIGGER_ROLE = 3, FINISHED = 4;
    static final int FEEDBACK = 2, DISCOUNT = 3, FEEDBACK_REFUND = 8, DISCOUNT_REFUND = 9;
    /** History types that count as income, with the names the income summary shows. */
    private static final Map<Integer, String> INCOME = new LinkedHashMap<>();

    static {
        INCOME.put(1, "Share");
        INCOME.put(2, "Feedback");
        INCOME.put(4, "Events");
        INCOME.put(5, "Events");
        INCOME.put(6, "Events");
        INCOME.put(9, "Re returned");
    }

    private final ApiServer server;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>(); // form id -> transaction
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> histories = new ArrayList<>();
    private int sno = 1000;

    OrderArea(ApiServer server) {
        this.server = server;
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/orders.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/orders.json unreadable", e);
        }
        // Members of its own, for the tests of the orders screens, beside the server's seed.
        for (JsonElement member : seed.getAsJsonArray("members")) {
            server.members.putIfAbsent(ApiServer.str(member.getAsJsonObject(), "id"), member.getAsJsonObject().deepCopy());
        }
        for (JsonElement store : seed.getAsJsonArray("stores")) {
            stores.put(ApiServer.str(store.getAsJsonObject(), "id"), store.getAsJsonObject());
        }
        List<JsonObject> changes = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("histories")) {
            changes.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject in = element.getAsJsonObject();
            JsonObject order = order(in.get("memberId").getAsString(), stores.get(ApiServer.str(in, "storeId")),
                    parse(ApiServer.str(in, "dateCreated")), in.get("paymentAmount").getAsDouble(),
                    in.get("discount").getAsDouble(), in.get("bonus").getAsDouble());
            order.addProperty("id", ApiServer.str(in, "id"));
            if (in.has("refund")) {
                order.add("refund", in.get("refund").deepCopy());
            }
            orders.put(ApiServer.str(order, "id"), order);
            changes.addAll(orderChanges(order, DISCOUNT, FEEDBACK, 1));
        }
        // The seeded rows are replayed in time so that each member's last balance is their R-coin.
        changes.sort(Comparator.comparing(row -> ApiServer.str(row, "dateCreated")));
        Map<String, Double> balance = new LinkedHashMap<>();
        for (JsonObject row : changes) {
            String memberId = ApiServer.str(row, "memberId");
            balance.merge(memberId, row.get("rcoin").getAsDouble(), Double::sum);
        }
        for (Map.Entry<String, Double> entry : balance.entrySet()) {
            JsonObject member = server.members.get(entry.getKey());
            entry.setValue((member == null ? 0 : rcoin(member)) - entry.getValue());
        }
        for (JsonObject row : changes) {
            String memberId = ApiServer.str(row, "memberId");
            double before = balance.get(memberId);
            double after = before + row.get("rcoin").getAsDouble();
            row.addProperty("rcoinBefore", before);
            row.addProperty("rcoinAfter", after);
            if (!row.has("id")) {
                row.addProperty("id", UUID.randomUUID().toString());
            }
            row.addProperty("dateFormatted", day(parse(ApiServer.str(row, "dateCreated"))));
            balance.put(memberId, after);
            histories.add(row);
        }
    }

    @Override
    public JsonObject route(String call, Map<String, String> query, JsonObject in, String memberId) {
        String[] parts = call.split(" ", 2);
        String method = parts[0];
        String[] path = parts[1].replaceAll("/+$", "").split("/");
        if (path.length < 3 || !path[1].equals("member")
                || !Arrays.asList("order", "transaction", "rcoin").contains(path[2])) {
            return null;
        }
        if (memberId == null) {
            return ApiServer.fail("403.18", "Member token unknown");
        }
        JsonObject member = server.members.get(memberId);
        int page = Math.max(1, ApiServer.number(query.get("p"), 1));
        String tail = String.join("/", Arrays.copyOfRange(path, 2, path.length));
        String last = path[path.length - 1];
        switch (method + " " + (path.length > 3 ? path[2] + "/" + path[3] : path[2])) {
            case "GET order":
                return orderPage(memberOrders(memberId, null), page).json;
            case "GET order/store":
                if (path.length == 4) {
                    return usualStores(memberId, page);
                }
                JsonObject store = stores.get(last);
                if (store == null) {
                    return ApiServer.fail("404", "No such store");
                }
                return orderPage(memberOrders(memberId, last), page).with("store", storeModel(store)).json;
            case "GET rcoin":
                return ApiServer.ok().with("rcoin", state(member)).json;
            case "GET rcoin/history":
                if (path.length == 4) {
                    return historyPage(memberHistories(memberId, false), page).json;
                }
                if (last.equals("income")) {
                    List<JsonObject> income = memberHistories(memberId, true);
                    return historyPage(income, page).with("historyTypes", incomeTypes(income)).json;
                }
                for (JsonObject row : histories) {
                    if (ApiServer.str(row, "id").equals(last) && ApiServer.str(row, "memberId").equals(memberId)) {
                        return ApiServer.ok().with("rcoinHistory", row).json;
                    }
                }
                return ApiServer.fail("404", "No such history");
            case "GET transaction/status":
                return processing(memberId, page);
            case "GET transaction/data":
                JsonObject formStore = storeByCode(last);
                if (formStore == null) {
                    return ApiServer.fail("404", "No store has this code");
                }
                JsonObject data = new JsonObject();
                data.addProperty("dataId", ApiServer.str(formStore, "shortId"));
                data.addProperty("storeName", ApiServer.str(formStore, "name"));
                data.addProperty("dateCreated", iso(new Date()));
                return ApiServer.ok().with("transaction", data).with("rcoin", state(member)).json;
            case "POST transaction":
                return create(member, in);
            default:
                break;
        }
        if (path[2].equals("order") && path.length >= 4) {
            JsonObject order = orders.get(path[3]);
            if (order == null || !ApiServer.str(order, "memberId").equals(memberId)) {
                return ApiServer.fail("404", "No such order");
            }
            if (method.equals("GET") && path.length == 4) {
                return ApiServer.ok().with("order", order).json;
            }
            if (method.equals("POST") && tail.endsWith("/rating")) {
                return rate(order, in);
            }
            if (method.equals("PUT") && tail.endsWith("/refund")) {
                return refund(member, order);
            }
        }
        if (path[2].equals("transaction") && path.length == 4) {
            JsonObject transaction = transactions.get(last);
            if (transaction == null || !ApiServer.str(transaction, "memberId").equals(memberId)) {
                return ApiServer.fail("404", "No such transaction");
            }
            switch (method) {
                case "GET":
                    return poll(member, transaction);
                case "PUT":
                    return update(member, transaction, in);
                case "DELETE":
                    return cancel(transaction, query.get("securityToken"));
                default:
                    break;
            }
        }
        return null;
    }

    // Transactions

    private JsonObject create(JsonObject member, JsonObject in) {
        JsonObject store = storeByCode(ApiServer.str(in, "formDataId"));
        if (store == null) {
            return ApiServer.fail("404", "No store has this code");
        }
        String error = amounts(member, in, null);
        if (error != null) {
            return ApiServer.fail("400", error);
        }
        if (!codeChecked(member, in)) {
            return ApiServer.fail("403", "Using Re needs the security code");
        }
        JsonObject transaction = new JsonObject();
        transaction.addProperty("formId", UUID.randomUUID().toString());
        transaction.addProperty("formDataId", ApiServer.str(store, "shortId"));
        transaction.addProperty("sno", ++sno);
        transaction.addProperty("status", WAITING);
        copyAmounts(in, transaction);
        transaction.add("rcoinBonusRnd", new JsonArray());
        transaction.addProperty("memberId", ApiServer.str(member, "id"));
        transaction.addProperty("storeId", ApiServer.str(store, "id"));
        transaction.addProperty("securityToken", ApiServer.str(in, "securityToken"));
        transactions.put(ApiServer.str(transaction, "formId"), transaction);
        return ApiServer.ok().with("transaction", view(transaction)).json;
    }

    /**
     * Each poll moves a waiting form one step on the store's side: taken, then confirmed. A form
     * the store changed is left as it is until the member answers with an update.
     */
    private JsonObject poll(JsonObject member, JsonObject transaction) {
        int status = transaction.get("status").getAsInt();
        if (status == WAITING) {
            transaction.addProperty("status", DATA_ROLE);
        } else if (status == DATA_ROLE) {
            finish(member, transaction);
        }
        return statusReply(transaction);
    }

    /** The store changes an open form, found by its serial number: new amounts, for the member to answer. */
    boolean storeChanges(int sno, double payment, double discount) {
        for (JsonObject transaction : transactions.values()) {
            int status = transaction.get("status").getAsInt();
            if (transaction.get("sno").getAsInt() == sno && status != CANCEL && status != FINISHED) {
                transaction.addProperty("paymentAmount", payment);
                transaction.addProperty("discountAmount", discount);
                transaction.addProperty("status", TRIGGER_ROLE);
                return true;
            }
        }
        return false;
    }

    private JsonObject update(JsonObject member, JsonObject transaction, JsonObject in) {
        int status = transaction.get("status").getAsInt();
        if (status == CANCEL || status == FINISHED) {
            return ApiServer.fail("403", "This transaction is closed");
        }
        String error = amounts(member, in, transaction);
        if (error != null) {
            return ApiServer.fail("400", error);
        }
        if (!codeChecked(member, in)) {
            return ApiServer.fail("403", "Using Re needs the security code");
        }
        copyAmounts(in, transaction);
        if (!ApiServer.str(in, "securityToken").isEmpty()) {
            transaction.addProperty("securityToken", ApiServer.str(in, "securityToken"));
        }
        transaction.addProperty("status", WAITING);
        return statusReply(transaction);
    }

    private JsonObject cancel(JsonObject transaction, String securityToken) {
        int status = transaction.get("status").getAsInt();
        if (status == FINISHED) {
            return ApiServer.fail("403", "A finished transaction can't be cancelled");
        }
        String token = ApiServer.str(transaction, "securityToken");
        if (!token.isEmpty() && !token.equals(securityToken == null ? "" : securityToken)) {
            return ApiServer.fail("403", "The security token doesn't match");
        }
        transaction.addProperty("status", CANCEL);
        return ApiServer.ok().with("transaction", view(transaction)).json;
    }

    private JsonObject processing(String memberId, int page) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject transaction : transactions.values()) {
            int status = transaction.get("status").getAsInt();
            if (ApiServer.str(transaction, "memberId").equals(memberId) && status != CANCEL && status != FINISHED) {
                open.add(0, view(transaction));
            }
        }
        Page slice = new Page(open, page);
        return ApiServer.ok().with("list", slice.items).with("page", slice.page).json;
    }

    /** The store confirms: the form becomes an order, and the Re used and the bonus move. */
    private void finish(JsonObject member, JsonObject transaction) {
        double payment = transaction.get("paymentAmount").getAsDouble();
        double discount = transaction.get("discountAmount").getAsDouble();
        double bonus = Math.floor((payment - discount) * 0.05);
        JsonObject order = order(ApiServer.str(member, "id"), stores.get(ApiServer.str(transaction, "storeId")),
                new Date(), payment, discount, bonus);
        orders.put(ApiServer.str(order, "id"), order);
        transaction.addProperty("status", FINISHED);
        transaction.addProperty("rcoinBonus", bonus);
        JsonArray decoys = new JsonArray();
        decoys.add(Math.floor(bonus / 2));
        decoys.add(bonus * 2);
        transaction.add("rcoinBonusRnd", decoys);
        transaction.addProperty("orderId", ApiServer.str(order, "id"));
        record(member, orderChanges(order, DISCOUNT, FEEDBACK, 1));
    }

    private JsonObject statusReply(JsonObject transaction) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", ApiServer.str(transaction, "orderId"));
        return ApiServer.ok().with("transaction", view(transaction)).with("order", order).json;
    }

    /** Why the amounts can't be taken, or null. */
    private String amounts(JsonObject member, JsonObject in, JsonObject transaction) {
        double payment = in.has("paymentAmount") ? in.get("paymentAmount").getAsDouble() : 0;
        boolean allow = in.has("allowDiscount") && in.get("allowDiscount").getAsBoolean();
        double discount = allow && in.has("discountAmount") ? in.get("discountAmount").getAsDouble() : 0;
        if (payment <= 0) {
            return "The amount must be above zero";
        }
        if (discount < 0 || discount > payment) {
            return "The Re used can't be more than the amount";
        }
        if (discount > rcoin(member)) {
            return "Not enough Re";
        }
        return null;
    }

    /**
     * Whether Re may be used: no Re used, the member's security code not in use, or the request
     * carries a token the member area gave for the code (or the fingerprint).
     */
    private boolean codeChecked(JsonObject member, JsonObject in) {
        boolean allow = in.has("allowDiscount") && in.get("allowDiscount").getAsBoolean();
        JsonObject status = member.has("securityCode") ? member.getAsJsonObject("securityCode") : null;
        if (!allow || !in.has("discountAmount") || in.get("discountAmount").getAsDouble() <= 0
                || status == null || !status.get("enableVerification").getAsBoolean()) {
            return true;
        }
        for (ApiServer.Area area : server.areas) {
            if (area instanceof MemberArea && ((MemberArea) area).verified(ApiServer.str(member, "id"), ApiServer.str(in, "securityToken"))) {
                return true;
            }
        }
        return false;
    }

    private static void copyAmounts(JsonObject in, JsonObject transaction) {
        boolean allow = in.has("allowDiscount") && in.get("allowDiscount").getAsBoolean();
        transaction.addProperty("allowDiscount", allow);
        transaction.addProperty("paymentAmount", in.get("paymentAmount").getAsDouble());
        transaction.addProperty("discountAmount", allow && in.has("discountAmount") ? in.get("discountAmount").getAsDouble() : 0);
        if (!transaction.has("rcoinBonus")) {
            transaction.addProperty("rcoinBonus", 0);
        }
    }

    /** The transaction as RcoinTransactionModel. */
    private static JsonObject view(JsonObject transaction) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"formId", "formDataId", "sno", "status", "allowDiscount", "paymentAmount",
                "discountAmount", "rcoinBonus", "rcoinBonusRnd"}) {
            model.add(key, transaction.get(key).deepCopy());
        }
        return model;
    }

    // Orders

    private JsonObject order(String memberId, JsonObject store, Date date, double payment, double discount, double bonus) {
        JsonObject order = new JsonObject();
        order.addProperty("id", UUID.randomUUID().toString());
        order.addProperty("memberId", memberId);
        order.addProperty("storeName", ApiServer.str(store, "name"));
        order.addProperty("dateCreated", iso(date));
        order.addProperty("dateFormatted", day(date));
        order.addProperty("paymentAmount", payment);
        order.addProperty("status", FINISHED);
        order.addProperty("reStoreId", ApiServer.str(store, "id"));
        order.addProperty("reStoreShortId", ApiServer.str(store, "shortId"));
        order.addProperty("formShortId", String.format(Locale.US, "F%06d", ++sno));
        order.addProperty("amount", payment - discount);
        JsonArray discounts = new JsonArray();
        if (discount > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("amount", discount);
            discounts.add(item);
        }
        order.add("discounts", discounts);
        order.add("refund", JsonNull.INSTANCE);
        order.addProperty("isRating", false);
        order.add("orderRatings", JsonNull.INSTANCE);
        order.addProperty("bonus", bonus);
        return order;
    }

    private List<JsonObject> memberOrders(String memberId, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (ApiServer.str(order, "memberId").equals(memberId)
                    && (storeId == null || ApiServer.str(order, "reStoreId").equals(storeId))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((JsonObject order) -> ApiServer.str(order, "dateCreated")).reversed());
        return list;
    }

    private ApiServer.Reply orderPage(List<JsonObject> list, int page) {
        Page slice = new Page(list, page);
        return ApiServer.ok().with("orders", slice.items).with("sections", slice.sections()).with("page", slice.page);
    }

    private JsonObject usualStores(String memberId, int page) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject order : memberOrders(memberId, null)) {
            ids.add(ApiServer.str(order, "reStoreId"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", ApiServer.str(stores.get(id), "name"));
            list.add(item);
        }
        Page slice = new Page(list, page);
        return ApiServer.ok().with("stores", slice.items).with("page", slice.page).json;
    }

    private JsonObject rate(JsonObject order, JsonObject in) {
        int rating = in.has("rating") ? in.get("rating").getAsInt() : 0;
        if (order.get("isRating").getAsBoolean()) {
            return ApiServer.fail("403", "This order is rated already");
        }
        if (rating < 1 || rating > 6) {
            return ApiServer.fail("400", "The rating must be 1 to 6");
        }
        JsonObject ratings = new JsonObject();
        ratings.addProperty("ratingValue", rating);
        JsonArray comments = new JsonArray();
        JsonObject comment = new JsonObject();
        comment.addProperty("comment", ApiServer.str(in, "comment"));
        comments.add(comment);
        ratings.add("comments", comments);
        order.add("orderRatings", ratings);
        order.addProperty("isRating", true);
        return ApiServer.ok().json;
    }

    /** Takes the order back where its store asked to: the bonus goes and the Re used returns. */
    private JsonObject refund(JsonObject member, JsonObject order) {
        JsonElement refund = order.get("refund");
        if (refund == null || !refund.isJsonObject() || refund.getAsJsonObject().get("status").getAsInt() != 1) {
            return ApiServer.fail("403", "The store asked for no return of this order");
        }
        refund.getAsJsonObject().addProperty("status", 2);
        refund.getAsJsonObject().addProperty("dateReFund", iso(new Date()));
        record(member, orderChanges(order, FEEDBACK_REFUND, DISCOUNT_REFUND, -1));
        return ApiServer.ok().with("order", order).json;
    }

    // R-coin

    private static double rcoin(JsonObject member) {
        return member.has("rcoin") ? member.get("rcoin").getAsDouble() : 0;
    }

    private JsonObject state(JsonObject member) {
        double pending = 0;
        for (JsonObject transaction : transactions.values()) {
            int status = transaction.get("status").getAsInt();
            if (ApiServer.str(transaction, "memberId").equals(ApiServer.str(member, "id"))
                    && status != CANCEL && status != FINISHED) {
                pending += transaction.get("discountAmount").getAsDouble();
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("rcoinAvailable", rcoin(member));
        state.addProperty("rcoinDisable", 0);
        state.addProperty("rcoinUnAvailable", pending);
        return state;
    }

    /**
     * The history rows an order makes: the Re used (sign -1 takes it, +1 with the refund types
     * gives it back) and the bonus. Rows of zero are left out.
     */
    private List<JsonObject> orderChanges(JsonObject order, int firstType, int secondType, int sign) {
        double discount = 0;
        for (JsonElement item : order.getAsJsonArray("discounts")) {
            discount += item.getAsJsonObject().get("amount").getAsDouble();
        }
        double bonus = order.get("bonus").getAsDouble();
        List<JsonObject> rows = new ArrayList<>();
        double[] amounts = sign > 0 ? new double[]{-discount, bonus} : new double[]{-bonus, discount};
        int[] types = {firstType, secondType};
        for (int i = 0; i < 2; i++) {
            if (amounts[i] == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", ApiServer.str(order, "memberId"));
            row.addProperty("type", types[i]);
            row.addProperty("rcoin", amounts[i]);
            row.addProperty("dateCreated", sign > 0 ? ApiServer.str(order, "dateCreated") : iso(new Date()));
            row.addProperty("reason", ApiServer.str(order, "storeName"));
            row.addProperty("formShortId", ApiServer.str(order, "formShortId"));
            rows.add(row);
        }
        return rows;
    }

    /** Adds the rows to the member's history, moving their R-coin. */
    private void record(JsonObject member, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            double before = rcoin(member);
            double after = before + row.get("rcoin").getAsDouble();
            row.addProperty("id", UUID.randomUUID().toString());
            row.addProperty("dateFormatted", day(parse(ApiServer.str(row, "dateCreated"))));
            row.addProperty("rcoinBefore", before);
            row.addProperty("rcoinAfter", after);
            member.addProperty("rcoin", after);
            histories.add(row);
        }
    }

    private List<JsonObject> memberHistories(String memberId, boolean incomeOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : histories) {
            if (ApiServer.str(row, "memberId").equals(memberId)
                    && (!incomeOnly || INCOME.containsKey(row.get("type").getAsInt()))) {
                list.add(0, row); // the later of two rows of the same time first
            }
        }
        list.sort(Comparator.comparing((JsonObject row) -> ApiServer.str(row, "dateCreated")).reversed());
        return list;
    }

    private ApiServer.Reply historyPage(List<JsonObject> list, int page) {
        Page slice = new Page(list, page);
        return ApiServer.ok().with("rcoinHistories", slice.items).with("sections", slice.sections()).with("page", slice.page);
    }

    /** Each income name with its share of all the income, as a fraction. */
    private JsonArray incomeTypes(List<JsonObject> income) {
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject row : income) {
            double rcoin = row.get("rcoin").getAsDouble();
            sums.merge(INCOME.get(row.get("type").getAsInt()), rcoin, Double::sum);
            total += rcoin;
        }
        JsonArray types = new JsonArray();
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("name", entry.getKey());
            type.addProperty("percentage", total == 0 ? 0 : entry.getValue() / total);
            types.add(type);
        }
        return types;
    }

    // Stores

    private JsonObject storeByCode(String code) {
        for (JsonObject store : stores.values()) {
            if (ApiServer.str(store, "shortId").equalsIgnoreCase(code) || ApiServer.str(store, "id").equals(code)) {
                return store;
            }
        }
        return null;
    }

    /** The store as StoreModel. */
    private static JsonObject storeModel(JsonObject store) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"id", "name", "branchName", "shortId"}) {
            model.addProperty(key, ApiServer.str(store, key));
        }
        return model;
    }

    // Dates and pages

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    static String iso(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC")).format(date);
    }

    static Date parse(String iso) {
        try {
            return format("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC")).parse(iso);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a date: " + iso, e);
        }
    }

    /** The day a row is listed under, in the app's own date format and zone. */
    static String day(Date date) {
        return format("yyyy/MM/dd", TimeZone.getDefault()).format(date);
    }

    /** One page of a list, with the pagination model. */
    private static class Page {
        final JsonArray items = new JsonArray();
        final JsonObject page = new JsonObject();

        Page(List<JsonObject> list, int index) {
            int size = ApiServer.PAGE_SIZE;
            for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) {
                items.add(list.get(i));
            }
            page.addProperty("index", index);
            page.addProperty("size", size);
            page.addProperty("pageAmount", Math.max(1, (list.size() + size - 1) / size));
            page.addProperty("dataAmount", list.size());
        }

        /** The days of this page's rows, once each, in order. */
        JsonArray sections() {
            Set<String> days = new LinkedHashSet<>();
            for (JsonElement item : items) {
                days.add(ApiServer.str(item.getAsJsonObject(), "dateFormatted"));
            }
            JsonArray sections = new JsonArray();
            days.forEach(sections::add);
            return sections;
        }
    }
}
