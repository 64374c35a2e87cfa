package life.myre.re.data.api.net;

import android.content.Context;

import life.myre.re.data.models.util.CommonResponse;

/**
 * Holds what ApiRequest needs. The method code chosen by the factory is passed as the request
 * method.
 */
public class RequestSpec<T extends CommonResponse> {
    private int method;
    private Context context;
    private String url;
    private String body = null;
    private Class<T> responseClass;
    private String key = "";
    private ResponseCallback<T> callback;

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
     * Method 0 with no body, so ApiRequest sends nothing.
     */
    public static <T extends CommonResponse> RequestSpec<T> newUnauthenticated(Context context, String url, Class<T> responseClass, ResponseCallback<T> callback, String key) {
        RequestSpec<T> requestSpec = new RequestSpec<>(0, context, url, null, responseClass, key, callback);
        return requestSpec;
    }

    /**
     * Method 1 with a JSON body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newAuthenticated(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        RequestSpec<T> requestSpec = new RequestSpec<>(1, context, url, body, responseClass, key, callback);
        return requestSpec;
    }


    /**
     * Method 2 with a body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newSecondary(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        RequestSpec<T> requestSpec = new RequestSpec<>(2, context, url, body, responseClass, key, callback);
        return requestSpec;
    }

    /**
     * Method 3 with a body.
     */
    public static <T extends CommonResponse> RequestSpec<T> newTertiary(Context context, String url, String body,  Class<T> responseClass, ResponseCallback<T> callback, String key) {
        RequestSpec<T> requestSpec = new RequestSpec<>(3, context, url, body, responseClass, key, callback);
        return requestSpec;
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

    public String getBody() {
        return this.body;
    }

    public Class<T> getResponseClass() {
        return this.responseClass;
    }

    public String getKey() {
        return this.key;
    }

    public ResponseCallback<T> getCallback() {
        return this.callback;
    }
}
