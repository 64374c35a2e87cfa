/*
 * Gathers every callback the store map screen needs into one interface: location, four filter
 * dialogs, store-marker API results, store info, list paging and the map controller. A single
 * implementing object can then be handed to each of these sources.
 */
package life.myre.re.modules.store.map;

import life.myre.re.common.location.LocationCallback;
import life.myre.re.components.ReDialog.storeList.filterAvgCost.DialogStoreListFilterAvgCost;
import life.myre.re.components.ReDialog.storeList.filterMenu.DialogStoreListFilterMenu;
import life.myre.re.components.ReDialog.storeList.filterTag.DialogStoreListFilterTag;
import life.myre.re.components.ReDialog.storeList.filterTime.DialogStoreListFilterTime;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.modules.store.info.StoreInfoListener;
import life.myre.re.modules.store.list.StoreListPageEvent;

/**
 * Declares no methods of its own; an implementer must supply every inherited one.
 */
public interface StoreMapCallbacks
        extends
        LocationCallback,
        DialogStoreListFilterMenu.FilterMenuListener,
        DialogStoreListFilterAvgCost.AvgCostListener,
        DialogStoreListFilterTag.FilterTagListener,
        DialogStoreListFilterTime.OnFilterListener,
        ApiCallbacks.StoreCallbacks.StoreMarkersCallback,
        StoreInfoListener,
        StoreListPageEvent,
        StoreMapController.StoreMapListener
{
}
