/*
 * Carries a list of store ids. The empty constructor leaves storeIds null, and the other
 * constructor keeps the given list itself.
 */
package life.myre.re.data.models.store;

import java.util.List;

import org.parceler.Parcel;

/**
 * Request body naming several stores.
 */
@Parcel
public class StoreIdsParams {
    public List<String> storeIds;

    public StoreIdsParams() {
    }

    public StoreIdsParams(List<String> storeIds) {
        this.storeIds = storeIds;
    }
}
