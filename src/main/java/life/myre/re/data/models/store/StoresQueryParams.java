/*
 * Query parameters for a store search: tag ids with a tag condition type, a keyword, an available
 * date and time section, an average cost and location info. The fields without public access are
 * still read and written directly by the parcel wrapper in the same package.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import life.myre.re.data.models.util.DateTimeSectionModel;

import org.parceler.Parcel;

@Parcel
public class StoresQueryParams {
    public List<String> tagIds;
    public int tagConditionType;
    public String keyword;
    Date availableDate;
    DateTimeSectionModel availableDateTime;
    StoreAvgCostModel avgCost;
    StoreLocationInfoModel locationInfo;

    /**
     * Defaults: empty tag list, tagConditionType -1, empty keyword, no date, no average cost, and
     * new time section and location objects.
     */
    public StoresQueryParams(){
        tagIds = new ArrayList<>();
        tagConditionType = -1;
        keyword = "";
        availableDate = null;
        availableDateTime = new DateTimeSectionModel();
        avgCost = null;
        locationInfo = new StoreLocationInfoModel();
    }
    public List<String> getTagIds() {
        return tagIds;
    }

    /**
     * A null argument becomes an empty list. The contents are copied into a new array and wrapped
     * with Arrays.asList, so later changes to the caller's list do not show here. The stored list
     * is fixed-size: for example after setTagIds(null), getTagIds().add("x") throws
     * UnsupportedOperationException.
     */
    public void setTagIds(List<String> tagIds) {
        List<String> newList = tagIds==null?new ArrayList<String>():tagIds;
        this.tagIds = Arrays.asList(newList.toArray(new String[newList.size()]));
    }

    public int getTagConditionType() {
        return tagConditionType;
    }

    public void setTagConditionType(int tagConditionType) {
        this.tagConditionType = tagConditionType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(Date availableDate) {
        this.availableDate = availableDate;
    }

    public DateTimeSectionModel getAvailableDateTime() {
        return availableDateTime;
    }

    public void setAvailableDateTime(DateTimeSectionModel availableDateTime) {
        this.availableDateTime = availableDateTime;
    }

    public StoreAvgCostModel getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(StoreAvgCostModel avgCost) {
        this.avgCost = avgCost;
    }

    public StoreLocationInfoModel getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(StoreLocationInfoModel locationInfo) {
        this.locationInfo = locationInfo;
    }
}
