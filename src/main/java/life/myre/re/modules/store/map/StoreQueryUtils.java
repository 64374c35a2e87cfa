/*
 * Static helpers that build and inspect StoresQueryParams for store searches. The with- and clear-
 * methods share one pattern: create the query and its location info when null, change one part,
 * reattach the location info, and return the query. Callers must use the returned object, since it
 * may be new. Other helpers summarise a tag selection, merge tag id lists, or test whether a query
 * carries a location or any filter.
 */
package life.myre.re.modules.store.map;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.models.store.StoreLocationInfoModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.data.models.util.LocationSimpleModel;
import timber.log.Timber;

public class StoreQueryUtils {
    /**
     * Starts from the default text, then takes the name of the first top-level tag whose id is
     * selected. If any exploration sub-tags are selected, their names joined with "+" replace that
     * name. For example, selected sub-tags A and B give "A+B" even when a top-level tag also
     * matched. None of the lists may be null.
     */
    public static String describeSelectedTags(
            List<TagModel> tags, List<TagExplorationModel> tagsExplorations, List<String> selectedIds
    ) {
        String desc = "全部";
        List<String> selectedTags = new ArrayList<>();

        for (TagModel tag: tags) {
            if (selectedIds.contains(tag.getId())) {
                desc = tag.getName();
                break;
            }
        }

        for (TagExplorationModel exploration : tagsExplorations) {
            for (TagExplorationModel tag : exploration.getTags()) {
                if (selectedIds.contains(tag.getId())) {
                    selectedTags.add(tag.getName());
                }
            }
        }

        if (selectedTags.size() > 0) {
            desc = TextUtils.join("+", selectedTags);
        }

        return desc;
    }

    /**
     * When oldIds is non-empty, copies it, removes every id found among the top-level tags or
     * exploration sub-tags, then appends newIds. For example, old [t1, x9] with t1 a known tag and
     * new [t2] gives [x9, t2]. Otherwise it returns the newIds list itself.
     */
    public static List<String> mergeTagIds(
            List<TagModel> tags, List<TagExplorationModel> tagsExplorations, List<String> newIds, List<String> oldIds
    ) {
        List<String> selectedIds;

        if ((oldIds != null) && (oldIds.size() != 0)) {
            selectedIds = new ArrayList<>(oldIds);

            for (TagModel tag: tags) {
                if (selectedIds.contains(tag.getId())) {
                    selectedIds.remove(tag.getId());
                }
            }

            // drop exploration tags from the previous selection
            for (TagExplorationModel exploration : tagsExplorations) {
                for (TagExplorationModel tag : exploration.getTags()) {
                    if (selectedIds.contains(tag.getId())) {
                        selectedIds.remove(tag.getId());
                    }
                }
            }

            selectedIds.addAll(newIds);
            return selectedIds;
        } else {
            return newIds;
        }
    }

