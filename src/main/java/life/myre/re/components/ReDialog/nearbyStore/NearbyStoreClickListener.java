package life.myre.re.components.ReDialog.nearbyStore;

import android.view.View;

/**
 * 附近的店家
 */
public interface NearbyStoreClickListener {

    // 點選指定的店家
    void onNearbyStoreClick(View v);

}
