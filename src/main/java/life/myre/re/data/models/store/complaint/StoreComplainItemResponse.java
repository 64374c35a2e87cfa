/*
 * Complaint item list returned in a response, alongside the inherited status fields, and exposed
 * through a getter and setter.
 */
package life.myre.re.data.models.store.complaint;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class StoreComplainItemResponse extends CommonResponse {

    /**
     * Gson fills this field from the JSON key "items" instead of the field name.
     */
    @SerializedName("items")
    public List<StoreComplainItemModel> complainItems = new ArrayList<>();

    public List<StoreComplainItemModel> getComplainItems() {
        return complainItems;
    }

    public void setComplainItems(List<StoreComplainItemModel> complainItems) {
        this.complainItems = complainItems;
    }
}
