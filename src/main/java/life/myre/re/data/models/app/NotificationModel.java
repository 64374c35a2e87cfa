package life.myre.re.data.models.app;

import org.parceler.Parcel;

/**
 * Title and text of a push notification.
 */
@Parcel
public class NotificationModel {
    /**
     * Parceler reads and writes these public fields directly, so names matter.
     */
    public String title = "";
    public String body = "";

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
