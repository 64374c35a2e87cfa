/*
 * Stores tag lists, the search history and the last map location through FastSave, each under its
 * own fixed key, and reads them back. Every save catches and logs exceptions with Timber, so
 * callers never see a failed write. Each JSON variant trims its input and checks that it is a
 * bracketed array. It then parses the text with App's Gson into a typed list and hands that list
 * to the matching list saver. The search history is read whole, changed in memory and written back
 * whole.
 */
package life.myre.re.common.cache;

import android.text.TextUtils;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.data.models.tag.TagTypeModel;
import life.myre.re.modules.searchMarker.SearchHistoryModel;

public class AppCache {

    public static class DataCache {

        /**
         * A null list returns early, so whatever is already stored under the key stays in place.
         */
        public static void saveRecommendedStores(List<TagTypeModel> stores) {
            if (stores == null) {
                return;
            }

            try {
                FastSave.getInstance().saveObjectsList("appdb_recommend_stores", stores);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        /**
         * A null, blank or non-array text returns without touching the stored list. Text such as "
         * [] " trims to "[]", which parses to an empty list and replaces the stored list with an
         * empty one.
         */
        public static void saveRecommendedStoresJson(String json) {
            try {
                if (json != null) {
                    json = json.trim();
                }
                if (TextUtils.isEmpty(json)) {
                    return;
                }

                // Only the first and last characters are checked here; malformed content between
                // them fails in Gson and is logged by the catch below.
                if (!json.startsWith("[") || !json.endsWith("]")) {
                    return;
                }

                List<TagTypeModel> models = App.getGson().fromJson(json, new TypeToken<ArrayList<TagTypeModel>>(){}.getType());
                saveRecommendedStores(models);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        /**
         * Hands back FastSave's result unchanged; unlike getSearchHistory, there is no empty-list
         * fallback here.
         */
        public static List<TagTypeModel> getRecommendedStores() {
            return FastSave.getInstance().getObjectsList("appdb_recommend_stores", TagTypeModel.class);
        }

        /**
         * Same null guard and logged failure as saveRecommendedStores, but under the category key.
         */
        public static void saveCategoryTags(List<TagModel> tags) {
            if (tags == null) {
                return;
            }

            try {
                FastSave.getInstance().saveObjectsList("appdp_category_tags", tags);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        /**
         * Same trim, bracket check and parse as saveRecommendedStoresJson, typed for TagModel.
         */
        public static void saveCategoryTagsJson(String json) {
            try {
                if (json != null) {
                    json = json.trim();
                }
                if (TextUtils.isEmpty(json)) {
                    return;
                }

                if (!json.startsWith("[") || !json.endsWith("]")) {
                    return;
                }

                List<TagModel> models = App.getGson().fromJson(json, new TypeToken<ArrayList<TagModel>>(){}.getType());
                saveCategoryTags(models);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        public static List<TagModel> getCategoryTags() {
            return FastSave.getInstance().getObjectsList("appdp_category_tags", TagModel.class);
        }

        /**
         * Same pattern as the other list savers, stored under the exploration key.
         */
        public static void saveExplorationTags(List<TagExplorationModel> tags){
            if (tags == null){
                return;
            }
            try{
                FastSave.getInstance().saveObjectsList("appdb_exploration_tag",tags);
            }catch (Exception e){
                timber.log.Timber.e(e);
            }
        }

        /**
         * Parses into TagExplorationModel elements and delegates to saveExplorationTags.
         */
        public static void saveExplorationTagsJson(String json){
            try{
                if (json != null){
                    json = json.trim();
                }
                if (TextUtils.isEmpty(json)){
                    return;
                }
                if (!json.startsWith("[") || !json.endsWith("]")){
                    return;
                }

                List<TagExplorationModel> models = App.getGson().fromJson(json, new TypeToken<ArrayList<TagExplorationModel>>(){}.getType());
                saveExplorationTags(models);
            }catch (Exception e){
                timber.log.Timber.e(e);
            }
        }

        public static List<TagExplorationModel> getExplorationTags(){
            return FastSave.getInstance().getObjectsList("appdb_exploration_tag",TagExplorationModel.class);
        }

        /*
         * Puts the search first in the history; an existing entry is moved to the front,
         * a new one is dated and the list is kept at five entries at most.
         */
        public static void addSearchHistory(SearchHistoryModel model) {
            if (model == null) {
                return;
            }

            try {
                // An empty text is dropped here, which matches indexOfSearch treating empty text
                // as never present.
                if (TextUtils.isEmpty(model.getText())) {
                    return;
                }
                int indexOfSearch = indexOfSearch(model);
                boolean alreadyExists = indexOfSearch > -1;

                List<SearchHistoryModel> items = getSearchHistory();

                // On a match, the stored entry is replaced by the incoming model at the front, and
                // the date is not reset. The model keeps whatever date the caller gave it.
                if (alreadyExists) {
                    items.remove(indexOfSearch);
                    items.add(0, model);
                } else {
                    // The list is cut down to four before the insert, so it ends at five. With
                    // seven stored entries, index 4 is removed three times, leaving 4, and the new
                    // model makes 5.
                    while (items.size() >= 5) {
                        items.remove(4);
                    }

                    model.setDateSearch(new Date());
                    items.add(0, model);
                }

                FastSave.getInstance().saveObjectsList("appdb_search_history", items);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        /**
         * Returns the position in stored order, front first. A match needs text, city and region
         * all equal. TextUtils.equals counts two nulls as equal, so entries without a city or
         * region still match each other.
         */
        private static int indexOfSearch(SearchHistoryModel model) {
            String search = model.getText();
            if (TextUtils.isEmpty(search)) {
                return -1;
            }
            int index = -1;

            List<SearchHistoryModel> list = getSearchHistory();
            for (SearchHistoryModel item : list) {
                index++;

                if (TextUtils.equals(item.getText(), search) && TextUtils.equals(item.getCity(), model.getCity()) &&
                        TextUtils.equals(item.getRegion(), model.getRegion())) {
                    return index;
                }
            }

            return -1;
        }

        /**
         * After deletion, getSearchHistory falls back to a fresh empty list.
         */
        public static void clearSearchHistory() {
            FastSave.getInstance().deleteValue("appdb_search_history");
        }

        public static List<SearchHistoryModel> getSearchHistory() {
            List<SearchHistoryModel> list = FastSave.getInstance().getObjectsList("appdb_search_history", SearchHistoryModel.class);
            // The fallback gives addSearchHistory a list it can insert into even when nothing has
            // been stored yet.
            return list == null ? new ArrayList<>() : list;
        }

    }

    public static class LocationCache {

        /**
         * The value is passed on without a null check, and any FastSave error is only logged.
         */
        public static void saveLastLocation(LatLng latLng) {
            try {
                FastSave.getInstance().saveObject("appdb_last_location", latLng);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        public static LatLng getLastLocation() {
            return FastSave.getInstance().getObject("appdb_last_location", LatLng.class);
        }

    }

}
