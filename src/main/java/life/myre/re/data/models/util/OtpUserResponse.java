/*
 * Response carrying a member token, read from JSON key "t", and a basic user model on top of the
 * CommonResponse fields; the no-arg constructor starts the token as an empty string.
 */
package life.myre.re.data.models.util;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.user.UserBasicModel;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

@Parcel
public class OtpUserResponse extends CommonResponse {
    @Getter @Setter @SerializedName("t")
    public String memberToken;

    @Getter @Setter
    public UserBasicModel member;

    public OtpUserResponse() {
        memberToken = "";
    }
}
