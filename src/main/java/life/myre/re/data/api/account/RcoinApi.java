/*
 * Wraps the rcoin endpoints behind a token-aware queue. Each public request method either sends a
 * Volley request right away or, when isReadyToRequest() is false, stores its action key and
 * arguments with enqueue so the inherited queue can replay the call later through dispatch. A
 * constructor binds result listeners to actions, taking them either from the Context itself or
 * from a parallel array. Every response handler follows the same order: a token error triggers
 * ensureGrantToken and a re-enqueue, while a failed call or a result code other than "200" is
 * logged and reported as a failure. Otherwise the response data goes to the bound listener with an
 * empty message. The Action key strings join the two paths, because dispatch turns the stored key
 * back into an enum and must find the argument count and types that enqueue stored.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import timber.log.Timber;
import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.rcoin.RcoinStateResponse;
import life.myre.re.data.models.rcoin.data.RcoinTransactionDataResponse;
import life.myre.re.data.models.rcoin.history.RcoinHistoriesResponse;
import life.myre.re.data.models.rcoin.history.RcoinHistoryResponse;
import life.myre.re.data.models.rcoin.history.RcoinIncomeHistoriesResponse;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionAddParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionEditParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionListResponse;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionResponse;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

/**
 * 내 알 관련 API
 */

public class RcoinApi extends TokenQueueBase {

    /**
     * Maps each operation to the string key that enqueue stores and dispatch resolves. The same
     * key is handed to the endpoint builder with each request, and each handler re-enqueues the
     * action string it is given.
     */
    public enum Action {

        /**
         * Replayed by ensureAccessToken, which takes no arguments.
         */
        GET_PROCESSING_TRANSACTION("get_processing_transaction"),
        /**
         * Replayed by requestAccessToken with one String transaction id.
         */
        GET_TRANSACTION("get_transaction"),


        /**
         * Replayed by cancelTransaction; dispatch needs exactly two Strings, the transaction id
         * then the order id.
         */
        CANCEL_TRANSACTION("cancel_transaction"),
        /**
         * Replayed by getTransactionFormData with one String transaction id.
         */
        GET_TRANSACTION_FORM_DATA("get_transaction_form_data"),
        /**
         * Replayed by addTransaction; its single argument must be a RcoinTransactionAddParams.
         */
        ADD_TRANSACTION("add_transaction"),
        /**
         * Replayed by updateTransaction with the edit params first and the order id second.
         */
        UPDATE_TRANSACTION("update_transaction"),
        /**
         * Replayed by hasAccessToken, which takes no arguments.
         */
        GET_RCOIN_STATE("get_rcoin_state"),

        /**
         * Replayed by getRcoinHistory with one String history id.
         */
        GET_RCOIN_HISTORY("get_rcoin_history"),
        /**
         * Replayed by getRcoinHistories; the page is stored boxed and unboxed by a cast in
         * dispatch.
         */
        GET_RCOIN_HISTORIES("get_rcoin_histories"),
        /**
         * Replayed by getRcoinIncomeHistories with one boxed page number, the same as
         * GET_RCOIN_HISTORIES.
         */
        GET_RCOIN_INCOME_HISTORIES("get_rcoin_income_histories"),
        /**
         * Carries no key and has no case in either constructor or in dispatch, so those switches
         * pass over it.
         */
        NONE(null);

        /**
         * Key string; null only for NONE.
         */
        private final String action;

        Action(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        /**
         * Linear search in declaration order that returns the first constant whose key equals the
         * given string; equals is called on the constant's key, not on the argument.
         */
        static Action fromAction(String action) {
            for (Action a : Action.values()) {
                if (a.getAction().equals(action)) {
                    return a;
                }
            }
            return NONE;
        }
    }


