/*
 * Declares the shapes of callbacks that deliver asynchronous API results, grouped by area in
 * nested interfaces: events, Rcoin, tags, news, pages, common, orders, stores and users. Every
 * callback that has a method takes a boolean success flag as its first argument. Most then carry
 * the parsed payload, sometimes pagination or query data, and a message string last. Method names
 * are not uniform (onResponse, onResult, onComplete), so an implementer must use the name declared
 * on each leaf interface.
 */
package life.myre.re.data.api;

import java.util.List;

import life.myre.re.data.models.app.VersionModel;
import life.myre.re.data.models.application.ApplicationParam;
import life.myre.re.data.models.cms.page.PageHomeModel;
import life.myre.re.data.models.events.EventsParticipator;
import life.myre.re.data.models.news.NewsModel;
import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.order.OrderModel;
import life.myre.re.data.models.order.OrderSimpleModel;
import life.myre.re.data.models.order.OrderStoreLightModel;
import life.myre.re.data.models.rcoin.RcoinStateModel;
import life.myre.re.data.models.rcoin.data.RcoinTransactionDataModel;
import life.myre.re.data.models.rcoin.history.RcoinHistoryModel;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.data.models.rcoin.history.RcoinHistoryTypeModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.data.models.securitycode.SecurityCodeModel;
import life.myre.re.data.models.securitycode.question.QuestionModel;
import life.myre.re.data.models.store.StoreDetailModel;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.store.StoreMarkerModel;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.store.StoreQuerySuggestionOptionModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.store.complaint.StoreComplainItemModel;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.data.models.tag.TagTypeModel;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.data.models.user.UserOtpResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

/**
 * Declares no methods of its own. The nested leaf interfaces hold every signature.
 */
public interface ApiCallbacks {

    interface EventCallbacks {
        /**
         * Delivers one EventsParticipator together with the flag and message.
         */
        interface EventParticipatorCallback {void onResponse(boolean success, EventsParticipator participator, String message);}
    }

    interface RcoinCallbacks {
        /**
         * Differs from RcoinHistoryPageCallback only by the extra List<RcoinHistoryTypeModel>
         * argument, which comes before the plain string types list.
         */
        interface RcoinHistoryCallback {
            void onResponse(boolean success, List<RcoinHistorySimpleModel> items, List<RcoinHistoryTypeModel> typesList, List<String> types, PaginationModel page, String message);}
        interface RcoinHistoryPageCallback {
            void onResponse(boolean success, List<RcoinHistorySimpleModel> items, List<String> types, PaginationModel page, String message);}
        interface RcoinHistoryDetailCallback {
            void onResponse(boolean success, RcoinHistoryModel historyModel, String message);}
        interface RcoinStateCallback {
            void onResponse(boolean success, RcoinStateModel rcoinState, String message);}
        /**
         * Has the same arguments as RcoinTransactionOrderCallback (transaction, OrderIdModel,
         * message) but is called through onResult rather than onResponse.
         */
        interface RcoinTransactionCreateCallback {
            void onResult(boolean success, RcoinTransactionModel transaction, OrderIdModel orderId, String message);}
        interface RcoinTransactionStatusCallback {
            /**
             * Takes the same arguments as RcoinTransactionCallback; only the method name differs,
             * onResponse here and onResult there.
             */
            void onResponse(boolean success, RcoinTransactionModel transaction, String message);}
        interface RcoinTransactionDataCallback {
            /**
             * Carries two payloads in one call: the transaction data and an RcoinStateModel.
             */
            void onResponse(boolean success, RcoinTransactionDataModel data, RcoinStateModel rcoinState, String message);}
        interface RcoinTransactionCallback {
            void onResult(boolean success, RcoinTransactionModel transaction, String message);}
        interface RcoinTransactionOrderCallback {
            void onResponse(boolean success, RcoinTransactionModel transaction, OrderIdModel orderId, String message);}
        interface RcoinTransactionListCallback {
            /**
             * Pairs the transaction list with a PaginationModel describing the page it belongs to.
             */
            void onResponse(boolean success, List<RcoinTransactionModel> transactions, PaginationModel page, String message);}
    }

    interface TagCallbacks {
        /**
         * Declares no method, so an implementation has nothing to override and this type alone
         * cannot deliver a result.
         */
        interface TagMarkerCallback {}
        interface TagListCallback {void onResponse(boolean success, List<TagModel> tagModels, String message);}
        interface VersionCallback {void onResponse(boolean success, VersionModel version, String message);}
        interface TagMessageCallback {void onResponse(boolean success, String message);}
        interface ApplicationParamListCallback {void onResponse(boolean success, List<ApplicationParam> configs, String message);}
    }

    interface NewsCallbacks {
        /**
         * NewsListCallback and NewsPageCallback take identical arguments and differ only in
         * onResponse versus onResult.
         */
        interface NewsListCallback {void onResponse(boolean success, List<NewsModel> news, PaginationModel page, String message);}
        interface NewsTagsCallback {void onResponse(boolean success, List<String> types, String message);}
        interface NewsMessageCallback {void onResponse(boolean success, String message);}
        interface NewsPageCallback {void onResult(boolean success, List<NewsModel> news, PaginationModel page, String message);}
        /**
         * The count is a primitive int, so even a failed call must pass some number. Only the
         * success flag tells whether the count is valid.
         */
        interface NewsCountCallback {void onResponse(boolean success, int count, String message);}
    }

