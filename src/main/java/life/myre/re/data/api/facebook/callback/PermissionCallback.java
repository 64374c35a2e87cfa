/*
 * Receives the success flag of a Facebook permissions request from FacebookPermissionApi.
 */
package life.myre.re.data.api.facebook.callback;

public interface PermissionCallback {
    void onResult(boolean isSuccess);
}
