package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * Reply to a request that sent an SMS one-time password.
 */
@Parcel
public class OtpResponse extends CommonResponse {
    /**
     * Starts empty rather than null until a reply sets it.
     */
    public String otpId = "";

    public String getOtpId() {
        return otpId;
    }
}
