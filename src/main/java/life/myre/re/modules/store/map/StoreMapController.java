/*
 * Wraps the Google Map from the activity's map fragment. It configures the camera limits, style
 * and UI, clusters store markers, and draws a separate marker for the user's position. Map, marker
 * and cluster events are forwarded through StoreMapListener, and camera-idle reports which kind of
 * movement last started. Store markers passed in before onMapReady are held and applied once the
 * map arrives. Static helpers supply fallback positions and tinted marker icons.
 */
package life.myre.re.modules.store.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;

import life.myre.re.R;
import life.myre.re.common.cache.AppCache;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.store.StoreMarkerModel;
import life.myre.re.modules.store.map.marker.StoreMarkerItem;
import life.myre.re.modules.store.map.marker.StoreMarkerRenderer;
import timber.log.Timber;

public class StoreMapController implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnMapReadyCallback,
        ClusterManager.OnClusterItemClickListener<StoreMarkerItem>,
        ClusterManager.OnClusterClickListener<StoreMarkerItem>
{
    /**
     * onMapReady restricts the camera target to this box, and isInTaiwan tests positions against
     * it.
     */
    private static final LatLngBounds taiwanBounds = new LatLngBounds(
            new LatLng(21.729211, 118.208927), new LatLng(26.452764, 122.068415)
    );

    private static final LatLngBounds taipeiBounds = new LatLngBounds(
            new LatLng(24.973646, 121.434216), new LatLng(25.120998, 121.607396)
    );

    /**
     * Fallback position used when no cached location exists or the cached one lies outside
     * taiwanBounds.
     */
    private static final LatLng defaultLocation = new LatLng(25.042655, 121.50772);

    /**
     * Records the kind of the last camera move, set in onCameraMoveStarted and reported in
     * onCameraIdle.
     */
    enum CameraMode {
        MAP, USER, APP
    }

    interface StoreMapListener {
        void onMapReady();
        void onMapClick(LatLng latLng);
        void onMarkerSelected(Marker marker);
        void onStoreSelected(StoreListItemModel store);
        void onCameraIdle(CameraMode reason, LatLng latLng, float zoomLevel);
    }

    private StoreMapListener listener = null;
    private GoogleMap googleMap = null;
    private ViewGroup mapContainer = null;
    private ClusterManager<StoreMarkerItem> clusterManager;

    /**
     * Stays MAP until the first move-started event.
     */
    private CameraMode cameraMode = CameraMode.MAP;
    private LatLng myPosition = null;
    private Marker myPositionMarker = null;
    // Markers that came before the map was ready: onMapReady sets them.
    private List<StoreMarkerModel> markersBeforeMap = null;

    /**
     * Returns 15 before the map is ready, the same zoom onMapReady uses for the first camera
     * position.
     */
    public float getZoomLevel() {
        if (googleMap == null) {
            return 15f;
        }

        return googleMap.getCameraPosition().zoom;
    }

    public void setLocationDisabled(boolean locationDisabled) {
        this.locationDisabled = locationDisabled;
    }

    private boolean locationDisabled = false;
    private Context context;

    /**
     * The context must be a FragmentActivity hosting the fragment R.id.map, because loadMapAsync
     * casts it. The map itself arrives later through onMapReady.
     */
    StoreMapController(Context context, ViewGroup mapContainer, StoreMapListener listener) {
        this.context = context;
        this.mapContainer = mapContainer;
        this.listener = listener;
        loadMapAsync();
        showContainer();
    }

    /**
     * Returns null until the map is ready.
     */
    public LatLng getCameraTarget() {
        if (googleMap == null) {
            return null;
        }

        CameraPosition cameraPosition = googleMap.getCameraPosition();
        return cameraPosition != null ? cameraPosition.target : null;
    }

    public static boolean isInTaiwan(LatLng position) {
        return taiwanBounds.contains(position);
    }

    /**
     * Unlike getValidPositionOrDefault, this does not check that the cached location lies in
     * Taiwan.
     */
    public static LatLng getMyPositionOrDefault() {
        return (AppCache.LocationCache.getLastLocation() != null) ?
                AppCache.LocationCache.getLastLocation() : defaultLocation;
    }

    /**
     * For example, a cached location outside taiwanBounds returns defaultLocation, just as a
     * missing one does.
     */
    public static LatLng getValidPositionOrDefault() {
        LatLng validPosition = AppCache.LocationCache.getLastLocation();
        return (validPosition != null && isInTaiwan(validPosition)) ? validPosition : defaultLocation;
    }

    public void loadMapAsync() {
        if (context == null) { return; }

        // Throws if the context is not a FragmentActivity or if the fragment is missing;
        // getMapAsync later calls onMapReady on this controller.
        SupportMapFragment supportMapFragment = (SupportMapFragment)((FragmentActivity)context).
                getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    public void showContainer() {
        mapContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Silently ignores a null position, a map that is not ready, and any position with both
     * latitude and longitude at or below 0, for example (0, 0). Animates the camera without
     * changing the zoom, and swallows exceptions without logging.
     */
    public void moveCamera(LatLng position) {
        try {
            if (googleMap == null || position == null) {
                return;
            }

            if (position.latitude <= 0 && position.longitude <= 0) {
                return;
            }

            googleMap.animateCamera(CameraUpdateFactory.newLatLng(position));
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Applies the same guards as moveCamera, but also sets the zoom and logs any exception.
     */
    public void moveCameraWithZoom(LatLng position, float zoomLevel) {
        try {
            if (googleMap == null || position == null) {
                return;
            }

            if (position.latitude <= 0 && position.longitude <= 0) {
                return;
            }

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoomLevel));
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map instance delivered is set up; later calls return immediately.
        if (this.googleMap != null) {
            return;
        }

        this.googleMap = googleMap;
        // A minimum zoom of 9.5 stops users from zooming out too far.
        googleMap.setMinZoomPreference(9.5f);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getMyPositionOrDefault(), 15f));
        googleMap.setLatLngBoundsForCameraTarget(taiwanBounds);
        // The cluster manager is not registered as the map's listener. Instead, onCameraIdle and
        // onMarkerClick forward events to it, so it must exist before those listeners are
        // attached.
        clusterManager = new ClusterManager<>(context, googleMap);
        clusterManager.setRenderer(new StoreMarkerRenderer(context, googleMap, clusterManager));

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveCanceledListener(this);
        googleMap.setOnCameraMoveListener(this);

        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);

        // Styling
        googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style)
        );

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        // Replays markers cached before the map was ready; when none were cached, the call does
        // nothing.
        setStoreMarkers(markersBeforeMap);

        // The listener is notified last, so it can call back into the controller with the map and
        // cluster manager in place.
        if (listener!= null) {
            listener.onMapReady();
        }
    }

    @Override
    public boolean onClusterClick(Cluster<StoreMarkerItem> storeClusterItemCluster) {
        // Builds bounds that enclose every store in the cluster, then animates to fit them with
        // 100 px padding; returning true consumes the click.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (ClusterItem item : storeClusterItemCluster.getItems()) {
            b.include(item.getPosition());
        }
        LatLngBounds bounds = b.build();

        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        return true;
    }

    @Override
    public boolean onClusterItemClick(StoreMarkerItem storeMarkerItem) {
        // Centres on the store first, then reports it; returning true consumes the event.
        moveCamera(storeMarkerItem.getPosition());

        if (listener != null) {
            listener.onStoreSelected(storeMarkerItem.getStore());
        }
        return true;
    }


    @Override
    public void onCameraMove() {}

    @Override
    public void onCameraMoveCanceled() {}

    @Override
    public void onCameraMoveStarted(int i) {
        // camera move reason: 1 = user gesture, 2 = map animation, 3 = app-started move
        if (i == 2) {
            // Any reason code other than 1, 2 or 3 leaves the previous mode unchanged.
            cameraMode = CameraMode.MAP;
        } else if (i == 1) {
            cameraMode = CameraMode.USER;
        } else if (i == 3) {
            cameraMode = CameraMode.APP;
        }
    }

    @Override
    public void onCameraIdle() {
        if (clusterManager != null) {
            // Forwarding lets the cluster manager re-cluster at the new zoom; before the map is
            // ready, the manager is null.
            clusterManager.onCameraIdle();
        }

        if (listener != null) {
            // Reports the kind of the last move start together with the current target and zoom.
            listener.onCameraIdle(cameraMode, getCameraTarget(), getZoomLevel());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (clusterManager != null) {
            // Forwarding lets the cluster manager dispatch to onClusterClick or
            // onClusterItemClick, so a store marker click can reach both those handlers and
            // onMarkerSelected.
            clusterManager.onMarkerClick(marker);
        }

        if (listener != null) {
            listener.onMarkerSelected(marker);
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * A null position is ignored. The old marker is removed before a new one is drawn; if the map
     * is not ready or location is disabled, the position is only stored.
     */
    public void setMyPosition(LatLng position) {
        if (position == null) {
            return;
        }

        // Set marker at user position
        this.myPosition = position;

        if (this.myPositionMarker != null) {
            this.myPositionMarker.remove();
            this.myPositionMarker = null;
        }

        showMyPositionMarker();
    }

    private void showMyPositionMarker() {
        // Draws nothing while the map is not ready or location is disabled, but keeps myPosition
        // so a later call can draw it.
        if ((myPosition == null) || (googleMap == null) || locationDisabled) {
            return;
        }

        BitmapDescriptor positionMarkerIcon =
                createMarkerIcon(context, R.drawable.ic_my_position_24dp, Color.parseColor("#4385f4"));

        this.myPositionMarker = googleMap.addMarker(new MarkerOptions()
                .position(myPosition).title("我的位置")
                .icon(positionMarkerIcon)
        );
    }

    public void setStoreMarkers(List<StoreMarkerModel> markers) {
        // A null list or a map that is not ready only caches the value; a null list therefore
        // clears any earlier cache.
        if ((markers == null) || (googleMap == null)) {
            markersBeforeMap = markers;
            return;
        }

        // Clears the items and re-clusters to drop rendered markers. googleMap.clear also removes
        // the position marker, so it is redrawn before the new items are added and clustered.
        clusterManager.clearItems();
        clusterManager.cluster();
        googleMap.clear();
        showMyPositionMarker();

        for (StoreMarkerModel data : markers) {
            clusterManager.addItem(new StoreMarkerItem(data.getStore(), data.getTitle(), data.getMarkerType()));
        }

        clusterManager.cluster();
    }

    /**
     * Draws the drawable at its intrinsic size into a bitmap, tinted with the given colour. A
     * missing drawable returns the default marker. Any exception, such as one from createBitmap
     * when a drawable has no intrinsic size (width -1), also returns the default marker.
     */
    public static BitmapDescriptor createMarkerIcon(Context context, int icon, int color) {
        try {
            Drawable shape = ResourcesCompat.getDrawable(context.getResources(), icon, null);

            if (shape == null) {
                return BitmapDescriptorFactory.defaultMarker();
            }
            Bitmap bitmap = Bitmap.createBitmap(
                    shape.getIntrinsicWidth(), shape.getIntrinsicHeight(), Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(bitmap);
            shape.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            DrawableCompat.setTint(shape, color);
            shape.draw(canvas);

            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            Timber.e(e);
            return BitmapDescriptorFactory.defaultMarker();
        }
    }
}
