/*
 * Gathers the load-more, page-response, unlike-result and row-selection callbacks into one
 * contract, which StoresCollectionActivity implements.
 */
package life.myre.re.modules.storesCollection;

import com.malinskiy.superrecyclerview.OnMoreListener;

import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreListPageCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreResultCallback;

public interface StoresCollectionView extends OnMoreListener, StoreListPageCallback, StoreResultCallback, StoreSelectionListener {
}
