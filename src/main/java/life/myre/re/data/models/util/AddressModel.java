package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * A city and a region; a search suggestion's location info carries one, and a map query of
 * location type 4 sends it back to the server.
 */
@Parcel
public class AddressModel {
    /**
     * Both fields start empty rather than null.
     */
    public String city = "";
    public String region = "";
}
