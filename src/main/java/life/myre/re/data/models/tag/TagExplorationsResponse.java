/*
 * Tag exploration list returned in a response, alongside the inherited status fields, with a plain
 * getter and setter.
 */
package life.myre.re.data.models.tag;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class TagExplorationsResponse extends CommonResponse {

    public List<TagExplorationModel> tags = new ArrayList<>();

    public List<TagExplorationModel> getTags() {
        return tags;
    }

    public void setTags(List<TagExplorationModel> tags) {
        this.tags = tags;
    }
}
