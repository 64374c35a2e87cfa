/*
 * Listener for LocationTracker: failures with the last position, permission requests, fixes with
 * their source, and region checks.
 */
package life.myre.re.common.location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationCallback {

    void onLocationFailure(LocationFailure error, LatLng lastPos);

    void onPermissionRequired();

    void onLocationSource(LocationSource source, LatLng pos);

    void onRegionChecked(boolean outOfRegion, LatLng pos);
}
