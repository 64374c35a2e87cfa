/*
 * Adds one page of news items and its pagination details to the common response fields; neither
 * has a default, so each stays null until it is filled.
 */
package life.myre.re.data.models.news;

import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

/**
 * Reply carrying one page of news.
 */
@Parcel
public class NewsListResponse extends CommonResponse {
    public List<NewsModel> news;
    public PaginationModel page;

    public List<NewsModel> getNews() {
        return news;
    }

    public PaginationModel getPage() {
        return page;
    }
}
