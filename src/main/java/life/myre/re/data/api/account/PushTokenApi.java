/*
 * Sends the member's push token together with its client id. registerPushToken either queues the
 * pair under the register key while the base is not ready, or adds the request to the shared
 * queue. The result is first checked for a token error, which starts a new grant and requeues the
 * same pair without telling the listener. Otherwise success or failure is logged when it fails and
 * passed to the listener bound to the context. dispatch rebuilds the call from the queued pair,
 * client id first.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks.CommonCallbacks.CommonResponseCallback;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.NotificationApi;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.util.CommonResponse;
import timber.log.Timber;

/**
 * Registers the push token, queued until the token is ready and replayed through dispatch, like
 * the other API classes. The context receives the result.
 */
public class PushTokenApi extends TokenQueueBase {
    /**
     * The register value is the key the request is queued and sent under; NONE has none and stands
     * for an unknown key.
     */
    public enum RequestType {
        REGISTER_PUSH_TOKEN("register_push_token"),

        NONE(null);
        private final String value;

        RequestType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        static RequestType fromValue(String value) {
            for (RequestType type : RequestType.values()) {
                if (type.getValue().equals(value))
                    return type;
            }

            return NONE;
        }
    }

    private CommonResponseCallback registerCallback;

    /**
     * Only the register type needs a listener, and it must be the context itself; a context
     * lacking that interface stops construction with a ClassCastException. A null array binds
     * nothing, and other listed types are ignored.
     */
    public PushTokenApi(Context context, RequestType... types) {
        super(context);
        if (types == null) return;
        for (RequestType type : types) {
            if (type == RequestType.REGISTER_PUSH_TOKEN) {
                if (!(context instanceof CommonResponseCallback)) {
                    throw new ClassCastException(context.toString() + "must implement api callback registerPushToken");
                }
                registerCallback = (CommonResponseCallback) context;
            }
        }
    }

    @Override
    protected void dispatch(PendingRequest request) {
        try {
            Object[] args = request.getArgs();
            // args[0] is the client id and args[1] the push token, the order enqueue stores them
            // in; the endpoint call below takes them the other way round.
            if (RequestType.fromValue(request.getKey()) == RequestType.REGISTER_PUSH_TOKEN) {
                registerPushToken((String) args[0], (String) args[1]);
            }
        } catch (Exception e) {
            // A bad cast or missing argument is logged and the request dropped, not queued again.
            Timber.e(e);
        }
    }

    public void registerPushToken(final String clientId, final String pushToken) {
        if (!isReadyToRequest()) {
            enqueue(RequestType.REGISTER_PUSH_TOKEN.getValue(), clientId, pushToken);
            return;
        }
        volleyQueue.add(NotificationApi.registerPushToken(context, pushToken, clientId,
                RequestType.REGISTER_PUSH_TOKEN.getValue(), new ResponseCallback<CommonResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, CommonResponse response, Object errorBody) {
                // A token error requeues the same client id and token so dispatch can resend them
                // once a new grant arrives; the listener hears nothing.
                if (handleTokenError(isSuccess, response)) {
                    ensureGrantToken();
                    enqueue(key, clientId, pushToken);
                    return;
                }
                // Success needs a transport success, a body and the result code 200; anything else
                // is logged with both the response and the error body.
                boolean ok = isSuccess && response != null && "200".equals(response.getResultCode());
                if (!ok) {
                    Timber.e("Register push token Error: %s, errorBody: %s", App.getGson().toJson(response), App.getGson().toJson(errorBody));
                }
                if (registerCallback != null) {
                    // On success the message is empty; on failure it is the server's text when
                    // present, else the null instance's. The raw response, possibly null, is
                    // passed along as well.
                    String message = ok ? "" : response != null && !TextUtils.isEmpty(response.getResultMessage())
                            ? response.getResultMessage() : CommonResponse.getNullInstance().getResultMessage();
                    registerCallback.onResponse(ok, response, message);
                }
            }
        }));
    }
}
