/*
 * Response carrying a UserModel member, null until set, alongside the result fields inherited from
 * CommonResponse.
 */
package life.myre.re.data.models.user;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class UserResponse extends CommonResponse {
    public UserModel member;

    public UserResponse() {
        this.member=null;
    }

    public UserModel getMember() {
        return member;
    }

    public void setMember(UserModel member) {
        this.member = member;
    }
}
