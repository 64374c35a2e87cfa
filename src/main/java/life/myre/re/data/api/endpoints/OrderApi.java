/*
 * Creates requests for a member's orders: paged order lists, per-store history and one order's
 * detail, plus two writes, a rating POST and a refund PUT. Ids placed in the path go through
 * TextFormatter.urlEncode before String.format, while page numbers go in as the p query parameter.
 * Every URL here starts from the /member/order base via ReApi.buildUrl.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.order.OrderResponse;
import life.myre.re.data.models.order.OrderSimpleResponse;
import life.myre.re.data.models.order.OrderStoreLightResponse;
import life.myre.re.data.models.order.StoreOrderHistoryResponse;
import life.myre.re.data.models.order.rating.OrderRatingAddParams;
import life.myre.re.data.models.util.CommonResponse;

/**
 * Order client api
 */
public class OrderApi {

    public static ApiRequest<OrderStoreLightResponse> getStoreOrders(Context context, int page, String tag, ResponseCallback<OrderStoreLightResponse> callback) {
        String url = ReApi.buildUrl("/member/order", String.format("/store?p=%s", page));
        RequestSpec spec = RequestSpec.newGet(context, url, OrderStoreLightResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<StoreOrderHistoryResponse> getStoreOrderHistory(Context context, String storeId, int page, String tag, ResponseCallback<StoreOrderHistoryResponse> callback) {
        // Only storeId is encoded, since an int page needs no encoding. The path becomes /store/,
        // then the encoded id, then ?p= and the page number.
        String url = ReApi.buildUrl("/member/order", String.format("/store/%s?p=%s", TextFormatter.urlEncode(storeId), page));
        RequestSpec spec = RequestSpec.newGet(context, url, StoreOrderHistoryResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<OrderResponse> getOrder(Context context, String orderId, String tag, ResponseCallback<OrderResponse> callback) {
        String url = ReApi.buildUrl("/member/order", String.format("/%s", TextFormatter.urlEncode(orderId)));
        RequestSpec spec = RequestSpec.newGet(context, url, OrderResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<OrderSimpleResponse> getSimpleOrders(Context context, int page, String tag, ResponseCallback<OrderSimpleResponse> callback) {
        // The sub-path begins with a query instead of a slash, so the list is read from the base
        // path itself with only p=page added.
        String url = ReApi.buildUrl("/member/order", String.format("?p=%s", page));
        RequestSpec spec = RequestSpec.newGet(context, url, OrderSimpleResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<CommonResponse> addOrderRating(Context context, String orderId, int rating, String comment, String tag, ResponseCallback<CommonResponse> callback) {
        String url = ReApi.buildUrl("/member/order", String.format("/%s/rating", TextFormatter.urlEncode(orderId)));
        // rating and comment are passed as given, with no range check on rating and no null check
        // on comment.
        OrderRatingAddParams params = new OrderRatingAddParams(rating, comment);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<OrderResponse> refundOrder(Context context, String orderId, String tag, ResponseCallback<OrderResponse> callback) {
        String url = ReApi.buildUrl("/member/order", String.format("/%s/refund", TextFormatter.urlEncode(orderId)));
        // The refund carries no data but is a PUT, so a literal empty JSON object fills the body,
        // as in logout. The reply is the full OrderResponse, not a CommonResponse.
        RequestSpec spec = RequestSpec.newPut(context, url, "{}", OrderResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
