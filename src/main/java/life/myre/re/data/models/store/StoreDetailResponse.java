/*
 * A response payload that adds one store detail model, initialized as non-null, to the common
 * result fields it inherits.
 */
package life.myre.re.data.models.store;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class StoreDetailResponse extends CommonResponse {
    public StoreDetailModel store = new StoreDetailModel();

    public StoreDetailModel getStore() {
        return store;
    }

    public void setStore(StoreDetailModel store) {
        this.store = store;
    }
}
