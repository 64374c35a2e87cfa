/*
 * Keeps an access token in Realm settings, runs the two-step fetch that obtains it, and holds back
 * requests until it exists. The constructor checks the stored token and, if it is empty, sends a
 * grant request; grantCallback passes the grant token to the access step, and accessCallback saves
 * the result. Subclasses call isReadyToRequest before each call and enqueue it when that returns
 * false. Once an access token arrives, queued requests are handed to the abstract dispatch one at
 * a time. The tokenRequesting flag, pendingQueue and pendingKeys are the shared state that ties
 * these steps together.
 */
package life.myre.re.data.api.auth;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.app.App;
import life.myre.re.common.device.DeviceIdentity;
import life.myre.re.common.item.Placeholder;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.data.api.endpoints.VerificationApi;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.verification.GrantTokenResponse;
import life.myre.re.data.models.verification.VerifyTokenResponse;

public abstract class TokenQueueBase {
    /**
     * Each constant carries the string sent as the token type to VerificationApi: GRANT_TOKEN for
     * the first step and ACCESS_TOKEN for the exchange.
     */
    private enum TokenType {
        GRANT_TOKEN("grant_token"), ACCESS_TOKEN("access_token");

        private final String value;

        TokenType(String s) {
            this.value = s;
        }

        public String getValue() {
            return value;
        }
    }

    protected Context context;
    protected RequestQueue volleyQueue;
    /**
     * True from the start of a grant request until the access step finishes or the grant step
     * fails; while it is set, ensureGrantToken and isReadyToRequest never start a second fetch.
     */
    private boolean tokenRequesting = false;
    private Realm realm;
    /**
     * Requests waiting for a token, in arrival order; pendingKeys mirrors their keys so enqueue
     * can drop a duplicate while one with the same key is still waiting.
     */
    private Queue<PendingRequest> pendingQueue = new LinkedList<>();
    private List<String> pendingKeys = new ArrayList<>();

    public TokenQueueBase(final Context context) {
        this.context = context;
        // One Volley queue per instance; cancelRequests clears it by tag.
        this.volleyQueue = Volley.newRequestQueue(this.context);
        this.realm = Realm.getDefaultInstance();
        // Runs after the field initializers, so grantCallback is already set if a grant request is
        // sent from here.
        ensureAccessToken();
    }

    private void ensureAccessToken() {
        if (hasAccessToken()) {
            return;
        }

        requestGrantToken();
    }

    private boolean hasAccessToken() {
        // A token counts as present only if its stored string is non-empty, so an empty stored
        // value forces a new fetch.
        String accessToken = SettingsStore.getEntity(realm, SettingKey.ACCESS_TOKEN).getStringValue();
        return !TextUtils.isEmpty(accessToken);
    }

    private void requestGrantToken() {
        this.tokenRequesting = true;
        // The grant step identifies the device from Realm, and the reply goes to grantCallback.
        String identity = DeviceIdentity.fromRealm(realm);
        String tokenType = TokenType.GRANT_TOKEN.getValue();
        volleyQueue.add(VerificationApi
                .getGrantToken(context, identity, tokenType, grantCallback));
    }

    private ResponseCallback<VerifyTokenResponse> grantCallback =
            new ResponseCallback<VerifyTokenResponse>() {
                @Override
                public void onResult(boolean isSuccess, String key, VerifyTokenResponse obj, Object extras) {
                    // Only a successful reply with a non-null token moves on to the access step;
                    // any other outcome ends the fetch, drops every waiting request and logs the
                    // reply and extras.
                    if (isSuccess && obj != null && obj.getToken() != null) {
                        requestAccessToken(obj.getToken());
                    } else {
                        tokenRequesting = false;
                        clearQueue();
                        logGrantError(obj, extras);
                    }
                }
            };

    private void requestAccessToken(String grantToken) {
        String tokenType = TokenType.ACCESS_TOKEN.getValue();
        volleyQueue.add(
                VerificationApi.getAccessToken(context, grantToken, tokenType, accessCallback));
    }

    private ResponseCallback<GrantTokenResponse> accessCallback =
            new ResponseCallback<GrantTokenResponse>() {
                @Override
                public void onResult(boolean isSuccess, String key, GrantTokenResponse obj, Object extras) {
                    // A null body, which ErrorDelegate delivers on a network error, passes a null
                    // token on.
                    saveAccessToken(isSuccess, (obj == null) ? null : obj.getToken());
                }
            };

