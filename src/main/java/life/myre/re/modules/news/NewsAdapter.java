package life.myre.re.modules.news;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.common.storage.NewsReadStore;
import life.myre.re.data.models.news.NewsModel;

import timber.log.Timber;

/**
 * Rows of the news or events list: the title of each item's action, a mark while it is unread and,
 * in EDIT and EDITING, a check box for choosing the items to mark read. Selection is kept by news
 * id, so it holds when pages are appended.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final NewsFragment.NewsType newsType;
    private final NewsItemCallback callback;
    private final List<NewsModel> newsList = new ArrayList<>();
    /**
     * Ids are kept in a List, so contains and remove cost time in proportion to the number
     * selected. toggleSelection keeps each id at most once.
     */
    private final List<String> selectedIds = new ArrayList<>();
    private NewsFragment.ListState listState = NewsFragment.ListState.LOADING_DATA;

    public NewsAdapter(NewsFragment.NewsType newsType, NewsItemCallback callback) {
        this.newsType = newsType;
        this.callback = callback;
    }

    public void setListState(NewsFragment.ListState listState) {
        this.listState = listState;
        notifyDataSetChanged();
    }

    /**
     * The selection is not cleared, since it is matched by id, not by position.
     */
    public void setNewsList(List<NewsModel> news) {
        newsList.clear();
        newsList.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * An empty page means the list has no more items.
     */
    public void appendNews(List<NewsModel> news) {
        if (news.size() == 0) {
            if (callback != null) callback.onListCompleted();
            return;
        }
        newsList.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows, so read marks stored meanwhile show.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void toggleSelection(String id) {
        if (selectedIds.contains(id)) {
            // With a String argument this is remove(Object), so it drops the id itself, not an
            // index.
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        onSelectionChanged();
    }

    /**
     * Covers only the rows loaded so far. Rows appended later start unselected.
     */
    public void selectAll() {
        selectedIds.clear();
        for (NewsModel news : newsList) {
            selectedIds.add(news.getId());
        }
        onSelectionChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        onSelectionChanged();
    }

    /**
     * A copy, so a later clearSelection does not empty a list already handed on.
     */
    public List<String> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (callback != null) {
            // All selected needs at least one row and as many ids as rows. An empty list never
            // counts as all selected.
            callback.onSelectionChanged(newsList.size() > 0 && selectedIds.size() == newsList.size(),
                    getSelectedIds());
        }
    }

    /**
     * Read on the server for members; a guest's reads are kept on the device.
     */
    private boolean isRead(NewsModel news) {
        // The server flag wins; the device store is asked only when the server says unread.
        if (news.isRead()) return true;
        // A Realm is opened and closed per bound row. The finally closes it even when the lookup
        // throws, and a failed lookup counts as unread.
        Realm realm = Realm.getDefaultInstance();
        try {
            return NewsReadStore.isRead(realm, news.getId());
        } catch (Exception ex) {
            Timber.e(ex);
            return false;
        } finally {
            realm.close();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsModel news = newsList.get(position);
        // A missing action or an empty page title falls back to the list's own title.
        String title = news.getAction() == null ? null : news.getAction().getPageTitle();
        if (TextUtils.isEmpty(title)) {
            title = newsType == NewsFragment.NewsType.EVENTS ? "活動資訊" : "最新消息";
        }
        holder.txtTitle.setText(title);
        // INVISIBLE keeps the mark's space in the row.
        holder.viewUnread.setVisibility(isRead(news) ? View.INVISIBLE : View.VISIBLE);

        boolean editing = listState == NewsFragment.ListState.EDIT || listState == NewsFragment.ListState.EDITING;
        holder.chkSelected.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind because holders are reused across rows.
        holder.chkSelected.setChecked(selectedIds.contains(news.getId()));

        // A new listener on each bind captures this row's item; the reused holder may have shown
        // another row before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) callback.onNewsClicked(news);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox chkSelected;
        final View viewUnread;
        final TextView txtTitle;

        ViewHolder(View view) {
            super(view);
            chkSelected = view.findViewById(R.id.chkSelected);
            viewUnread = view.findViewById(R.id.viewUnread);
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
