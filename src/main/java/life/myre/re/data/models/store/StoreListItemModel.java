/*
 * A store list entry with public fields and plain getters and setters; each field defaults to an
 * empty string, zero, false or a new nested model. Gson uses it, mapping badgeType to the JSON key
 * extraInfo. The Parceler wrapper also uses it, reading and writing the fields directly.
 */
package life.myre.re.data.models.store;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.data.models.util.LocationBasicModel;

import org.parceler.Parcel;

@Parcel
public class StoreListItemModel {
    /**
     * Strings start as "" rather than null, though setters and parcel decoding accept and keep
     * null.
     */
    public String id = "";
    public String companyName = "";
    public String name = "";
    public String branchName = "";
    public String shortId = "";
    public int orderRatingStatus = 0;
    /**
     * Nested models start as new instances, so they are non-null right after construction.
     */
    public TagBasicModel businessType = new TagBasicModel();
    public ImageModel image = new ImageModel();
    /**
     * The boolean fields carry an "is" prefix, so their accessors are isTop and setTop, and
     * likewise for the other flags, without a doubled prefix.
     */
    public boolean isTop = false;
    public boolean isAd = false;
    /**
     * distance defaults to 0.0 and is parceled as a full double.
     */
    public double distance = 0.0;
    public LocationBasicModel position = new LocationBasicModel();
    public StoreAvgCostModel avgCost = new StoreAvgCostModel();
    public boolean isNowAvailable = false;
    public boolean isTodayAvailable = false;
    /**
     * Gson matches this field to the JSON property extraInfo, so renaming the Java field does not
     * change the JSON key. The parcel wrapper writes it as a plain int regardless of the
     * annotation.
     */
    @SerializedName(value="extraInfo")
    public int badgeType = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public int getOrderRatingStatus() {
        return orderRatingStatus;
    }

    public void setOrderRatingStatus(int orderRatingStatus) {
        this.orderRatingStatus = orderRatingStatus;
    }

    public TagBasicModel getBusinessType() {
        return businessType;
    }

    public void setBusinessType(TagBasicModel businessType) {
        this.businessType = businessType;
    }

    public ImageModel getImage() {
        return image;
    }

    public void setImage(ImageModel image) {
        this.image = image;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * The setter parameter drops the "is" prefix and assigns the isTop field directly, the same
     * pattern the other boolean setters use.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public LocationBasicModel getPosition() {
        return position;
    }

    public void setPosition(LocationBasicModel position) {
        this.position = position;
    }

    public StoreAvgCostModel getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(StoreAvgCostModel avgCost) {
        this.avgCost = avgCost;
    }

    public boolean isNowAvailable() {
        return isNowAvailable;
    }

    public void setNowAvailable(boolean nowAvailable) {
        isNowAvailable = nowAvailable;
    }

    public boolean isTodayAvailable() {
        return isTodayAvailable;
    }

    public void setTodayAvailable(boolean todayAvailable) {
        isTodayAvailable = todayAvailable;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }
}
