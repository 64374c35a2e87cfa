/*
 * Holds one application parameter as a key, its content and a version number, exposed through
 * getters; unset fields default to empty strings and zero.
 */
package life.myre.re.data.models.application;

import org.parceler.Parcel;

/**
 * One application parameter: key, content and version.
 */
@Parcel
public class ApplicationParam {
    public String key = "";
    public String content = "";
    public long version = 0;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public long getVersion() {
        return version;
    }
}
