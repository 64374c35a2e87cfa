/*
 * Response model that adds an otpId, empty by default, to the UserResponse fields.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

@Parcel
public class UserOtpResponse extends UserResponse{
    public String otpId;

    public UserOtpResponse() {
        this.otpId="";
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }
}
