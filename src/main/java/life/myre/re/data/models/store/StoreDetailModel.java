/*
 * Holds the detail fields of one store on top of those of StoreModel. Every field is public and
 * starts as an empty value or an empty list rather than null. The class is marked @Parcel so
 * Parceler can pass it between Android components.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.data.models.util.LocationModel;

import org.parceler.Parcel;

/**
 * A store with its location, phones, images, tags and links.
 */
@Parcel
public class StoreDetailModel extends StoreModel {
    public LocationModel location = new LocationModel();
    /**
     * The getters return these lists themselves, not copies, so a caller that changes one also
     * changes this model.
     */
    public List<String> phones = new ArrayList<>();
    public List<ImageModel> images = new ArrayList<>();
    public List<TagBasicModel> tags = new ArrayList<>();
    public String facebookLink = "";
    public String instagramLink = "";
    public String googleKeyword = "";

    public LocationModel getLocation() {
        return location;
    }

    public List<String> getPhones() {
        return phones;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public List<TagBasicModel> getTags() {
        return tags;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getGoogleKeyword() {
        return googleKeyword;
    }
}
