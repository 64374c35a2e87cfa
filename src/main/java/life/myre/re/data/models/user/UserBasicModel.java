/*
 * Plain data holder for a user's id, nickname, rcoin balance and whether a security code is set,
 * marked @Parcel so it can be parceled through UserBasicModel$$Parcelable.
 */
package life.myre.re.data.models.user;

import org.parceler.Parcel;

@Parcel
public class UserBasicModel {
    public String id;
    public String nickName;
    public double rcoin;
    public boolean hasSecurityCode;

    /**
     * Gives empty strings, 0.0 and false instead of nulls; the parcel reader builds instances
     * through this constructor before overwriting every field.
     */
    public UserBasicModel() {
        this.id="";
        this.nickName="";
        this.rcoin=0.0D;
        this.hasSecurityCode=false;
    }

    public UserBasicModel(String id, String nickName,double rcoin,boolean hasSecurityCode) {
        this.id=id;
        this.nickName=nickName;
        this.rcoin=rcoin;
        this.hasSecurityCode=hasSecurityCode;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getRcoin() {
        return rcoin;
    }

    public void setRcoin(double rcoin) {
        this.rcoin = rcoin;
    }

    public boolean isHasSecurityCode() { return hasSecurityCode;  }

    public void setHasSecurityCode(boolean hasSecurityCode) { this.hasSecurityCode = hasSecurityCode; }
}
