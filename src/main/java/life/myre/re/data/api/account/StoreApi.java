/*
 * Sends store-related requests to the server and reports each outcome to a listener chosen per
 * action at construction time. Each public request method first checks isReadyToRequest. If that
 * check fails, it calls enqueue with its StoreAction key and its arguments. Otherwise it builds an
 * ApiRequest through the endpoints StoreApi and adds it to volleyQueue. Each response handler
 * checks handleTokenError before anything else; on a token problem it calls ensureGrantToken and
 * enqueues the same key and arguments instead of notifying the listener. dispatch turns a
 * PendingRequest back into a method call by resolving its key with fromValue and casting its
 * arguments by position, in the order the methods enqueued them.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.app.App;
import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.store.StoreDetailResponse;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoreExplorationResponse;
import life.myre.re.data.models.store.StoreQueryMapResponse;
import life.myre.re.data.models.store.StoreQuerySuggestionResponse;
import life.myre.re.data.models.store.StoresQueryListResponse;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.store.collection.StoreLikeSyncResponse;
import life.myre.re.data.models.store.complaint.StoreComplainItemResponse;
import life.myre.re.data.models.tag.TagTypeModelResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.KeywordsResponse;
import life.myre.re.data.models.util.LocationSimpleModel;

/**
 * Dispatcher to queued request for store api operations
 */
public class StoreApi extends TokenQueueBase {

    /**
     * Each constant carries the key string that the request methods use in two places: as the key
     * passed to the endpoint builder, and as the key passed to enqueue. dispatch later maps that
     * key back to a constant, and both constructors switch on the constants to choose which
     * callback field to fill.
     */
    public enum StoreAction {
        GET_STORES("get_stores"),
        GET_LIKE_STORES("get_like_stores"),
        LIKE_STORE("like_store"),
        UNLIKE_STORE("unlike_store"),
        AUTOCOMPLETE("store_autocomplete"),
        STORE_QUERY_SUGGESTION("store_query_suggestion"),
        GET_STORE("get_store"),
        GET_STORE_COMPLAIN_ITEM("get_store_complain_item"),
        ADD_STORE_COMPLAIN("add_store_complain"),
        SYNC_LIKE_STORES("sync_like_stores"),
        GET_STORE_MAP_MARKERS("get_store_map_markers"),
        QUERY_STORES("query_stores"),
        GET_RECOMMEND_STORES("get_recommend_stores"),
        /**
         * Has a null value, so the loop in fromValue skips it and it is returned only when nothing
         * matches. Neither constructor switch nor dispatch has a case for it, so it selects no
         * callback and no request.
         */
        NONE(null);

        /**
         * Must stay unique across constants, because fromValue returns the first constant in
         * declaration order whose value is equal.
         */
        private final String value;

        private StoreAction(String value) {
            this.value = value;
        }

        public String getValue() { return value; }

        /**
         * Scans values() and compares with equals, so matching is exact and case-sensitive:
         * "get_store" yields GET_STORE, while "GET_STORE", an unknown string or null all yield
         * NONE. The null check on getValue is there for NONE, whose null value would otherwise
         * throw on equals. The method is package-private and is used by dispatch.
         */
        static StoreAction fromValue(String value) {
            for (StoreAction val: StoreAction.values()) {
                if (val.getValue() != null && val.getValue().equals(value))
                    return val;
            }
            return NONE;
        }
    }

    /**
     * One listener slot per action, each typed to the interface that action reports through. A
     * slot left null means that action's requests are still sent and failures are still logged,
     * but no listener hears the outcome.
     */
    private ApiCallbacks.StoreCallbacks.StoreNearbyCallback storesCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreListPageCallback likeStoresCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreActionCallback likeStoreCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreResultCallback unlikeStoreCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreIdsCallback autocompleteCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback querySuggestionCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreDetailCallback storeCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreComplaintsCallback complainItemCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreMessageCallback addComplainCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreNamesCallback syncLikeCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreMarkersCallback mapMarkersCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreListCallback queryStoresCallback = null;
    private ApiCallbacks.StoreCallbacks.StoreTagTypesCallback recommendStoresCallback = null;

