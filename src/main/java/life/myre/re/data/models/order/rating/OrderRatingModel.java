/*
 * Holds an order's rating value and its comment list, which starts empty rather than null; the
 * getter returns the live list.
 */
package life.myre.re.data.models.order.rating;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * The rating of an order and its comments.
 */
@Parcel
public class OrderRatingModel {
    public int ratingValue = 0;
    public List<OrderRatingCommentModel> comments = new ArrayList<>();

    public int getRatingValue() {
        return ratingValue;
    }

    public List<OrderRatingCommentModel> getComments() {
        return comments;
    }
}
