/*
 * Request body pairing a new mobile with a securityToken. Both start as empty strings and are
 * filled through their setters.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

/**
 * Request body changing the mobile number.
 */
@Parcel
public class UserMobileResetParams {
    public String mobile = "";
    public String securityToken = "";

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
