/*
 * Carries a new code and a securityToken, both empty strings until their setters are called.
 */
package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

/**
 * Request body resetting the security code.
 */
@Parcel
public class SecurityCodeResetParams {
    public String code = "";
    public String securityToken = "";

    public void setCode(String code) {
        this.code = code;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
