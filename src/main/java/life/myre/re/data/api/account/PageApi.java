/*
 * Loads the home page content through PageHomeApi.getPageHome on top of TokenQueueBase. A Context
 * that implements PageHomeCallback is bound as the listener; otherwise requests still run and only
 * failures are logged. ensureAccessToken queues the GET_HOME_CONTENT key while the base is not
 * ready, and dispatch calls it again for that key. A token failure in the response re-queues the
 * key the same way.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;
import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.PageHomeApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.cms.page.PageHomeResponse;
import life.myre.re.data.models.util.CommonResponse;

public class PageApi extends TokenQueueBase {
    /**
     * The enum is private, so callers cannot pass actions; its only keyed constant is the home
     * content request.
     */
    private enum PageAction {
        GET_HOME_CONTENT("get_home_content"),

        NONE(null);
        private final String value;

        private PageAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        static PageAction fromValue(String value) {
            for (PageAction actionValue : PageAction.values()) {
                if (actionValue.getValue().equals(value))
                    return actionValue;
            }

            return NONE;
        }
    }

    // api callback listener
    private ApiCallbacks.PageCallbacks.PageHomeCallback homeContentListener = null;

    // constructor(s)
    public PageApi(Context context) {
        super(context);
        // bind response listener if exists
        if (context instanceof ApiCallbacks.PageCallbacks.PageHomeCallback) {
            homeContentListener = (ApiCallbacks.PageCallbacks.PageHomeCallback) context;
        }
    }

    @Override
    protected void dispatch(PendingRequest request) {
        try {
            switch (PageAction.fromValue(request.getKey())) {
                case GET_HOME_CONTENT:
                    ensureAccessToken();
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
     * Fetches the home content. While isReadyToRequest is false, the key is queued and the method
     * returns without sending.
     */
    public void ensureAccessToken() {
        if (!isReadyToRequest()) {
            // enqueue pending
            enqueue(PageAction.GET_HOME_CONTENT.getValue());
            return;
        }

        ApiRequest<PageHomeResponse> apiRequest = PageHomeApi.getPageHome(context,
                PageAction.GET_HOME_CONTENT.getValue(), new ResponseCallback<PageHomeResponse>() {
            @Override
            public void onResult(boolean isSuccess, String backKey, PageHomeResponse response, Object errorBody) {
                // A token failure calls ensureGrantToken and re-queues backKey, so the listener is
                // not told of it.
                if (handleTokenError(isSuccess, response)) {
                    ensureGrantToken();
                    enqueue(backKey);
                    return;
                }

                // The result code must equal the string "200". The content goes to the listener
                // with an empty message; on failure it gets null with a server or fallback
                // message.
                if (isSuccess && response != null && response.getResultCode() != null && response.getResultCode().equals("200")) {
                    if (homeContentListener != null) {
                        homeContentListener.onResponse(true, response.getContent(), "");
                    }
                } else {
                    Timber.e("GetHomeContent Error: %s, errorBody: %s", App.getGson().toJson(response), App.getGson().toJson(errorBody));
                    if (homeContentListener != null) {
                        CommonResponse commonResponse = CommonResponse.getNullInstance();
                        String message = (response != null && !TextUtils.isEmpty(response.getResultMessage())
                                ? response.getResultMessage()
                                : commonResponse.getResultMessage());
                        homeContentListener.onResponse(false, null, message);
                    }
                }
            }
        });

        volleyQueue.add(apiRequest);
    }
}
