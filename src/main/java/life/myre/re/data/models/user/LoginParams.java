/*
 * Request body with a single mobile field, which is null after the no-argument constructor and set
 * by the other constructor.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

/**
 * Request body of a login.
 */
@Parcel
public class LoginParams {
    public String mobile;

    public LoginParams() {
    }

    public LoginParams(String mobile) {
        this.mobile = mobile;
    }
}
