package life.myre.re.modules.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import com.varunest.sparkbutton.SparkButton;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.TestApp;
import life.myre.re.common.cache.AppCache;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.modules.search.SearchActivity;
import life.myre.re.modules.searchMarker.SearchMarkerActivity;
import life.myre.re.modules.store.map.StoreMapActivity;
import life.myre.re.modules.stores.StoresActivity;
import life.myre.re.modules.stores.StoresAdapter;
import life.myre.re.modules.storesCollection.StoresCollectionActivity;

import static life.myre.re.AppRun.all;
import static life.myre.re.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each store job run from home (or the screen before it) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class StoreJobsTest {
    @org.junit.AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }


    static Activity home() throws Exception {
        return AppRun.start(AppRun.launcher());
    }

    /** Job 7: the search marker's suggestions for typed words, the search kept in history, the map opened for it. */
    @Test
    public void searchMarkerSuggestsKeepsHistoryAndOpensTheMapForTheQuery() throws Exception {
        Activity home = home();
        Activity search = AppRun.tap(home, R.id.btnGoSearch);
        assertTrue(search instanceof SearchMarkerActivity);
        EditText field = search.findViewById(R.id.edtSearch);
        field.setText("Noodle");
        AppRun.settle(search, 20);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity map = AppRun.settle(search, 20);
        assertTrue(map instanceof StoreMapActivity);
        assertTrue(AppRun.texts(map).contains("Noodle"));
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Noodle House Main St."));
        assertFalse(listed.toString(), listed.contains("Crumb Bakery"));

        assertEquals("Noodle", AppCache.DataCache.getSearchHistory().get(0).getText());

        // Opened again: nearby stores, the suggestions, the history and the recommended stores, each a row that opens its page.
        search = AppRun.tap(home, R.id.btnGoSearch);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Bakery");
        AppRun.settle(search, 20);
        View rows = search.findViewById(R.id.list);
        List<String> names = texts(rows, R.id.txtName);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Bakery", "Crumb Bakery", "Noodle", "Bean Works Coffee Station")));
        for (View row : all(rows, R.id.btnSearchMarker)) {
            assertEquals(StoreMapActivity.class.getName(), opened(search, row));
        }
        for (View row : all(rows, R.id.btnGoStore)) {
            assertEquals(StoreActivity.class.getName(), opened(search, row));
        }
        assertEquals(StoreMapActivity.class.getName(), opened(search, all(rows, R.id.btnNearByStores).get(0)));
    }

    /** Taps a row the user sees; the activity it starts. */
    private static String opened(Activity screen, View row) {
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job 7: the store list's keyword search with autocomplete hands the keywords back to the list. */
    @Test
    public void keywordSearchAutocompletesAndHandsTheKeywordsToTheList() throws Exception {
        Activity nearby = AppRun.tap(home(), R.id.btnNearbyStores);
        Activity stores = AppRun.tap(nearby, all(nearby.getWindow().getDecorView(), R.id.btnLocationQuery).get(0));
        assertTrue(stores instanceof StoresActivity);
        stores.findViewById(R.id.btnGoSearch).performClick();
        Intent request = shadowOf(stores).peekNextStartedActivityForResult().intent;
        Activity search = AppRun.settle(stores, 5);
        assertTrue(search instanceof SearchActivity);

        EditText field = search.findViewById(R.id.edtSearch);
        field.setText("Bak");
        AppRun.settle(search, 20);
        List<String> keywords = texts(search.findViewById(R.id.listAutocomplete), R.id.txtKeywords);
        assertTrue(keywords.toString(), keywords.contains("Crumb Bakery"));
        AppRun.tap(search, all(search.findViewById(R.id.listAutocomplete), R.id.btnKeyword).get(keywords.indexOf("Crumb Bakery")));
        assertTrue(search.isFinishing());

        shadowOf(stores).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppRun.settle(stores, 20);
        assertTrue(AppRun.texts(stores).contains("Crumb Bakery"));
        List<String> listed = texts(stores.getWindow().getDecorView(), R.id.txtStoreName);
        assertEquals(listed.toString(), "Crumb Bakery", listed.get(0));
    }

    /** Job 8: the nearby-store dialog opens the list around a region; a store liked there; the next page loaded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, which a page of stores overflows
    public void nearbyListLikesAStoreAndLoadsTheNextPage() throws Exception {
        AppRun.login("0912345678");
        Activity nearby = AppRun.tap(home(), R.id.btnNearbyStores);
        Activity stores = AppRun.tap(nearby, all(nearby.getWindow().getDecorView(), R.id.btnLocationQuery).get(0));
        assertTrue(stores instanceof StoresActivity);
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) stores.findViewById(R.id.list)).getChildAt(0)).getChildAt(0);
        assertEquals(10, ((StoresAdapter) list.getAdapter()).k()); // page 1 alone, before any scroll
        assertFalse(stores.findViewById(R.id.btnNearbyStores).isShown()); // it belongs to the empty list
        String first = texts(list, R.id.txtStoreName).get(0);
        SparkButton like = (SparkButton) all(list, R.id.btnLike).get(0);
        boolean liked = like.c();
        AppRun.tap(stores, like);
        assertEquals(!liked, like.c());
        Activity collection = AppRun.start(new Intent(stores, StoresCollectionActivity.class));
        assertEquals(!liked, texts(collection.getWindow().getDecorView(), R.id.txtStoreName).contains(first));

        list.scrollBy(0, 100000); // the user scrolls to the end
        AppRun.settle(stores, 20);
        // Page 2: the region's eleven stores, with the list's end marker.
        assertEquals(12, ((StoresAdapter) list.getAdapter()).k());
    }

    /** Job 10: the map's stores around the position in the list sheet, the cost filter, the info sheet. */
    @Test
    public void storeMapListsTheStoresAroundFiltersByCostAndShowsAStore() throws Exception {
        Activity map = AppRun.tap(home(), R.id.btnStoreMap);
        assertTrue(map instanceof StoreMapActivity);
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Harbour Roasters"));

        map.findViewById(R.id.btnFilterAvgCost).performClick();
        View cost = map.getWindow().getDecorView();
        ((EditText) all(cost, R.id.edtAvgCost).get(0)).setText("60");
        AppRun.tap(map, all(cost, R.id.btnStartFilter).get(0));
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Noodle House Main St."));

        StoreListItemModel store = new StoreListItemModel();
        store.setId("s3");
        store.setName("Crumb Bakery");
        ImageModel image = new ImageModel();
        image.url = "http://127.0.0.1/s3.png";
        store.setImage(image);
        ((StoreMapActivity) map).onStoreSelected(store);
        AppRun.settle(map, 20);
        assertTrue(AppRun.texts(map).toString(), AppRun.texts(map).contains("Crumb Bakery"));
    }

    /** Job 12: the exploration dialog's tag opens the store map for that tag. */
    @Test
    public void explorationTagOpensTheMapForTheTag() throws Exception {
        Activity home = AppRun.tap(home(), R.id.btnExplore);
        View dialog = home.getWindow().getDecorView();
        List<String> options = texts(dialog, R.id.txtOption);
        assertTrue(options.toString(), options.contains("Bakery"));
        Activity map = AppRun.tap(home, all(dialog, R.id.btnTagSearch).get(options.indexOf("Bakery")));
        assertTrue(map instanceof StoreMapActivity);
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Bean Works Coffee Station"));
    }
}
