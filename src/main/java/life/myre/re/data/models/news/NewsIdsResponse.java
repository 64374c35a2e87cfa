/*
 * Adds a list of news ids to the common response fields; the list has no default and stays null
 * until it is filled.
 */
package life.myre.re.data.models.news;

import java.util.List;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply listing the available news ids.
 */
@Parcel
public class NewsIdsResponse extends CommonResponse {
    public List<String> newsIds;

    public List<String> getNewsIds() {
        return newsIds;
    }
}
