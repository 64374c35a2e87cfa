/*
 * Holds one CMS image: a URL that Gson fills from the JSON key "image", plus the action tied to
 * it; CmsImageModel$$Parcelable parcels both fields.
 */
package life.myre.re.data.models.cms.component;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.util.ActionModel;

import org.parceler.Parcel;

@Parcel
public class CmsImageModel {

    /**
     * Defaults to an empty string and a fresh ActionModel, so a no-argument instance has non-null
     * fields; the two-argument constructor stores whatever it receives.
     */
    @SerializedName(value = "image")
    public String imageUrl = "";

    public ActionModel action = new ActionModel();

    public CmsImageModel() {
    }

    public CmsImageModel(String imageUrl, ActionModel action) {
        this.imageUrl = imageUrl;
        this.action = action;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ActionModel getAction() {
        return this.action;
    }

    public void setAction(ActionModel action) {
        this.action = action;
    }
}
