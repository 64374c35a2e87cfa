package life.myre.re.data.models.util;

import com.google.gson.a.c;

import life.myre.re.data.models.user.UserBasicModel;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

@Parcel
public class OtpUserResponse extends CommonResponse {
    @Getter @Setter @c(a = "t")
    public String memberToken;

    @Getter @Setter
    public UserBasicModel member;

    public OtpUserResponse() {
        memberToken = "";
    }
}
