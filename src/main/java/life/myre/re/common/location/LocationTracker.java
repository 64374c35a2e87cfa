/*
 * Tracks the device position for a LocationCallback, using the Google Play services fused provider
 * first and the platform LocationManager as a fallback. start() reports the stored position,
 * checks pause, location mode and permission, then asks for the fused last location. onSuccess or
 * onFailure then subscribes to repeating fused updates, and a failed subscription or a null fused
 * result switches to the GPS and network listeners. Each non-null fix is checked with
 * StoreMapController.isInTaiwan; outside it, the caller gets onRegionChecked(true) with the real
 * position, while the stored and reported position becomes getValidPositionOrDefault(). stop()
 * removes all three subscriptions.
 */
package life.myre.re.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import life.myre.re.common.cache.AppCache;
import life.myre.re.modules.store.map.StoreMapController;
import life.myre.re.common.logging.ErrorLogger;

/**
 * with Fused Location Provider (Google Play services)
 */
public class LocationTracker implements OnFailureListener, OnSuccessListener<Location> {

    /**
     * Holds the latest fix from fused results or the GPS listener, already replaced by the default
     * position when outside the region. getLastKnownLatLng prefers it over networkLatLng.
     */
    private LatLng gpsLatLng = null;
    private LatLng networkLatLng = null;

    private FusedLocationProviderClient fusedClient;
    private com.google.android.gms.location.LocationCallback fusedCallback;  // Callback for fused location provider
    private LocationListener gpsListener;
    private LocationListener networkListener;
    private LocationRequest locationRequest;

    private Context context;
    private LocationCallback callback;
    private LocationManager locationManager;

    /**
     * requesting blocks overlapping requests in start() and requestSingleFix. It is reset by the
     * fused result handler, both listeners, onSuccess, onFailure and the SecurityException paths.
     */
    private boolean requesting = false;
    private boolean paused = false;
    /**
     * outOfRegion lets start() continue while paused, so a position outside the region can still
     * be corrected.
     */
    private boolean outOfRegion = false;
    /**
     * awaitingFix marks that the last fix was outside the region and a live fused fix is expected;
     * that fix is then reported as GPS instead of LAST.
     */
    private boolean awaitingFix = false;

    public LocationTracker(Context context, LocationCallback callback) {
        // Handles platform updates for whichever provider requestLegacyUpdates binds to it: region
        // check, store, cache, then report as GPS. A null location is reported with a null
        // position.
        gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                requesting = false;

                LatLng pos = null;
                if (location != null) {
                    pos = new LatLng(location.getLatitude(), location.getLongitude());
                    if (!StoreMapController.isInTaiwan(pos)) {
                        outOfRegion = true;
                        if (LocationTracker.this.callback != null) LocationTracker.this.callback.onRegionChecked(true, pos);
                        pos = StoreMapController.getValidPositionOrDefault();
                    } else {
                        outOfRegion = false;
                        if (LocationTracker.this.callback != null) LocationTracker.this.callback.onRegionChecked(false, pos);
                    }

                    gpsLatLng = pos;
                    AppCache.LocationCache.saveLastLocation(pos);
                }

                if (LocationTracker.this.callback != null) LocationTracker.this.callback.onLocationSource(LocationSource.GPS, pos);
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            @Override
            public void onProviderEnabled(String provider) {}
            @Override
            public void onProviderDisabled(String provider) {}
        };

        // Same steps as gpsListener, but stores into networkLatLng and reports NETWORK.
        networkListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                requesting = false;

                LatLng pos = null;
                if (location != null) {
                    pos = new LatLng(location.getLatitude(), location.getLongitude());
                    if (!StoreMapController.isInTaiwan(pos)) {
                        outOfRegion = true;
                        if (LocationTracker.this.callback != null) LocationTracker.this.callback.onRegionChecked(true, pos);
                        pos = StoreMapController.getValidPositionOrDefault();
                    } else {
                        outOfRegion = false;
                        if (LocationTracker.this.callback != null) LocationTracker.this.callback.onRegionChecked(false, pos);
                    }

                    networkLatLng = pos;
                    AppCache.LocationCache.saveLastLocation(pos);
                }

