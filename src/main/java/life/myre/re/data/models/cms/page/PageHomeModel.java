/*
 * Holds the home page's CMS data carried in PageHomeResponse.content: banner images, the ad image,
 * the platform introduction image, member info, the R-coin promo text and the default regions for
 * nearby stores. Fields are public, so Gson and PageHomeModel$$Parcelable set them directly, and
 * the getters and setters only pass values through. Both lists start as empty ArrayLists, while
 * the single objects and the promo string start as null.
 */
package life.myre.re.data.models.cms.page;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.data.models.store.StoreExplorationRegionModel;
import life.myre.re.data.models.user.UserBasicModel;

import org.parceler.Parcel;

@Parcel
public class PageHomeModel {
    /**
     * Starts null, like reIntroduce, member and rCoinPromoInfo, so callers must allow for a
     * missing value on a model built with the no-argument constructor.
     */
    public CmsImageModel adSection; // 首頁廣告區塊圖

    public List<CmsImageModel> banners = new ArrayList<>(); // 首頁的banner列表

    public CmsImageModel reIntroduce; // RE平台介紹

    public UserBasicModel member; // 會員資訊

    public String rCoinPromoInfo; // R幣說明

    public List<StoreExplorationRegionModel> explorationDefaultRegion = new ArrayList<>(); // 周邊店家預設縣市區域

    public PageHomeModel() {

    }

    /**
     * Stores the given lists without copying them, so later changes to a caller's list show up in
     * this model, and passing null replaces the empty-list defaults.
     */
    public PageHomeModel(List<CmsImageModel> banners, CmsImageModel adSection, CmsImageModel reIntroduce, UserBasicModel member, String rCoinPromoInfo, List<StoreExplorationRegionModel> explorationDefaultRegion) {
        this.banners = banners;
        this.adSection = adSection;
        this.reIntroduce = reIntroduce;
        this.member = member;
        this.rCoinPromoInfo = rCoinPromoInfo;
        this.explorationDefaultRegion = explorationDefaultRegion;

    }

    public CmsImageModel getAdSection() {
        return this.adSection;
    }

    public void setAdSection(CmsImageModel adSection) {
        this.adSection = adSection;
    }

    public List<CmsImageModel> getBanners() {
        return this.banners;
    }

    public void setBanners(List<CmsImageModel> banners) {
        this.banners = banners;
    }

    public CmsImageModel getReIntroduce() {
        return this.reIntroduce;
    }

    public void setReIntroduce(CmsImageModel reIntroduce) {
        this.reIntroduce = reIntroduce;
    }

    public UserBasicModel getMember() {
        return this.member;
    }

    public void setMember(UserBasicModel member) {
        this.member = member;
    }

    public String getrCoinPromoInfo() {
        return this.rCoinPromoInfo;
    }

    public void setrCoinPromoInfo(String rCoinPromoInfo) {
        this.rCoinPromoInfo = rCoinPromoInfo;
    }

    public List<StoreExplorationRegionModel> getExplorationDefaultRegion() {
        return this.explorationDefaultRegion;
    }

    public void setExplorationDefaultRegion(List<StoreExplorationRegionModel> explorationDefaultRegion) {
        this.explorationDefaultRegion = explorationDefaultRegion;
    }
}
