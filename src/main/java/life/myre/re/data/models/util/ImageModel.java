package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * An image by its URL.
 */
@Parcel
public class ImageModel {
    /**
     * Starts as an empty string rather than null.
     */
    public String url = "";

    public String getUrl() {
        return url;
    }
}
