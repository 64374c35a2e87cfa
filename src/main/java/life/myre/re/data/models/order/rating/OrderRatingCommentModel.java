package life.myre.re.data.models.order.rating;

import org.parceler.Parcel;

/**
 * One comment on an order rating.
 */
@Parcel
public class OrderRatingCommentModel {
    /**
     * Defaults to an empty string, so getComment() returns non-null until reassigned.
     */
    public String comment = "";

    public String getComment() {
        return comment;
    }
}
