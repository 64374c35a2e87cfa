/*
 * Shows a paged list of news or events, lets the user select items and mark them read, and reports
 * each state change to the host activity. setNewsType must run after onCreateView has bound the
 * views: it builds the adapter and loads page 1, and later pages load as the list nears its end.
 * All requests go through one NewsApi, built on first use, whose callbacks land back in this
 * fragment and feed the adapter. A single ListState field gates paging, clicks and submits, and
 * every setState call needs the adapter to exist. Read marks go to the server for members and to
 * local Realm storage otherwise.
 */
package life.myre.re.modules.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.realm.Realm;

import java.util.List;

import life.myre.re.R;
import life.myre.re.app.Destination;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.common.storage.NewsReadStore;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.NewsApi;
import life.myre.re.data.api.ApiCallbacks.NewsCallbacks;
import life.myre.re.data.models.news.NewsModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.common.logging.ErrorLogger;

public class NewsFragment extends AppFragment implements OnMoreListener, NewsCallbacks.NewsListCallback, NewsCallbacks.NewsPageCallback, NewsCallbacks.NewsMessageCallback, NewsItemCallback {
    @BindView(R.id.blockButtons)
    LinearLayout blockButtons;

    @BindView(R.id.txtEmptyMessage)
    TextView txtEmptyMessage;

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    @BindView(R.id.btnChooseAll)
    TextView btnChooseAll;

    @BindView(R.id.list)
    SuperRecyclerView list;

    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    /**
     * Page counter for the current type: index 0 before any load, raised before each request and
     * replaced by the server's model on success.
     */
    private PaginationModel pagination;

    /**
     * Starts as LOADING_DATA, so startEditing is ignored until the first page arrives.
     */
    private ListState listState = ListState.LOADING_DATA;
    private NewsType newsType = NewsType.NEWS;
    /**
     * Built on first use by getNewsApi and then reused, so its callbacks stay bound to this
     * instance.
     */
    private NewsApi newsApi = null;
    /**
     * Null until setNewsType runs; setState, stopEditing and reload use it without a null check.
     */
    private NewsAdapter adapter = null;
    /**
     * Cleared whenever pagination is reset, so a later reload with a fresh pagination resumes
     * paging through onMoreAsked.
     */
    private boolean endReached = false;
    /**
     * Host activity, set in onAttach and told of every state change.
     */
    private NewsFragmentEvents listener = null;

    /**
     * Fails fast when the host activity does not implement NewsFragmentEvents, so any fragment
     * that gets past attach has a non-null listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof NewsFragmentEvents) {
            this.listener = (NewsFragmentEvents) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement NewsFragmentEvents");
        }
    }

    /**
     * Brings the Realm instance up to date with the latest committed data before the list is shown
     * again; a failure is logged and otherwise ignored.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            getRealm().refresh();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_news, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Uses the host activity's Realm when the host is a BaseActivity2, otherwise the default
     * instance, which also covers a detached fragment.
     */
    private Realm getRealm() {
        if (getActivity() != null && getActivity() instanceof BaseActivity2) {
            return ((BaseActivity2) getActivity()).getRealm();
        } else {
            return Realm.getDefaultInstance();
        }
    }

    /**
     * Enters selection mode from any state except LOADING_DATA, including EMPTY and EDITING.
     */
    public void startEditing() {
        if (listState == ListState.LOADING_DATA) {
            return;
        }

        setState(ListState.EDIT);
    }

    /**
     * Leaves selection mode, but not while a read-mark request is in flight (EDITING); otherwise
     * the selection is dropped and the state returns to LIST.
     */
    public void stopEditing() {
        if (listState == ListState.EDITING) {
            return;
        }

        adapter.clearSelection();
        setState(ListState.LIST);
    }

    /**
     * One callback entry is passed for each of the three actions; the fragment fills all three
     * slots because it implements each callback interface.
     */
    private NewsApi getNewsApi() {
        if (newsApi == null) {
            Object[] callbacks = new Object[]{
                    this, this, this
            };

            NewsApi.NewsAction[] actions = new NewsApi.NewsAction[]{
                    NewsApi.NewsAction.GET_NEWS_LIST,
                    NewsApi.NewsAction.GET_EVENTS,
                    NewsApi.NewsAction.SET_NEWS_READ
            };

            newsApi = new NewsApi(getActivity(), actions, callbacks);
        }

        return newsApi;
    }