    interface PageCallbacks {
        interface PageHomeCallback {void onResponse(boolean success, PageHomeModel page, String message);}
    }

    interface CommonCallbacks {
        /**
         * Hands over the CommonResponse body itself rather than a model mapped from it.
         */
        interface CommonResponseCallback {void onResponse(boolean success, CommonResponse body, String message);}
    }

    interface OrderCallbacks {
        interface OrderDetailCallback {void onResult(boolean success, OrderModel order, String message);}
        interface OrderMessageCallback {void onResponse(boolean success, String message);}
        /**
         * Passes a List<String> named codes alongside the orders and the page.
         */
        interface OrderListCallback {void onResponse(boolean success, List<OrderSimpleModel> orders, List<String> codes, PaginationModel page, String message);}
        interface OrderCallback {void onResponse(boolean success, OrderModel order, String message);}
        /**
         * Has the same arguments as OrderListCallback, with a StoreModel added before them.
         */
        interface StoreOrdersCallback {void onResponse(boolean success, StoreModel store, List<OrderSimpleModel> orders, List<String> codes, PaginationModel page, String message);}
        /**
         * Uses OrderStoreLightModel items instead of OrderSimpleModel, and has no codes list.
         */
        interface OrderStoreListCallback {void onResponse(boolean success, List<OrderStoreLightModel> orders, PaginationModel page, String message);}
    }

    interface StoreCallbacks {
        interface StoreTagTypesCallback {void onResponse(boolean success, List<TagTypeModel> tagTypeList, String message);}
        /**
         * Along with the results, the list and marker callbacks return the StoresQueryParams
         * attached to them, so the receiver can see which parameters the results belong to.
         */
        interface StoreListCallback {void onResponse(boolean success, List<StoreListItemModel> stores, PaginationModel page, StoresQueryParams params, String message);}
        interface StoreMarkersCallback {void onResponse(boolean success, List<StoreMarkerModel> markers, StoresQueryParams params, String message);}
        interface StoreNamesCallback {void onResponse(boolean success, List<String> names, String message);}
        interface StoreMessageCallback {void onResponse(boolean success, String message);}
        interface StoreComplaintsCallback {void onResponse(boolean success, List<StoreComplainItemModel> complaints, String message);}
        interface StoreDetailCallback {void onResponse(boolean success, StoreDetailModel store, String message);}
        /**
         * StoreSuggestionsCallback uses onResult and StoreActionCallback uses onComplete.
         * StoreResultCallback also uses onResult, but passes a result string in place of a
         * message.
         */
        interface StoreSuggestionsCallback {void onResult(boolean success, List<StoreQuerySuggestionOptionModel> suggestions, String message);}
        interface StoreIdsCallback {void onResponse(boolean success, List<String> storeIds, String message);}
        interface StoreActionCallback {void onComplete(boolean success, String message);}
        interface StoreResultCallback {void onResult(boolean success, String result);}
        /**
         * StoreListPageCallback and StoreNearbyCallback share one argument list: a StoreModel
         * list, the page and a message.
         */
        interface StoreListPageCallback {void onResponse(boolean success, List<StoreModel> stores, PaginationModel page, String message);}
        interface StoreNearbyCallback {void onResponse(boolean success, List<StoreModel> stores, PaginationModel page, String message);}
    }

    interface UserCallbacks {
        /**
         * SecurityCodeCheckCallback and SecurityCodeCallback both deliver a SecurityCodeModel and
         * differ only in onResult versus onResponse. UserProfileCallback and UserModelCallback do
         * the same with a UserModel.
         */
        interface SecurityCodeCheckCallback {void onResult(boolean success, SecurityCodeModel securityCode, String message);}
        interface UserMessageCallback {void onResponse(boolean success, String message);}
        interface UserTokenCallback {void onResponse(boolean success, String token, String message);}
        interface SecurityQuestionsCallback {void onResponse(boolean success, List<QuestionModel> questions, String message);}
        interface OtpCallback {void onResponse(boolean success, UserOtpResponse user, String message);}
        interface UserNoticeCallback {void onResponse(boolean success, String message);}
        interface UserProfileCallback {void onResult(boolean success, UserModel user, String message);}
        interface UserModelCallback {void onResponse(boolean success, UserModel user, String message);}
        /**
         * The boolean value is a second flag, separate from success, so a successful call can
         * still report false.
         */
        interface UserBooleanCallback {void onResponse(boolean success, boolean value, String message);}
        interface SecurityCodeCallback {void onResponse(boolean success, SecurityCodeModel securityCode, String message);}
        /**
         * Has no message argument: the second string is named result.
         */
        interface UserResultCallback {void onResponse(boolean success, String result);}
        /**
         * Passes two strings, token and refresh, plus a UserBasicModel. UserUpdateCallback and
         * UserStatusCallback take the same token, refresh and message but no user.
         */
        interface UserBasicCallback {void onResponse(boolean success, String token, String refresh, UserBasicModel user, String message);}
        interface UserUpdateCallback {void onResponse(boolean success, String token, String refresh, String message);}
        interface UserStatusCallback {void onResponse(boolean success, String token, String refresh, String message);}
        /**
         * Delivers a userId string rather than a user model.
         */
        interface UserSignInCallback {void onResponse(boolean success, String userId, String message);}
    }
}
