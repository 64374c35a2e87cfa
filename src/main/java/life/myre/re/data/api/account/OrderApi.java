/*
 * Runs the app's order-related server calls: the usual stores and per-store order history, one
 * order's detail, the order history list, posting a rating and requesting a refund, and reports
 * each result to a callback fixed at construction. Each public method first asks the inherited
 * token logic whether a request can go out; if not, it enqueues its arguments under the matching
 * Action key. Later the base class hands them back to dispatch, which calls the same method again.
 * A response that reports a token problem causes a token grant and a re-enqueue. Any other
 * response goes to the stored callback as a success or as an error message.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.order.OrderResponse;
import life.myre.re.data.models.order.OrderSimpleResponse;
import life.myre.re.data.models.order.OrderStoreLightResponse;
import life.myre.re.data.models.order.StoreOrderHistoryResponse;
import life.myre.re.data.models.util.CommonResponse;

public class OrderApi extends TokenQueueBase {

    /**
     * Callback slots, one per Action, each filled only by a constructor; a slot left null means
     * that call's result is only logged on failure and otherwise dropped.
     */
    private ApiCallbacks.OrderCallbacks.OrderStoreListCallback usualStoresCallback = null;
    private ApiCallbacks.OrderCallbacks.StoreOrdersCallback usualStoreHistoriesCallback = null;
    private ApiCallbacks.OrderCallbacks.OrderDetailCallback orderDetailCallback = null;
    private ApiCallbacks.OrderCallbacks.OrderListCallback orderHistoriesCallback = null;
    private ApiCallbacks.OrderCallbacks.OrderMessageCallback orderRatingCallback = null;
    private ApiCallbacks.OrderCallbacks.OrderCallback orderRefundCallback = null;

    /**
     * Takes its callbacks from the context itself: every requested action requires the context to
     * implement the matching interface, and a missing one stops construction with a
     * ClassCastException instead of leaving the slot null.
     */
    public OrderApi(Context context, Action... actions) {
        super(context);

        // With no actions every slot stays null, so requests still run but nobody is told the
        // outcome.
        if (actions == null || actions.length == 0) return;

        // Repeating an action just assigns the same context again; NONE has no case and sets
        // nothing.
        for (Action action : actions) {
            switch (action) {
                case GET_USUAL_STORES:
                    if (context instanceof ApiCallbacks.OrderCallbacks.OrderStoreListCallback) {
                        usualStoresCallback = (ApiCallbacks.OrderCallbacks.OrderStoreListCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getUsualStores");
                    }

                    break;
                case GET_USUAL_STORE_HISTORIES:
                    if (context instanceof ApiCallbacks.OrderCallbacks.StoreOrdersCallback) {
                        usualStoreHistoriesCallback = (ApiCallbacks.OrderCallbacks.StoreOrdersCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getUsualStoreHistories");
                    }

                    break;
                case GET_ORDER_DETAIL:
                    if (context instanceof ApiCallbacks.OrderCallbacks.OrderDetailCallback) {
                        orderDetailCallback = (ApiCallbacks.OrderCallbacks.OrderDetailCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getOrderDetail");
                    }

                    break;
                case GET_ORDER_HISTORIES:
                    if (context instanceof ApiCallbacks.OrderCallbacks.OrderListCallback) {
                        orderHistoriesCallback = (ApiCallbacks.OrderCallbacks.OrderListCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getOrderHistories");
                    }

                    break;

                case ADD_ORDER_RATING:
                    if (context instanceof ApiCallbacks.OrderCallbacks.OrderMessageCallback) {
                        orderRatingCallback = (ApiCallbacks.OrderCallbacks.OrderMessageCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback addOrderRating");
                    }

                    break;
                case ORDER_REFUND:
                    if (context instanceof ApiCallbacks.OrderCallbacks.OrderCallback) {
                        orderRefundCallback = (ApiCallbacks.OrderCallbacks.OrderCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback orderRefund");
                    }

                    break;
            }

        }
    }

    /**
     * Pairs actions[i] with callbacks[i]; unlike the context-based constructor, a callback of the
     * wrong type is skipped silently and its slot stays null.
     */
    @SuppressWarnings("ConstantConditions")
    public OrderApi(Context context, Action[] actions, Object[] callbacks) {
        super(context);

        // Mismatched or missing arrays leave all six slots null; for example two actions with one
        // callback set nothing at all.
        if (actions == null || callbacks == null || actions.length != callbacks.length) return;

        // When one action appears twice, the later callback of the right type overwrites the
        // earlier one.
        for (int i = 0; i < actions.length; i++) {
            Action action = actions[i];
            switch (action) {
                case GET_USUAL_STORES:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.OrderStoreListCallback) {
                        usualStoresCallback = (ApiCallbacks.OrderCallbacks.OrderStoreListCallback) callbacks[i];
                    }

                    break;
                case GET_USUAL_STORE_HISTORIES:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.StoreOrdersCallback) {
                        usualStoreHistoriesCallback = (ApiCallbacks.OrderCallbacks.StoreOrdersCallback) callbacks[i];
                    }

                    break;
                case GET_ORDER_DETAIL:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.OrderDetailCallback) {
                        orderDetailCallback = (ApiCallbacks.OrderCallbacks.OrderDetailCallback) callbacks[i];
                    }

                    break;
                case GET_ORDER_HISTORIES:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.OrderListCallback) {
                        orderHistoriesCallback = (ApiCallbacks.OrderCallbacks.OrderListCallback) callbacks[i];
                    }

                    break;

                case ADD_ORDER_RATING:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.OrderMessageCallback) {
                        orderRatingCallback = (ApiCallbacks.OrderCallbacks.OrderMessageCallback) callbacks[i];
                    }
                    break;
                case ORDER_REFUND:
                    if (callbacks[i] instanceof ApiCallbacks.OrderCallbacks.OrderCallback) {
                        orderRefundCallback = (ApiCallbacks.OrderCallbacks.OrderCallback) callbacks[i];
                    }
                    break;
            }
        }
    }

    // Replays a request that was queued while the token was not ready.
    @Override
    protected void dispatch(PendingRequest pendingRequest) {
        try {
            // The pending key is the Action value string that the public methods and their
            // responses enqueue under, so it maps back to the method that queued it; each argument
            // count and cast below must match that method's enqueue order.
            switch (Action.fromValue(pendingRequest.getKey())) {
                case GET_USUAL_STORES:
                    Object[] params1 = pendingRequest.getArgs();
                    // A wrong argument count drops the request without any callback; a wrong type
                    // fails the cast and is caught below.
                    if (params1.length != 1) return;

                    // The page was autoboxed to Integer when enqueued, so it is unboxed here
                    // before the call.
                    loadUsualStores(((Integer) params1[0]).intValue());
                    break;
                case GET_USUAL_STORE_HISTORIES:
                    Object[] params2 = pendingRequest.getArgs();
                    if (params2.length != 2) return;

                    // Order is storeId then page, the same order loadUsualStoreHistories enqueues:
                    // enqueue(key, "s1", 2) replays as loadUsualStoreHistories("s1", 2).
                    loadUsualStoreHistories((String) params2[0], ((Integer) params2[1]).intValue());
                    break;
                case GET_ORDER_DETAIL:
                    Object[] params3 = pendingRequest.getArgs();
                    if (params3.length != 1) return;

                    getOrderDetail((String) params3[0]);
                    break;
                case GET_ORDER_HISTORIES:
                    Object[] params4 = pendingRequest.getArgs();
                    if (params4.length != 1) return;

                    loadOrderHistories(((Integer) params4[0]).intValue());
                    break;
                case ADD_ORDER_RATING:
                    Object[] params5 = pendingRequest.getArgs();
                    if (params5.length != 3) return;

                    // Three arguments in the order orderId, rating, comment, matching
                    // addOrderRating's enqueue.
                    addOrderRating((String) params5[0], ((Integer) params5[1]).intValue(), (String) params5[2]);
                    break;
                case ORDER_REFUND:
                    Object[] params6 = pendingRequest.getArgs();
                    if (params6.length != 1) return;

                    refundOrder((String) params6[0]);
                    break;
            }
        } catch (Exception e) {
            // Any exception from key lookup, casting or the replayed call is logged here and not
            // rethrown, so one bad pending entry cannot break the caller of dispatch.
            timber.log.Timber.e(e);
        }
    }

    /**
     * Loads one page of usual stores; the page number is passed through to the endpoint and also
     * kept for any replay.
     */
    public void loadUsualStores(final int page) {
        // While no request can be sent yet, the call is parked with its page and returns; dispatch
        // calls this method again with the same page later.
        if (!isReadyToRequest()) {
            enqueue(Action.GET_USUAL_STORES.getValue(), page);
            return;
        }

        // The Action value is passed as the request key so the response callback gets it back as
        // requestKey and can re-enqueue under the key dispatch understands.
        ApiRequest<OrderStoreLightResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.getStoreOrders(context, page, Action.GET_USUAL_STORES.getValue(), new ResponseCallback<OrderStoreLightResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, OrderStoreLightResponse responseObject, Object responseError) {
                        // Token problem: refresh the token and queue the request again
                        if (handleTokenError(isSuccess, responseObject)) {
                            // A token grant is started and the same page is enqueued again, so the
                            // request is sent once more and the user callback is not told about
                            // this failure.
                            ensureGrantToken();
                            enqueue(requestKey, page);
                            return;
                        }

                        // Success needs all of: a transport success, a parsed body, and a result
                        // code equal to the string "200"; any other code, including a null one, is
                        // an error.
                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("Get usual stores Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (usualStoresCallback != null) {
                                // Fallback text when the server sent no message: a null body or an
                                // empty resultMessage uses the message of CommonResponse's null
                                // instance.
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                // Errors pass an empty list rather than null and a null page, so
                                // the receiver can iterate the stores without a null check.
                                usualStoresCallback.onResponse(false, new ArrayList<>(), null, errorMessage);
                            }

                            return;
                        }

                        if (usualStoresCallback != null) {
                            // Stores and page come straight from the parsed response as received.
                            usualStoresCallback.onResponse(true, responseObject.getStores(), responseObject.getPage(), "");
                        }
                    }
                });

        // The request only starts once it is on the shared queue; building it above sends nothing.
        volleyQueue.add(request);
    }

    /**
     * Loads one page of the order history for one store; storeId and page are both kept for
     * replay.
     */
    public void loadUsualStoreHistories(final String storeId, final int page) {
        if (!isReadyToRequest()) {
            // Arguments are stored as storeId then page, the order dispatch reads them back in.
            enqueue(Action.GET_USUAL_STORE_HISTORIES.getValue(), storeId, page);
            return;
        }

        ApiRequest<StoreOrderHistoryResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.getStoreOrderHistory(context, storeId, page, Action.GET_USUAL_STORE_HISTORIES.getValue(), new ResponseCallback<StoreOrderHistoryResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, StoreOrderHistoryResponse responseObject, Object responseError) {
                        if (handleTokenError(isSuccess, responseObject)) {
                            ensureGrantToken();
                            // Re-enqueues both arguments in the same order as the first enqueue so
                            // the later replay rebuilds an identical request.
                            enqueue(requestKey, storeId, page);
                            return;
                        }

                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("Get usual store histories Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (usualStoreHistoriesCallback != null) {
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                // On error the store is null, orders and sections are empty lists
                                // and the page is null; only the message carries content.
                                usualStoreHistoriesCallback.onResponse(false, null, new ArrayList<>(), new ArrayList<>(), null, errorMessage);
                            }

                            return;
                        }

                        if (usualStoreHistoriesCallback != null) {
                            // On success the store, its orders, the section data and the page are
                            // forwarded together in one callback.
                            usualStoreHistoriesCallback.onResponse(true, responseObject.getStore(), responseObject.getOrders(), responseObject.getSections(), responseObject.getPage(), "");
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Fetches the full detail of one order by id; the id is the only argument saved for replay.
     */
    public void getOrderDetail(final String orderId) {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_ORDER_DETAIL.getValue(), orderId);
            return;
        }

        ApiRequest<OrderResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.getOrder(context, orderId, Action.GET_ORDER_DETAIL.getValue(), new ResponseCallback<OrderResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, OrderResponse responseObject, Object responseError) {
                        if (handleTokenError(isSuccess, responseObject)) {
                            ensureGrantToken();
                            enqueue(requestKey, orderId);
                            return;
                        }

                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("Get order detail Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (orderDetailCallback != null) {
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                // A failed lookup reports a null order with the message, so
                                // receivers must check the flag before using the order.
                                orderDetailCallback.onResult(false, null, errorMessage);
                            }

                            return;
                        }

                        if (orderDetailCallback != null) {
                            orderDetailCallback.onResult(true, responseObject.getOrder(), "");
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Loads one page of the user's order list, sections included.
     */
    public void loadOrderHistories(final int page) {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_ORDER_HISTORIES.getValue(), page);
            return;
        }

        ApiRequest<OrderSimpleResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.getSimpleOrders(context, page, Action.GET_ORDER_HISTORIES.getValue(), new ResponseCallback<OrderSimpleResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, OrderSimpleResponse responseObject, Object responseError) {
                        if (handleTokenError(isSuccess, responseObject)) {
                            ensureGrantToken();
                            enqueue(requestKey, page);
                            return;
                        }

                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("Get order histories Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (orderHistoriesCallback != null) {
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                // Failure gives two empty lists and a null page, matching the
                                // empty-list convention of the other list calls.
                                orderHistoriesCallback.onResponse(false, new ArrayList<>(), new ArrayList<>(), null, errorMessage);
                            }

                            return;
                        }

                        if (orderHistoriesCallback != null) {
                            orderHistoriesCallback.onResponse(true, responseObject.getOrders(), responseObject.getSections(), responseObject.getPage(), "");
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Posts a rating with a comment for one order; the outcome is only a flag plus a message.
     */
    public void addOrderRating(final String orderId, final int rating, final String comment) {
        if (!isReadyToRequest()) {
            // All three values are kept, in the order orderId, rating, comment, so a deferred
            // rating is sent unchanged.
            enqueue(Action.ADD_ORDER_RATING.getValue(), orderId, rating, comment);
            return;
        }

        ApiRequest<CommonResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.addOrderRating(context, orderId, rating, comment, Action.ADD_ORDER_RATING.getValue(), new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, CommonResponse responseObject, Object responseError) {
                        if (handleTokenError(isSuccess, responseObject)) {
                            ensureGrantToken();
                            // A token problem re-enqueues the rating, so it can be sent again; the
                            // callback sees only the final outcome.
                            enqueue(requestKey, orderId, rating, comment);
                            return;
                        }

                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("add order rating Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (orderRatingCallback != null) {
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                orderRatingCallback.onResponse(false, errorMessage);
                            }

                            return;
                        }

                        if (orderRatingCallback != null) {
                            // Success carries no data, just true and an empty message.
                            orderRatingCallback.onResponse(true, "");
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Asks the server to refund one order and, on success, hands back the order object from the
     * response.
     */
    public void refundOrder(final String orderId) {
        if (!isReadyToRequest()) {
            enqueue(Action.ORDER_REFUND.getValue(), orderId);
            return;
        }

        ApiRequest<OrderResponse> request =
                life.myre.re.data.api.endpoints.OrderApi.refundOrder(context, orderId, Action.ORDER_REFUND.getValue(), new ResponseCallback<OrderResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String requestKey, OrderResponse responseObject, Object responseError) {
                        if (handleTokenError(isSuccess, responseObject)) {
                            ensureGrantToken();
                            enqueue(requestKey, orderId);
                            return;
                        }

                        if (!isSuccess || responseObject == null || responseObject.getResultCode() == null || !responseObject.getResultCode().equals("200")) {
                            timber.log.Timber.e("order refund Error: %s, errorBody: %s", App.getGson().toJson(responseObject), App.getGson().toJson(responseError));

                            if (orderRefundCallback != null) {
                                CommonResponse parsedError = CommonResponse.getNullInstance();
                                String errorMessage = responseObject == null || TextUtils.isEmpty(responseObject.getResultMessage())
                                        ? parsedError.getResultMessage() : responseObject.getResultMessage();
                                // A refused or failed refund reports a null order; only a success
                                // delivers an order object.
                                orderRefundCallback.onResponse(false, null, errorMessage);
                            }

                            return;
                        }

                        if (orderRefundCallback != null) {
                            orderRefundCallback.onResponse(true, responseObject.getOrder(), "");
                        }
                    }
                });

        volleyQueue.add(request);
    }

    /**
     * Links each operation to the string key used for the pending queue and as the request key;
     * the strings must stay unique because dispatch picks its branch from them.
     */
    public enum Action {
        GET_USUAL_STORES("get_usual_stores"),
        GET_USUAL_STORE_HISTORIES("get_usual_store_histories"),
        GET_ORDER_DETAIL("get_order_detail"),
        GET_ORDER_HISTORIES("get_order_histories"),
        ADD_ORDER_RATING("add_order_rating"),
        ORDER_REFUND("order_refund"),
        /**
         * Has a null value and no branch in dispatch or in the constructors, so it never triggers
         * a request.
         */
        NONE(null);

        private final String value;

        Action(String s) {
            this.value = s;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the first constant, in declaration order, whose value equals the given key.
         */
        static Action fromValue(String value) {
            for (Action action : Action.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }

            return NONE;
        }
    }
}
