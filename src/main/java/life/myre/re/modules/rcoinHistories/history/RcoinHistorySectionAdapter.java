/*
 * Supplies the sticky date headers for the history list. Each row position maps to a header id,
 * which is the index of that row's date string in the headers list, so consecutive rows with the
 * same date share one header. The adapter holds the records in the same order as the row adapter,
 * and the fragment keeps the two in step through setData and appendData.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;

public class RcoinHistorySectionAdapter implements StickyHeadersAdapter {

    private List<String> headers = new ArrayList<>();
    private List<RcoinHistorySimpleModel> models = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    /**
     * Keeps the given lists themselves rather than copies, so later appendData calls add into the
     * lists passed here.
     */
    public void setData(List<RcoinHistorySimpleModel> newModels, List<String> newHeaders) {
        headers = newHeaders;
        models = newModels;
    }

    /**
     * Headers already present are skipped, so a date that spans two pages keeps one header id. For
     * example, headers [a, b] plus new headers [b, c] gives [a, b, c].
     */
    public void appendData(List<RcoinHistorySimpleModel> newModels, List<String> newHeaders) {
        models.addAll(newModels);
        for (String newHeader : newHeaders) {
            if (!headers.contains(newHeader)) {
                headers.add(newHeader);
            }
        }
    }

    public RcoinHistorySectionAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_rcoin_history_section, parent, false);
        RcoinHistorySectionAdapter.ViewHolder holder = new RcoinHistorySectionAdapter.ViewHolder(view);
        return holder;
    }

    public void bindViewHolder(RcoinHistorySectionAdapter.ViewHolder holder, int position) {
        if (position >= models.size()) {
            return;
        }

        RcoinHistorySimpleModel model = models.get(position);
        // The header text is formatted from the record's creation date, while its id comes from
        // getDateFormatted. The two must describe the same day for a header to label its group
        // correctly.
        holder.txtSection.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(model.getDateCreated()));
    }

    @Override
    public long getHeaderId(int position) {
        // With no records yet, each position gets its own id.
        if (models.size() == 0) {
            return position;
        } else {
            RcoinHistorySimpleModel model = models.get(position);
            if (null == model) return position;
            // Returns -1 when the record's date string is not in headers, so the date strings
            // supplied with each page must match getDateFormatted exactly.
            return headers.indexOf(model.getDateFormatted());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSection)
        TextView txtSection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
