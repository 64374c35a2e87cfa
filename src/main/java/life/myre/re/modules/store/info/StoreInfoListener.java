/*
 * Callbacks for store info: data updates, switching between preview and details, and loading
 * changes.
 */
package life.myre.re.modules.store.info;

public interface StoreInfoListener {

    void onStoreInfoUpdated(String storeId, String storeItemMessageJson);

    void onShowPreview();

    void onShowDetails();

    void onLoadingChanged2(boolean isLoading);
}
