package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

/**
 * Request body for a fingerprint check.
 */
@Parcel
public class FingerPrintParam {
    /**
     * Empty until setSecurityToken is called, and it is sent as the empty string if never set.
     */
    public String securityToken = "";

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
