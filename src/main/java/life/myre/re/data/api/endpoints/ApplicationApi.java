/*
 * Creates ApiRequests for app-level data. Parameters, client version and tag categories are read
 * with GET specs that carry no body, while a user message is posted as a JSON
 * ApplicationMailParam. Each method builds its URL with ReApi.buildUrl and hands it, with the
 * response class, callback and tag, to RequestSpec.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.application.ApplicationMailParam;
import life.myre.re.data.models.application.ApplicationParamsResponse;
import life.myre.re.data.models.application.ApplicationVersionResponse;
import life.myre.re.data.models.tag.TagModelsResponse;
import life.myre.re.data.models.util.CommonResponse;

/**
 * Application client api
 */

public class ApplicationApi {

    /**
     * Returns application parameters
     */
    public static ApiRequest<ApplicationParamsResponse> getApplicationParams(Context context, String tag, ResponseCallback<ApplicationParamsResponse> callback) {
        String url = ReApi.buildUrl("/member/application", "/parameter");
        RequestSpec spec = RequestSpec.newGet(context, url, ApplicationParamsResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<CommonResponse> sendApplicationMail(Context context, String userContent, String tag, ResponseCallback<CommonResponse> callback) {
        String url = ReApi.buildUrl("/member/application", "/mail");
        ApplicationMailParam params = new ApplicationMailParam();
        // userContent is copied into the param unchanged, and nothing checks its length or
        // emptiness before the POST.
        params.setContent(userContent);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Fetches client version information; like the other body-less calls it uses the
     * GET spec.
     */
    public static ApiRequest<ApplicationVersionResponse> getClientVersion(Context context, String tag, ResponseCallback<ApplicationVersionResponse> callback) {
        String url = ReApi.buildUrl("/member/application", "/client-version");
        RequestSpec spec = RequestSpec.newGet(context, url, ApplicationVersionResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<TagModelsResponse> getTags(Context context, String tag, ResponseCallback<TagModelsResponse> callback) {
        // This is the only call here built on /member/tag rather than /member/application, so
        // changing the application base path leaves it untouched.
        String url = ReApi.buildUrl("/member/tag", "/category");
        RequestSpec spec = RequestSpec.newGet(context, url, TagModelsResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
