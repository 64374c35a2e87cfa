/*
 * Shows autocomplete suggestions, one keyword per row, and reports the tapped keyword through
 * KeywordClickListener. setKeywords replaces the list, and k reports its size as the row count.
 * bindViewHolder writes each keyword as the row's text and as the row's tag, and the holder's
 * onClick reads that tag back before calling the listener. The header and footer overrides return
 * null.
 */
package life.myre.re.modules.search;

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

import com.marshalchen.ultimaterecyclerview.e;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;

import life.myre.re.common.logging.ErrorLogger;

public class SearchAutocompleteAdapter extends e {
    /**
     * Once setKeywords has run, this field holds the caller's list itself, not a copy.
     */
    private List<String> keywords = new ArrayList<>();
    private KeywordClickListener listener = null;

    public SearchAutocompleteAdapter(KeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder e(View itemView) {
        return createHeaderViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder f(View itemView) {
        return createFooterViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnKeyword)
        LinearLayout btnKeyword;
        @BindView(R.id.txtKeywords)
        TextView txtKeywords;
        private KeywordClickListener listener = null;
        public ViewHolder(View itemView, KeywordClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.btnKeyword)
        public void onClick(View sender) {
            try {
                // A row bound without a tag, or with an empty keyword, ends the tap with no
                // callback.
                if(sender.getTag() == null || !(sender.getTag() instanceof String)) {
                    return;
                }

                String keyword = (String)sender.getTag();
                if(TextUtils.isEmpty(keyword)) {
                    return;
                }

                if(listener != null) {
                    listener.onKeywordClick(keyword);
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_autocomplete_item, parent, false);
        return new ViewHolder(root, listener);
    }

    public ViewHolder createHeaderViewHolder(View itemView) {
        return null;
    }

    public ViewHolder createFooterViewHolder(View itemView) {
        return null;
    }

    @Override
    public int k() {
        return keywords.size();
    }
    public void bindViewHolder(ViewHolder holder, int position) {
        // Positions past the end of the list are skipped instead of throwing.
        if(position >= keywords.size()) {
            return;
        }

        String keyword = keywords.get(position);
        // An empty keyword returns before the text or tag is set, so a reused holder keeps what it
        // showed for an earlier keyword.
        if(TextUtils.isEmpty(keyword)) {
            return;
        }

        holder.txtKeywords.setText(keyword);
        // The tag is set on btnKeyword, the view whose click handler reads it.
        holder.btnKeyword.setTag(keyword);
    }

    public void setKeywords(List<String> keywords) {
        try {
            // A null list is turned into an empty one, so k never reads a null list.
            this.keywords = keywords == null ? new ArrayList<String>() : keywords;
            d();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    interface KeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
