package life.myre.re.data.models.rcoin;

import org.parceler.Parcel;

/**
 * The rcoin offer of a store; no part of it is read in the app yet.
 */
@Parcel
public class RcoinConcessional {
}
