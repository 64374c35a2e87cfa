/*
 * Creates the GET request that fetches the CMS home page.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.cms.page.PageHomeResponse;

/**
 * Page Home api handler
 */
public class PageHomeApi {

    public static ApiRequest<PageHomeResponse> getPageHome(Context context, String tag, ResponseCallback<PageHomeResponse> callback) {
        // "home" is appended after buildUrl returns, so the page name sits outside the sub-path
        // that ReApi joins. The result is the /page/ path with home directly after it.
        String url = ReApi.buildUrl("/member/cms", "/page/") + "home";
        RequestSpec spec = RequestSpec.newGet(context, url, PageHomeResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
