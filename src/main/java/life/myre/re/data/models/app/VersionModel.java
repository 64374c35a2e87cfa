package life.myre.re.data.models.app;

import org.parceler.Parcel;

/**
 * The current app version, and whether and how to suggest an update.
 */
@Parcel
public class VersionModel {
    /**
     * VersionModel$$Parcelable reads and writes these fields by name and in this order, so a
     * change here needs the same change there. A parcelled model takes its strings as written,
     * null included.
     */
    public boolean suggestUpdate = false;
    public String currentVersion = "";
    public String title = "";
    public String content = "";

    public boolean isSuggestUpdate() {
        return suggestUpdate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
