/*
 * Response model carrying ApplicationParam entries plus the result fields inherited from
 * CommonResponse.
 */
package life.myre.re.data.models.application;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class ApplicationParamsResponse extends CommonResponse {
    /**
     * Package-private so the wrapper can access it directly. It starts empty but can become null.
     */
    List<ApplicationParam> parameters = new ArrayList<>();

    public List<ApplicationParam> getParameters() {
        return parameters;
    }

    public void setParameters(List<ApplicationParam> parameters) {
        this.parameters = parameters;
    }
}
