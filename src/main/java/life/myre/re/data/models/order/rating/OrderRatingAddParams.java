/*
 * Request body carrying a numeric rating and a comment; the no-argument constructor leaves rating
 * at 0 and comment null, while the other constructor sets both.
 */
package life.myre.re.data.models.order.rating;

import org.parceler.Parcel;

/**
 * Request body rating an order.
 */
@Parcel
public class OrderRatingAddParams {
    public int rating;
    public String comment;

    public OrderRatingAddParams() {
    }

    public OrderRatingAddParams(int rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }
}
