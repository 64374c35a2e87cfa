/*
 * Callbacks by which store rows report a tapped store, selection changes and a request to stop
 * load-more.
 */
package life.myre.re.modules.storesCollection;

import java.util.List;

import life.myre.re.data.models.store.StoreModel;

public interface StoreSelectionListener {
    void onStoreClicked(StoreModel store);
    void onSelectionChanged(boolean isAll, List<String> ids);
    void stopLoadingMore();
}