    /**
     * Listener for GET_PROCESSING_TRANSACTION. It stays null unless a constructor binds it, and
     * every handler checks it for null, so an unbound action still sends its request but its
     * result is only logged on failure and otherwise dropped.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback processingTransactionCallback = null;
    /**
     * Bound for GET_TRANSACTION; receives the transaction and order from the status request sent
     * by requestAccessToken.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionCreateCallback transactionCallback = null;
    /**
     * Bound for CANCEL_TRANSACTION; receives the transaction returned to cancelTransaction.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionStatusCallback cancelTransactionCallback = null;
    /**
     * Bound for GET_TRANSACTION_FORM_DATA; receives the form data and the rcoin value from one
     * response.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionDataCallback formDataCallback = null;
    /**
     * Bound for ADD_TRANSACTION; receives the transaction returned after adding.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionCallback addTransactionCallback = null;
    /**
     * Bound for UPDATE_TRANSACTION; receives both the transaction and the order after an edit.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinTransactionOrderCallback updateTransactionCallback = null;
    /**
     * Bound for GET_RCOIN_STATE; receives the rcoin value fetched by hasAccessToken.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinStateCallback rcoinStateCallback = null;
    /**
     * Bound for GET_RCOIN_HISTORY; receives a single history entry.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback rcoinHistoryCallback = null;
    /**
     * Bound for GET_RCOIN_HISTORIES; receives histories, sections and page info.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback rcoinHistoriesCallback = null;
    /**
     * Bound for GET_RCOIN_INCOME_HISTORIES; receives histories, history types, sections and page
     * info.
     */
    private ApiCallbacks.RcoinCallbacks.RcoinHistoryCallback rcoinIncomeHistoriesCallback = null;



    /**
     * Binds listeners from the Context itself. For each requested action, the context must
     * implement the matching callback interface or the constructor throws, so a screen that passes
     * GET_RCOIN_STATE must implement RcoinStateCallback. A repeated action just assigns the same
     * field again.
     */
    public RcoinApi(Context context, Action... actions) {
        super(context);

        // With no actions, every listener stays null; requests still run but report to no one.
        if (actions == null || actions.length == 0) return;

        for (Action action : actions) {
            switch (action) {
                case GET_PROCESSING_TRANSACTION:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback) {
                        this.processingTransactionCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback) context);
                    } else {
                        // Thrown out of the constructor rather than caught, so a missing interface
                        // shows up when the object is built, not when a response arrives.
                        throw new ClassCastException(context.toString() + "must implement api callback getProcessingTransaction");
                    }
                    break;

                case GET_TRANSACTION:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionCreateCallback) {
                        this.transactionCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionCreateCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getTransaction");
                    }
                    break;

