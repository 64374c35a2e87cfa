/*
 * Holds the outcome of a store-like sync: the inherited status fields plus the failed store ids,
 * read and replaced through a plain getter and setter.
 */
package life.myre.re.data.models.store.collection;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class StoreLikeSyncResponse extends CommonResponse {

    public List<String> failStoreIds = new ArrayList<>();

    public List<String> getFailStoreIds() {
        return failStoreIds;
    }

    public void setFailStoreIds(List<String> failStoreIds) {
        this.failStoreIds = failStoreIds;
    }
}
