/*
 * Request data for a complaint: the chosen item id and free-text content, both starting as empty
 * strings rather than null.
 */
package life.myre.re.data.models.store.complaint;

import org.parceler.Parcel;

@Parcel
public class StoreComplainParams {

    public String complainItemId = "";
    public String content = "";

    public String getComplainItemId() {
        return complainItemId;
    }

    public void setComplainItemId(String complainItemId) {
        this.complainItemId = complainItemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
