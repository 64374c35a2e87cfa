/*
 * Sends the news and events requests. Each public call either queues its action key and arguments
 * when the base is not ready, or adds a request to the shared queue whose result goes through
 * handle. handle sorts a result into success, failure or token error; on a token error the call is
 * queued again and no listener hears of it. dispatch later turns a queued key back into the
 * matching call with the stored arguments, so what each call passes to enqueue and what dispatch
 * casts must agree in order and type. Each action has its own listener field, filled by bind from
 * one of the two constructors.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks.NewsCallbacks;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.news.NewsIdsResponse;
import life.myre.re.data.models.news.NewsListResponse;
import life.myre.re.data.models.news.NewsUnReadResponse;
import life.myre.re.data.models.util.CommonResponse;
import timber.log.Timber;

import static life.myre.re.data.api.endpoints.NewsApi.*;

/**
 * News and events calls, queued until the token is ready and replayed through dispatch, like the
 * other API classes. The listener of each action is the context, or the callback given beside it.
 */
public class NewsApi extends TokenQueueBase {
    /**
     * Each action's value is the key requests are queued and sent under; fromValue maps a key back
     * to its action for dispatch.
     */
    public enum NewsAction {
        GET_NEWS_LIST("get_news_list"),
        GET_EVENTS("get_events"),
        SET_NEWS_READ("set_news_read"),
        GET_AVAILABLE_NEWSID("get_available_newsid"),
        GET_MEMBER_UNREAD_AMOUNT("get_member_unread_amount"),

        /**
         * NONE has no key; bind accepts it without a listener and dispatch does nothing for it.
         */
        NONE(null);
        private final String value;

        NewsAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Searches the declared actions in order and returns the first whose value equals the key,
         * or NONE when none does.
         */
        static NewsAction fromValue(String value) {
            for (NewsAction action : NewsAction.values()) {
                if (action.getValue().equals(value))
                    return action;
            }

            return NONE;
        }
    }

    /**
     * One listener per action, each null unless bound; with a null listener the result goes
     * unreported, though handle still logs failures.
     */
    private NewsCallbacks.NewsListCallback newsListCallback;
    private NewsCallbacks.NewsPageCallback eventsCallback;
    private NewsCallbacks.NewsMessageCallback newsReadCallback;
    private NewsCallbacks.NewsTagsCallback newsIdsCallback;
    private NewsCallbacks.NewsCountCallback unreadAmountCallback;

    /**
     * Binds each listed action to the context itself, so the context must implement the callback
     * interface of every action listed; the first one it lacks stops construction with a
     * ClassCastException. A null array binds nothing.
     */
    public NewsApi(Context context, NewsAction... actions) {
        super(context);
        if (actions == null) return;
        for (NewsAction action : actions) {
            if (!bind(action, context)) {
                throw new ClassCastException(context.toString() + "must implement api callback " + action.getValue());
            }
        }
    }

    /**
     * Pairs actions and callbacks by index; nothing is bound when the arrays don't match.
     */
    public NewsApi(Context context, NewsAction[] actions, Object[] callbacks) {
        super(context);
        if (actions == null || callbacks == null || actions.length != callbacks.length) return;
        for (int i = 0; i < actions.length; i++) {
            // The result of bind is ignored here, so a callback of the wrong type just leaves that
            // action's listener null, with no error.
            bind(actions[i], callbacks[i]);
        }
    }

