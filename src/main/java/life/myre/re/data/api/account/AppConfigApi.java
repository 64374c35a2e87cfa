/*
 * Wraps four app-configuration calls on top of TokenQueueBase: fetching application parameters,
 * sending a log mail, fetching the client version and fetching category tags. Each call builds an
 * ApiRequest through ApplicationApi and adds it to the inherited volleyQueue. The constructor
 * binds the Context as a typed listener for each ConfigAction the caller passes. The token-gated
 * methods queue their action key when the base is not ready, and dispatch maps that key back to
 * the same method when the queue is replayed. Results reach the bound listener either as success
 * with a payload or as failure with a message.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;
import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks.ApplicationParamListCallback;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks.TagListCallback;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks.TagMarkerCallback;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks.TagMessageCallback;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks.VersionCallback;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.ApplicationApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.application.ApplicationParamsResponse;
import life.myre.re.data.models.application.ApplicationVersionResponse;
import life.myre.re.data.models.tag.TagModelsResponse;
import life.myre.re.data.models.util.CommonResponse;

public class AppConfigApi extends TokenQueueBase {
    // public enum
    public enum ConfigAction {
        /**
         * Each constant's string is the key handed to enqueue and to the ApplicationApi builders;
         * dispatch turns a queued key back into a constant with fromValue.
         */
        GET_APPLICATION_PARAMETERS("get_application_parameters"),
        SEND_LOG_MAIL("send_log_mail"),
        GET_CLIENT_VERSION("get_client_version"),
        GET_CATEGORY_TAGS("get_category_tags"),
        GET_EXPLORATION_TAGS("get_exploration_tags"),

        /**
         * NONE carries a null value and is the fallback returned by fromValue; dispatch sends it
         * to its default branch, which does nothing.
         */
        NONE(null);
        private final String value;

        private ConfigAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Scans the constants in declaration order and returns the first one whose value equals
         * the given string, so every keyed constant is checked before NONE.
         */
        static ConfigAction fromValue(String value) {
            for (ConfigAction actionValue : ConfigAction.values()) {
                if (actionValue.getValue().equals(value))
                    return actionValue;
            }

            return NONE;
        }
    }

    // api callback listener
    private ApplicationParamListCallback applicationParamsListener;

    /**
     * A listener field stays null unless its action was passed to the constructor. Every response
     * handler checks for null before calling it, so the result of an unbound action is only
     * logged, and only on failure.
     */
    private TagMessageCallback logMailListener;

    private VersionCallback clientVersionListener;

    private TagListCallback  categoryTagsListener;

    private TagMarkerCallback explorationTagsListener;


    // constructor(s)
    public AppConfigApi(Context context, ConfigAction... configActions) {
        super(context);
        // With no actions, no listener is bound, but the request methods can still be called.
        if (configActions == null || configActions.length == 0)
            return;

        for (ConfigAction configAction : configActions) {
            // Each requested action requires the Context to implement that action's callback
            // interface, or construction fails with ClassCastException. Callers must therefore
            // pass only the actions their Context handles. Passing an action twice just binds the
            // same reference again.
            switch (configAction) {
                // bind response listener if exists
                case GET_APPLICATION_PARAMETERS: {
                    if (context instanceof ApplicationParamListCallback) {
                        applicationParamsListener = (ApplicationParamListCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback getApplicationParams");
                }
                case SEND_LOG_MAIL: {
                    if (context instanceof TagMessageCallback) {
                        logMailListener = (TagMessageCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback sendLogMail");
                }
                case GET_CLIENT_VERSION: {
                    if (context instanceof VersionCallback) {
                        clientVersionListener = (VersionCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback getClientVersion");
                }
                case GET_CATEGORY_TAGS: {
                    if (context instanceof TagListCallback) {
                        categoryTagsListener = (TagListCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback getCategoryTags");
                }
                case GET_EXPLORATION_TAGS: {
                    if (context instanceof TagMarkerCallback) {
                        explorationTagsListener = (TagMarkerCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback getExplorationTags");
                }

                default:
                    break;
            }
        }
    }

    /**
     * Re-issues a queued key: application parameters go to ensureAccessToken, category tags to
     * requestGrantToken and client version to hasAccessToken. The exploration-tags and log-mail
     * keys fall through with no call; requestAccessToken never enqueues anyway. Any exception is
     * logged and swallowed here.
     */
    @Override
    protected void dispatch(PendingRequest request) {
        try {
            switch (ConfigAction.fromValue(request.getKey())) {
                case GET_APPLICATION_PARAMETERS:
                    ensureAccessToken();
                    break;
                case GET_EXPLORATION_TAGS:
                    break;
                case GET_CATEGORY_TAGS:
                    requestGrantToken();
                    break;
                case GET_CLIENT_VERSION:
                    hasAccessToken();
                    break;
                case SEND_LOG_MAIL:
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Fetches the application parameters through ApplicationApi.getApplicationParams. When
     * isReadyToRequest is false, the GET_APPLICATION_PARAMETERS key is queued instead and nothing
     * is sent; dispatch calls this method again for that key.
     */
    public void ensureAccessToken() {
        if (!isReadyToRequest()) {
            // enqueue pending
            enqueue(ConfigAction.GET_APPLICATION_PARAMETERS.getValue());
            return;
        }

        ApiRequest<ApplicationParamsResponse> apiRequest = ApplicationApi.getApplicationParams(context,
                ConfigAction.GET_APPLICATION_PARAMETERS.getValue(), new ResponseCallback<ApplicationParamsResponse>() {
            @Override
            public void onResult(boolean isSuccess, String backKey, ApplicationParamsResponse response, Object errorBody) {
                // When handleTokenError reports a token failure, ensureGrantToken is called and
                // backKey goes back into the queue so the request repeats through dispatch. The
                // listener hears nothing in this case.
                if (handleTokenError(isSuccess, response)) {
                    ensureGrantToken();
                    enqueue(backKey);
                    return;
                }

                // Success needs all of these: transport success, a non-null body and a result code
                // equal to the string "200". For example, a transport success whose body carries
                // result code "500" takes the error branch.
                if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                    if (applicationParamsListener != null) {
                        applicationParamsListener.onResponse(true, response.getParameters(), "");
                    }
                } else {
                    // Gson renders a null as "null", so the log line is written even when no body
                    // was parsed or no error body exists.
                    Timber.e("GetApplicationParameters Error: %s, errorBody: %s",
                            App.getGson().toJson(response),
                            App.getGson().toJson(errorBody));

                    if (applicationParamsListener != null) {
                        CommonResponse commonResponse = CommonResponse.getNullInstance();
                        // The server's resultMessage is preferred. A null response or an empty
                        // message falls back to the message of CommonResponse's null instance.
                        String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                ? response.getResultMessage()
                                : commonResponse.getResultMessage());
                        // On failure the parameters are passed as null, so listeners must check
                        // the flag before using them.
                        applicationParamsListener.onResponse(false, null, message);
                    }
                }
            }
        });

        // The request is sent only here; the callback above runs when the inherited queue delivers
        // the result.
        volleyQueue.add(apiRequest);
    }


    // rest api access method(s)
    public void requestAccessToken(String deviceInfo) {
        // Sends deviceInfo through ApplicationApi.sendApplicationMail. Unlike the other three
        // calls, it neither checks isReadyToRequest nor handles token errors, so it is sent at
        // once and any failure goes straight to the listener.
        ApiRequest<CommonResponse> apiRequest = ApplicationApi.sendApplicationMail(context, deviceInfo,
                ConfigAction.SEND_LOG_MAIL.getValue(), new ResponseCallback<CommonResponse>() {
            @Override
            public void onResult(boolean isSuccess, String backKey, CommonResponse response, Object errorBody) {
                if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                    if (logMailListener != null) {
                        // Success carries no payload, only an empty message.
                        logMailListener.onResponse(true, "");
                    }
                } else {
                    Timber.e("SendLogMail Error: %s, errorBody: %s",
                            App.getGson().toJson(response),
                            App.getGson().toJson(errorBody));

                    if (logMailListener != null) {
                        CommonResponse commonResponse = CommonResponse.getNullInstance();
                        String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                ? response.getResultMessage()
                                : commonResponse.getResultMessage());
                        logMailListener.onResponse(false, message);
                    }
                }
            }
        });

        volleyQueue.add(apiRequest);
    }

    /**
     * Fetches the client version through ApplicationApi.getClientVersion. It queues
     * GET_CLIENT_VERSION while the base is not ready, and dispatch re-runs it for that key.
     */
    public void hasAccessToken() {
        if (!isReadyToRequest()) {
            // enqueue pending
            enqueue(ConfigAction.GET_CLIENT_VERSION.getValue());
            return;
        }

        ApiRequest<ApplicationVersionResponse> apiRequest = ApplicationApi.getClientVersion(context,
                ConfigAction.GET_CLIENT_VERSION.getValue(), new ResponseCallback<ApplicationVersionResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String backKey, ApplicationVersionResponse response, Object errorBody) {
                        if (handleTokenError(isSuccess, response)) {
                            ensureGrantToken();
                            enqueue(backKey);
                            return;
                        }

                        if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                            if (clientVersionListener != null) {
                                // The version from the body is handed over with an empty message;
                                // on failure the listener gets null and a fallback message.
                                clientVersionListener.onResponse(true, response.getVersion(), "");
                            }
                        } else {
                            Timber.e("Get client version error: %s, errorBody: %s",
                                    App.getGson().toJson(response),
                                    App.getGson().toJson(errorBody));

                            if (clientVersionListener != null) {
                                CommonResponse commonResponse = CommonResponse.getNullInstance();
                                String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                        ? response.getResultMessage()
                                        : commonResponse.getResultMessage());
                                clientVersionListener.onResponse(false, null, message);
                            }
                        }
                    }
                });

        volleyQueue.add(apiRequest);
    }

    /**
     * Fetches tags through ApplicationApi.getTags under the GET_CATEGORY_TAGS key, queueing that
     * key while the base is not ready. Results go to categoryTagsListener.
     */
    public void requestGrantToken() {
        if (!isReadyToRequest()) {
            // enqueue pending
            enqueue(ConfigAction.GET_CATEGORY_TAGS.getValue());
            return;
        }

        ApiRequest<TagModelsResponse> apiRequest = ApplicationApi.getTags(context,
                ConfigAction.GET_CATEGORY_TAGS.getValue(), new ResponseCallback<TagModelsResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String backKey, TagModelsResponse response, Object errorBody) {
                        // This is the same token retry as the other calls: ensureGrantToken, then
                        // re-queue under backKey.
                        if (handleTokenError(isSuccess, response)) {
                            ensureGrantToken();
                            enqueue(backKey);
                            return;
                        }

                        if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                            if (categoryTagsListener != null) {
                                categoryTagsListener.onResponse(true, response.getTags(), "");
                            }
                        } else {
                            Timber.e("Get category tags error: %s, errorBody: %s",
                                    App.getGson().toJson(response),
                                    App.getGson().toJson(errorBody));

                            if (categoryTagsListener != null) {
                                CommonResponse commonResponse = CommonResponse.getNullInstance();
                                String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                        ? response.getResultMessage()
                                        : commonResponse.getResultMessage());
                                categoryTagsListener.onResponse(false, null, message);
                            }
                        }
                    }
                });

        volleyQueue.add(apiRequest);
    }
}
