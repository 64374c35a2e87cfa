/*
 * Builds request descriptions for store exploration, store collections, complaints and tag
 * recommendations. Each static method assembles a path with ReApi.buildUrl under either "/member"
 * or "/v2/member", chooses the verb through a RequestSpec factory, and names the reply class
 * together with the caller's callback and tag. Bodies are param objects, some built here from
 * loose arguments, and App's shared Gson serializes them. Text placed in paths or queries goes
 * through TextFormatter.urlEncode. Only getStoreDetail may pass an extra map into ApiRequest;
 * every other method wraps the spec alone. The methods share no state and can be called in any
 * order.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.myre.re.app.App;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.store.StoreDetailResponse;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoreExplorationResponse;
import life.myre.re.data.models.store.StoreIdParams;
import life.myre.re.data.models.store.StoreIdsParams;
import life.myre.re.data.models.store.StoreQueryMapResponse;
import life.myre.re.data.models.store.StoreQuerySuggestionResponse;
import life.myre.re.data.models.store.StoresQueryListResponse;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.store.collection.StoreLikeSyncParams;
import life.myre.re.data.models.store.collection.StoreLikeSyncResponse;
import life.myre.re.data.models.store.complaint.StoreComplainItemResponse;
import life.myre.re.data.models.store.complaint.StoreComplainParams;
import life.myre.re.data.models.tag.TagTypeModelResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.KeywordsResponse;
import life.myre.re.data.models.util.LocationSimpleModel;

public class StoreApi {

    /**
     * Searches stores with the filter criteria in the POST body while the page number travels in
     * the query, so page 0 gives "/exploration/store?p=0". getCollectedStores reuses the
     * StoreExplorationResponse reply type, so one parser serves both calls.
     */
    public static ApiRequest<StoreExplorationResponse> exploreStores(Context context,
                                                                     StoreExplorationParams reqBody,
                                                                     int page,
                                                                     String tag,
                                                                     ResponseCallback<StoreExplorationResponse> storeListCallback) {
        RequestSpec spec = RequestSpec.newPost(context,
                ReApi.buildUrl("/member", String.format("/exploration/store?p=%s", page)),
                App.getGson().toJson(reqBody),
                StoreExplorationResponse.class,
                storeListCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * The store id is wrapped in StoreIdParams and sent as the POST body rather than in the path,
     * so it is not URL-encoded.
     */
    public static ApiRequest<CommonResponse> addStoreToCollection(Context context,
                                                                  String storeId,
                                                                  String tag,
                                                                  ResponseCallback<CommonResponse> commonCallback) {
        StoreIdParams params = new StoreIdParams(storeId);
        RequestSpec spec = RequestSpec.newPost(context,
                ReApi.buildUrl("/member", "/collection/store"),
                App.getGson().toJson(params),
                CommonResponse.class,
                commonCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Removes several stores at once. The ids list is wrapped in StoreIdsParams and sent as a PUT
     * to the "unfollow" path.
     */
    public static ApiRequest<CommonResponse> unfollowStores(Context context,
                                                            List<String> storeIds,
                                                            String tag,
                                                            ResponseCallback<CommonResponse> commonCallback) {
        StoreIdsParams params = new StoreIdsParams(storeIds);
        // The "/collection/store" prefix is shared with addStoreToCollection and
        // getCollectedStores. Only the PUT verb and the "/unfollow" suffix set removal apart.
        RequestSpec spec = RequestSpec.newPut(context,
                ReApi.buildUrl("/member", "/collection/store/unfollow"),
                App.getGson().toJson(params),
                CommonResponse.class,
                commonCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Lists collected stores with the page size fixed at 15 in the query, so page 2 gives
     * "/collection/store?p=2&ps=15". Changing the size means editing this literal.
     */
    public static ApiRequest<StoreExplorationResponse> getCollectedStores(Context context,
                                                                          int page,
                                                                          String tag,
                                                                          ResponseCallback<StoreExplorationResponse> storeListCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/collection/store?p=%s&ps=15", page)),
                StoreExplorationResponse.class,
                storeListCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Sends the typed keyword as the "kw" query value after TextFormatter.urlEncode. This call
     * uses the "/member" prefix, while getStoreSuggestions uses "/v2/member".
     */
    public static ApiRequest<KeywordsResponse> getStoreKeywords(Context context, String keyword,
                                                                String tag,
                                                                ResponseCallback<KeywordsResponse> keywordCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/exploration/store/keyword?kw=%s", TextFormatter.urlEncode(keyword))),
                KeywordsResponse.class,
                keywordCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<StoreQuerySuggestionResponse> getStoreSuggestions(Context context,
                                                                               LocationSimpleModel location,
                                                                               String keyword,
                                                                               String tag,
                                                                               ResponseCallback<StoreQuerySuggestionResponse> suggestionCallback) {
        // The query takes one of two shapes, depending on whether a location is given, and the
        // keyword is always the last parameter.
        String URL;
        // With no location only the keyword is sent, as
        // "/exploration/suggestion-option?keyword=<encoded>".
        if (location == null) {
            URL = ReApi.buildUrl("/v2/member", String.format("/exploration/suggestion-option?keyword=%s", TextFormatter.urlEncode(keyword)));
        } else {
            // Unlike the keyword, the coordinates are formatted with %s and are not URL-encoded. A
            // lat of 25.03 and a lng of 121.56 make the query
            // "?lat=25.03&lng=121.56&keyword=<encoded>".
            URL = ReApi.buildUrl("/v2/member",
                    String.format("/exploration/suggestion-option?lat=%s&lng=%s&keyword=%s", location.lat, location.lng,
                            TextFormatter.urlEncode(keyword)));
        }
        RequestSpec spec = RequestSpec.newGet(context,
                URL,
                StoreQuerySuggestionResponse.class,
                suggestionCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Fetches one store by its encoded id. lat and lon never enter the URL; they travel only
     * through the map handed to ApiRequest.
     */
    public static ApiRequest<StoreDetailResponse> getStoreDetail(Context context,
                                                                 String storeId,
                                                                 String lat,
                                                                 String lon,
                                                                 String tag,
                                                                 ResponseCallback<StoreDetailResponse> storeDetailCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", String.format("/store/%s", TextFormatter.urlEncode(storeId))),
                StoreDetailResponse.class,
                storeDetailCallback,
                tag);

        // the location is only sent when both coordinates are known
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // TextUtils.isEmpty treats both null and "" as empty. So a lat of "25.0" with a lon of
            // null or "" takes the plain request below.
            Map<String, String> extraParams = new HashMap<>();
            // A new map is created on each call, so coordinates never carry over from one request
            // to the next.
            extraParams.put("LATITUDE", lat);
            extraParams.put("LONGITUDE", lon);
            return new ApiRequest<>(spec, extraParams);
        } else {
            return new ApiRequest<>(spec);
        }
    }

    /**
     * Takes no store id, so the same complaint item list is requested whatever store is shown.
     */
    public static ApiRequest<StoreComplainItemResponse> getStoreComplaintItems(Context context,
                                                                               String tag,
                                                                               ResponseCallback<StoreComplainItemResponse> complainItemCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", "/store/complaint/item"),
                StoreComplainItemResponse.class,
                complainItemCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<CommonResponse> submitStoreComplaint(Context context,
                                                                  String storeId,
                                                                  String complainItemId,
                                                                  String content,
                                                                  String tag,
                                                                  ResponseCallback<CommonResponse> commonCallback) {
        // The store id goes into the path, "/store/<encoded id>/complaint", while the chosen item
        // and the free text go in the body.
        String requestUrl = ReApi.buildUrl("/member", String.format("/store/%s/complaint", TextFormatter.urlEncode(storeId)));

        // The fields are filled through setters with whatever values are passed, null included.
        // Whether Gson writes a null field depends on how App configures it.
        StoreComplainParams params = new StoreComplainParams();
        params.setComplainItemId(complainItemId);
        params.setContent(content);

        RequestSpec spec = RequestSpec.newPost(context,
                requestUrl,
                App.getGson().toJson(params),
                CommonResponse.class,
                commonCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * POSTs the given store ids to "/collection/store/synchronization", wrapped in
     * StoreLikeSyncParams rather than the StoreIdsParams that unfollowStores uses.
     */
    public static ApiRequest<StoreLikeSyncResponse> syncStoreLikes(Context context,
                                                                   List<String> storeIds,
                                                                   String tag,
                                                                   ResponseCallback<StoreLikeSyncResponse> syncCallback) {
        String requestUrl = ReApi.buildUrl("/member", "/collection/store/synchronization");
        StoreLikeSyncParams params = new StoreLikeSyncParams(storeIds);
        RequestSpec spec = RequestSpec.newPost(context,
                requestUrl,
                App.getGson().toJson(params),
                StoreLikeSyncResponse.class,
                syncCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Queries map markers under "/v2/member". The same StoresQueryParams type also drives
     * queryStoreList, so one filter object can feed both the markers and the list.
     */
    public static ApiRequest<StoreQueryMapResponse> queryStoreMarkers(Context context,
                                                                     StoresQueryParams queryParams,
                                                                     String tag,
                                                                     ResponseCallback<StoreQueryMapResponse> mapCallback) {
        RequestSpec spec = RequestSpec.newPost(context,
                ReApi.buildUrl("/v2/member", "/exploration/marker"),
                App.getGson().toJson(queryParams),
                StoreQueryMapResponse.class,
                mapCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Pages the v2 store search with a size the caller chooses, so page 1 with pageSize 20 gives
     * "/exploration/store?p=1&ps=20". Neither int is bounds-checked. The path matches
     * exploreStores but sits under "/v2/member" and takes StoresQueryParams.
     */
    public static ApiRequest<StoresQueryListResponse> queryStoreList(Context context,
                                                                     int page,
                                                                     int pageSize,
                                                                     StoresQueryParams queryParams,
                                                                     String tag,
                                                                     ResponseCallback<StoresQueryListResponse> listCallback) {
        RequestSpec spec = RequestSpec.newPost(context,
                ReApi.buildUrl("/v2/member", String.format("/exploration/store?p=%s&ps=%s", page, pageSize)),
                App.getGson().toJson(queryParams),
                StoresQueryListResponse.class,
                listCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Fetches recommended tags from "/store/recommend" and parses them into TagTypeModelResponse.
     */
    public static ApiRequest<TagTypeModelResponse> getRecommendedStoreTags(Context context,
                                                                           String tag,
                                                                           ResponseCallback<TagTypeModelResponse> tagCallback) {
        RequestSpec spec = RequestSpec.newGet(context,
                ReApi.buildUrl("/member", "/store/recommend"),
                TagTypeModelResponse.class,
                tagCallback,
                tag);
        return new ApiRequest<>(spec);
    }

}
