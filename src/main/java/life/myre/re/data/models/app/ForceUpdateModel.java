package life.myre.re.data.models.app;

import org.parceler.Parcel;

/**
 * Whether this version must be updated, and the message to show.
 */
@Parcel
public class ForceUpdateModel {
    /**
     * Parceler reads and writes these public fields directly. A renamed field changes the parcel.
     */
    public boolean forceUpdate = false;
    public String content = "";

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getContent() {
        return content;
    }
}
