package life.myre.re.data.models.application;

import org.parceler.Parcel;

/**
 * Request body carrying a text to be mailed.
 */
@Parcel
public class ApplicationMailParam {
    /**
     * Starts empty and changes only through setContent or direct field access.
     */
    public String content = "";

    public void setContent(String content) {
        this.content = content;
    }
}
