package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * A key and value pair handed over by a web page.
 */
@Parcel
public class WebEncryptModel {
    /**
     * Both start as empty strings, so neither reads null unless set to null.
     */
    public String key = "";
    public String value = "";

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
