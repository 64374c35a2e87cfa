/*
 * Binds an options-grid row to its ViewHolder: it looks up the option text and the search button
 * in the row view, stores them in the holder's fields and sends button clicks to the holder's
 * onClick, and unbind undoes all of it.
 */
package life.myre.re.components.ReDialog.exploration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.FrameLayout.SquareFrameLayout;

import me.grantland.widget.AutofitTextView;

public class DialogExplorationOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DialogExplorationOptionsAdapter.ViewHolder target;

    private View btnTagSearchView;

    /**
     * Required lookups throw if the id is missing or the view has another type, so the row layout
     * must contain both views.
     */
    public DialogExplorationOptionsAdapter$ViewHolder_ViewBinding(final DialogExplorationOptionsAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.txtOption = Utils.findRequiredViewAsType(source, R.id.txtOption, "field 'txtOption'", AutofitTextView.class);
        view = Utils.findRequiredView(source, R.id.btnTagSearch, "field 'btnTagSearch' and method 'onClick'");
        target.btnTagSearch = Utils.castView(view, R.id.btnTagSearch, "field 'btnTagSearch'", SquareFrameLayout.class);
        btnTagSearchView = view;
        // The debouncing listener drops a click that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialogExplorationOptionsAdapter.ViewHolder target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtOption = null;
        target.btnTagSearch = null;

        btnTagSearchView.setOnClickListener(null);
        btnTagSearchView = null;
    }
}
