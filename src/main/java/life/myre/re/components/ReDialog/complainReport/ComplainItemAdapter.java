/*
 * Spinner adapter that shows one complaint category per row, drawing the name from each model and
 * returning the model itself as the item, so a selection yields the category directly.
 */
package life.myre.re.components.ReDialog.complainReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import life.myre.re.data.models.store.complaint.StoreComplainItemModel;

/**
 * Spinner adapter over the complaint categories; each row shows the category name, and getItem
 * gives the model itself.
 */
public class ComplainItemAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied, so the rows follow whatever this list holds when the spinner next
     * asks for them.
     */
    private List<StoreComplainItemModel> items;

    public ComplainItemAdapter(List<StoreComplainItemModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StoreComplainItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the platform's spinner dropdown row is a single text
        // view, which makes the cast hold for both new and recycled rows.
        TextView view = (TextView) ((convertView != null) ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItem(position).getName());
        return view;
    }
}
