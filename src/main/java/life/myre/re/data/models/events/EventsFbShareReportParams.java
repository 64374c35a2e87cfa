/*
 * Holds one string, fbToken, which Gson maps to the JSON key "FBToken". It starts as an empty
 * string, and the Parcel wrapper copies it.
 */
package life.myre.re.data.models.events;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EventsFbShareReportParams {
    @SerializedName("FBToken")
    public String fbToken = "";

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
