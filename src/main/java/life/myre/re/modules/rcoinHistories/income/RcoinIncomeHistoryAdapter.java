/*
 * Feeds a RecyclerView with rcoin income history, placing per-type summary rows on top of the
 * individual history entries. updateData starts a fresh list by turning each type model into a
 * marker row whose dateFormatted is "type" and prepending it, and addModels appends later pages.
 * getItemViewType tells the two kinds apart by that marker, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it in. Entry rows carry their history id as the
 * button tag, so ViewHolderItem.onClick can open the detail screen.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.data.models.rcoin.history.RcoinHistoryTypeModel;
import life.myre.re.modules.rcoinHistories.RcoinHistoryType;

public class RcoinIncomeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Holds marker rows and history entries together in display order, and its size is the item
     * count.
     */
    private List<RcoinHistorySimpleModel> models = new ArrayList<>();

    public RcoinIncomeHistoryAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<RcoinHistorySimpleModel> models, List<RcoinHistoryTypeModel> typeModels){

        // Type summary rows are inserted at the top and shown as headers
        if(models != null && models.size() > 0 && typeModels != null && typeModels.size() > 0){
            // Marker rows are inserted into the caller's list itself at indexes 0, 1 and so on,
            // which keeps them in type order ahead of the entries. For example, two types and five
            // entries give 7 rows with the types at 0 and 1. The fragment's section adapter holds
            // this same list object, so it sees the inserted rows and its positions match this
            // adapter's.
            for(int index = 0; index < typeModels.size(); index++){
                RcoinHistorySimpleModel model = new RcoinHistorySimpleModel();
                // A marker row reuses id for the type name, rcoin for the type's share and
                // dateFormatted for the marker string.
                model.setId(typeModels.get(index).getName());
                model.setRcoin(typeModels.get(index).getPercentage());
                model.setDateFormatted("type");
                models.add(index, model);
            }
        }

        // With no entries or no types nothing is inserted, so an empty first page simply clears
        // the list.
        this.models.clear();
        addModels(models);

    }

    /**
     * Appends without removing duplicates and redraws every row, because notifyDataSetChanged
     * carries no item ranges.
     */
    public void addModels(List<RcoinHistorySimpleModel> models){
        this.models.addAll(models);
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Type 0 comes from getItemViewType for marker rows, and any other value gets the entry
        // layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_rcoin_income_history_header, parent, false);
            return new ViewHolderHeader(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_rcoin_income_history_item, parent, false);
            return new ViewHolderItem(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position >= models.size()){
            return;
        }
        try{

            int viewType = getItemViewType(position);

            if (viewType == 0) {
                RcoinHistorySimpleModel model = models.get(position);

                if(model != null){
                    // The share is scaled to a percent before formatting, so 0.25 becomes 25.0.
                    // The formatted string is then parsed back as the progress value, so text that
                    // isn't a float throws, the exception is logged below, and the progress bar
                    // keeps its earlier value.
                    String percentage = TextFormatter.formatPriceFloor(model.getRcoin() * 100.0);
                    ViewHolderHeader view = (ViewHolderHeader) holder;
                    view.txtHistoryType.setText(model.getId());
                    // Only the first marker row shows the spacer block above it.
                    view.blockSpan.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    view.txtPercentage.setText(percentage);
                    view.progressPercentage.setProgress(Float.valueOf(percentage));
                }


            } else {

                RcoinHistorySimpleModel model = models.get(position);

                if(model != null){

                    ViewHolderItem view = (ViewHolderItem) holder;
                    RcoinHistoryType type = RcoinHistoryType.fromCode(model.getType());
                    // Entries show only the time of day, because the date appears in the sticky
                    // section header.
                    view.txtHistoryTime.setText(new SimpleDateFormat("HH:mm", Locale.TAIWAN).format(model.getDateCreated()));
                    // An unknown code maps to NONE, which hides the label even though its text,
                    // colour and sign are still taken from NONE.
                    view.txtHistoryType.setVisibility(type != RcoinHistoryType.NONE ? View.VISIBLE : View.GONE);
                    view.txtHistoryType.setText(type.getLabel());
                    view.txtHistoryType.setTextColor(ContextCompat.getColor(context, type.getColorRes()));
                    view.txtHistoryType.setBackgroundResource(type.getBackgroundRes());
                    view.txtMinusOrPlus.setText(type.getSign());
                    view.txtRcoin.setText(TextFormatter.formatPriceFloor(Math.abs(model.getRcoin())));
                    view.txtRcoin.setText(TextFormatter.spanPriceSized(view.context, Math.abs(model.getRcoin()), 16));
                    // The history id travels in the tag, and onClick reads it back.
                    view.btnHistory.setTag(model.getId());

                }

            }

        }catch (Exception ex){
            // Any failure while binding is logged, and the row stays partly filled instead of the
            // list crashing.
            timber.log.Timber.e(ex);
        }


    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.blockSpan)
        View blockSpan;

        @BindView(R.id.txtHistoryType)
        TextView txtHistoryType;

        @BindView(R.id.txtPercentage)
        TextView txtPercentage;

        @BindView(R.id.progressPercentage)
        RoundCornerProgressBar progressPercentage;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.txtHistoryTime)
        TextView txtHistoryTime;

        @BindView(R.id.txtHistoryType)
        TextView txtHistoryType;

        @BindView(R.id.txtMinusOrPlus)
        TextView txtMinusOrPlus;

        @BindView(R.id.txtRcoin)
        TextView txtRcoin;

        @BindView(R.id.btnHistory)
        LinearLayout btnHistory;

        Context context;

        public ViewHolderItem(View itemView) {
            super(itemView);
            // The row's own context is kept for starting the detail screen from onClick.
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnHistory)
        public void onClick(View view){
            try{

                // A missing tag, or one that isn't a String, makes the tap do nothing.
                if(view == null ||
                        view.getTag() == null ||
                        !(view.getTag() instanceof String)){
                    return;
                }

                AppNavigator.RcoinNavigator.openRcoinHistoryDetail(context, (String) view.getTag());

            }catch (Exception ex){
                timber.log.Timber.e(ex);
            }
        }

    }


    // 0 for type summary rows, 1 for history items
    @Override
    public int getItemViewType(int position) {
        boolean isHeader;
        try{
            // A null dateFormatted or a position outside the list throws here, and such rows are
            // treated as entries (type 1).
            isHeader = models.get(position).getDateFormatted().equals("type");
        }catch (Exception ex){
            timber.log.Timber.e(ex);
            return 1;
        }
        return isHeader ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        // Each id is the row's position, which the fragment declares stable.
        return position;
    }
}
