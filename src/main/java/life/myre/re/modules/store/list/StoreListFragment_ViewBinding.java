/*
 * Looks up the views with ids list and blockEmpty in the inflated layout, requires both to exist,
 * and assigns them to the fragment's bound fields. unbind later clears those fields.
 */
package life.myre.re.modules.store.list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import life.myre.re.R;

public class StoreListFragment_ViewBinding implements Unbinder {
    private StoreListFragment target;

    public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", UltimateRecyclerView.class);
        target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreListFragment target = this.target;
        // The target is cleared after the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.blockEmpty = null;
    }
}
