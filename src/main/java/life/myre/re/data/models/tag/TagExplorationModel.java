/*
 * Describes one exploration tag by id, name and subName, with child tags of the same type forming
 * a tree. The tags list starts empty rather than null.
 */
package life.myre.re.data.models.tag;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * An exploration tag and the tags under it.
 */
@Parcel
public class TagExplorationModel {
    public String id = "";
    public String name = "";
    public String subName = "";
    public List<TagExplorationModel> tags = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public List<TagExplorationModel> getTags() {
        return tags;
    }
}
