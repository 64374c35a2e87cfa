/*
 * Request body for a profile update carrying gender, birthYear and postCode. The no-argument
 * constructor leaves gender 0 and the strings null.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

/**
 * Request body updating the profile.
 */
@Parcel
public class UserUpdateParams {
    public int gender;
    public String birthYear;
    public String postCode;

    public UserUpdateParams() {
    }

    public UserUpdateParams(int gender, String birthYear, String postCode) {
        this.gender = gender;
        this.birthYear = birthYear;
        this.postCode = postCode;
    }
}
