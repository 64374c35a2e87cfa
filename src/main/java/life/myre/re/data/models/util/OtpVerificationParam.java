/*
 * Request body for checking a one-time code against a mobile number and type.
 */
package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * Request body checking an SMS one-time password.
 */
@Parcel
public class OtpVerificationParam {
    public String code;
    public String type;
    public String mobile;

    /**
     * With this constructor, all three fields stay null.
     */
    public OtpVerificationParam() {
    }

    public OtpVerificationParam(String code, String type, String mobile) {
        this.code = code;
        this.type = type;
        this.mobile = mobile;
    }
}
