package life.myre.re.data.models.app;

import org.parceler.Parcel;

/**
 * Server environment: API and official site URLs, and whether it is production.
 */
@Parcel
public class ApiInfo {
    /**
     * Parceler reads and writes these public fields directly, so renaming one changes what is
     * parcelled.
     */
    public String url = "";
    public String officialUrl = "";
    public boolean isProd = false;

    public String getUrl() {
        return url;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }
}
