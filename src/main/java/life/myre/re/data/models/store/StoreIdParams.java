/*
 * Carries one store id; the empty constructor leaves storeId null.
 */
package life.myre.re.data.models.store;

import org.parceler.Parcel;

/**
 * Request body naming one store.
 */
@Parcel
public class StoreIdParams {
    public String storeId;

    public StoreIdParams() {
    }

    public StoreIdParams(String storeId) {
        this.storeId = storeId;
    }
}
