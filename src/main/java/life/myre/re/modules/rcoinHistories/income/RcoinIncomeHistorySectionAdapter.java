/*
 * Supplies the sticky date headers for the income history list, keyed by each row's dateFormatted.
 * getHeaderId gives rows with the same key the same header id, which is the key's index in
 * sectionKeys. bindSection writes the row's date, or hides the block for the leading type summary
 * rows. setData and addModels must receive the same rows as RcoinIncomeHistoryAdapter so that
 * positions line up.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import life.myre.re.data.models.rcoin.history.RcoinHistoryTypeModel;

public class RcoinIncomeHistorySectionAdapter implements StickyHeadersAdapter {

    private List<String> sectionKeys = new ArrayList<>();
    private List<RcoinHistorySimpleModel> models = new ArrayList<>();
    private List<RcoinHistoryTypeModel> typeModels = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((ViewHolder) holder, position);
    }

    /**
     * Keeps the given lists themselves rather than copies, so later addModels calls extend the
     * caller's lists.
     */
    public void setData(List<RcoinHistorySimpleModel> models, List<String> sectionKeys, List<RcoinHistoryTypeModel> typeModels) {
        this.sectionKeys = sectionKeys;
        this.models = models;
        this.typeModels = typeModels;
    }

    public void addModels(List<RcoinHistorySimpleModel> models, List<String> sectionKeys) {
        this.models.addAll(models);

        // Keys already present are skipped, so a date split across two pages keeps a single header
        // id.
        for(String key : sectionKeys){
            if(!this.sectionKeys.contains(key)){
                this.sectionKeys.add(key);
            }
        }
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_rcoin_history_section, parent, false);
        return new ViewHolder(view);
    }

    public void bindSection(ViewHolder holder, int position) {
        if(position >= models.size()){
            return;
        }

        // The leading type summary rows have no date section
        if (typeModels.size() > 0 && position >= 0 && position < typeModels.size()) {
            holder.blockSection.setVisibility(View.GONE);
        } else {
            holder.blockSection.setVisibility(View.VISIBLE);
            RcoinHistorySimpleModel model = models.get(position);
            // Shows the date of the row under this header in year/month/day form.
            holder.txtSection.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(model.getDateCreated()));
        }

    }


    @Override
    public long getHeaderId(int position) {

        // With no rows yet, each position gets its own id.
        if(models.size() == 0){
            return position;
        }

        RcoinHistorySimpleModel model = models.get(position);
        if (model == null) {
            return position;
        }

        // Marker rows carry "type" as their key. When that key isn't in sectionKeys, indexOf
        // returns -1 for all of them, so they share one header, whose block bindSection hides.
        return sectionKeys.indexOf(models.get(position).getDateFormatted());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSection)
        TextView txtSection;

        @BindView(R.id.blockSection)
        LinearLayout blockSection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
