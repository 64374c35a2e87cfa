package life.myre.re.common.location;

/**
 * Reasons that LocationTracker.start() reports instead of requesting updates.
 */
public enum LocationFailure {
    LOCATION_MODE_OFF,
    LOCATION_PERMISSION_DISABLED,
    LOCATION_PAUSE,
}