                case CANCEL_TRANSACTION:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionStatusCallback) {
                        this.cancelTransactionCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionStatusCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback cancelTransaction");
                    }
                    break;

                case GET_TRANSACTION_FORM_DATA:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionDataCallback) {
                        this.formDataCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionDataCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getTransactionFormData");
                    }
                    break;

                case ADD_TRANSACTION:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionCallback) {
                        this.addTransactionCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback addTransaction");
                    }
                    break;

                case UPDATE_TRANSACTION:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionOrderCallback) {
                        this.updateTransactionCallback = ((ApiCallbacks.RcoinCallbacks.RcoinTransactionOrderCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback updateTransaction");
                    }
                    break;

                case GET_RCOIN_STATE:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinStateCallback) {
                        this.rcoinStateCallback = ((ApiCallbacks.RcoinCallbacks.RcoinStateCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getRcoinState");
                    }
                    break;

                case GET_RCOIN_HISTORY:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback) {
                        this.rcoinHistoryCallback = ((ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getRcoinHistory");
                    }
                    break;

                case GET_RCOIN_HISTORIES:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback) {
                        this.rcoinHistoriesCallback = ((ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getRcoinHistories");
                    }
                    break;

                case GET_RCOIN_INCOME_HISTORIES:
                    if (context instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryCallback) {
                        this.rcoinIncomeHistoriesCallback = ((ApiCallbacks.RcoinCallbacks.RcoinHistoryCallback) context);
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getRcoinIncomeHistories");
                    }
                    break;
            }
        }
    }



    /**
     * Binds listeners from an array parallel to actions, so callbacks[i] serves actions[i]. For
     * example, actions {GET_RCOIN_STATE, GET_RCOIN_HISTORIES} with callbacks {a, b} binds a to
     * rcoinStateCallback and b to rcoinHistoriesCallback. Unlike the Context constructor, an
     * element of the wrong type is skipped silently and leaves its field null.
     */
    public RcoinApi(Context context, Action[] actions, Object[] callbacks) {
        super(context);

        // Null arrays, or arrays of different lengths, bind nothing at all, not even the pairs
        // that would have matched.
        if (actions == null || callbacks == null || actions.length != callbacks.length) return;

        Action action;
        for (int i = 0; i < actions.length; i++) {
            action = actions[i];
            switch (action) {
                case GET_PROCESSING_TRANSACTION:
                    // instanceof is false for a null element, so a null callback is skipped like a
                    // wrong-typed one.
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback) {
                       processingTransactionCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback) callbacks[i];
                    }
                    break;

                case GET_TRANSACTION:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionCreateCallback) {
                        transactionCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionCreateCallback) callbacks[i];
                    }
                    break;

                case CANCEL_TRANSACTION:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionStatusCallback) {
                        cancelTransactionCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionStatusCallback) callbacks[i];
                    }
                    break;

                case GET_TRANSACTION_FORM_DATA:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionDataCallback) {
                        formDataCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionDataCallback) callbacks[i];
                    }
                    break;

                case ADD_TRANSACTION:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionCallback) {
                        addTransactionCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionCallback) callbacks[i];
                    }
                    break;

                case UPDATE_TRANSACTION:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinTransactionOrderCallback) {
                        updateTransactionCallback = (ApiCallbacks.RcoinCallbacks.RcoinTransactionOrderCallback) callbacks[i];
                    }
                    break;

                case GET_RCOIN_STATE:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinStateCallback) {
                        rcoinStateCallback = (ApiCallbacks.RcoinCallbacks.RcoinStateCallback) callbacks[i];
                    }
                    break;

                case GET_RCOIN_HISTORY:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback) {
                        rcoinHistoryCallback = (ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback) callbacks[i];
                    }
                    break;

                case GET_RCOIN_HISTORIES:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback) {
                        rcoinHistoriesCallback = (ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback) callbacks[i];
                    }
                    break;

                case GET_RCOIN_INCOME_HISTORIES:
                    if (callbacks[i] instanceof ApiCallbacks.RcoinCallbacks.RcoinHistoryCallback) {
                        rcoinIncomeHistoriesCallback = (ApiCallbacks.RcoinCallbacks.RcoinHistoryCallback) callbacks[i];
                    }
                    break;
            }
        }
    }




    /**
     * Replays a request that was queued while isReadyToRequest() was false. The stored key picks
     * the method, and the stored arguments are cast back to the types that method's enqueue call
     * put in.
     */
    @Override
    protected void dispatch(PendingRequest pair) {
        Action action = null;
        try {
            action = Action.fromAction(pair.getKey());
            // Argument counts are checked per action; a count that does not match skips the call
            // without any log.
            Object[] args = pair.getArgs();

            switch (action) {
                case GET_PROCESSING_TRANSACTION:
                    // No argument check here, because the queued form of this action carries no
                    // arguments.
                    ensureAccessToken();
                    break;

                case GET_TRANSACTION:
                    if (args.length == 1) {
                        // Resends the transaction status request for the one queued transaction
                        // id.
                        requestAccessToken((String) args[0]);
                    }
                    break;

                case CANCEL_TRANSACTION:
                    if (args.length == 2) {
                        // Order matters: transaction id first and order id second, matching the
                        // enqueue call in cancelTransaction.
                        cancelTransaction((String) args[0], (String) args[1]);
                    }
                    break;

                case GET_TRANSACTION_FORM_DATA:
                    if (args.length == 1) {
                        getTransactionFormData((String) args[0]);
                    }
                    break;

                case ADD_TRANSACTION:
                    if (args.length == 1) {
                        // A wrong argument type raises ClassCastException, which the catch below
                        // logs.
                        addTransaction((RcoinTransactionAddParams) args[0]);
                    }
                    break;

                case UPDATE_TRANSACTION:
                    if (args.length == 2) {
                        // Params first and order id second, in the order updateTransaction queued
                        // them.
                        updateTransaction((RcoinTransactionEditParams) args[0], (String) args[1]);
                    }
                    break;

                case GET_RCOIN_STATE:
                    // Resends the rcoin state request; any stored arguments are ignored.
                    hasAccessToken();
                    break;

                case GET_RCOIN_HISTORY:
                    if (args.length == 1) {
                        getRcoinHistory((String) args[0]);
                    }
                    break;

                case GET_RCOIN_HISTORIES:
                    if (args.length == 1) {
                        // args is an Object[], so the page sits in it as a boxed Integer, and this
                        // cast unboxes it. A non-Integer argument ends in the catch below.
                        getRcoinHistories((int) args[0]);
                    }
                    break;

                case GET_RCOIN_INCOME_HISTORIES:
                    if (args.length == 1) {
                        getRcoinIncomeHistories((int) args[0]);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure while replaying, including a bad cast, is logged and the request is
            // dropped without notifying a listener.
            Timber.e(e);
        }
    }




    /**
     * Fetches the list of processing transactions and reports it, with its pagination, to
     * processingTransactionCallback.
     */
    public void ensureAccessToken() {
        // Until the token side is ready, the call is parked under its key with no arguments and
        // re-run later through dispatch.
        if (!isReadyToRequest()) {
            enqueue(Action.GET_PROCESSING_TRANSACTION.getAction());
            return;
        }

        // The key is handed to the endpoint along with the handler; the handler re-enqueues the
        // action string it receives, which dispatch must be able to resolve.
        ApiRequest<RcoinTransactionListResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getProcessingTransactions(context, 1, Action.GET_PROCESSING_TRANSACTION.getAction(), new ResponseCallback<RcoinTransactionListResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionListResponse response, Object errorBody) {
                // The token error is checked before the result code, so a token problem leads to a
                // fresh grant and a retry instead of a failure report.
                if (handleTokenError(success,  response)) {
                    // ensureGrantToken runs first, then the same action goes back on the queue
                    // with no arguments.
                    ensureGrantToken();
                    enqueue(action);
                    return;
                }

                // Failure covers a transport error, a null body, a missing result code or any code
                // other than the string "200". The null checks come first, so getResultCode is
                // never called on null.
                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("Get processing transaction Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (processingTransactionCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        // The server's message is preferred; when the response is null or its
                        // message is empty, the default message of
                        // CommonResponse.getNullInstance() is used instead.
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // On failure this listener gets an empty list and a new PaginationModel
                        // rather than nulls.
                        processingTransactionCallback.onResponse(false, new ArrayList<>(), new PaginationModel(), msg);
                    }

                    return;
                }

                if (processingTransactionCallback != null) {
                    // Success passes the server's list and page through with an empty message.
                    processingTransactionCallback.onResponse(true, response.getTransactionList(), response.getPage(), "");
                }
            }
        });

        // Adding the request to volleyQueue sends it; the handler above runs when Volley delivers
        // the response.
        volleyQueue.add(request);
    }




    /**
     * Fetches one transaction's status and hands its transaction and order to transactionCallback.
     * The id is final so the anonymous handler can re-enqueue it after a token error.
     */
    public void requestAccessToken(final String transactionId) {
        if (!isReadyToRequest()) {
            // Stores the id as the single argument dispatch expects for GET_TRANSACTION.
            enqueue(Action.GET_TRANSACTION.getAction(), transactionId);
            return;
        }

        ApiRequest<RcoinTransactionStatusResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getTransactionStatus(context, transactionId, Action.GET_TRANSACTION.getAction(), new ResponseCallback<RcoinTransactionStatusResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionStatusResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // Re-enqueued with the same id, so the retry targets the same transaction.
                    enqueue(action, transactionId);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("Get transaction Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (transactionCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure reports a null transaction and order, unlike the processing
                        // list, which gets empty objects.
                        transactionCallback.onResult(false, null, null, msg);
                    }

                    return;
                }

                if (transactionCallback != null) {
                    transactionCallback.onResult(true, response.getTransaction(), response.getOrder(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Sends the request built by the endpoint's getTransaction with both ids under the
     * CANCEL_TRANSACTION key, and reports the returned transaction to cancelTransactionCallback.
     */
    public void cancelTransaction(final String transactionId, final String orderId) {
        if (!isReadyToRequest()) {
            // Both ids are stored in the order dispatch reads them back.
            enqueue(Action.CANCEL_TRANSACTION.getAction(), transactionId, orderId);
            return;
        }

        ApiRequest<RcoinTransactionResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getTransaction(context, transactionId, orderId, Action.CANCEL_TRANSACTION.getAction(), new ResponseCallback<RcoinTransactionResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // Both captured ids are queued again, so the retry repeats the same call after
                    // the new grant.
                    enqueue(action, transactionId, orderId);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("Cancel transaction Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (cancelTransactionCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure gives a null transaction along with the resolved message.
                        cancelTransactionCallback.onResponse(false, null, msg);
                    }

                    return;
                }

                if (cancelTransactionCallback != null) {
                    cancelTransactionCallback.onResponse(true, response.getTransaction(), "");
                }
            }
        });

        volleyQueue.add(request);
    }



    /**
     * Loads the data for one transaction and reports it, together with the rcoin value from the
     * same response, to formDataCallback.
     */
    public void getTransactionFormData(final String transactionId) {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_TRANSACTION_FORM_DATA.getAction(), transactionId);
            return;
        }

        ApiRequest<RcoinTransactionDataResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getTransactionData(context, transactionId, Action.GET_TRANSACTION_FORM_DATA.getAction(), new ResponseCallback<RcoinTransactionDataResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionDataResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // The captured transaction id is queued again after the grant, as dispatch
                    // expects one argument.
                    enqueue(action, transactionId);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("Get transaction form data Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (formDataCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Both data values are null on failure, so a listener must check the flag
                        // before using them.
                        formDataCallback.onResponse(false, null, null, msg);
                    }

                    return;
                }

                if (formDataCallback != null) {
                    formDataCallback.onResponse(true, response.getTransactionData(), response.getRcoin(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Submits new transaction params and reports the created transaction to
     * addTransactionCallback. The same params object is queued on both the not-ready path and the
     * token-error retry.
     */
    public void addTransaction(final RcoinTransactionAddParams params) {
        if (!isReadyToRequest()) {
            enqueue(Action.ADD_TRANSACTION.getAction(), params);
            return;
        }

        ApiRequest<RcoinTransactionResponse> request = life.myre.re.data.api.endpoints.RcoinApi.addTransaction(context, params, Action.ADD_TRANSACTION.getAction(), new ResponseCallback<RcoinTransactionResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // Re-enqueued with the params as its only argument, which dispatch casts back
                    // to RcoinTransactionAddParams.
                    enqueue(action, params);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("add transaction Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (addTransactionCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure reports a null transaction and the resolved message.
                        addTransactionCallback.onResult(false, null, msg);
                    }

                    return;
                }

                if (addTransactionCallback != null) {
                    addTransactionCallback.onResult(true, response.getTransaction(), "");
                }
            }
        });

        volleyQueue.add(request);
    }



    /**
     * Sends edit params for an order and reports both the updated transaction and its order to
     * updateTransactionCallback.
     */
    public void updateTransaction(final RcoinTransactionEditParams params, final String orderId) {
        if (!isReadyToRequest()) {
            // Params and order id are queued in the order dispatch checks, two arguments in all.
            enqueue(Action.UPDATE_TRANSACTION.getAction(), params, orderId);
            return;
        }

        ApiRequest<RcoinTransactionStatusResponse> request = life.myre.re.data.api.endpoints.RcoinApi.editTransaction(context, params, orderId, Action.UPDATE_TRANSACTION.getAction(), new ResponseCallback<RcoinTransactionStatusResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinTransactionStatusResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    enqueue(action, params, orderId);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("update transaction Error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (updateTransactionCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Both transaction and order are null on failure.
                        updateTransactionCallback.onResponse(false, null, null, msg);
                    }

                    return;
                }

                if (updateTransactionCallback != null) {
                    updateTransactionCallback.onResponse(true, response.getTransaction(), response.getOrder(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Fetches the rcoin state and passes its rcoin value to rcoinStateCallback. The request
     * carries no arguments, so only the key is queued when the token side is not ready.
     */
    public void hasAccessToken() {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_RCOIN_STATE.getAction());
            return;
        }

        ApiRequest<RcoinStateResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getRcoinState(context, Action.GET_RCOIN_STATE.getAction(), new ResponseCallback<RcoinStateResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinStateResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    enqueue(action);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("get rcoin state error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (rcoinStateCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure passes a null rcoin value.
                        rcoinStateCallback.onResponse(false, null, msg);
                    }

                    return;
                }

                if (rcoinStateCallback != null) {
                    rcoinStateCallback.onResponse(true, response.getRcoin(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Fetches a single history entry by id for rcoinHistoryCallback.
     */
    public void getRcoinHistory(String historyId) {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_RCOIN_HISTORY.getAction(), historyId);
            return;
        }

        ApiRequest<RcoinHistoryResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getRcoinHistory(context, historyId, Action.GET_RCOIN_HISTORY.getAction(), new ResponseCallback<RcoinHistoryResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinHistoryResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // historyId is not declared final, but it is effectively final, which is
                    // enough for the anonymous handler to capture and re-enqueue it.
                    enqueue(action, historyId);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("get rcoin history error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (rcoinHistoryCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure passes a null history entry.
                        rcoinHistoryCallback.onResponse(false, null, msg);
                    }

                    return;
                }

                if (rcoinHistoryCallback != null) {
                    rcoinHistoryCallback.onResponse(true, response.getRcoinHistory(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Fetches one page of histories, with its sections and page info, for rcoinHistoriesCallback.
     */
    public void getRcoinHistories(int page) {
        if (!isReadyToRequest()) {
            // The int page is boxed when queued and unboxed again by the cast in dispatch.
            enqueue(Action.GET_RCOIN_HISTORIES.getAction(), page);
            return;
        }

        ApiRequest<RcoinHistoriesResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getRcoinHistories(context, page, Action.GET_RCOIN_HISTORIES.getAction(), new ResponseCallback<RcoinHistoriesResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinHistoriesResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    enqueue(action, page);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("get rcoin histories error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (rcoinHistoriesCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure gives two empty lists but a null page, so a listener that reads
                        // pagination has to handle null here.
                        rcoinHistoriesCallback.onResponse(false, new ArrayList<>(), new ArrayList<>(), null, msg);
                    }

                    return;
                }

                if (rcoinHistoriesCallback != null) {
                    // Success forwards histories, sections and page in that order, with an empty
                    // message.
                    rcoinHistoriesCallback.onResponse(true, response.getRcoinHistories(), response.getSections(),
                            response.getPage(), "");
                }
            }
        });

        volleyQueue.add(request);
    }




    /**
     * Fetches one page of income histories and reports the histories, history types, sections and
     * page to rcoinIncomeHistoriesCallback.
     */
    public void getRcoinIncomeHistories(int page) {
        if (!isReadyToRequest()) {
            enqueue(Action.GET_RCOIN_INCOME_HISTORIES.getAction(), page);
            return;
        }

        ApiRequest<RcoinIncomeHistoriesResponse> request = life.myre.re.data.api.endpoints.RcoinApi.getRcoinIncomeHistories(context, page, Action.GET_RCOIN_INCOME_HISTORIES.getAction(), new ResponseCallback<RcoinIncomeHistoriesResponse>() {
            @Override
            public void onResult(boolean success, String action, RcoinIncomeHistoriesResponse response, Object errorBody) {
                if (handleTokenError(success, response)) {
                    ensureGrantToken();
                    // The same page number is queued again after the grant, so the retry reloads
                    // that page.
                    enqueue(action, page);
                    return;
                }

                if (!success || response == null || response.getResultCode() == null || !response.getResultCode().equals("200")) {
                    Timber.e("get rcoin income histories error: %s, errorBody: %s",
                            App.getGson().toJson(response), App.getGson().toJson(errorBody));

                    if (rcoinIncomeHistoriesCallback != null) {
                        CommonResponse dummy = CommonResponse.getNullInstance();
                        String msg = response != null && !TextUtils.isEmpty(response.getResultMessage()) ?
                                response.getResultMessage() : dummy.getResultMessage();
                        // Failure gives three empty lists and a null page, in the same order as
                        // the success call below.
                        rcoinIncomeHistoriesCallback.onResponse(false, new ArrayList<>(), new ArrayList<>(),  new ArrayList<>(), null, msg);
                    }

                    return;
                }

                if (rcoinIncomeHistoriesCallback != null) {
                    rcoinIncomeHistoriesCallback.onResponse(true, response.getRcoinHistories(), response.getHistoryTypes(),
                            response.getSections(), response.getPage(), "");
                }
            }
        });

        // A queued call reaches this line only when dispatch replays it and isReadyToRequest() is
        // then true.
        volleyQueue.add(request);
    }
}
