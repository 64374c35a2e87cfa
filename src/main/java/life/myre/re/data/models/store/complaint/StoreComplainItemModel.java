/*
 * Holds one complaint kind as an id and a name. Both start as empty strings, so the getters return
 * null only after a setter has stored null.
 */
package life.myre.re.data.models.store.complaint;

import org.parceler.Parcel;

/**
 * A kind of complaint about a store.
 */
@Parcel
public class StoreComplainItemModel {
    public String id = "";
    public String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
