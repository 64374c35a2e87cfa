/*
 * Drives LocationTracker under Robolectric and logs, in order, each callback it makes to a stub
 * screen, then checks the log and the cached last position. Each test seeds AppCache.LocationCache
 * with a position, starts a tracker through start(), and feeds GPS fixes through the shadow
 * LocationManager. Location mode is set to high accuracy before every test, and location
 * permissions come from grant().
 */
package life.myre.re.modules.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.AppRun;
import life.myre.re.app.TestApp;
import life.myre.re.common.cache.AppCache;
import life.myre.re.common.location.LocationCallback;
import life.myre.re.common.location.LocationFailure;
import life.myre.re.common.location.LocationSource;
import life.myre.re.common.location.LocationTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback log filled by the stub below. Each entry joins the enum or label to LatLng's own
     * toString, so asserted strings look like "LAST lat/lng: (25.03,121.52)".
     */
    private final List<String> heard = new ArrayList<>();
    private final LocationCallback screen = new LocationCallback() {
        @Override
        public void onLocationFailure(LocationFailure error, LatLng lastPos) {
            heard.add(error + " " + lastPos);
        }

        @Override
        public void onPermissionRequired() {
            heard.add("ask permission");
        }

        @Override
        public void onLocationSource(LocationSource source, LatLng pos) {
            heard.add(source + " " + pos);
        }

        // Region checks add nothing to the log, so the asserted lists hold only fixes, failures
        // and permission requests.
        @Override
        public void onRegionChecked(boolean outOfRegion, LatLng pos) {
        }
    };

    @Before
    public void locationOn() {
        // Location is on before each test; the permission-and-mode test turns it off itself after
        // its first tracker has run.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Starts the tracker and runs AppRun.idle(10) before returning the location manager, whose
     * shadow the tests use to simulate fixes and count listeners.
     */
    private LocationManager start(LocationTracker tracker) {
        tracker.start();
        AppRun.idle(10);
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theLastFixThenEachUpdateReachTheScreenAndTheCache() {
        grant();
        AppCache.LocationCache.saveLastLocation(new LatLng(25.03, 121.52));

        LocationManager manager = start(new LocationTracker(app, screen));
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 25.04, 121.53));
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 25.05, 121.54));
        AppRun.idle(2);

        // The cached position comes first as LAST, then each GPS fix arrives labelled NETWORK, two
        // fixes giving two entries. The cache ends on the newer fix (25.05,121.54).
        assertEquals("[LAST lat/lng: (25.03,121.52), NETWORK lat/lng: (25.04,121.53), NETWORK lat/lng: (25.05,121.54)]",
                heard.toString());
        assertEquals(new LatLng(25.05, 121.54), AppCache.LocationCache.getLastLocation());
    }

    @Test
    public void withoutThePermissionOrWithLocationOffTheScreenIsToldWhyAndNoFixIsAsked() {
        // There is no grant() here, so the first tracker lacks permission. It reports the cached
        // spot as LAST, then LOCATION_PERMISSION_DISABLED with that same spot.
        AppCache.LocationCache.saveLastLocation(new LatLng(25.03, 121.52));
        LocationManager manager = start(new LocationTracker(app, screen));
        // The second tracker has permission but location mode off, giving LAST then
        // LOCATION_MODE_OFF. The zero listener count is read from the manager that the first start
        // returned.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        grant();
        start(new LocationTracker(app, screen));

        assertEquals("[LAST lat/lng: (25.03,121.52), LOCATION_PERMISSION_DISABLED lat/lng: (25.03,121.52), "
                + "LAST lat/lng: (25.03,121.52), LOCATION_MODE_OFF lat/lng: (25.03,121.52)]", heard.toString());
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void aFixOutsideTheRegionGivesTheLastPositionInside() {
        grant();
        AppCache.LocationCache.saveLastLocation(new LatLng(25.03, 121.52));

        LocationManager manager = start(new LocationTracker(app, screen));
        // The fix at (35.68,139.69) lies outside the region, so the last log entry still carries
        // the cached inside position (25.03,121.52) under NETWORK.
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 35.68, 139.69));
        AppRun.idle(2);

        assertEquals("NETWORK lat/lng: (25.03,121.52)", heard.get(heard.size() - 1));
    }
}
