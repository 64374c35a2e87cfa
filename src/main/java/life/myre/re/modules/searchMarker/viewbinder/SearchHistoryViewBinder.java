/*
 * Shows a SearchHistoryModel as a row with its text plus an optional city and region, and forwards
 * taps on the row's search-marker view to a SearchHistoryListener. Holders are created with the
 * binder's listener, and each bind stores the model as the tag of btnSearchMarker. The holder's
 * onClick reads the tag back and passes it on. The only state shared between rows is that one
 * listener.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.modules.searchMarker.SearchHistoryModel;

import me.drakeet.multitype.ItemViewBinder;

public class SearchHistoryViewBinder extends ItemViewBinder<SearchHistoryModel, SearchHistoryViewBinder.SearchHistoryHolder> {
    private SearchHistoryListener listener;

    public SearchHistoryViewBinder(SearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    protected SearchHistoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createSearchHistoryHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(SearchHistoryHolder holder, SearchHistoryModel searchHistoryModel) {
        bindSearchHistory(holder, searchHistoryModel);
    }

    protected SearchHistoryHolder createSearchHistoryHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.lay_search_marker_search_history, viewGroup, false);
        return new SearchHistoryHolder(v, listener);
    }

    protected void bindSearchHistory(SearchHistoryHolder holder, SearchHistoryModel searchHistory) {
        holder.txtName.setText(searchHistory.getText());
        // The model travels with the view as its tag, which lets onClick tell which entry was
        // tapped without tracking an adapter position; the tag is overwritten on every bind.
        holder.btnSearchMarker.setTag(searchHistory);
        // City and region are hidden independently: for a model with a city but an empty region,
        // only txtCity shows. Each branch sets visibility explicitly because the holder may still
        // carry the state of a previous item.
        if (TextUtils.isEmpty(searchHistory.getCity())) {
            holder.txtCity.setVisibility(View.GONE);
        } else {
            holder.txtCity.setText(searchHistory.getCity());
            holder.txtCity.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(searchHistory.getRegion())) {
            holder.txtRegion.setVisibility(View.GONE);
        } else {
            holder.txtRegion.setText(searchHistory.getRegion());
            holder.txtRegion.setVisibility(View.VISIBLE);
        }
    }

    public static class SearchHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtCity)
        TextView txtCity;
        @BindView(R.id.txtRegion)
        TextView txtRegion;
        @BindView(R.id.btnSearchMarker)
        LinearLayout btnSearchMarker;
        private SearchHistoryListener listener;

        @OnClick(R.id.btnSearchMarker)
        public void onClick(View v) {
            // Any tap with no listener, no tag yet (before the first bind) or a tag of another
            // type stops here, so only a SearchHistoryModel reaches the listener.
            if (listener == null) return;
            if (v.getTag() == null) return;
            if (!(v.getTag() instanceof SearchHistoryModel)) return;
            listener.onSearchHistoryClick((SearchHistoryModel) v.getTag());
        }

        public SearchHistoryHolder(View itemView, SearchHistoryListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the four annotated fields and attaches onClick to btnSearchMarker; it throws
            // if the inflated layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SearchHistoryListener {
        void onSearchHistoryClick(SearchHistoryModel searchHistoryModel);
    }
}
