package life.myre.re.data.api.net;

import util.logging.ErrorLogger;

import com.a.a.m;
import com.a.a.r;

/**
 * Turns a network error into a failed callback, with a null result and the error object passed as
 * extras.
 */
public class ErrorDelegate<T> implements m.a_2 {
    private ResponseCallback<T> callback;
    private String key;

    public ErrorDelegate(String key, ResponseCallback<T> callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void a(r volleyError) {
        try {
            if (callback != null) {
                // Exceptions thrown by the callback are logged, not propagated.
                callback.onResult(false, key, null, volleyError);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
