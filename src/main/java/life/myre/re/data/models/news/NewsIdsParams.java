/*
 * Carries a list of news ids as a request body; the list starts empty, and setNewsId swaps in the
 * caller's own list object.
 */
package life.myre.re.data.models.news;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Request body listing news ids.
 */
@Parcel
public class NewsIdsParams {
    public List<String> newsId = new ArrayList<>();

    public void setNewsId(List<String> newsId) {
        this.newsId = newsId;
    }
}
