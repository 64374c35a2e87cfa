/*
 * Holds a token string and a due date. The no-argument constructor leaves token as "" and dateDue
 * null.
 */
package life.myre.re.data.models.securitycode;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SecurityCodeModel {
    public String token = "";

    public Date dateDue;

    public SecurityCodeModel() {
    }

    /**
     * Stores both values as given, without any null checks.
     */
    public SecurityCodeModel(String token, Date dateDue) {
        this.token = token;
        this.dateDue = dateDue;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String tokenString) {
        this.token = tokenString;
    }

    public Date getDateDue() {
        return dateDue;
    }

    public void setDateDue(Date dateDue) {
        this.dateDue = dateDue;
    }
}
