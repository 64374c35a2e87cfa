package life.myre.re.data.models.tag;

import org.parceler.Parcel;

/**
 * A tag by its name.
 */
@Parcel
public class TagBasicModel {
    /**
     * Starts as an empty string rather than null.
     */
    public String name = "";

    public String getName() {
        return name;
    }
}
