/*
 * Data holder for an action: an integer type plus a page title, a url, several ids, a share url
 * and two nested store parameter objects. It carries a Gson field mapping and @Parcel support for
 * ActionModel$$Parcelable. Both constructors leave fbShareUrl and storeQuery non-null, and
 * toString prints all eleven fields.
 */
package life.myre.re.data.models.util;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoresQueryParams;

import org.parceler.Parcel;

@Parcel
public class ActionModel {
     /**
      * Gson reads and writes this field under the JSON key "type" rather than actionType.
      */
     @SerializedName("type")
    public int actionType;
    public String pageTitle;
    public String url;
    public String trackId;
    public String storeId;
    public String formId;
    public String orderId;
    public StoreExplorationParams storeExplore;
    public String rcoinHistoryId;
    public String fbShareUrl;
    public StoresQueryParams storeQuery;

    /**
     * Leaves no field null: strings are empty and both nested params objects are freshly created,
     * so a default instance can be used without null checks on storeExplore and storeQuery. Gson
     * uses this constructor when it deserializes, so fields missing from the JSON keep these
     * defaults.
     */
    public ActionModel() {
        this.actionType=0;
        this.pageTitle="";
        this.url="";
        this.trackId="";
        this.storeId="";
        this.formId="";
        this.orderId="";
        this.storeExplore=new StoreExplorationParams();
        this.rcoinHistoryId="";
        this.fbShareUrl="";
        this.storeQuery=new StoresQueryParams();
    }

    /**
     * Takes no fbShareUrl or storeQuery; those are set to an empty string and a new
     * StoresQueryParams. The given values are stored as passed, without null checks.
     */
    public ActionModel( int actionType, String pageTitle, String url, String trackId, String storeId, String formId, String orderId,  StoreExplorationParams storeExplore, String rcoinHistoryId) {
        this.actionType=actionType;
        this.pageTitle=pageTitle;
        this.url=url;
        this.trackId=trackId;
        this.storeId=storeId;
        this.formId=formId;
        this.orderId=orderId;
        this.storeExplore=storeExplore;
        this.rcoinHistoryId=rcoinHistoryId;
        this.fbShareUrl="";
        this.storeQuery=new StoresQueryParams();

    }


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public StoreExplorationParams getStoreExplore() {
        return storeExplore;
    }

    public void setStoreExplore(StoreExplorationParams storeExplore) {
        this.storeExplore = storeExplore;
    }

    public String getRcoinHistoryId() { return rcoinHistoryId;  }

    public void setRcoinHistoryId(String rcoinHistoryId) { this.rcoinHistoryId = rcoinHistoryId;  }

    public String getFbShareUrl() { return fbShareUrl;  }

    public void setFbShareUrl(String fbShareUrl) { this.fbShareUrl = fbShareUrl;  }

    public StoresQueryParams getStoreQuery() { return storeQuery;  }

    public void setStoreQuery(StoresQueryParams storeQuery) { this.storeQuery = storeQuery;  }

    /**
     * The nested storeExplore and storeQuery are printed through their own toString, and string
     * fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "ActionModel{" +
                "actionType=" + actionType +
                ", pageTitle='" + pageTitle + '\'' +
                ", url='" + url + '\'' +
                ", trackId='" + trackId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", formId='" + formId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", storeExplore=" + storeExplore +
                ", rcoinHistoryId='" + rcoinHistoryId + '\'' +
                ", fbShareUrl='" + fbShareUrl + '\'' +
                ", storeQuery=" + storeQuery +
                '}';
    }
}
