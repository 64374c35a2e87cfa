/*
 * Creates the POST that reports a Facebook share for one event, sending the Facebook token as the
 * JSON body.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.events.EventsFbShareReportParams;
import life.myre.re.data.models.events.EventsResponse;

/**
 * Event-related api calls
 */
public class EventsApi {

    /**
     * Sends report for a facebook post share
     */
    public static ApiRequest<EventsResponse> reportFbShare(Context context, String eventId, String fbToken, String tag, ResponseCallback<EventsResponse> callback) {
        // eventId is formatted straight into the path, so eventId "42" gives
        // /42/facebook/share-post under /member/activity. Unlike OrderApi's ids, it does not pass
        // through TextFormatter.urlEncode first.
        String url = ReApi.buildUrl("/member/activity", String.format("/%s/facebook/share-post", eventId));
        EventsFbShareReportParams params = new EventsFbShareReportParams();
        params.setFbToken(fbToken);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), EventsResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
