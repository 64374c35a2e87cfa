/*
 * A search suggestion held as public fields. The strings start empty, type starts at 0 and payload
 * starts as a fresh StoresQueryParams, so none is null unless a setter passes null.
 */
package life.myre.re.data.models.store;

import org.parceler.Parcel;

/**
 * A search suggestion: text, city, region, kind and the query it runs.
 */
@Parcel
public class StoreQuerySuggestionOptionModel {
    public String text = "";
    public String city = "";
    public String region = "";
    public int type = 0;
    public StoresQueryParams payload = new StoresQueryParams();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StoresQueryParams getPayload() {
        return payload;
    }

    /**
     * Stores the given object itself, so it and this suggestion share later changes.
     */
    public void setPayload(StoresQueryParams payload) {
        this.payload = payload;
    }
}
