/*
 * Draws store markers on a Google Map through the clustering library: single items get a tinted
 * pin icon whose colour comes from the item's rank, and groups are drawn with the library's
 * default cluster look. The renderer is built with the map and its ClusterManager and is then
 * called by that manager; the only state it keeps is the Context used to load the pin drawable.
 */
package life.myre.re.modules.store.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import life.myre.re.R;
import life.myre.re.modules.store.map.MarkerCategory;
import timber.log.Timber;

public class StoreMarkerRenderer extends DefaultClusterRenderer<StoreMarkerItem> {

    private final Context context;

    public StoreMarkerRenderer(
            Context ctx,
            GoogleMap map,
            ClusterManager<StoreMarkerItem> clusterManager) {
        super(ctx, map, clusterManager);
        context = ctx;
    }

    @Override
    protected void onBeforeClusterItemRendered(StoreMarkerItem item, MarkerOptions markerOptions) {
        markerOptions
                .icon(createMarkerIcon(context, R.drawable.ic_location_on_black_48dp, MarkerCategory.getColorForId(item.getRank())))
                .title(item.getTitle());
    }

    @Override
    protected void onBeforeClusterRendered(
            Cluster<StoreMarkerItem> cluster,
            MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
    }

    /**
     * Groups of five or more become one cluster marker; a group of four is drawn as four separate
     * pins.
     */
    @Override
    protected boolean shouldRenderAsCluster(Cluster<StoreMarkerItem> cluster) {
        return cluster.getSize() >= 5;
    }

    /**
     * Falls back to the default marker when the drawable cannot be loaded or any step throws, so a
     * marker is still shown.
     */
    private BitmapDescriptor createMarkerIcon(Context context, int drawableId, int color) {
        try {
            Drawable marker = ResourcesCompat.getDrawable(
                    context.getResources(),
                    drawableId,
                    null);

            if (marker == null)
                return BitmapDescriptorFactory.defaultMarker();

            // The bitmap matches the drawable's own size in pixels; ARGB_8888 keeps the
            // transparent area around the pin.
            Bitmap bitmap = Bitmap.createBitmap(marker.getIntrinsicWidth(),
                    marker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable paints into an empty rectangle.
            marker.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Tinting before drawing makes the bitmap carry the rank colour instead of the
            // drawable's own colour.
            DrawableCompat.setTint(marker, color);
            marker.draw(canvas);

            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch(Exception e) {
            Timber.e(e);
            return BitmapDescriptorFactory.defaultMarker();
        }
    }

}