    /**
     * Binds the context itself as the listener for every listed action, so the context must
     * implement the matching callback interface for each one. A repeated action assigns the same
     * context again, and NONE falls through the switch with no effect.
     */
    public StoreApi(Context context, StoreAction... actions) {
        super(context);
        // Returning here still leaves a usable instance after super(context). Requests can be
        // made, but no listener receives any result, because every slot stays null.
        if (actions == null || actions.length == 0) {
            return;
        }

        // Actions are handled in the order given. A missing interface throws partway through,
        // after earlier slots were assigned, but the constructor does not complete, so the
        // half-filled instance is never returned.
        for (StoreAction action: actions) {
            switch (action) {
                case GET_STORES:
                    // Checking instanceof first makes the failure carry a message naming the
                    // action whose interface is missing, instead of surfacing as a plain cast
                    // error at the assignment.
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreNearbyCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getStores");
                    }
                    storesCallback = (ApiCallbacks.StoreCallbacks.StoreNearbyCallback) context;
                    break;
                case GET_LIKE_STORES:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreListPageCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getLikeStores");
                    }
                    likeStoresCallback = (ApiCallbacks.StoreCallbacks.StoreListPageCallback) context;
                    break;
                case LIKE_STORE:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreActionCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback likeStore");
                    }
                    likeStoreCallback = (ApiCallbacks.StoreCallbacks.StoreActionCallback) context;
                    break;
                case UNLIKE_STORE:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreResultCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback unLikeStore");
                    }
                    unlikeStoreCallback = (ApiCallbacks.StoreCallbacks.StoreResultCallback) context;
                    break;
                case AUTOCOMPLETE:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreIdsCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback autocomplete");
                    }
                    autocompleteCallback = (ApiCallbacks.StoreCallbacks.StoreIdsCallback) context;
                    break;
                case STORE_QUERY_SUGGESTION:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback storeQuerySuggestion");
                    }
                    querySuggestionCallback = (ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback) context;
                    break;
                case GET_STORE:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreDetailCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getStore");
                    }
                    storeCallback = (ApiCallbacks.StoreCallbacks.StoreDetailCallback) context;
                    break;
                case GET_STORE_COMPLAIN_ITEM:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreComplaintsCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getStoreComplainItem");
                    }
                    complainItemCallback = (ApiCallbacks.StoreCallbacks.StoreComplaintsCallback) context;
                    break;
                case ADD_STORE_COMPLAIN:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreMessageCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback addStoreComplain");
                    }
                    addComplainCallback = (ApiCallbacks.StoreCallbacks.StoreMessageCallback) context;
                    break;
                case SYNC_LIKE_STORES:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreNamesCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback syncLikeStores");
                    }
                    syncLikeCallback = (ApiCallbacks.StoreCallbacks.StoreNamesCallback) context;
                    break;
                case GET_STORE_MAP_MARKERS:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreMarkersCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getStoreMapMarkers");
                    }
                    mapMarkersCallback = (ApiCallbacks.StoreCallbacks.StoreMarkersCallback) context;
                    break;
                case QUERY_STORES:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreListCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback queryStores");
                    }
                    queryStoresCallback = (ApiCallbacks.StoreCallbacks.StoreListCallback) context;
                    break;
                case GET_RECOMMEND_STORES:
                    if (!(context instanceof ApiCallbacks.StoreCallbacks.StoreTagTypesCallback)) {
                        throw new ClassCastException(context.toString() + "must implement api callback getRecommendStores");
                    }
                    recommendStoresCallback = (ApiCallbacks.StoreCallbacks.StoreTagTypesCallback) context;
                    break;
            }
        }
    }

    /**
     * Pairs each action with the callback at the same index, so separate objects can listen for
     * separate actions instead of the context. This constructor never throws on a type mismatch:
     * an entry that does not implement its action's interface is skipped, and that slot stays
     * null. For example, actions {LIKE_STORE, GET_STORE} with callbacks {a, b} set
     * likeStoreCallback to a only if a is a StoreActionCallback, and storeCallback to b only if b
     * is a StoreDetailCallback.
     */
    public StoreApi(Context context, StoreAction[] actions, Object[] callbacks) {
        super(context);
        // Null arrays or unequal lengths reject the whole pairing rather than binding a prefix.
        // For example, two actions with one callback bind nothing at all.
        if (actions == null || callbacks == null || actions.length != callbacks.length) {
            return;
        }

        // If an action appears twice, a later entry that passes its instanceof test overwrites the
        // slot filled by an earlier one.
        for (int i = 0; i < actions.length; i++) {
            StoreAction action = actions[i];
            switch (action) {
                case GET_STORES:
                    // A null callback entry fails instanceof and is skipped, just like an entry of
                    // the wrong type.
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreNearbyCallback) {
                        storesCallback = (ApiCallbacks.StoreCallbacks.StoreNearbyCallback) callbacks[i];
                    }
                    break;
                case GET_LIKE_STORES:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreListPageCallback) {
                        likeStoresCallback = (ApiCallbacks.StoreCallbacks.StoreListPageCallback) callbacks[i];
                    }
                    break;
                case LIKE_STORE:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreActionCallback) {
                        likeStoreCallback = (ApiCallbacks.StoreCallbacks.StoreActionCallback) callbacks[i];
                    }
                    break;
                case UNLIKE_STORE:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreResultCallback) {
                        unlikeStoreCallback = (ApiCallbacks.StoreCallbacks.StoreResultCallback) callbacks[i];
                    }
                    break;
                case AUTOCOMPLETE:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreIdsCallback) {
                        autocompleteCallback = (ApiCallbacks.StoreCallbacks.StoreIdsCallback) callbacks[i];
                    }
                    break;
                case STORE_QUERY_SUGGESTION:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback) {
                        querySuggestionCallback = (ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback) callbacks[i];
                    }
                    break;
                case GET_STORE:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreDetailCallback) {
                        storeCallback = (ApiCallbacks.StoreCallbacks.StoreDetailCallback) callbacks[i];
                    }
                    break;
                case GET_STORE_COMPLAIN_ITEM:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreComplaintsCallback) {
                        complainItemCallback = (ApiCallbacks.StoreCallbacks.StoreComplaintsCallback) callbacks[i];
                    }
                    break;
                case ADD_STORE_COMPLAIN:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreMessageCallback) {
                        addComplainCallback = (ApiCallbacks.StoreCallbacks.StoreMessageCallback) callbacks[i];
                    }
                    break;
                case SYNC_LIKE_STORES:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreNamesCallback) {
                        syncLikeCallback = (ApiCallbacks.StoreCallbacks.StoreNamesCallback) callbacks[i];
                    }
                    break;
                case GET_STORE_MAP_MARKERS:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreMarkersCallback) {
                        mapMarkersCallback = (ApiCallbacks.StoreCallbacks.StoreMarkersCallback) callbacks[i];
                    }
                    break;
                case QUERY_STORES:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreListCallback) {
                        queryStoresCallback = (ApiCallbacks.StoreCallbacks.StoreListCallback) callbacks[i];
                    }
                    break;
                case GET_RECOMMEND_STORES:
                    if (callbacks[i] instanceof ApiCallbacks.StoreCallbacks.StoreTagTypesCallback) {
                        recommendStoresCallback = (ApiCallbacks.StoreCallbacks.StoreTagTypesCallback) callbacks[i];
                    }
                    break;
            }
        }
    }

    /**
     * Receives a PendingRequest whose key selects the request method and whose arguments are cast
     * back by position. Each case reads the arguments in the same order its method passed them to
     * enqueue, so changing a method's parameter order means changing its enqueue calls, its retry
     * call and its case here together. Calling the public method again repeats the
     * isReadyToRequest check, so a request that is still not ready is enqueued once more.
     */
    @Override
    protected void dispatch(PendingRequest p) {
        try {
            // A key that matches no constant resolves to NONE, which has no case, so that request
            // is dropped with nothing logged.
            switch (StoreAction.fromValue(p.getKey())) {
                case GET_STORES:
                    Object[] getStoresParams = p.getArgs();
                    // Each case checks the argument count it expects before casting. A mismatch
                    // returns without calling anything and without logging, so the request is
                    // silently discarded.
                    if (getStoresParams.length != 2) {
                        return;
                    }
                    // A wrong argument type throws ClassCastException here. A null Integer throws
                    // NullPointerException when it is unboxed into the int page parameter. Both
                    // are caught by the handler at the end and only logged.
                    getStores((StoreExplorationParams) getStoresParams[0],
                            (Integer) getStoresParams[1]);
                    break;
                case GET_LIKE_STORES:
                    Object[] getLikeStoresParams = p.getArgs();
                    if (getLikeStoresParams.length != 1) {
                        return;
                    }
                    getLikeStores((Integer) getLikeStoresParams[0]);
                    break;
                case LIKE_STORE:
                    Object[] likeStoreParams = p.getArgs();
                    if (likeStoreParams.length != 1) {
                        return;
                    }
                    likeStore((String) likeStoreParams[0]);
                    break;
                case UNLIKE_STORE:
                    Object[] unlikeStoreParams = p.getArgs();
                    if (unlikeStoreParams.length != 1) {
                        return;
                    }
                    // The cast to List<String> is unchecked because of type erasure: a list
                    // holding other element types passes this line and fails only where an element
                    // is later read as a String.
                    unlikeStore((List<String>) unlikeStoreParams[0]);
                    break;
                case AUTOCOMPLETE:
                    Object[] autocompleteParams = p.getArgs();
                    if (autocompleteParams.length != 1) {
                        return;
                    }
                    autocomplete((String) autocompleteParams[0]);
                    break;
                case STORE_QUERY_SUGGESTION:
                    Object[] querySuggestionParams = p.getArgs();
                    if (querySuggestionParams.length != 2) {
                        return;
                    }
                    // The location comes first and the query second, matching the order
                    // getStoreQuerySuggestion enqueues them.
                    getStoreQuerySuggestion((LocationSimpleModel) querySuggestionParams[0],
                            (String) querySuggestionParams[1]);
                    break;
                case GET_STORE:
                    Object[] getStoreParams = p.getArgs();
                    if (getStoreParams.length != 3) {
                        return;
                    }
                    // The arguments are id, longitude and latitude, in that order. Getting the two
                    // coordinates backwards here would send them reversed without any error.
                    getStore((String) getStoreParams[0],
                            (String) getStoreParams[1],
                            (String) getStoreParams[2]);
                    break;
                case GET_STORE_COMPLAIN_ITEM:
                    // No count check is made because getStoreComplainItem takes no arguments; any
                    // arguments stored with the request are ignored.
                    getStoreComplainItem();
                    break;
                case ADD_STORE_COMPLAIN:
                    Object[] addStoreComplainParams = p.getArgs();
                    if (addStoreComplainParams.length != 3) {
                        return;
                    }
                    // The arguments are read in the method's own order (id, message, typeId),
                    // which differs from the order the endpoint takes inside addStoreComplain.
                    addStoreComplain((String) addStoreComplainParams[0],
                            (String) addStoreComplainParams[1],
                            (String) addStoreComplainParams[2]);
                    break;
                case SYNC_LIKE_STORES:
                    Object[] syncStoresParams = p.getArgs();
                    if (syncStoresParams.length != 1) {
                        return;
                    }
                    syncLikeStores((List<String>) syncStoresParams[0]);
                    break;
                case GET_STORE_MAP_MARKERS:
                    Object[] storeMapMarkersParams = p.getArgs();
                    if (storeMapMarkersParams.length != 1) {
                        return;
                    }
                    getStoreMapMarkers((StoresQueryParams) storeMapMarkersParams[0]);
                    break;
                case QUERY_STORES:
                    Object[] queryStoresParams = p.getArgs();
                    if (queryStoresParams.length != 3) {
                        return;
                    }
                    // The arguments are read in queryStores' parameter order (params, page, size),
                    // not in the endpoint's order.
                    queryStores((StoresQueryParams) queryStoresParams[0],
                            (Integer) queryStoresParams[1],
                            (Integer) queryStoresParams[2]);
                    break;
                case GET_RECOMMEND_STORES:
                    // No arguments are read, as with the complaint items case above.
                    getRecommendStores();
                    break;
            }
        } catch (Exception e) {
            // Anything thrown while unpacking arguments or starting the request stops here, so it
            // does not propagate out of dispatch. It is logged and nothing else happens for that
            // request.
            ErrorLogger.logException(e);
        }
    }

    /**
     * Requests one page of explored stores for the given params. On success the listener gets the
     * stores and the response's page object, both taken from the response.
     */
    public void getStores(StoreExplorationParams params, int page) {
        // Readiness is checked before any request is built, so a deferred call creates nothing
        // now. The params and page are enqueued in the order the GET_STORES case in dispatch reads
        // them.
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_STORES.getValue(), params, page);
            return;
        }

        // The endpoint class has the same simple name as this class, so Java requires the fully
        // qualified name here. The action's value is passed as the request key.
        ApiRequest<StoreExplorationResponse> request = life.myre.re.data.api.endpoints.StoreApi.exploreStores(context,
                params,
                page,
                StoreAction.GET_STORES.getValue(),
                new ResponseCallback<StoreExplorationResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreExplorationResponse result, Object errorBody) {
                        // The token check comes before the success test, so an auth failure is
                        // retried rather than reported. ensureGrantToken is called, the same
                        // params and page are enqueued again under the key onResult received, and
                        // storesCallback hears nothing for this attempt.
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, params, page);
                            return;
                        }

                        // Success needs three things together: the success flag, a parsed body,
                        // and a result code equal to the string "200". A body with code "500", or
                        // with no code, counts as a failure even when success is true.
                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (storesCallback != null) {
                                storesCallback.onResponse(true, result.getStores(), result.getPage(), "");
                            }
                        } else {
                            // Both the parsed result and the raw error body are serialized with
                            // the app's Gson for the log; Gson writes a null value as "null"
                            // rather than failing.
                            ErrorLogger.d("Get stores Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (storesCallback != null) {
                                // Prefers the server's resultMessage. A message that is null or ""
                                // counts as empty under TextUtils.isEmpty, so in either case the
                                // message from CommonResponse.getNullInstance() is used instead.
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure passes null for both the stores and the page, so the
                                // listener has to null-check them. Several later methods pass an
                                // empty list instead.
                                storesCallback.onResponse(false, null, null, errorMessage);
                            }
                        }
                    }
                });

        // The request is only built above and is handed to the inherited volleyQueue here. The
        // method returns before any response arrives; the outcome comes later through onResult.
        volleyQueue.add(request);
    }

    /**
     * Follows the same flow as getStores, but for collected stores, keyed GET_LIKE_STORES and
     * taking only the page. The response type is the same, so failure likewise passes null stores
     * and a null page.
     */
    public void getLikeStores(int page) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_LIKE_STORES.getValue(), page);
            return;
        }

        ApiRequest<StoreExplorationResponse> request = life.myre.re.data.api.endpoints.StoreApi.getCollectedStores(context,
                page,
                StoreAction.GET_LIKE_STORES.getValue(),
                new ResponseCallback<StoreExplorationResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreExplorationResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            // Re-enqueueing just the page keeps the one-argument shape that the
                            // GET_LIKE_STORES case in dispatch expects.
                            enqueue(key, page);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (likeStoresCallback != null) {
                                likeStoresCallback.onResponse(true, result.getStores(), result.getPage(), "");
                            }
                        } else {
                            ErrorLogger.d("Get Like stores Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (likeStoresCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                likeStoresCallback.onResponse(false, null, null, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Adds one store to the collection and reports only a flag and a message through onComplete.
     * Nothing from the response is used beyond the result code and the message.
     */
    public void likeStore(String storeId) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.LIKE_STORE.getValue(), storeId);
            return;
        }

        ApiRequest<CommonResponse> request = life.myre.re.data.api.endpoints.StoreApi.addStoreToCollection(context,
                storeId,
                StoreAction.LIKE_STORE.getValue(),
                new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String key, CommonResponse result, Object errorBody) {
                        // On a token error the single storeId is enqueued again, keeping the
                        // one-argument shape that dispatch checks for LIKE_STORE.
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, storeId);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (likeStoreCallback != null) {
                                // Every successful outcome in this class carries an empty string
                                // as the message, not null.
                                likeStoreCallback.onComplete(true, "");
                            }
                        } else {
                            ErrorLogger.d("Like store Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (likeStoreCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                likeStoreCallback.onComplete(false, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Removes several stores in one request, taking a list of ids where likeStore takes one id.
     * The outcome goes to StoreResultCallback.onResult as a flag and a message.
     */
    public void unlikeStore(List<String> storeIds) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.UNLIKE_STORE.getValue(), storeIds);
            return;
        }

        ApiRequest<CommonResponse> request = life.myre.re.data.api.endpoints.StoreApi.unfollowStores(context,
                storeIds,
                StoreAction.UNLIKE_STORE.getValue(),
                new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String key, CommonResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            // The retry enqueues the same list reference it received, matching the
                            // single List argument that dispatch casts back for UNLIKE_STORE.
                            enqueue(key, storeIds);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (unlikeStoreCallback != null) {
                                unlikeStoreCallback.onResult(true, "");
                            }
                        } else {
                            ErrorLogger.d("Unlike stores Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (unlikeStoreCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                unlikeStoreCallback.onResult(false, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Fetches keyword completions for the given text and forwards result.getKeywords() on success.
     */
    public void autocomplete(String keyword) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.AUTOCOMPLETE.getValue(), keyword);
            return;
        }

        ApiRequest<KeywordsResponse> request = life.myre.re.data.api.endpoints.StoreApi.getStoreKeywords(context,
                keyword,
                StoreAction.AUTOCOMPLETE.getValue(),
                new ResponseCallback<KeywordsResponse>() {
                    @Override
                    public void onResult(boolean success, String key, KeywordsResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, keyword);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (autocompleteCallback != null) {
                                autocompleteCallback.onResponse(true, result.getKeywords(), "");
                            }
                        } else {
                            ErrorLogger.d("get autocomplete items Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (autocompleteCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure passes a new empty list rather than null, so a listener
                                // can iterate the result on either path.
                                autocompleteCallback.onResponse(false, new ArrayList<>(), errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Sends a location together with a query string and forwards result.getOptions() as the
     * suggestions.
     */
    public void getStoreQuerySuggestion(LocationSimpleModel location, String query) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.STORE_QUERY_SUGGESTION.getValue(), location, query);
            return;
        }

        ApiRequest<StoreQuerySuggestionResponse> request = life.myre.re.data.api.endpoints.StoreApi.getStoreSuggestions(context,
                location,
                query,
                StoreAction.STORE_QUERY_SUGGESTION.getValue(),
                new ResponseCallback<StoreQuerySuggestionResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreQuerySuggestionResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            // The retry keeps location before query, the same order used by the
                            // first enqueue call and read back by dispatch.
                            enqueue(key, location, query);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (querySuggestionCallback != null) {
                                querySuggestionCallback.onResult(true, result.getOptions(), "");
                            }
                        } else {
                            ErrorLogger.d("get store query suggestion options Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (querySuggestionCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // As with autocomplete, failure passes a new empty list, so the
                                // suggestions argument is non-null on this path.
                                querySuggestionCallback.onResult(false, new ArrayList<>(), errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Fetches one store's detail, with coordinates given as strings, longitude before latitude.
     * That order is kept through enqueue, the retry, dispatch and the endpoint call.
     */
    public void getStore(String id, String locationLng, String locationLat) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_STORE.getValue(), id, locationLng, locationLat);
            return;
        }

        ApiRequest<StoreDetailResponse> request = life.myre.re.data.api.endpoints.StoreApi.getStoreDetail(context,
                id,
                locationLng,
                locationLat,
                StoreAction.GET_STORE.getValue(),
                new ResponseCallback<StoreDetailResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreDetailResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, id, locationLng, locationLat);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (storeCallback != null) {
                                storeCallback.onResponse(true, result.getStore(), "");
                            }
                        } else {
                            ErrorLogger.d("get store detail Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (storeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure passes a null store, as getStores does, so the listener
                                // must check it before use.
                                storeCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Loads the complaint items. It takes no parameters, so the enqueue call and the retry carry
     * only the key.
     */
    public void getStoreComplainItem() {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_STORE_COMPLAIN_ITEM.getValue());
            return;
        }

        ApiRequest<StoreComplainItemResponse> request = life.myre.re.data.api.endpoints.StoreApi.getStoreComplaintItems(context,
                StoreAction.GET_STORE_COMPLAIN_ITEM.getValue(),
                new ResponseCallback<StoreComplainItemResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreComplainItemResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (complainItemCallback != null) {
                                // result.getComplainItems() is forwarded on success; failure below
                                // passes a new empty list instead.
                                complainItemCallback.onResponse(true, result.getComplainItems(), "");
                            }
                        } else {
                            ErrorLogger.d("get store complain item Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (complainItemCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                complainItemCallback.onResponse(false, new ArrayList<>(), errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Enqueued and retried as id, message, typeId to match dispatch, but handed to
     * submitStoreComplaint as id, typeId, message. Reordering only one of these two sides would
     * put message and typeId into each other's slots.
     */
    public void addStoreComplain(String id, String message, String typeId) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.ADD_STORE_COMPLAIN.getValue(), id, message, typeId);
            return;
        }

        ApiRequest<CommonResponse> request = life.myre.re.data.api.endpoints.StoreApi.submitStoreComplaint(context,
                id,
                typeId,
                message,
                StoreAction.ADD_STORE_COMPLAIN.getValue(),
                new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String key, CommonResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, id, message, typeId);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (addComplainCallback != null) {
                                // The call to addComplainCallback carries no data, only the flag
                                // and an empty message.
                                addComplainCallback.onResponse(true, "");
                            }
                        } else {
                            ErrorLogger.d("add store complain Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (addComplainCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                addComplainCallback.onResponse(false, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Sends a list of store ids to sync likes. On success the listener receives
     * result.getFailStoreIds(), the ids the response reports as failed. An empty list on success
     * means none were reported as failing.
     */
    public void syncLikeStores(List<String> storeIds) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.SYNC_LIKE_STORES.getValue(), storeIds);
            return;
        }

        ApiRequest<StoreLikeSyncResponse> request = life.myre.re.data.api.endpoints.StoreApi.syncStoreLikes(context,
                storeIds,
                StoreAction.SYNC_LIKE_STORES.getValue(),
                new ResponseCallback<StoreLikeSyncResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreLikeSyncResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, storeIds);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (syncLikeCallback != null) {
                                syncLikeCallback.onResponse(true, result.getFailStoreIds(), "");
                            }
                        } else {
                            ErrorLogger.d("sync like store Error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (syncLikeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure also passes an empty list, so only the first flag tells
                                // a sync with no failed ids apart from a request that failed
                                // outright.
                                syncLikeCallback.onResponse(false, new ArrayList<>(), errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Queries map markers for the given params. On success the listener gets the markers plus the
     * parameter object echoed in the response.
     */
    public void getStoreMapMarkers(StoresQueryParams params) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_STORE_MAP_MARKERS.getValue(), params);
            return;
        }

        ApiRequest<StoreQueryMapResponse> request = life.myre.re.data.api.endpoints.StoreApi.queryStoreMarkers(context,
                params,
                StoreAction.GET_STORE_MAP_MARKERS.getValue(),
                new ResponseCallback<StoreQueryMapResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoreQueryMapResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key, params);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (mapMarkersCallback != null) {
                                // The parameter object passed here comes from the response,
                                // whereas the failure branch passes the caller's own params. The
                                // listener therefore receives a parameter object from a different
                                // source on each path.
                                mapMarkersCallback.onResponse(true, result.getMarkers(), result.getParameter(), "");
                            }
                        } else {
                            ErrorLogger.d("get store map markers error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (mapMarkersCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure passes an empty marker list together with the params
                                // this method was called with.
                                mapMarkersCallback.onResponse(false, new ArrayList<>(), params, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Requests one page of a store list of the given size. This method's order is params, page,
     * size, and enqueue, the retry and dispatch all keep it. The endpoint queryStoreList takes
     * page, size, params instead.
     */
    public void queryStores(StoresQueryParams params, int page, int size) {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.QUERY_STORES.getValue(), params, page, size);
            return;
        }

        ApiRequest<StoresQueryListResponse> request = life.myre.re.data.api.endpoints.StoreApi.queryStoreList(context,
                page,
                size,
                params,
                StoreAction.QUERY_STORES.getValue(),
                new ResponseCallback<StoresQueryListResponse>() {
                    @Override
                    public void onResult(boolean success, String key, StoresQueryListResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            // The retry keeps the method's own order of params, page, size, which
                            // the QUERY_STORES case in dispatch requires.
                            enqueue(key, params, page, size);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (queryStoresCallback != null) {
                                // Success forwards the stores, the page and the parameter object
                                // from the response.
                                queryStoresCallback.onResponse(true, result.getStores(), result.getPage(), result.getParameter(), "");
                            }
                        } else {
                            ErrorLogger.d("get stores error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (queryStoresCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // Failure passes an empty list, a null page and the caller's
                                // params.
                                queryStoresCallback.onResponse(false, new ArrayList<>(), null, params, errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Fetches recommended stores as a TagTypeModelResponse, whose getStores() value is passed to
     * StoreTagTypesCallback. Like getStoreComplainItem, it takes no arguments, so only the key is
     * enqueued.
     */
    public void getRecommendStores() {
        if (!isReadyToRequest()) {
            enqueue(StoreAction.GET_RECOMMEND_STORES.getValue());
            return;
        }

        ApiRequest<TagTypeModelResponse> request = life.myre.re.data.api.endpoints.StoreApi.getRecommendedStoreTags(context,
                StoreAction.GET_RECOMMEND_STORES.getValue(),
                new ResponseCallback<TagTypeModelResponse>() {
                    @Override
                    public void onResult(boolean success, String key, TagTypeModelResponse result, Object errorBody) {
                        if (handleTokenError(success, result)) {
                            ensureGrantToken();
                            enqueue(key);
                            return;
                        }

                        if (success &&
                                result != null &&
                                result.getResultCode() != null &&
                                result.getResultCode().equals("200")) {
                            if (recommendStoresCallback != null) {
                                recommendStoresCallback.onResponse(true, result.getStores(), "");
                            }
                        } else {
                            ErrorLogger.d("get recommend stores error: %s, errorBody: %s", App.getGson().toJson(result), App.getGson().toJson(errorBody));
                            if (recommendStoresCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = result != null && !TextUtils.isEmpty(result.getResultMessage())
                                        ? result.getResultMessage()
                                        : errorResponse.getResultMessage();

                                // An empty list on failure matches the other list-returning
                                // methods from autocomplete onward. The message again falls back
                                // to the null-instance text when the server gives none.
                                recommendStoresCallback.onResponse(false, new ArrayList<>(), errorMessage);
                            }
                        }
                    }
                });

        volleyQueue.add(request);
    }
}
