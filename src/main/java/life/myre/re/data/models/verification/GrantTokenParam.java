/*
 * Request parameters for granting a token. Both constructors set clientType, os and clientName to
 * fixed values, and the one taking an id also fills in the platform SDK level and the app version
 * name.
 */
package life.myre.re.data.models.verification;

import android.os.Build;

import life.myre.re.app.AppProperty;

import org.parceler.Parcel;

@Parcel
public class GrantTokenParam {
    public int clientType;
    public int os;
    public String osVersion;
    public int clientName;
    public String id;
    public String clientVersion;
    public String reClientVersion;

    public GrantTokenParam() {
        clientType = 1;     // fixed value
        os = 2;
        clientName = 1;     // fixed value
    }

    /**
     * osVersion holds the numeric SDK level as text, for example "28"; clientVersion and
     * reClientVersion both take the same version name.
     */
    public GrantTokenParam(String id) {
        clientType = 1;     // fixed value
        os = 2;
        clientName = 1;     // fixed value

        this.id = id;
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
        clientVersion = AppProperty.getVersionName();
        reClientVersion = AppProperty.getVersionName();
    }
}
