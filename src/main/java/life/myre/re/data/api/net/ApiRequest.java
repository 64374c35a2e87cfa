/*
 * Volley request that sends an empty or JSON body with app headers and parses every response body
 * into the caller's CommonResponse subtype. It reports the result through the ResponseCallback
 * taken from a RequestSpec. The constructor copies the spec and installs an ErrorDelegate for
 * transport errors. Volley then calls getHeaders and getBody when sending, then
 * parseNetworkResponse, then deliverResponse, which forwards to deliver. The success flag set
 * during parsing is what deliver reports, so parsing must happen first.
 */
package life.myre.re.data.api.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.app.AppProperty;
import life.myre.re.common.device.ScreenUtils;
import life.myre.re.common.json.GsonProvider;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.models.util.CommonResponse;

public class ApiRequest<T extends CommonResponse> extends Request<T> {
    @Override
    protected void deliverResponse(T t) {
        // Volley calls this with the parsed result; deliver reads the success flag left by
        // parseNetworkResponse.
        deliver(t);
    }

    private ResponseCallback<T> callback = null;
    private String key = null;
    /**
     * Written by parseNetworkResponse and read by deliver; it stays false until a response is
     * parsed.
     */
    private boolean success = false;
    private Class<T> responseClass;
    private String body = null;
    private Context context;
    private Gson gson = new GsonProvider().createGson();
    /**
     * Static and filled lazily, so every instance shares one content-type string.
     */
    private static String contentType;
    private Map<String, String> extraParams = null;

    public ApiRequest(RequestSpec<T> spec, Map<String, String> extraParams) {
        // Transport failures such as timeouts skip parsing and reach the same callback through
        // ErrorDelegate, with the same key.
        super(spec.getMethod(), spec.getUrl(), new ErrorDelegate<>(spec.getKey(), spec.getCallback()));
        this.body = spec.getBody();
        this.key = spec.getKey();
        this.callback = spec.getCallback();
        this.responseClass = spec.getResponseClass();
        this.context = spec.getContext();
        this.extraParams = extraParams;

        // Sets a 10 s timeout and one retry; the backoff multiplier of 0 keeps the retry's timeout
        // at 10 s.
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 0.0F));
        // cancelRequests in TokenQueueBase cancels requests by this tag.
        setTag("re_api_request");
    }

    public ApiRequest(RequestSpec<T> spec) {
        this(spec, null);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        Realm dbRealm = null;
        try {
            // A Realm is opened and refreshed on every call so that tokens saved since the last
            // read are seen; the finally block closes it.
            dbRealm = Realm.getDefaultInstance();
            dbRealm.refresh();
            headers.put("aui", ReApi.getApiUserId());
            headers.put("SCREEN_WIDTH", String.valueOf(ScreenUtils.getScreenWidth(context)));
            headers.put("SCREEN_HEIGHT", String.valueOf(ScreenUtils.getScreenHeight(context)));
            headers.put("LANG", "zh-tw");
            headers.put("cv", AppProperty.getVersionName());
            String accessToken = SettingsStore.getEntity(dbRealm, SettingKey.ACCESS_TOKEN).getStringValue();
            if (!TextUtils.isEmpty(accessToken)) {
                // Token headers are sent only when non-empty, so a request made before the access
                // token arrives goes out without "t".
                headers.put("t", accessToken);
            }
            String memberToken = SettingsStore.getEntity(dbRealm, SettingKey.MEMBER_TOKEN).getStringValue();
            if (!TextUtils.isEmpty(memberToken)) {
                headers.put("mt", memberToken);
            }
            String userAgent = AppProperty.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put("di", userAgent);
            }

            String reAuthorization = "";
            if (!TextUtils.isEmpty(reAuthorization)) {
                headers.put("rai", reAuthorization);
            }

            try {
                if (this.extraParams != null && this.extraParams.size() > 0) {
                    for (String k : this.extraParams.keySet()) {
                        // Extra params only fill header names that are not set above, so they
                        // cannot replace the built-in headers.
                        if (!headers.containsKey(k)) {
                            headers.put(k, this.extraParams.get(k));
                        }
                    }
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        } finally {
            if (dbRealm != null) {
                dbRealm.close();
            }
        }

        return headers;
    }

    @Override
    public String getBodyContentType() {
        if (contentType == null) {
            contentType = String.format("application/json; charset=%s", "utf-8");
        }
        return contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A spec from RequestSpec.newGet has a null body, so no body bytes are sent.
        if (body == null) {
            return null;
        }

        try {
            return body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        // Provisional flag taken from the status code; the body's own isSuccess replaces it once
        // parsing works.
        success = networkResponse.statusCode == 200;

        String json = "";
        try {
            json = new String(networkResponse.data, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            json = new String(networkResponse.data);
        } catch (OutOfMemoryError ex) {
            ErrorLogger.logException(ex);
            System.gc();
        }

        T result;
        try {
            result = gson.fromJson(json, responseClass);
            success = result.isSuccess();
        } catch (Exception ex) {
            // Any parse failure, including a null result, becomes a synthetic response with code
            // "510" and success false. It is re-read through JSON so the callback still gets an
            // instance of responseClass.
            success = false;
            CommonResponse errorResp = new CommonResponse(false, "510", "", "JSON.parse error.");
            String errorJson = gson.toJson(errorResp);
            result = gson.fromJson(errorJson, responseClass);
        }

        // Always returned as a Volley success, so body-level and parse failures reach deliver
        // rather than ErrorDelegate.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    protected void deliver(T response) {
        if (callback != null) {
            // extras is null here, whereas ErrorDelegate passes the VolleyError.
            callback.onResult(success, key, response, null);
        }
    }
}
