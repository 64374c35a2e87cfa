package life.myre.re.data.models.tag;

import org.parceler.Parcel;

/**
 * A group of tags: id, name, tag name and kind.
 */
@Parcel
public class TagTypeModel {
    public String id = "";
    public String name = "";
    public String tagName = "";
    /**
     * The kind is a String here, unlike the int in TagModel. All fields start empty rather than
     * null.
     */
    public String type = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagName() {
        return tagName;
    }

    public String getType() {
        return type;
    }
}
