package life.myre.re.data.api.facebook;

import android.content.Context;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.l;
import com.a.a.m;
import com.a.a.r;

import b.a.a_2;
import life.myre.re.data.api.facebook.callback.PermissionCallback;

public class FacebookPermissionApi {
    private l requestQueue;

    public FacebookPermissionApi(Context context) {
        requestQueue = j.a(context);
    }

    /**
     * Sends one request for the given id and reports only success or failure, never the body;
     * callback may be null.
     */
    public void revokePermissions(final String userId, final String[] permissions, final PermissionCallback callback) {
        // The id is placed unencoded in the query string, so it must already be URL-safe.
        final String requestUrl = String.format("https://graph.facebook.com/me/permissions?access_token=%s", userId);
        i stringRequest = new i(0, requestUrl, new m.b_2<String>() {
            @Override
            public void a(String response) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }, new m.a_2() {
            @Override
            public void a(r error) {
                a_2.d("code: %s", error.a.a);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });

        // Every request from this class carries the same tag, so all of them can be matched
        // together on the queue.
        stringRequest.a((Object) "fb_api_req");
        requestQueue.a(stringRequest);
    }
}
