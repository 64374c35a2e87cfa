package life.myre.re.data.models.store.collection;

import java.util.List;

import org.parceler.Parcel;

/**
 * Request body listing the liked stores to synchronise.
 */
@Parcel
public class StoreLikeSyncParams {
    /**
     * Null until passed in; the constructor keeps the caller's list reference.
     */
    public List<String> storeIds;

    public StoreLikeSyncParams() {
    }

    public StoreLikeSyncParams(List<String> storeIds) {
        this.storeIds = storeIds;
    }
}
