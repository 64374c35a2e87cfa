/*
 * Drives the app's store features end to end under Robolectric, starting each test from the
 * launcher activity through home() and moving between screens with AppRun's tap, settle and texts
 * helpers. The server behind AppRun stays up across tests until stopServer runs after the last
 * one. The tests cover the search-marker screen, the keyword search whose choice returns to the
 * store list as an activity result, the nearby list with likes and paging, the store map's pins,
 * info sheet, drag and filters, and the exploration dialog. The map checks share googleMap, pin,
 * pinColour and finger: a LatLng is projected to view pixels and lifted to a pin's middle, then
 * either touched with synthetic motion events or sampled from a saved screenshot and compared with
 * a MarkerCategory colour.
 */
package life.myre.re.modules.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.varunest.sparkbutton.SparkButton;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TestApp;
import life.myre.re.common.cache.AppCache;
import life.myre.re.modules.search.SearchActivity;
import life.myre.re.modules.store.list.StoreListFragment;
import life.myre.re.modules.searchMarker.SearchMarkerActivity;
import life.myre.re.modules.store.map.MarkerCategory;
import life.myre.re.modules.store.map.StoreMapActivity;
import life.myre.re.modules.stores.StoresActivity;
import life.myre.re.modules.stores.StoresAdapter;
import life.myre.re.modules.storesCollection.StoresCollectionActivity;