    /**
     * Type 4 counts as having a location without a query position. Any other type needs a query
     * position that is not at or below 0 on both axes, so (0, 0) gives false.
     */
    public static boolean hasLocation(StoresQueryParams query) {
        if (query == null) { return false; }
        if (query.getLocationInfo() == null) {
            return false;
        }


        StoreLocationInfoModel test = query.getLocationInfo();
        if (test.getType() == 4) {
            return true;
        }

        if (test.getQueryPosition() == null) {
            return false;
        }

        if (test.getQueryPosition().getLat() <= 0 && test.getQueryPosition().getLng() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * A null query or missing location info counts as empty even when a keyword is set. Otherwise,
     * a keyword, any tag id, a place id or a non-null address each make the query non-empty.
     */
    public static boolean isEmptyQuery(StoresQueryParams query) {
        if (query == null) { return true; }

        if (query.getLocationInfo() == null) {
            return true;
        }

        if (!TextUtils.isEmpty(query.keyword)) {
            return false;
        }

        if ((query.getTagIds() != null) && (query.getTagIds().size() > 0)) {
            return false;
        }

        if (!TextUtils.isEmpty(query.getLocationInfo().getPlaceId())) {
            return false;
        }

        if (query.getLocationInfo().getAddress() != null) {
            return false;
        }

        return true;
    }

    public static StoresQueryParams withCurrentPosition(StoresQueryParams storeQuery, LatLng position) {
        // Logs the query as JSON at three stages through Timber at error level.
        Timber.e("****1.1 %s",App.getGson().toJson(storeQuery));
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        Timber.e("****1.2 %s",App.getGson().toJson(storeQuery));

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        // Updates an existing position object in place rather than replacing it; position must not
        // be null.
        LocationSimpleModel currentPosition = locationInfo.getCurrentPosition();
        if (currentPosition == null) {
            currentPosition = new LocationSimpleModel(position.latitude, position.longitude);
        } else {
            currentPosition.setLat(position.latitude);
            currentPosition.setLng(position.longitude);
        }

        locationInfo.setCurrentPosition(currentPosition);
        storeQuery.setLocationInfo(locationInfo);
        Timber.e("****1.5 %s",App.getGson().toJson(storeQuery));
        return storeQuery;
    }

    public static StoresQueryParams clearCurrentPosition(StoresQueryParams storeQuery) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        // Only the current position is cleared; the query position and the other location fields
        // stay.
        locationInfo.setCurrentPosition(null);

        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }

    public static StoresQueryParams withQueryPosition(StoresQueryParams storeQuery, LatLng position) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        // Reuses an existing query position object when present; position must not be null.
        LocationSimpleModel queryPosition = locationInfo.getQueryPosition();
        if (queryPosition == null) {
            queryPosition = new LocationSimpleModel(position.latitude, position.longitude);
        } else {
            queryPosition.setLat(position.latitude);
            queryPosition.setLng(position.longitude);
        }

        locationInfo.setQueryPosition(queryPosition);
        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }

    public static StoresQueryParams withZoomAndPosition(
            StoresQueryParams storeQuery, LatLng position, float zoomLevel, boolean setTypeToBasic
    ) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        // Sets the zoom on every call, and sets type 1 only when setTypeToBasic is true; the query
        // position is then set as in withQueryPosition.
        locationInfo.setZoomLevel(zoomLevel);

        if (setTypeToBasic) {
            locationInfo.setType(1);
        }

        LocationSimpleModel queryPosition = locationInfo.getQueryPosition();
        if (queryPosition == null) {
            queryPosition = new LocationSimpleModel(position.latitude, position.longitude);
        } else {
            queryPosition.setLat(position.latitude);
            queryPosition.setLng(position.longitude);
        }

        locationInfo.setQueryPosition(queryPosition);
        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }

    public static StoresQueryParams withStoreId(StoresQueryParams storeQuery, String storeId) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        // An empty or null id clears both the keyword and the stored id but leaves the type
        // unchanged; a non-empty id sets type 3.
        if (TextUtils.isEmpty(storeId)) {
            storeQuery.setKeyword("");
            locationInfo.setStoreId("");
        } else {
            locationInfo.setStoreId(storeId);
            locationInfo.setType(3);
        }

        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }

    public static StoresQueryParams withStaticZoom(StoresQueryParams storeQuery, boolean value) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        locationInfo.setStaticZoomLevel(value);

        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }

    /**
     * Same as withStaticZoom, but also stores the given zoom level.
     */
    public static StoresQueryParams withStaticZoomAndLevel(StoresQueryParams storeQuery, boolean value, float zoom) {
        if (storeQuery == null)
            storeQuery = new StoresQueryParams();

        StoreLocationInfoModel locationInfo = storeQuery.getLocationInfo();
        if (locationInfo == null) {
            locationInfo = new StoreLocationInfoModel();
        }

        locationInfo.setStaticZoomLevel(value);
        locationInfo.setZoomLevel(zoom);

        storeQuery.setLocationInfo(locationInfo);
        return storeQuery;
    }
}
