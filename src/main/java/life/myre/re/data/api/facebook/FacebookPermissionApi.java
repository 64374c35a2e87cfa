/*
 * Sends a single Graph API request to the me/permissions endpoint on a Volley queue owned by this
 * object, and reports only success or failure to a PermissionCallback.
 */
package life.myre.re.data.api.facebook;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import timber.log.Timber;
import life.myre.re.data.api.facebook.callback.PermissionCallback;

public class FacebookPermissionApi {
    private RequestQueue requestQueue;

    public FacebookPermissionApi(Context context) {
        // Each instance creates its own Volley queue from the Context.
        requestQueue = Volley.newRequestQueue(context);
    }

    public void revokePermissions(final String userId, final String[] permissions, final PermissionCallback callback) {
        // The userId argument is placed, as given, in the access_token query parameter.
        final String requestUrl = String.format("https://graph.facebook.com/me/permissions?access_token=%s", userId);
        // Method 0 is Volley's GET.
        StringRequest stringRequest = new StringRequest(0, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived, for example on a timeout,
                // and the log then shows null.
                Timber.e("code: %s", error.networkResponse == null ? null : error.networkResponse.statusCode);
                // A null callback drops the result on either path.
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });

        stringRequest.setTag("fb_api_req");
        requestQueue.add(stringRequest);
    }
}
