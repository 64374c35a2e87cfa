package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

/**
 * Request body turning the security code on or off.
 */
@Parcel
public class SecurityCodeActiveParam {
    /**
     * Without a call to setEnable, the body carries enable as false.
     */
    public boolean enable = false;
    public String securityToken = "";

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
