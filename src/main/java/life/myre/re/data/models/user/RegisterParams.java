/*
 * Registration request body of mobile, firstName, gender, birthYear and postCode. The no-argument
 * constructor leaves the strings null and gender 0; the other constructor sets all five.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

/**
 * Request body of a registration.
 */
@Parcel
public class RegisterParams {
    public String mobile;
    public String firstName;
    public int gender;
    public String birthYear;
    public String postCode;

    public RegisterParams() {
    }

    public RegisterParams(String mobile, String firstName, int gender, String birthYear, String postCode) {
        this.mobile = mobile;
        this.firstName = firstName;
        this.gender = gender;
        this.birthYear = birthYear;
        this.postCode = postCode;
    }
}
