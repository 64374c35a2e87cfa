/*
 * Adds a securityToken, empty until set, to the fields that CommonResponse carries.
 */
package life.myre.re.data.models.securitycode;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply to checked security answers.
 */
@Parcel
public class SecurityCodeCheckAnswersResponse extends CommonResponse {
    public String securityToken = "";

    public String getSecurityToken() {
        return securityToken;
    }
}
