package life.myre.re.data.models.news;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply carrying one page of news.
 */
@Parcel
public class NewsListResponse extends CommonResponse {
}
