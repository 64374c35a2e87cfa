/*
 * Creates the request that registers a push token for a device by POSTing a TokenRegistrationParam
 * as JSON.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.notification.push.TokenRegistrationParam;
import life.myre.re.data.models.util.CommonResponse;

/**
 * Notification-related client api calls
 */
public class NotificationApi {

    public static ApiRequest<CommonResponse> registerPushToken(Context context, String pushToken, String deviceId, String tag, ResponseCallback<CommonResponse> callback) {
        String url = ReApi.buildUrl("/member/notification", "/push/registration");
        // The constructor takes the token first and the device id second. Both are strings, so
        // swapping them would still compile but send the values in the wrong fields.
        TokenRegistrationParam params = new TokenRegistrationParam(pushToken, deviceId);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
