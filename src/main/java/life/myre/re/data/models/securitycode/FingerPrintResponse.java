/*
 * Response carrying a SecurityCodeModel beside the inherited result fields. security defaults to a
 * new instance rather than null.
 */
package life.myre.re.data.models.securitycode;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class FingerPrintResponse extends CommonResponse {
    public SecurityCodeModel security = new SecurityCodeModel();

    public SecurityCodeModel getSecurity() {
        return security;
    }

    public void setSecurity(SecurityCodeModel security) {
        this.security = security;
    }
}
