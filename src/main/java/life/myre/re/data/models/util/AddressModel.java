package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * An address; no part of it is read in the app yet.
 */
@Parcel
public class AddressModel {
}
