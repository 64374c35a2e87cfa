/*
 * Holds a member's profile and the state of their security code. Every string field starts empty,
 * gender starts at 0, and securityCode starts as a new SecurityCodeStatusModel, so a freshly built
 * user returns a non-null object from getSecurityCode. The six-argument constructor sets the
 * profile fields but leaves securityCode at that default. Only nickName, gender and birth have
 * setters.
 */
package life.myre.re.data.models.user;

import life.myre.re.data.models.securitycode.SecurityCodeStatusModel;

import org.parceler.Parcel;

/**
 * The member profile and its security code state.
 */
@Parcel
public class UserModel {
    public String id = "";
    public String mobile = "";
    public String nickName = "";
    public int gender = 0;
    public String birth = "";
    public String postCode = "";
    public SecurityCodeStatusModel securityCode = new SecurityCodeStatusModel();

    public UserModel() {
    }

    public UserModel(String id, String mobile, String nickName, int gender, String birth, String postCode) {
        this.id = id;
        this.mobile = mobile;
        this.nickName = nickName;
        this.gender = gender;
        this.birth = birth;
        this.postCode = postCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public SecurityCodeStatusModel getSecurityCode() {
        return securityCode;
    }
}