    private void saveAccessToken(boolean isSuccess, String accessToken) {
        if (isSuccess) {
            // Stored only on success; on failure the old value in settings stays.
            SettingsStore.setValue(realm, SettingKey.ACCESS_TOKEN, accessToken);
            ErrorLogger.logMessage("NEW ACCESS_TOKEN ============ %s", "[hidden]");
        }

        // Cleared before onAccessTokenResult runs, so an overriding subclass sees no fetch in
        // progress.
        this.tokenRequesting = false;
        onAccessTokenResult(isSuccess, accessToken);
    }

    /**
     * Unlike the constructor's path, this starts a fresh grant even when an access token is
     * already stored, but never while a fetch is running.
     */
    protected void ensureGrantToken() {
        if (tokenRequesting) {
            return;
        }
        requestGrantToken();
    }

    protected boolean handleTokenError(boolean isSuccess, CommonResponse obj) {
        boolean result = true;
        // A failed call with result code "403.18" wipes the member token, the stores, the
        // description flag and the security code, then posts a Placeholder event; an exception
        // there is logged and the method carries on.
        if (!isSuccess && obj != null && obj.getResultCode() != null && obj.getResultCode().equals("403.18")) {
            ErrorLogger.logError("member token error");
            try {
                SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, "");
                StoreRepository.clearStores(Realm.getDefaultInstance());
                SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.IS_READ_GET_RE_DESCRIPTION, false);
                SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.SECURITY_CODE,"", new Date().getTime());
                EventBus.getDefault().post(new Placeholder());
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }
        // Returns true only for a failed call whose result code is "403.17". For example, a
        // failure with "403.18" returns false after the cleanup above, and any success returns
        // false.
        return isSuccess || obj == null || obj.getResultCode() == null || !obj.getResultCode().equals("403.17") ?
                false : result;
    }

    protected boolean isReadyToRequest() {
        // Ready means a stored token and no fetch under way. With no token and no fetch, this
        // starts a grant and returns false; with a stored token during a refresh, it returns false
        // without starting anything.
        boolean ready = hasAccessToken() && !tokenRequesting;

        if (!hasAccessToken() && !tokenRequesting) {
            ensureGrantToken();
            ready = false;
        }

        return ready;
    }

    /**
     * Callers enqueue when isReadyToRequest says no, and the queue drains only after an access
     * token arrives. A key already waiting is ignored, so two calls with key "a" queue one
     * request.
     */
    protected void enqueue(String key, Object... args) {
        if (pendingKeys.contains(key)) {
            return;
        }

        pendingKeys.add(key);
        pendingQueue.offer(new PendingRequest(key, args));
    }

    protected void onAccessTokenResult(boolean isSuccess, String accessToken) {
        // On failure the queue is kept, so its requests wait for a later successful fetch or for a
        // failed grant that clears them.
        if (!isSuccess) {
            ErrorLogger.logError("get access token error. access token is %s", accessToken);
            return;
        }

        tokenRequesting = false;
        dispatchNext();
    }

    /**
     * 每隔 500ms 依序送出排隊中的請求
     */
    private void dispatchNext() {
        if (pendingQueue.size() == 0) {
            return;
        }

        try {
            // Each run sends a single request and schedules the next, so three waiting requests go
            // out about 500, 1000 and 1500 ms after the token arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        PendingRequest next = pendingQueue.poll();
                        if (next == null) {
                            return;
                        }

                        if (next.getKey() != null) {
                            // Removing the key here lets the same key be enqueued again while
                            // later requests still wait.
                            pendingKeys.remove(next.getKey());
                        }

                        dispatch(next);

                        if (pendingQueue.size() > 0) {
                            dispatchNext();
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logException(ex);
                    }
                }
            }, 500);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Both collections are emptied together, so pendingKeys never blocks a key that has no waiting
     * request.
     */
    private void clearQueue() {
        try {
            pendingQueue.clear();
            pendingKeys.clear();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    protected void logGrantError(VerifyTokenResponse obj, Object extras) {
        // Fallback label, used if reading the context's class name throws.
        String thisName = "RemoteDataBasic";
        try {
            thisName = context.getClass().getSimpleName();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        ErrorLogger.logError("(%s) Get grant token error, %s, %s",
                thisName, App.getGson().toJson(obj),
                App.getGson().toJson(extras));
    }

    public void cancelRequests() {
        try {
            if (volleyQueue != null) {
                // Cancels only requests carrying the tag that ApiRequest sets in its constructor;
                // the two strings must match.
                volleyQueue.cancelAll("re_api_request");
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Runs on the Handler's thread for each dequeued request, with its key and original arguments;
     * exceptions thrown here are logged by dispatchNext.
     */
    protected abstract void dispatch(PendingRequest next);
}
