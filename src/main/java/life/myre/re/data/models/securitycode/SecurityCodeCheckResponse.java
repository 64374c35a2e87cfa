/*
 * Response carrying a SecurityCodeModel with the inherited result fields. security starts as a new
 * instance, not null.
 */
package life.myre.re.data.models.securitycode;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class SecurityCodeCheckResponse extends CommonResponse {
    public SecurityCodeModel security = new SecurityCodeModel();

    public SecurityCodeModel getSecurity() {
        return security;
    }

    public void setSecurity(SecurityCodeModel security) {
        this.security = security;
    }
}
