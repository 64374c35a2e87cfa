/*
 * Offers a menu that forwards a tap on the time filter or the average-cost filter button to
 * FilterMenuListener. onClick is the only path: it ignores taps when the listener is null. It
 * never dismisses the dialog itself, so closing it or opening the next dialog is left to the
 * listener.
 */
package life.myre.re.components.ReDialog.storeList.filterMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;

public class DialogStoreListFilterMenu extends ViewHolder implements OnClickListener {
    private Context context;
    private FilterMenuListener listener;

    public DialogStoreListFilterMenu(Context context, FilterMenuListener listener) {
        super(R.layout.dialog_store_list_filter_menu);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        if(listener == null) { return; }

        try {
            // Any other clicked id falls through with no effect.
            switch (view.getId()) {
                case R.id.btnFilterTime:
                    listener.onFilterTime();
                    break;
                case R.id.btnFilterAvgCost:
                    listener.onFilterAvgCost();
                    break;
            }
        }catch (Exception ex) {
            // Failures from a listener callback are passed to Timber.e, so a click that fails
            // never propagates out of the dialog.
            timber.log.Timber.e(ex);
        }
    }


    /**
     * onClick calls one of these once per tap on the matching button.
     */
    public interface FilterMenuListener {
        void onFilterTime();
        void onFilterAvgCost();
    }

}
