package life.myre.re.data.models.order;

import org.parceler.Parcel;

/**
 * A store in the list of stores ordered from: its id and name.
 */
@Parcel
public class OrderStoreLightModel {
    /**
     * Both fields default to empty strings, so the getters return non-null until reassigned.
     */
    public String id = "";
    public String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
