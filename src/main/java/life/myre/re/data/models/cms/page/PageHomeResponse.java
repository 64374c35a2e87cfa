/*
 * Home-page API response that adds content to CommonResponse's status fields; content starts as an
 * empty PageHomeModel instead of null.
 */
package life.myre.re.data.models.cms.page;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class PageHomeResponse extends CommonResponse {
    public PageHomeModel content = new PageHomeModel();

    public PageHomeModel getContent() {
        return this.content;
    }

    public void setContent(PageHomeModel content) {
        this.content = content;
    }
}
