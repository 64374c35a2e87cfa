/*
 * Volley error listener that ApiRequest installs. It reports a failed request to its
 * ResponseCallback as unsuccessful, with the request key, no body and the VolleyError as extras,
 * and logs exceptions from the callback instead of throwing them.
 */
package life.myre.re.data.api.net;

import life.myre.re.common.logging.ErrorLogger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorDelegate<T> implements Response.ErrorListener {
    private ResponseCallback<T> callback;
    private String key;

    public ErrorDelegate(String key, ResponseCallback<T> callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            if (callback != null) {
                callback.onResult(false, key, null, volleyError);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
