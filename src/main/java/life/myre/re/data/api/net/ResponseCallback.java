/*
 * Receives the success flag, request key, parsed result and any extras.
 */
package life.myre.re.data.api.net;

public interface ResponseCallback<T> {
    void onResult(boolean isSuccess, String key, T obj, Object extras);
}
