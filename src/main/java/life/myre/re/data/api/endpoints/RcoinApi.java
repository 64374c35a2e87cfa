/*
 * Builds request descriptions for the member transaction and Rcoin endpoints. Each static method
 * formats a path under the "/member" prefix with ReApi.buildUrl, picks the HTTP verb through a
 * RequestSpec factory, and names the class the reply is parsed into, together with the caller's
 * callback and tag. Tokens and ids placed in paths or query strings go through
 * TextFormatter.urlEncode, while page numbers are formatted directly. Request bodies are param
 * objects serialized with the shared Gson from App. The methods share no state, so they can be
 * called in any order, and each one returns a new ApiRequest wrapping its spec.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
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

/**
 * Holds no fields, and every member is a static factory, so callers need no instance and nothing
 * is kept between calls.
 */
public class RcoinApi {

    /**
     * Lists transactions in the processing state one page at a time. The int page goes straight
     * into the "p" query value, so page 2 yields "/transaction/status/processing?p=2". Nothing
     * here checks the range, so a negative page is sent as written, for example "p=-1". Results
     * arrive on listCallback as RcoinTransactionListResponse.
     */
    public static ApiRequest<RcoinTransactionListResponse> getProcessingTransactions(Context context,
                                                                                    int page,
                                                                                    String tag,
                                                                                    ResponseCallback<RcoinTransactionListResponse> listCallback) {
        // This GET carries no body.
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/transaction/status/processing?p=%s", page)),
                RcoinTransactionListResponse.class,
                listCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Looks up a transaction's status by its security token. The token is run through
     * TextFormatter.urlEncode and becomes the last path segment, "/transaction/<token>". The reply
     * is parsed as RcoinTransactionStatusResponse.
     */
    public static ApiRequest<RcoinTransactionStatusResponse> getTransactionStatus(Context context,
                                                                                 String securityToken,
                                                                                 String tag,
                                                                                 ResponseCallback<RcoinTransactionStatusResponse> callback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/transaction/%s", TextFormatter.urlEncode(securityToken))),
                RcoinTransactionStatusResponse.class,
                callback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * The two tokens are encoded separately. transTokenEncrypt becomes the path segment and
     * securityToken becomes the query value, giving "/transaction/<token>?securityToken=<token>".
     * The reply is parsed as RcoinTransactionResponse, the same type that addTransaction returns.
     */
    public static ApiRequest<RcoinTransactionResponse> getTransaction(Context context,
                                                                      String transTokenEncrypt,
                                                                      String securityToken,
                                                                      String tag,
                                                                      ResponseCallback<RcoinTransactionResponse> transactionCallback) {
        // The body is an empty JSON object.
        String data = "{}";
        // This is sent as a DELETE with the body built above.
        RequestSpec spec = RequestSpec.newDelete(context,
                ReApi.buildUrl("/member",
                        String.format("/transaction/%s?securityToken=%s",
                                TextFormatter.urlEncode(transTokenEncrypt),
                                TextFormatter.urlEncode(securityToken))),
                data,
                RcoinTransactionResponse.class,
                transactionCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Fetches the data for a transaction token, placed after "/transaction/data/" once encoded.
     * The extra "data" segment keeps this path apart from getTransactionStatus, which puts a token
     * directly under "/transaction/".
     */
    public static ApiRequest<RcoinTransactionDataResponse> getTransactionData(Context context,
                                                                              String transactionToken,
                                                                              String tag,
                                                                              ResponseCallback<RcoinTransactionDataResponse> dataCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/transaction/data/%s", TextFormatter.urlEncode(transactionToken))),
                RcoinTransactionDataResponse.class,
                dataCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Creates a transaction by POSTing the params to "/transaction/", trailing slash included,
     * after Gson serializes them. If params is null, Gson writes the JSON text null, and that text
     * becomes the body.
     */
    public static ApiRequest<RcoinTransactionResponse> addTransaction(Context context,
                                                                      RcoinTransactionAddParams params,
                                                                      String tag,
                                                                      ResponseCallback<RcoinTransactionResponse> transactionCallback) {
        RequestSpec spec = RequestSpec.newPost(context,
                ReApi.buildUrl("/member", "/transaction/"),
                App.getGson().toJson(params),
                RcoinTransactionResponse.class,
                transactionCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Edits an existing transaction. The id is URL-encoded into the path and the params travel as
     * the JSON body of a PUT.
     */
    public static ApiRequest<RcoinTransactionStatusResponse> editTransaction(Context context,
                                                                             RcoinTransactionEditParams params,
                                                                             String transactionId,
                                                                             String tag,
                                                                             ResponseCallback<RcoinTransactionStatusResponse> editCallback) {
        // Unlike addTransaction, this reply is parsed as RcoinTransactionStatusResponse rather
        // than RcoinTransactionResponse.
        RequestSpec spec = RequestSpec.newPut(context,
                ReApi.buildUrl("/member", String.format("/transaction/%s", TextFormatter.urlEncode(transactionId))),
                App.getGson().toJson(params),
                RcoinTransactionStatusResponse.class,
                editCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Reads the member's Rcoin state from the fixed "/rcoin" path, which has no path or query
     * variables.
     */
    public static ApiRequest<RcoinStateResponse> getRcoinState(Context context,
                                                               String tag,
                                                               ResponseCallback<RcoinStateResponse> rcoinStateCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", "/rcoin"),
                RcoinStateResponse.class,
                rcoinStateCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Fetches one history entry by id, encoded into the path after "/rcoin/history/".
     */
    public static ApiRequest<RcoinHistoryResponse> getRcoinHistory(Context context,
                                                                   String rcoinHistoryId,
                                                                   String tag,
                                                                   ResponseCallback<RcoinHistoryResponse> historyCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/rcoin/history/%s", TextFormatter.urlEncode(rcoinHistoryId))),
                RcoinHistoryResponse.class,
                historyCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Pages through the Rcoin history, so page 1 produces "/rcoin/history?p=1". No "ps" value is
     * sent here, unlike StoreApi's list calls.
     */
    public static ApiRequest<RcoinHistoriesResponse> getRcoinHistories(Context context,
                                                                       int page,
                                                                       String tag,
                                                                       ResponseCallback<RcoinHistoriesResponse> historiesCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/rcoin/history?p=%s", page)),
                RcoinHistoriesResponse.class,
                historiesCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Pages the same way as getRcoinHistories but under the "/income" sub-path, and replies are
     * parsed as RcoinIncomeHistoriesResponse. Page 3 gives "/rcoin/history/income?p=3".
     */
    public static ApiRequest<RcoinIncomeHistoriesResponse> getRcoinIncomeHistories(Context context,
                                                                                   int page,
                                                                                   String tag,
                                                                                   ResponseCallback<RcoinIncomeHistoriesResponse> historiesCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/rcoin/history/income?p=%s", page)),
                RcoinIncomeHistoriesResponse.class,
                historiesCallback,
                tag);
        return new ApiRequest<>(spec);
    }

}