    /**
     * Stores the callback in the action's field when it implements that action's interface, and
     * reports whether it did. A later bind for the same action replaces the earlier listener.
     */
    private boolean bind(NewsAction action, Object callback) {
        switch (action) {
            case GET_NEWS_LIST:
                if (!(callback instanceof NewsCallbacks.NewsListCallback)) return false;
                newsListCallback = (NewsCallbacks.NewsListCallback) callback;
                return true;
            case GET_EVENTS:
                if (!(callback instanceof NewsCallbacks.NewsPageCallback)) return false;
                eventsCallback = (NewsCallbacks.NewsPageCallback) callback;
                return true;
            case SET_NEWS_READ:
                if (!(callback instanceof NewsCallbacks.NewsMessageCallback)) return false;
                newsReadCallback = (NewsCallbacks.NewsMessageCallback) callback;
                return true;
            case GET_AVAILABLE_NEWSID:
                if (!(callback instanceof NewsCallbacks.NewsTagsCallback)) return false;
                newsIdsCallback = (NewsCallbacks.NewsTagsCallback) callback;
                return true;
            case GET_MEMBER_UNREAD_AMOUNT:
                if (!(callback instanceof NewsCallbacks.NewsCountCallback)) return false;
                unreadAmountCallback = (NewsCallbacks.NewsCountCallback) callback;
                return true;
            // Only NONE reaches this branch, and it needs no listener.
            default:
                return true;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void dispatch(PendingRequest request) {
        try {
            // Replays a queued request: the key picks the call, and the stored arguments are cast
            // back to what that call takes. For example, a page queued as enqueue(key, 3) comes
            // back as args[0] and is unboxed as the Integer 3.
            Object[] args = request.getArgs();
            switch (NewsAction.fromValue(request.getKey())) {
                case GET_NEWS_LIST:
                    fetchNewsList((Integer) args[0]);
                    break;
                case GET_EVENTS:
                    fetchEvents((Integer) args[0]);
                    break;
                case SET_NEWS_READ:
                    setNewsRead((List<String>) args[0]);
                    break;
                case GET_AVAILABLE_NEWSID:
                    // Takes no arguments, matching the key-only enqueue in hasAccessToken.
                    hasAccessToken();
                    break;
                case GET_MEMBER_UNREAD_AMOUNT:
                    ensureAccessToken();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A bad cast or a missing argument is logged, and the request is dropped rather than
            // queued again.
            Timber.e(e);
        }
    }

    /**
     * True for a success and false for a failure, which is logged; null after a token error, when
     * the call is queued again behind a new grant and its listener is not told.
     */
    private Boolean handle(boolean isSuccess, CommonResponse response, Object errorBody, String key, Object... args) {
        // Checked first so that a token failure is never reported as an ordinary failure; the
        // call's own arguments go back into the queue under the same key so dispatch can rebuild
        // it.
        if (handleTokenError(isSuccess, response)) {
            ensureGrantToken();
            enqueue(key, args);
            return null;
        }
        // Success needs all three: the transport reported success, a body arrived, and its result
        // code is the string 200. A body with code 500, or no body at all, counts as failure.
        if (isSuccess && response != null && "200".equals(response.getResultCode())) {
            return true;
        }
        // Both the response and the raw error body are turned into JSON with the app's Gson, so
        // the log shows what the server sent.
        Timber.e("%s Error: %s, errorBody: %s", key, App.getGson().toJson(response), App.getGson().toJson(errorBody));
        return false;
    }

    /**
     * The server message when there is one, else the default error message.
     */
    private static String failMessage(CommonResponse response) {
        // Listeners get the server's text on failure when it has any; otherwise they get the
        // message of CommonResponse's null instance.
        return response != null && !TextUtils.isEmpty(response.getResultMessage())
                ? response.getResultMessage()
                : CommonResponse.getNullInstance().getResultMessage();
    }

    /**
     * Fetches one page of news.
     */
    public void fetchNewsList(final int page) {
        // While the base is not ready, the page is stored with the key and sent later by dispatch;
        // the listener hears nothing until then.
        if (!isReadyToRequest()) {
            enqueue(NewsAction.GET_NEWS_LIST.getValue(), page);
            return;
        }
        volleyQueue.add(getNewsList(context, page, NewsAction.GET_NEWS_LIST.getValue(), new ResponseCallback<NewsListResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, NewsListResponse response, Object errorBody) {
                // The page is passed to handle so that a token error requeues this same page.
                Boolean ok = handle(isSuccess, response, errorBody, key, page);
                // A null from handle means the call was requeued, so the listener waits for the
                // replay instead of hearing a result now.
                if (newsListCallback == null || ok == null) return;
                // On success the listener gets the news and page from the body with an empty
                // message; on failure it gets nulls and the failure text.
                if (ok) newsListCallback.onResponse(true, response.getNews(), response.getPage(), "");
                else newsListCallback.onResponse(false, null, null, failMessage(response));
            }
        }));
    }

    /**
     * Fetches one page of events.
     */
    public void fetchEvents(final int page) {
        if (!isReadyToRequest()) {
            enqueue(NewsAction.GET_EVENTS.getValue(), page);
            return;
        }
        // Events use the same response type and the same result handling as news; only the
        // endpoint and the listener differ.
        volleyQueue.add(getActivityList(context, page, NewsAction.GET_EVENTS.getValue(), new ResponseCallback<NewsListResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, NewsListResponse response, Object errorBody) {
                Boolean ok = handle(isSuccess, response, errorBody, key, page);
                if (eventsCallback == null || ok == null) return;
                if (ok) eventsCallback.onResult(true, response.getNews(), response.getPage(), "");
                else eventsCallback.onResult(false, null, null, failMessage(response));
            }
        }));
    }

    /**
     * Reports the given news as read.
     */
    public void setNewsRead(final List<String> newsIds) {
        if (!isReadyToRequest()) {
            enqueue(NewsAction.SET_NEWS_READ.getValue(), newsIds);
            return;
        }
        volleyQueue.add(markNewsRead(context, newsIds, NewsAction.SET_NEWS_READ.getValue(), new ResponseCallback<CommonResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, CommonResponse response, Object errorBody) {
                // On a token error the same id list is requeued, so the same ids are sent again on
                // the replay.
                Boolean ok = handle(isSuccess, response, errorBody, key, newsIds);
                if (newsReadCallback == null || ok == null) return;
                // This action returns no data: the listener gets the outcome, with an empty
                // message on success or the failure text otherwise.
                newsReadCallback.onResponse(ok, ok ? "" : failMessage(response));
            }
        }));
    }

    /**
     * Fetches the ids of every news item there is; the name does not say what it does.
     */
    public void hasAccessToken() {
        if (!isReadyToRequest()) {
            enqueue(NewsAction.GET_AVAILABLE_NEWSID.getValue());
            return;
        }
        volleyQueue.add(getAvailableNewsIds(context, NewsAction.GET_AVAILABLE_NEWSID.getValue(), new ResponseCallback<NewsIdsResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, NewsIdsResponse response, Object errorBody) {
                // No arguments were stored, so a token error replays the same request with nothing
                // to restore.
                Boolean ok = handle(isSuccess, response, errorBody, key);
                if (newsIdsCallback == null || ok == null) return;
                if (ok) newsIdsCallback.onResponse(true, response.getNewsIds(), "");
                else newsIdsCallback.onResponse(false, null, failMessage(response));
            }
        }));
    }

    /**
     * Fetches the member's unread news amount; the name does not say what it does.
     */
    public void ensureAccessToken() {
        if (!isReadyToRequest()) {
            enqueue(NewsAction.GET_MEMBER_UNREAD_AMOUNT.getValue());
            return;
        }
        volleyQueue.add(getUnreadNewsAmount(context, NewsAction.GET_MEMBER_UNREAD_AMOUNT.getValue(), new ResponseCallback<NewsUnReadResponse>() {
            @Override
            public void onResult(boolean isSuccess, String key, NewsUnReadResponse response, Object errorBody) {
                Boolean ok = handle(isSuccess, response, errorBody, key);
                if (unreadAmountCallback == null || ok == null) return;
                // A failure reports an amount of 0 beside the failure text, so callers must read
                // the flag before the amount.
                if (ok) unreadAmountCallback.onResponse(true, response.getAmount(), "");
                else unreadAmountCallback.onResponse(false, 0, failMessage(response));
            }
        }));
    }
}
