/*
 * Creates requests for the news and activity feeds: the unread count, paged lists, the set of
 * available ids, and a POST that marks a list of ids read. The read calls are GETs with no body,
 * and the mark-read call serializes NewsIdsParams with App.getGson(). Paging goes in as a p query
 * parameter formatted into the sub-path.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.news.NewsIdsParams;
import life.myre.re.data.models.news.NewsIdsResponse;
import life.myre.re.data.models.news.NewsListResponse;
import life.myre.re.data.models.news.NewsUnReadResponse;
import life.myre.re.data.models.util.CommonResponse;

/**
 * News client api
 */

public class NewsApi {

    /**
     * Returns unread news amount
     */
    public static ApiRequest<NewsUnReadResponse> getUnreadNewsAmount(Context context, String tag, ResponseCallback<NewsUnReadResponse> callback) {
        String url = ReApi.buildUrl("/member", "/news/unread/amount");
        RequestSpec spec = RequestSpec.newGet(context, url, NewsUnReadResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<NewsListResponse> getNewsList(Context context, int page, String tag, ResponseCallback<NewsListResponse> callback) {
        // %s formats the int page into the query, so page 2 gives /news?p=2. No lower bound is
        // checked, so 0 or a negative page is sent as is.
        String url = ReApi.buildUrl("/member", String.format("/news?p=%s", page));
        RequestSpec spec = RequestSpec.newGet(context, url, NewsListResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<CommonResponse> markNewsRead(Context context, List<String> ids, String tag, ResponseCallback<CommonResponse> callback) {
        String url = ReApi.buildUrl("/member", "/news/read");
        NewsIdsParams params = new NewsIdsParams();
        // The id list is set as given, so duplicates or an empty list reach the server unchanged.
        params.setNewsId(ids);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Returns all available news ids
     */
    public static ApiRequest<NewsIdsResponse> getAvailableNewsIds(Context context, String tag, ResponseCallback<NewsIdsResponse> callback) {
        String url = ReApi.buildUrl("/member", "/news/available-id");
        RequestSpec spec = RequestSpec.newGet(context, url, NewsIdsResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Activity pages come back as NewsListResponse, the same type as getNewsList, so callers can
     * handle both feeds with one model.
     */
    public static ApiRequest<NewsListResponse> getActivityList(Context context, int page, String tag, ResponseCallback<NewsListResponse> callback) {
        String url = ReApi.buildUrl("/member", String.format("/activity?p=%s", page));
        RequestSpec spec = RequestSpec.newGet(context, url, NewsListResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
