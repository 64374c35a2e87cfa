package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * Request body asking for an SMS one-time password.
 */
@Parcel
public class OtpSendParam {
    public String mobile;
    public String type;

    /**
     * Leaves mobile and type null, unlike the other constructor.
     */
    public OtpSendParam() {
    }

    public OtpSendParam(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
