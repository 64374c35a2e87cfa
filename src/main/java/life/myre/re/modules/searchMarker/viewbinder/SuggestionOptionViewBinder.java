/*
 * Renders a StoreQuerySuggestionOptionModel as a suggestion row: text, an optional city and
 * region, and an icon chosen from the option's type. The binder creates holders that share its
 * SuggestionOptionListener, and bindSuggestionOption fills the views and tags btnSearchMarker with
 * the model. When that view is tapped, the holder's onClick pulls the model back from the tag and
 * calls onSuggestionClick. The listener therefore receives the suggestion last bound to the row.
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
import life.myre.re.data.models.store.StoreQuerySuggestionOptionModel;
import life.myre.re.views.TextView.ReTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SuggestionOptionViewBinder extends ItemViewBinder<StoreQuerySuggestionOptionModel, SuggestionOptionViewBinder.SuggestionOptionHolder> {

    private SuggestionOptionListener listener;

    public SuggestionOptionViewBinder(SuggestionOptionListener listener) {
        this.listener = listener;
    }

    @Override
    protected SuggestionOptionHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createSuggestionOptionHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(SuggestionOptionHolder holder, StoreQuerySuggestionOptionModel option) {
        bindSuggestionOption(holder, option);
    }

    protected SuggestionOptionHolder createSuggestionOptionHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // The parent is passed with attachToRoot false so the row's layout params apply, while the
        // RecyclerView still adds the view itself.
        View v = inflater.inflate(R.layout.lay_search_marker_suggestion_option, viewGroup, false);
        return new SuggestionOptionHolder(v, listener);
    }

    protected void bindSuggestionOption(SuggestionOptionHolder holder, StoreQuerySuggestionOptionModel option) {
        // The tag is overwritten on each bind, so a reused holder's click reports its new option
        // and not the one it showed before.
        holder.btnSearchMarker.setTag(option);
        holder.txtName.setText(option.getText());
        // A null or zero-length city hides txtCity. Otherwise the text is set and visibility
        // restored, since a recycled row may have had it hidden.
        if (TextUtils.isEmpty(option.getCity())) {
            holder.txtCity.setVisibility(View.GONE);
        } else {
            holder.txtCity.setText(option.getCity());
            holder.txtCity.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(option.getRegion())) {
            holder.txtRegion.setVisibility(View.GONE);
        } else {
            holder.txtRegion.setText(option.getRegion());
            holder.txtRegion.setVisibility(View.VISIBLE);
        }
        // Icon glyph depends on the suggestion type; anything else shows the location icon
        switch (option.getType()) {
            case 2:
                holder.icon.setText(R.string.rei_recommend);
                break;
            case 3:
                holder.icon.setText(R.string.rei_cooperative_store);
                break;
            case 4:
                holder.icon.setText(R.string.rei_address);
                break;
            default:
                holder.icon.setText(R.string.rei_location);
                break;
        }
    }

    static class SuggestionOptionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtCity)
        TextView txtCity;
        @BindView(R.id.txtRegion)
        TextView txtRegion;
        @BindView(R.id.btnSearchMarker)
        LinearLayout btnSearchMarker;
        @BindView(R.id.icon)
        ReTextView icon;

        private SuggestionOptionListener listener;

        @OnClick(R.id.btnSearchMarker)
        public void onClick(View v) {
            // A null tag happens only before the first bind, and a tag of another type is ignored,
            // so only a suggestion model reaches onSuggestionClick.
            if (listener == null) return;
            if (v.getTag() == null) return;
            if (!(v.getTag() instanceof StoreQuerySuggestionOptionModel)) return;
            listener.onSuggestionClick((StoreQuerySuggestionOptionModel) v.getTag());
        }

        public SuggestionOptionHolder(View itemView, SuggestionOptionListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the five annotated fields and attaches onClick to btnSearchMarker; it throws
            // if the inflated layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SuggestionOptionListener {
        void onSuggestionClick(StoreQuerySuggestionOptionModel option);
    }
}
