/*
 * Server reply that adds a list of keyword strings to the CommonResponse status fields. The list
 * starts empty.
 */
package life.myre.re.data.models.util;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Reply listing keyword suggestions.
 */
@Parcel
public class KeywordsResponse extends CommonResponse {
    public List<String> keywords = new ArrayList<>();

    public List<String> getKeywords() {
        return keywords;
    }
}
