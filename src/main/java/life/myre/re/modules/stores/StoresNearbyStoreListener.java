/*
 * Adds no members; it only extends NearbyStoreClickListener under its own name.
 */
package life.myre.re.modules.stores;

import life.myre.re.components.ReDialog.nearbyStore.NearbyStoreClickListener;

public interface StoresNearbyStoreListener extends NearbyStoreClickListener {
}
