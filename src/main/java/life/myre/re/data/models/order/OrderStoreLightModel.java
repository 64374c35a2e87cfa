package life.myre.re.data.models.order;

import org.parceler.Parcel;

/**
 * A store in the list of stores ordered from; no part of it is read in the app yet.
 */
@Parcel
public class OrderStoreLightModel {
}
