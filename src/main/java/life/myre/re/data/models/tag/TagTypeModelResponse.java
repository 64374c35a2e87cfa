/*
 * Response carrying a list of TagTypeModel entries in its stores field, alongside the inherited
 * status fields, with a getter and setter.
 */
package life.myre.re.data.models.tag;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class TagTypeModelResponse extends CommonResponse {

    public List<TagTypeModel> stores = new ArrayList<>();

    public List<TagTypeModel> getStores() {
        return stores;
    }

    public void setStores(List<TagTypeModel> stores) {
        this.stores = stores;
    }
}