                if (LocationTracker.this.callback != null) LocationTracker.this.callback.onLocationSource(LocationSource.NETWORK, pos);
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            @Override
            public void onProviderEnabled(String provider) {}
            @Override
            public void onProviderDisabled(String provider) {}
        };

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        this.context = context;
        this.callback = callback;

        fusedClient = LocationServices.getFusedLocationProviderClient(context);

        locationRequest = new LocationRequest();
        // Fused updates come every 5 s and are accepted as often as every 3 s.
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(3000L);
        locationRequest.setPriority(100); // high accuracy priority

        fusedCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // A null result switches to the platform listeners, and requesting stays set.
                if (result == null) {
                    requestLegacyUpdates();
                    return;
                }

                requesting = false;

                // Only the first non-null location in a batch is handled.
                for (Location location : result.getLocations()) {
                    if (location == null) continue;

                    // After an earlier result outside the region, handleLocation reports this live
                    // fix as GPS rather than LAST and does not subscribe again.
                    if (outOfRegion) {
                        awaitingFix = true;
                    }
                    handleLocation(location, false);
                    break;
                }
            }
        };
    }

    /**
     * The stored position is reported first, even when a request is already running.
     */
    public void start() {
        if (callback != null && getLastKnownLatLng() != null) {
           callback.onLocationSource(LocationSource.LAST, getLastKnownLatLng());
        }

        if (requesting) {
            return;
        }

        // When paused with location usable, this reports LOCATION_PAUSE; the request still goes
        // ahead when outOfRegion is set.
        if (paused && isLocationAvailable(context)) {
            if (callback != null) callback.onLocationFailure(LocationFailure.LOCATION_PAUSE, getLastKnownLatLng());
            if (!outOfRegion) return;
        }

        if (!isLocationModeOn(context) && callback != null) {
            callback.onLocationFailure(LocationFailure.LOCATION_MODE_OFF, getLastKnownLatLng());
            return;
        }

        if (!hasLocationPermission(context) && callback != null) {
            callback.onLocationFailure(LocationFailure.LOCATION_PERMISSION_DISABLED, getLastKnownLatLng());
            return;
        }

        requesting = true;
        requestFusedUpdates();
    }

    public static boolean isLocationAvailable(Context context) {
        return isLocationModeOn(context) && hasLocationPermission(context);
    }

    /**
     * The stored positions and the paused and outOfRegion flags survive stop(), so a later start()
     * reuses them.
     */
    public void stop() {
        if (fusedClient == null || locationManager == null) return;

        requesting = false;

        fusedClient.removeLocationUpdates(fusedCallback);
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
    }

    /**
     * Fallback order: the fused or GPS-listener fix, then the network-listener fix, then the app
     * cache.
     */
    public LatLng getLastKnownLatLng() {
        if (gpsLatLng != null) return gpsLatLng;
        if (networkLatLng != null) return networkLatLng;
        return AppCache.LocationCache.getLastLocation();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setOutOfRegion(boolean outOfRegion) {
        this.outOfRegion = outOfRegion;
    }

    /**
     * From KitKat on, the LOCATION_MODE setting decides, and a missing setting counts as off.
     * Before KitKat, any non-empty allowed-providers list counts as on.
     */
    public static boolean isLocationModeOn(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Both coarse and fine permission must be granted; either one alone returns false.
     */
    public static boolean hasLocationPermission(Context context) {

        boolean localPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean globalPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        return localPermission && globalPermission;
    }

    /**
     * Asks only for the fused last location, with this object's onSuccess and onFailure as
     * listeners. Without fine permission it clears requesting and asks the caller for permission.
     */
    private void requestFusedUpdates() {
        try {
            if (paused && callback != null && !outOfRegion) return;

            if (fusedClient == null) return;

            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
             fusedClient.getLastLocation().addOnSuccessListener(this).addOnFailureListener(this);

            } else {
                // callback is null-checked here, as in requestSingleFix.
                requesting = false;
                if (callback != null) callback.onPermissionRequired();
            }

        } catch (SecurityException e) {
            ErrorLogger.error(e);
            requesting = false;
        }
    }

    /**
     * Subscribes to repeating fused updates with locationRequest until stop(), and a failed
     * subscription falls back to requestLegacyUpdates. The requesting check prevents a second
     * subscription while a request is running.
     */
    private void requestSingleFix() {
        if (requesting) return;

        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requesting = true;
            fusedClient.requestLocationUpdates(locationRequest, fusedCallback, null)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            requestLegacyUpdates();
                        }
                    });

        } else if (callback != null) {
            callback.onPermissionRequired();
        }
    }

    /**
     * @param location obtained from fusedClient.getLastLocation()
     */
    @Override
    public void onSuccess(Location location) {
        requesting = false; // the last-location query has answered; the updates are asked next
        // Subscribing before the null check means a device with no stored fused location still
        // gets live fixes.
        requestSingleFix();

        if (location == null) {
            return;
        }

        handleLocation(location, true);
    }

    @Override
    public void onFailure(Exception e) {
        requesting = false;
        // A failed last-location query still leads to live updates.
        requestSingleFix();
    }

    /**
     * Worked case: a last location outside the region calls onRegionChecked(true, real position),
     * stores the default position, asks for live updates unless a request is running, and reports
     * LAST. The next fused update that is still outside has awaitingFix set by fusedCallback, so
     * it is reported as GPS and the flag clears. Inside the region both flags clear, and the
     * source is LAST or GPS depending on lastLocation.
     */
    private void handleLocation(Location location, boolean lastLocation) {
        if (location == null) return;

        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
        if (!StoreMapController.isInTaiwan(pos)) {
            outOfRegion = true;
            if (callback != null) callback.onRegionChecked(true, pos);
            pos = StoreMapController.getValidPositionOrDefault();
            if (!awaitingFix) requestSingleFix();
        } else {
            outOfRegion = false;
            awaitingFix = false;
            if (callback != null) callback.onRegionChecked(false, pos);
        }

        // Fused fixes share gpsLatLng with the GPS listener.
        gpsLatLng = pos;
        AppCache.LocationCache.saveLastLocation(pos);

        if (callback != null) {
        if (!outOfRegion) {
            callback.onLocationSource((lastLocation ? LocationSource.LAST : LocationSource.GPS), pos);
        } else {
            if (!awaitingFix) {
                callback.onLocationSource(LocationSource.LAST, pos);
            } else {
                awaitingFix = false;
                callback.onLocationSource((lastLocation ? LocationSource.LAST : LocationSource.GPS), pos);
            }
        }}
        return;
    }

    /**
     * Falls back to the platform LocationManager with a minimum time and distance of zero, so
     * every provider update is delivered.
     */
    private void requestLegacyUpdates() {
        try {
            if (locationManager == null) return;

            if (paused && callback != null && !outOfRegion) return;

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Picks the best enabled provider for fine accuracy at low power; the result is null
            // or empty when none qualifies.
            String provider = locationManager.getBestProvider(criteria, true);

            // When the best provider is "gps", subProvider is "network"; for any other best
            // provider it is "gps".
            String subProvider = !TextUtils.isEmpty(provider) && TextUtils.equals(provider, LocationManager.GPS_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;

            if (!TextUtils.isEmpty(provider)) {
                // The best provider feeds networkListener, and the other provider, if the device
                // has it, feeds gpsListener.
                locationManager.requestLocationUpdates(provider, 0, 0, networkListener);
                if (locationManager.getProvider(subProvider) != null) {
                    locationManager.requestLocationUpdates(subProvider, 0, 0, gpsListener);
                }
            } else {
                // With no provider chosen, a short toast is shown and whichever of GPS and network
                // is enabled gets subscribed.
                String msg = "\u76ee\u524d\u5b9a\u4f4d\u72c0\u6cc1\u4e0d\u4f73\uff0c" + "\u8acb\u8010\u5fc3\u7b49\u5019";
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0F, gpsListener);
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0F, networkListener);
                }
            }

        } catch (SecurityException e) {
            // Clearing requesting here lets a later start() try again.
            ErrorLogger.error(e);
            requesting = false;
        }
    }
}
