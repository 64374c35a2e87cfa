package life.myre.re.common.location;

/**
 * Source tag for onLocationSource: LAST for stored or last fixes, GPS and NETWORK for live ones.
 */
public enum LocationSource {
    LAST, GPS, NETWORK,
}
