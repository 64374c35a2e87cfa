package life.myre.re.data.models.store;

import org.parceler.Parcel;

/**
 * Former day-off data of a store; no part of it is read in the app yet.
 */
@Parcel
public class StoreDayOffModel {
}
