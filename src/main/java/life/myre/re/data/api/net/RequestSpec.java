/*
 * Read-only bundle of method, context, URL, body, response class, key and callback that ApiRequest
 * reads in its constructor. Instances come only from the four static factories, and each one fixes
 * the Volley method constant. newGet is the one factory that takes no body.
 */
package life.myre.re.data.api.net;

import android.content.Context;

import com.android.volley.Request;

import life.myre.re.data.models.util.CommonResponse;

/**
 * Holds what ApiRequest needs. The HTTP method chosen by the factory is passed to Volley as the
 * request method.
 */
public class RequestSpec<T extends CommonResponse> {
    private int method;
    private Context context;
    private String url;
    private String body = null;
    private Class<T> responseClass;
    /**
     * The constructor always overwrites this default, so a null key passed to a factory stays null
     * and is what the callback receives.
     */
    private String key = "";
    private ResponseCallback<T> callback;

    /**
     * Private, so the factories below are the only way to set the method and body together.
     */
    private RequestSpec(int method, Context context, String url, String body, Class<T> responseClass, String key, ResponseCallback<T> callback) {
        this.method = method;
        this.context = context;
        this.url = url;
        this.body = body;
        this.responseClass = responseClass;
        this.key = key;
        this.callback = callback;
    }

    /**
     * A GET with no body, so ApiRequest sends nothing.
     */
    public static <T extends CommonResponse> RequestSpec<T> newGet(Context context, String url, Class<T> responseClass, ResponseCallback<T> callback, String key) {
        return new RequestSpec<>(Request.Method.GET, context, url, null, responseClass, key, callback);
    }

    /**
     * A POST with a JSON body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newPost(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        return new RequestSpec<>(Request.Method.POST, context, url, body, responseClass, key, callback);
    }


    /**
     * A PUT with a body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newPut(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        return new RequestSpec<>(Request.Method.PUT, context, url, body, responseClass, key, callback);
    }

    /**
     * A DELETE with a body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newDelete(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        // Same shape as newPut; only the method constant differs.
        return new RequestSpec<>(Request.Method.DELETE, context, url, body, responseClass, key, callback);
    }

    public int getMethod() {
        return method;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null for specs from newGet, in which case ApiRequest.getBody returns null.
     */
    public String getBody() {
        return this.body;
    }

    public Class<T> getResponseClass() {
        return this.responseClass;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Given both to ApiRequest for parsed results and to ErrorDelegate for transport errors.
     */
    public ResponseCallback<T> getCallback() {
        return this.callback;
    }
}