import static life.myre.re.AppRun.all;
import static life.myre.re.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each store job run from home (or the screen before it) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class StoreJobsTest {
    /**
     * Runs once, after every test in the class has finished, so whatever server AppRun keeps is
     * shut only at the very end.
     */
    @org.junit.AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Starts the launcher activity afresh; each test's taps begin from the activity returned here.
     */
    static Activity home() throws Exception {
        return AppRun.start(AppRun.launcher());
    }

    /** The search marker's suggestions for typed words, the search kept in history, the map opened for it. */
    @Test
    public void searchMarkerSuggestsKeepsHistoryAndOpensTheMapForTheQuery() throws Exception {
        Activity home = home();
        // The activity returned by tap is what the tap led to, checked next to be the
        // search-marker screen.
        Activity search = AppRun.tap(home, R.id.btnGoSearch);
        assertTrue(search instanceof SearchMarkerActivity);
        EditText field = search.findViewById(R.id.edtSearch);
        field.setText("Noodle");
        // Lets the work triggered by the typed text finish before the search key is pressed.
        AppRun.settle(search, 20);
        // The keyboard's search action, not a suggestion row, submits the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity map = AppRun.settle(search, 20);
        assertTrue(map instanceof StoreMapActivity);
        assertTrue(AppRun.texts(map).contains("Noodle"));
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Noodle House Main St."));
        assertFalse(listed.toString(), listed.contains("Crumb Bakery"));
        // Pin colours are read from a screenshot at each pin's middle. The pin at the matched
        // store's spot must take category 1's colour, and the Crumb Bakery spot must not.
        assertEquals(MarkerCategory.getColorForId(1), pinColour(map, "store-map-search", new LatLng(25.043, 121.508)));
        assertNotEquals(MarkerCategory.getColorForId(1), pinColour(map, "store-map-search", new LatLng(25.0385, 121.506)));

        // The submitted query becomes the newest history entry, at index 0.
        assertEquals("Noodle", AppCache.DataCache.getSearchHistory().get(0).getText());

        // Opened again: nearby stores, the suggestions, the history and the recommended stores, each a row that opens its page.
        search = AppRun.tap(home, R.id.btnGoSearch);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Bakery");
        AppRun.settle(search, 20);
        View rows = search.findViewById(R.id.list);
        List<String> names = texts(rows, R.id.txtName);
        // The "Noodle" history row exists only because of the search submitted earlier in this
        // same test.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Bakery", "Crumb Bakery", "Noodle", "Bean Works Coffee Station")));
        // Each row is judged by the activity its click starts. opened reads the started intent
        // rather than switching to that screen.
        for (View row : all(rows, R.id.btnSearchMarker)) {
            assertEquals(StoreMapActivity.class.getName(), opened(search, row));
        }
        for (View row : all(rows, R.id.btnGoStore)) {
            assertEquals(StoreActivity.class.getName(), opened(search, row));
        }
        // Only the first nearby-stores row is clicked, and opened requires it to be visible with a
        // nonzero height.
        assertEquals(StoreMapActivity.class.getName(), opened(search, all(rows, R.id.btnNearByStores).get(0)));

        // A region's row: the map lists that region's stores alone.
        search = AppRun.tap(home, R.id.btnGoSearch);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Taipei Wan");
        AppRun.settle(search, 20);
        rows = search.findViewById(R.id.list);
        map = AppRun.tap(search, rows, "Wanhua");
        assertTrue(map instanceof StoreMapActivity);
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Noodle House Main St."));

        // One store found: the list shows it, and its "no stores" block stays hidden.
        search = AppRun.tap(home, R.id.btnGoSearch);
        field = search.findViewById(R.id.edtSearch);
        field.setText("Crumb");
        AppRun.settle(search, 20);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        map = AppRun.settle(search, 20);
        BottomSheetBehavior.from(map.findViewById(R.id.blockStoreList)).setState(BottomSheetBehavior.STATE_EXPANDED); // the list pulled up
        AppRun.settle(map, 20);
        // Narrowing to the list fragment's view makes the exact one-item comparison count only
        // that list's rows.
        View list = AppRun.fragment(map, StoreListFragment.class);
        assertEquals(Arrays.asList("Crumb Bakery"), texts(list, R.id.txtStoreName));
        // GONE rather than INVISIBLE is required, so the empty block takes no space.
        assertEquals(View.GONE, list.findViewById(R.id.blockEmpty).getVisibility());
    }

    /** Taps a row the user sees; the activity it starts. */
    private static String opened(Activity screen, View row) {
        // Rejects a row that exists in the hierarchy but is collapsed or off screen; performClick
        // alone would still succeed on such a row.
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        // Drains the main looper so that handlers posted by the click have run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call inside a loop sees
        // only its own row's start. A click that started nothing would leave null here and fail.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The store list's keyword search with autocomplete hands the keywords back to the list. */
    @Test
    public void keywordSearchAutocompletesAndHandsTheKeywordsToTheList() throws Exception {
        Activity nearby = AppRun.tap(home(), R.id.btnNearbyStores);
        // The first location-query button in the nearby dialog opens the stores list.
        Activity stores = AppRun.tap(nearby, all(nearby.getWindow().getDecorView(), R.id.btnLocationQuery).get(0));
        assertTrue(stores instanceof StoresActivity);
        stores.findViewById(R.id.btnGoSearch).performClick();
        // peek leaves the request queued, and its intent is kept so that receiveResult can later
        // deliver the search's answer against it.
        Intent request = shadowOf(stores).peekNextStartedActivityForResult().intent;
        Activity search = AppRun.settle(stores, 5);
        assertTrue(search instanceof SearchActivity);

        EditText field = search.findViewById(R.id.edtSearch);
        // A partial word is enough for the autocomplete to offer the full store name.
        field.setText("Bak");
        AppRun.settle(search, 20);
        List<String> keywords = texts(search.findViewById(R.id.listAutocomplete), R.id.txtKeywords);
        assertTrue(keywords.toString(), keywords.contains("Crumb Bakery"));
        // The button is taken at its label's index, so the keyword rows and their buttons must
        // come in the same order.
        AppRun.tap(search, all(search.findViewById(R.id.listAutocomplete), R.id.btnKeyword).get(keywords.indexOf("Crumb Bakery")));
        // Choosing a keyword finishes the search screen. Its result is handed back below by hand.
        assertTrue(search.isFinishing());

        // Delivers the search's result code and intent to the stores screen as if the system
        // returned them.
        shadowOf(stores).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppRun.settle(stores, 20);
        assertTrue(AppRun.texts(stores).contains("Crumb Bakery"));
        List<String> listed = texts(stores.getWindow().getDecorView(), R.id.txtStoreName);
        // The chosen store must come first, not merely appear somewhere in the list.
        assertEquals(listed.toString(), "Crumb Bakery", listed.get(0));
    }

    /** The nearby-store dialog opens the list around a region; a store liked there; the next page loaded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, which a page of stores overflows
    public void nearbyListLikesAStoreAndLoadsTheNextPage() throws Exception {
        // The sign-in happens before any screen opens; the like and the collection check below
        // depend on a signed-in user.
        AppRun.login("0912345678");
        Activity nearby = AppRun.tap(home(), R.id.btnNearbyStores);
        Activity stores = AppRun.tap(nearby, all(nearby.getWindow().getDecorView(), R.id.btnLocationQuery).get(0));
        assertTrue(stores instanceof StoresActivity);
        // The RecyclerView sits at child 0 of child 0 inside the list container.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) stores.findViewById(R.id.list)).getChildAt(0)).getChildAt(0);
        assertEquals(10, ((StoresAdapter) list.getAdapter()).k()); // page 1 alone, before any scroll
        assertFalse(stores.findViewById(R.id.btnNearbyStores).isShown()); // it belongs to the empty list
        String first = texts(list, R.id.txtStoreName).get(0);
        SparkButton like = (SparkButton) all(list, R.id.btnLike).get(0);
        // The value is read before the tap, so the test holds whether the store starts liked or
        // not; after the tap it must be inverted.
        boolean liked = like.c();
        AppRun.tap(stores, like);
        assertEquals(!liked, like.c());
        // The collection screen is started directly. Its names must contain the store exactly when
        // the store ended up liked.
        Activity collection = AppRun.start(new Intent(stores, StoresCollectionActivity.class));
        assertEquals(!liked, texts(collection.getWindow().getDecorView(), R.id.txtStoreName).contains(first));

        // A scroll far beyond any content height reaches the bottom, which the next assertion
        // expects to load page 2.
        list.scrollBy(0, 100000); // the user scrolls to the end
        AppRun.settle(stores, 20);
        // Page 2: the region's eleven stores, with the list's end marker.
        assertEquals(12, ((StoresAdapter) list.getAdapter()).k());
    }

    /**
     * The map's pins around the position, a pin's store in the info sheet closed by a tap on
     * the map, "search this area" after a drag, and the time, tag and cost filters on the markers.
     */
    @Test
    public void storeMapPinsTheStoresOpensAPinSearchesADraggedAreaAndFilters() throws Exception {
        // Only stores near the start position are listed; Harbour Roasters and Noodle House East
        // appear only after the area search below.
        Activity map = AppRun.tap(home(), R.id.btnStoreMap);
        assertTrue(map instanceof StoreMapActivity);
        View mapView = map.findViewById(R.id.map);
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Harbour Roasters"));
        assertFalse(listed.toString(), listed.contains("Noodle House East"));
        LatLng crumbBakery = new LatLng(25.0385, 121.506);
        assertEquals(MarkerCategory.getColorForId(1), pinColour(map, "store-map", crumbBakery));

        Point pin = pin(map, crumbBakery);
        // A single down and up at the pin's middle taps the marker.
        finger(map, mapView, pin.x, pin.y);
        BottomSheetBehavior info = BottomSheetBehavior.from(map.findViewById(R.id.blockStoreInfo));
        // A marker tap shows the info sheet at its peek, not expanded.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, info.getState());
        assertEquals("Crumb Bakery", ((TextView) map.findViewById(R.id.storePreviewName)).getText().toString());
        // The name, cost and open status stand in the peek, over the information; opened, the information shows.
        View sheet = map.findViewById(R.id.blockStoreInfo);
        // top, bottom and at are window coordinates: top is the sheet's top edge, bottom is the
        // parent's bottom edge, and at is reused for each checked view.
        int[] top = new int[2], bottom = new int[2], at = new int[2];
        sheet.getLocationInWindow(top);
        ((View) sheet.getParent()).getLocationInWindow(bottom);
        bottom[1] += ((View) sheet.getParent()).getHeight();
        // The distance from the sheet's top to the parent's bottom must equal the peek height, so
        // the sheet shows exactly its peek.
        assertEquals(info.getPeekHeight(), bottom[1] - top[1]);
        for (int id : new int[]{R.id.storePreviewName, R.id.txtPreviewAvgCost, R.id.labelOpenStatus}) {
            View shown = map.findViewById(id);
            shown.getLocationInWindow(at);
            // Each preview view must hold text and lie wholly between those two edges, inside the
            // visible peek.
            assertTrue(shown.isShown() && ((TextView) shown).length() > 0 && at[1] >= top[1] && at[1] + shown.getHeight() <= bottom[1]);
        }
        // The preview is fully opaque at peek. Once the sheet expands, the preview fades to 0 and
        // the information block rises to 1.
        assertEquals(1f, map.findViewById(R.id.blockStoreInfoPreview).getAlpha(), 0.01f);
        AppRun.tap(map, R.id.btnStoreInfo);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, info.getState());
        assertEquals(0f, map.findViewById(R.id.blockStoreInfoPreview).getAlpha(), 0.01f);
        assertEquals(1f, map.findViewById(R.id.blockStoreInformation).getAlpha(), 0.01f);
        assertTrue(map.findViewById(R.id.txtAddress).isShown() && ((TextView) map.findViewById(R.id.txtAddress)).length() > 0);
        // A tap on the map at (20, 200) hides the sheet altogether.
        finger(map, mapView, 20, 200);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, info.getState());

        // Bean Works Coffee (off the screen to the east) dragged to the middle: "search this area"
        // loads the stores around it, and its pin shows in its rank's colour.
        LatLng beanWorks = new LatLng(25.0462, 121.517);
        // Projection gives the store's view pixels, which can lie outside the view because the
        // store is off screen.
        Point from = googleMap(map).getProjection().toScreenLocation(beanWorks);
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        // A three-point drag: down at the store, a move halfway, up at the middle. For example,
        // from (500, 300) to (180, 400) passes through (340, 350).
        finger(map, mapView, from.x, from.y, (from.x + x) / 2, (from.y + y) / 2, x, y);
        // The drag alone reveals the area button; the list changes only after it is tapped.
        assertEquals(View.VISIBLE, map.findViewById(R.id.btnSearchArea).getVisibility());
        AppRun.tap(map, R.id.btnSearchArea);
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Noodle House East"));
        assertEquals(MarkerCategory.getColorForId(4), pinColour(map, "store-map-area", beanWorks));

        // 22:00 in Taipei, as the time dialog hands on its pickers' choice; then removed in the dialog.
        Calendar night = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"));
        night.set(Calendar.HOUR_OF_DAY, 22);
        night.set(Calendar.MINUTE, 0);
        ((StoreMapActivity) map).onFilterApplied(true, night.getTime());
        AppRun.settle(map, 20);
        // The expected label formats the same instant with the same pattern, so the check holds in
        // any default time zone.
        assertEquals(new SimpleDateFormat("M/d HH:mm", Locale.TAIWAN).format(night.getTime()),
                ((TextView) map.findViewById(R.id.btnFilterTime)).getText().toString());
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Soup Kitchen"));
        assertFalse(listed.toString(), listed.contains("Bean Works Coffee Station"));
        // Another day's filter, reopened from its label: a new time keeps that day.
        Calendar later = Calendar.getInstance();
        // Two days ahead at 08:30 in the default zone becomes the active time filter.
        later.add(Calendar.DAY_OF_MONTH, 2);
        later.set(Calendar.HOUR_OF_DAY, 8);
        later.set(Calendar.MINUTE, 30);
        ((StoreMapActivity) map).onFilterApplied(true, later.getTime());
        AppRun.settle(map, 20);
        AppRun.tap(map, R.id.btnFilterTime);
        // Reopening the filter from its label and choosing a time shows the time picker dialog,
        // found by its "timePicker" tag.
        AppRun.tap(map, all(map.getWindow().getDecorView(), R.id.btnChooseTime).get(0));
        android.app.DialogFragment picker = (android.app.DialogFragment) map.getFragmentManager().findFragmentByTag("timePicker");
        ((RadialPickerLayout) picker.getDialog().findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(19, 30));
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        AppRun.tap(map, all(map.getWindow().getDecorView(), R.id.btnStartFilter).get(0));
        // Only hour and minute change. The expected label proves the day two days ahead survived
        // the new time.
        later.set(Calendar.HOUR_OF_DAY, 19);
        later.set(Calendar.MINUTE, 30);
        assertEquals(new SimpleDateFormat("M/d HH:mm", Locale.TAIWAN).format(later.getTime()),
                ((TextView) map.findViewById(R.id.btnFilterTime)).getText().toString());
        AppRun.tap(map, R.id.btnFilterTime);
        AppRun.tap(map, all(map.getWindow().getDecorView(), R.id.btnRemoveFilter).get(0));
        // Removing the filter hides its label completely.
        assertEquals(View.GONE, map.findViewById(R.id.btnFilterTime).getVisibility());

        AppRun.tap(map, R.id.btnCategoryMenu);
        View dialog = map.getWindow().getDecorView();
        // The tag button is taken at the index of "Coffee" among the dialog's tag names.
        AppRun.tap(map, all(dialog, R.id.btnTag).get(texts(dialog, R.id.txtTagName).indexOf("Coffee")));
        AppRun.tap(map, all(dialog, R.id.btnStartFilter).get(0));
        // After filtering, the category button shows the chosen tag's name.
        assertEquals("Coffee", ((TextView) map.findViewById(R.id.btnCategoryMenu)).getText().toString());
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("Bean Works Coffee Station", "Brunch Club")));
        assertFalse(listed.toString(), listed.contains("Crumb Bakery"));

        map.findViewById(R.id.btnFilterAvgCost).performClick();
        View cost = map.getWindow().getDecorView();
        ((EditText) all(cost, R.id.edtAvgCost).get(0)).setText("100");
        // The cost is typed into the dialog's field before the filter starts, and the label then
        // echoes the typed value.
        AppRun.tap(map, all(cost, R.id.btnStartFilter).get(0));
        assertEquals("100", ((TextView) map.findViewById(R.id.txtFilterAvgCost)).getText().toString());
        listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Bean Works Coffee Station"));
        assertFalse(listed.toString(), listed.contains("Brunch Club"));

        // A server with no exploration questions: the tag filter still opens and filters.
        AppCache.DataCache.saveExplorationTagsJson("[]");
        map = AppRun.open(c -> AppNavigator.StoreNavigator.openStoreMap(c));
        AppRun.tap(map, R.id.btnCategoryMenu);
        dialog = map.getWindow().getDecorView();
        AppRun.tap(map, all(dialog, R.id.btnTag).get(texts(dialog, R.id.txtTagName).indexOf("Coffee")));
        AppRun.tap(map, all(dialog, R.id.btnStartFilter).get(0));
        assertEquals("Coffee", ((TextView) map.findViewById(R.id.btnCategoryMenu)).getText().toString());
    }

    /** The store map's map (the map fragment's). */
    static GoogleMap googleMap(Activity map) throws Exception {
        // A one-slot array lets the callback store the map, because a local variable captured by a
        // lambda must be effectively final.
        GoogleMap[] answer = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> answer[0] = googleMap);
        // Settling lets getMapAsync's callback run; if it has not run, null is returned.
        AppRun.settle(map, 1);
        return answer[0];
    }

    /** The middle of a pin (48dp, standing on its point) at the point, on the map's view. */
    static Point pin(Activity map, LatLng point) throws Exception {
        Point at = googleMap(map).getProjection().toScreenLocation(point);
        // Pins stand on their point, so their middle lies half of 48dp above the projected spot.
        // 24dp times the density gives, for example, 48 pixels at density 2.0.
        at.y -= Math.round(24 * map.getResources().getDisplayMetrics().density);
        return at;
    }

    /** The colour of the screen's picture (saved as target/name.png) at the middle of a pin at the point. */
    static int pinColour(Activity map, String name, LatLng point) throws Exception {
        Point pin = pin(map, point);
        int[] origin = new int[2];
        // The map view's offset within the window turns map-view pixels into screenshot pixels.
        map.findViewById(R.id.map).getLocationInWindow(origin);
        // Each call site passes its own name so its picture is kept under target/; repeating a
        // name overwrites the earlier file.
        File picture = new File("target/" + name + ".png");
        AppRun.picture(map, picture);
        byte[] png = Files.readAllBytes(picture.toPath());
        // Decodes the saved PNG and reads one ARGB pixel, comparable with a category colour.
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(origin[0] + pin.x, origin[1] + pin.y);
    }

    /** A finger on the view: down at the first point, moved through the next, lifted at the last. */
    static Activity finger(Activity screen, View view, float... xy) throws Exception {
        // All events share one downTime, as the events of a single gesture must.
        long down = SystemClock.uptimeMillis();
        // xy holds x,y pairs and needs at least one pair. The first pair is the down point and the
        // rest are moves.
        for (int i = 0; i < xy.length; i += 2) {
            // Event times grow with the index: pairs at i = 0, 2, 4 get down, down+2 and down+4.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    xy[i], xy[i + 1], 0));
        }
        // Up comes at the last pair with time down+length, after every move. With a single pair
        // the gesture is a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
        // Settles the screen after the gesture and returns the activity that settle yields.
        return AppRun.settle(screen, 20);
    }

    /** The exploration dialog's tag opens the store map for that tag. */
    @Test
    public void explorationTagOpensTheMapForTheTag() throws Exception {
        Activity home = AppRun.tap(home(), R.id.btnExplore);
        // The dialog's options are searched in the returned activity's window.
        View dialog = home.getWindow().getDecorView();
        List<String> options = texts(dialog, R.id.txtOption);
        assertTrue(options.toString(), options.contains("Bakery"));
        // The button is taken at the index of the Bakery option.
        Activity map = AppRun.tap(home, all(dialog, R.id.btnTagSearch).get(options.indexOf("Bakery")));
        assertTrue(map instanceof StoreMapActivity);
        List<String> listed = texts(map.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(listed.toString(), listed.contains("Crumb Bakery"));
        assertFalse(listed.toString(), listed.contains("Bean Works Coffee Station"));
        // Opposite to the search test: the Crumb Bakery spot takes category 1's colour, and the
        // Noodle House spot must not.
        assertEquals(MarkerCategory.getColorForId(1), pinColour(map, "store-map-tag", new LatLng(25.0385, 121.506)));
        assertNotEquals(MarkerCategory.getColorForId(1), pinColour(map, "store-map-tag", new LatLng(25.043, 121.508)));
    }
}
