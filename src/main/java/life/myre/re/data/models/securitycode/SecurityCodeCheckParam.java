package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

/**
 * Request body checking a security code.
 */
@Parcel
public class SecurityCodeCheckParam {
    public String code;

    /**
     * This constructor leaves code null, unlike the empty-string defaults of the other params.
     */
    public SecurityCodeCheckParam() {
    }

    public SecurityCodeCheckParam(String code) {
        this.code = code;
    }
}