    /**
     * Stores the state, pushes it to the adapter and the host, then shows or hides the button bar;
     * EDIT also resets the choose-all button to its select-all mode.
     */
    public void setState(ListState state) {
        listState = state;
        adapter.setListState(state);

        if (listener != null) {
            listener.onStateChanged(state);
        }

        switch (state) {
            case EDIT:
                updateChooseAllButton(true);
                blockButtons.setVisibility(View.VISIBLE);

                break;
            case LIST:
                blockButtons.setVisibility(View.GONE);
                break;
            case EDITING:
                blockButtons.setVisibility(View.VISIBLE);
                break;
            case LOADING_DATA:
                blockButtons.setVisibility(View.GONE);
                break;
            case EMPTY:
                blockButtons.setVisibility(View.GONE);
                blockEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The boolean tag records what the next tap does: true selects all, false clears the
     * selection; onClick reads it back.
     */
    public void updateChooseAllButton(boolean checkFlag) {
        if (checkFlag) {
            btnChooseAll.setTag(true);
            btnChooseAll.setText("全選");
        } else {
            btnChooseAll.setTag(false);
            btnChooseAll.setText("取消全選");
        }
    }

    /**
     * Resets paging to index 0 and clears endReached, and a new adapter replaces the old one, so
     * no rows or selection carry over to the new type.
     */
    public void setNewsType(NewsType newsType) {
        this.newsType = newsType;

        pagination = new PaginationModel();
        pagination.setIndex(0);
        endReached = false;

        adapter = new NewsAdapter(newsType, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        list.setLayoutManager(layoutManager);
        // The 2 is the library's count of remaining items that triggers onMoreAsked.
        list.setupMoreListener(this, 2);
        list.setAdapter(adapter);

        // loadNextPage raises the index from 0 to 1, so the first request is for page 1.
        loadNextPage();

        switch (newsType) {
            case NEWS:
                txtEmptyMessage.setText("目前無最新消息");
                break;
            case EVENTS:
                txtEmptyMessage.setText("目前無任何活動資訊");
                break;
        }
    }


    /**
     * Null or empty input returns early, so the state never moves to EDITING without a request
     * behind it.
     */
    private void submitRead(List<String> newsIds) {
        if (newsIds == null || newsIds.size() == 0) {
            return;
        }

        // EDITING blocks further submits and clicks until reload moves the state back to LIST,
        // or a failed request returns it to EDIT.
        setState(ListState.EDITING);

        // Members mark on the server and wait for onResponse; guests write the marks locally and
        // reload at once, since no callback will follow.
        if (SettingsStore.hasMemberToken(getRealm())) {
            getNewsApi().setNewsRead(newsIds);
        } else {
            NewsReadStore.markAllRead(Realm.getDefaultInstance(), newsIds);
            reload();
        }
    }

    /**
     * Stops at the last page: with pageAmount 3 and index 3 nothing is sent. Index 0 skips the
     * check because no page count is known yet.
     */
    private void loadNextPage() {
        if (pagination.getIndex() > 0 && pagination.getPageAmount() == pagination.getIndex()) {
            ErrorLogger.logMessage("資料底端");
            list.setLoadingMore(false);
            list.hideMoreProgress();
            return;
        }

        setState(ListState.LOADING_DATA);
        // The index is raised before the request and lowered again in showNewsResult on failure:
        // index 2 becomes 3 for the call, falls back to 2, and the next scroll retries page 3.
        pagination.setIndex(pagination.getIndex() + 1);

        switch (newsType) {
            case NEWS:
                getNewsApi().fetchNewsList(pagination.getIndex());
                break;
            case EVENTS:
                getNewsApi().fetchEvents(pagination.getIndex());
                break;
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (endReached) {
            list.hideMoreProgress();
        }

        if (listState == ListState.LIST && !endReached) {
            loadNextPage();
        }
    }

    @Override
    public void onNewsClicked(NewsModel news) {
        try {
            if (news == null || TextUtils.isEmpty(news.getId())) {
                return;
            }

            // A read-mark submit is in flight, so clicks are ignored until it settles.
            if (listState == ListState.EDITING) {
                return;
            }

            // In edit mode a click toggles the selection; while loading or listing it opens the item
            switch (listState) {
                case LOADING_DATA:
                case LIST:
                    try {
                        // Guests get the mark in local storage plus an adapter refresh; members
                        // report unread items through the background service. A failure here is
                        // logged and does not stop navigation.
                        if (!SettingsStore.hasMemberToken(getRealm())) {

                            NewsReadStore.markRead(getRealm(), news.getId());
                            adapter.refresh();
                        } else {
                            if (!news.isRead()) {
                                NewsReadReportService.startReport(getActivity(), news.getId());
                            }
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logException(ex);
                    }

                    // Opens the item's target action whatever the outcome of the marking step.
                    Destination.start(getActivity(), news.getAction());
                    break;
                // EMPTY matches no case, so clicks in that state do nothing.
                case EDIT:
                    if (adapter != null) {
                        adapter.toggleSelection(news.getId());
                    }
                    break;
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onSelectionChanged(boolean isChoosenAll, List<String> ids) {
        updateChooseAllButton(!isChoosenAll);
        setSubmitEnabled(ids.size() > 0);
    }

    @Override
    public void onListCompleted() {
        list.setLoadingMore(false);
        list.hideMoreProgress();
    }

    public void setSubmitEnabled(boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public void onResponse(boolean success, String msg) {
        ErrorLogger.logDebug("set news to read: %s, %s", success, msg);

        if (!success) {
            SnackMessages.showError(
                    getActivity(),
                    ((BaseActivity2) getActivity()).getMessageContainer(),
                    TextUtils.isEmpty(msg) ? getString(R.string.error_default) : msg
            );
            setState(ListState.EDIT);
        }

        if (success) {
            reload();
        }
    }

    /**
     * Returns to LIST, and only when a selection exists does it clear it and restart paging at
     * page 1; loadNextPage then switches to LOADING_DATA at once. With no selection nothing is
     * refetched.
     */
    private void reload() {
        setState(ListState.LIST);

        if (adapter.getSelectedIds().size() > 0) {
            adapter.clearSelection();

            pagination = new PaginationModel();
            pagination.setIndex(0);
            endReached = false;

            loadNextPage();
        }
    }

    @Override
    public void onResult(boolean success, List<NewsModel> newsList, PaginationModel pagination, String msg) {
        showNewsResult(success, newsList, pagination, msg);
    }

    @Override
    public void onResponse(boolean success, List<NewsModel> newsList, PaginationModel pagination, String msg) {
        showNewsResult(success, newsList, pagination, msg);
    }

    private void showNewsResult(boolean success, List<NewsModel> newsList, PaginationModel pagination, String msg) {
        // Setting LIST first means a failed load also unblocks paging and clicks; later branches
        // may still move on to EMPTY.
        setState(ListState.LIST);

        if (!success) {
            this.pagination.setIndex(this.pagination.getIndex() - 1);
        }

        if (success) {
            // The server's model replaces the local counter, so its index and page count drive the
            // next loadNextPage.
            this.pagination = pagination;

            // The end is reached when the returned page is the last one, e.g. index 4 of
            // pageAmount 4.
            if (pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
                endReached = true;

                list.setLoadingMore(false);
                list.hideMoreProgress();
            }
        }

        if (success && newsList != null) {
            // Page 1 replaces the rows (a new type or a reload); later pages are appended.
            if (pagination.getIndex() == 1) {
                adapter.setNewsList(newsList);
            } else {
                adapter.appendNews(newsList);
            }

            // Only an empty first page counts as EMPTY; an empty later page leaves the list as it
            // is.
            if (pagination.getIndex() == 1 && newsList.size() == 0) {
                setState(ListState.EMPTY);
            }
        } else {
            if (getActivity() instanceof BaseActivity2) {
                SnackMessages.showError(
                        getActivity(),
                        ((BaseActivity2) getActivity()).getMessageContainer(),
                        TextUtils.isEmpty(msg) ? getString(R.string.error_default) : msg
                );
            } else {
                Toast.makeText(
                        getActivity(),
                        TextUtils.isEmpty(msg) ? getString(R.string.error_default) : msg,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    @OnClick({R.id.btnChooseAll, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChooseAll:
                if (listState != ListState.EDIT || adapter == null) {
                    return;
                }

                try {
                    boolean isSelectAll = (boolean) v.getTag();

                    if (isSelectAll) {
                        adapter.selectAll();
                    } else {
                        adapter.clearSelection();
                    }
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }

                break;
            case R.id.btnSubmit:
                if (listState == ListState.LOADING_DATA || listState == ListState.EDITING) {
                    return;
                }

                if (adapter == null || adapter.getSelectedIds().size() == 0) {
                    return;
                }

                submitRead(adapter.getSelectedIds());
                break;
            default:
                break;
        }
    }

    /**
     * EDIT is selection mode; EDITING means a read-mark request is in flight; EMPTY means the
     * first page had no items.
     */
    enum ListState {
        LOADING_DATA,
        LIST,
        EDIT,
        EDITING,
        EMPTY
    }

    /**
     * Picks the fetch call in loadNextPage and the empty-list text in setNewsType.
     */
    public enum NewsType {
        NEWS,
        EVENTS
    }
}
