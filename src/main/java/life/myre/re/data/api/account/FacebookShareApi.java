/*
 * Reports a Facebook share for a trial through EventsApi.reportFbShare, reusing TokenQueueBase's
 * pending queue. The constructor binds the Context as EventParticipatorCallback when
 * FACEBOOK_SHARE_REPORT is requested. If the base is not ready, or a response shows a token
 * failure, the action key is queued together with the access token and trial id. dispatch later
 * unpacks those two arguments and calls reportFacebookShare again. The outcome reaches the
 * listener either as success with the response info or as failure with a message.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;
import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.EventsApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.events.EventsResponse;
import life.myre.re.data.models.util.CommonResponse;

public class FacebookShareApi extends TokenQueueBase {
    // public enum
    public enum FacebookShareAction {
        FACEBOOK_SHARE_REPORT("facebook_share_report"),
        NONE(null);
        private final String value;

        private FacebookShareAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the first constant whose value equals the string, checking FACEBOOK_SHARE_REPORT
         * before NONE.
         */
        static FacebookShareAction fromValue(String value) {
            for (FacebookShareAction actionValue : FacebookShareAction.values()) {
                if (actionValue.getValue().equals(value))
                    return actionValue;
            }

            return NONE;
        }
    }

    // api callback listener
    private ApiCallbacks.EventCallbacks.EventParticipatorCallback shareReportListener = null;

    // constructor(s)
    public FacebookShareApi(Context context, FacebookShareAction... facebookShareActions) {
        super(context);
        if (facebookShareActions == null || facebookShareActions.length == 0)
            return;

        for (FacebookShareAction facebookShareAction : facebookShareActions) {
            switch (facebookShareAction) {
                // bind response listener if exists
                case FACEBOOK_SHARE_REPORT: {
                    // A Context that does not implement the callback makes construction throw
                    // ClassCastException; any other action binds nothing.
                    if (context instanceof ApiCallbacks.EventCallbacks.EventParticipatorCallback) {
                        shareReportListener = (ApiCallbacks.EventCallbacks.EventParticipatorCallback)context;
                        break;
                    }

                    throw new ClassCastException(context.toString()
                            + "must implement api callback callbackFacebookShareReport");
                }

                default:
                    break;
            }
        }
    }

    /**
     * Replays a queued share report. The arguments are read back in the order reportFacebookShare
     * queued them: token first, then trial id. An entry with a different argument count is dropped
     * without a request. A non-String argument throws ClassCastException, which the catch logs.
     */
    @Override
    protected void dispatch(PendingRequest request) {
        try {
            switch (FacebookShareAction.fromValue(request.getKey())) {
                case FACEBOOK_SHARE_REPORT:
                    Object[] args = request.getArgs();
                    // expects the access token and the trial id
                    if (args.length != 2)
                        return;
                    reportFacebookShare((String)args[0], (String)args[1]);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Timber.e(e);
        }
    }

    // rest api access method(s)
    public void reportFacebookShare(final String accesstoken, final String trialId) {
        // Both arguments are queued with the key so the replay in dispatch has what it needs; an
        // entry without them would fail dispatch's length check.
        if (!isReadyToRequest()) {
            // enqueue pending
            enqueue(FacebookShareAction.FACEBOOK_SHARE_REPORT.getValue(), accesstoken, trialId);
            return;
        }

        // EventsApi takes the trial id before the token, which is the reverse of this method's
        // parameter order.
        ApiRequest<EventsResponse> apiRequest = EventsApi.reportFbShare(context, trialId, accesstoken,
                FacebookShareAction.FACEBOOK_SHARE_REPORT.getValue(), new ResponseCallback<EventsResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String backKey, EventsResponse response, Object errorBody) {
                        // On token failure the same two arguments are re-queued with backKey, so
                        // the entry still passes dispatch's two-argument check.
                        if (handleTokenError(isSuccess, response)) {
                            ensureGrantToken();
                            enqueue(backKey, accesstoken, trialId);
                            return;
                        }

                        if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                            // success
                            if (shareReportListener != null) {
                                // Passes the response info to the listener. On failure the info is
                                // null and the message comes from the server or from
                                // CommonResponse's null instance.
                                shareReportListener.onResponse(true, response.getInfo(), "");
                            }
                        } else {
                            Timber.e("fb share report Error: %s, errorBody: %s",
                                    App.getGson().toJson(response),
                                    App.getGson().toJson(errorBody));

                            if (shareReportListener != null) {
                                CommonResponse commonResponse = CommonResponse.getNullInstance();
                                String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                        ? response.getResultMessage()
                                        : commonResponse.getResultMessage());
                                shareReportListener.onResponse(false, null, message);
                            }
                        }
                    }
                });

        volleyQueue.add(apiRequest);
    }
}
