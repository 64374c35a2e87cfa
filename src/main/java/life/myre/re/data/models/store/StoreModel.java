/*
 * Holds a store's summary: ids, company, name and branch, a rating status, a badge type, a
 * business-type tag, an image, concession details, business hours and a list of average costs.
 * Gson fills it from JSON, and Parceler moves it between Android components through the wrapper
 * that accesses these fields directly. Every reference field starts as an empty object or list, so
 * a fresh instance has no null fields.
 */
package life.myre.re.data.models.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.rcoin.RcoinConcessional;
import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.util.ImageModel;

import org.parceler.Parcel;

@Parcel
public class StoreModel {
    public String id = "";
    public String companyName = "";
    public String name = "";
    public String branchName = "";
    public String shortId = "";
    public int orderRatingStatus = 0;
    /**
     * Gson binds this field to the JSON key "extraInfo", not "badgeType"; the parcel wrapper
     * ignores the annotation and copies the int directly.
     */
    @SerializedName("extraInfo")
    public int badgeType=0;
    /**
     * Gson builds the object through the no-argument constructor, so a JSON body that lacks one of
     * these keys keeps the empty default instead of null.
     */
    public TagBasicModel businessType = new TagBasicModel();
    public ImageModel image = new ImageModel();
    public RcoinConcessional rCoinConcessional = new RcoinConcessional();
    public StoreBusinessHourModel businessHour = new StoreBusinessHourModel();
    /**
     * The field is declared as List, but a store read from a parcel always holds an ArrayList
     * here, or null if null was written.
     */
    public List<StoreAvgCostModel> avgCostList = new ArrayList<>();

    /**
     * Both Gson and the parcel wrapper create instances through this constructor before filling
     * the fields.
     */
    public StoreModel() {
    }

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

    public RcoinConcessional getrCoinConcessional() {
        return rCoinConcessional;
    }

    public void setrCoinConcessional(RcoinConcessional rCoinConcessional) {
        this.rCoinConcessional = rCoinConcessional;
    }

    public StoreBusinessHourModel getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(StoreBusinessHourModel businessHour) {
        this.businessHour = businessHour;
    }

    public List<StoreAvgCostModel> getAvgCostList() {
        return avgCostList;
    }

    public void setAvgCostList(List<StoreAvgCostModel> avgCostList) {
        this.avgCostList = avgCostList;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }
}
