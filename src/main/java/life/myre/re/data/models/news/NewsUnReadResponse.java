package life.myre.re.data.models.news;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply carrying the number of unread news.
 */
@Parcel
public class NewsUnReadResponse extends CommonResponse {
    /**
     * No initializer, so amount is 0 until a value is assigned.
     */
    public int amount;

    public int getAmount() {
        return amount;
    }
}
