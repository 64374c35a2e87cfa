/*
 * Server reply that adds a list of TagModel to the CommonResponse status fields. The list starts
 * empty, not null.
 */
package life.myre.re.data.models.tag;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply listing tags.
 */
@Parcel
public class TagModelsResponse extends CommonResponse {
    public List<TagModel> tags = new ArrayList<>();

    public List<TagModel> getTags() {
        return tags;
    }
}
