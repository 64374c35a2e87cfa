/*
 * Response model pairing one VersionModel with the result fields inherited from CommonResponse.
 */
package life.myre.re.data.models.application;

import life.myre.re.data.models.app.VersionModel;
import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class ApplicationVersionResponse extends CommonResponse {
    /**
     * Stays null until it is assigned, set, or read from a parcel.
     */
    public VersionModel version = null;

    public VersionModel getVersion() {
        return version;
    }

    public void setVersion(VersionModel version) {
        this.version = version;
    }
}
