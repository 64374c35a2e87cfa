/*
 * Holds the conditions of one store search as public fields, which
 * StoreExplorationParams$$Parcelable reads and writes directly.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.LocationSimpleModel;

import org.parceler.Parcel;

/**
 * Conditions of a store search: kind, keywords, tags and place.
 */
@Parcel
public class StoreExplorationParams {
    public int conditionType = 0;
    public List<String> keywords = new ArrayList<>();
    public List<String> tagIds = new ArrayList<>();
    /**
     * Has no initial value, so it stays null until setLocation is called.
     */
    public LocationSimpleModel location;

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.keywords = keywords;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setLocation(LocationSimpleModel location) {
        this.location = location;
    }
}
