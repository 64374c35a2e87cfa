package life.myre.re.data.models.notification.push;

import org.parceler.Parcel;

/**
 * Request body registering a push token for a device.
 */
@Parcel
public class TokenRegistrationParam {
    public String pushToken;
    public String deviceId;

    /**
     * Leaves both fields null; the other constructor sets both at once.
     */
    public TokenRegistrationParam() {
    }

    public TokenRegistrationParam(String pushToken, String deviceId) {
        this.pushToken = pushToken;
        this.deviceId = deviceId;
    }
}
