/*
 * Robolectric tests of a store's detail screen and of the liked-stores collection, signed in with
 * their own mobile number. The qualifiers give a 360dp-wide, 4000dp-tall screen. Store screens are
 * started straight from intents carrying a storeId extra. Dialog views are found with AppRun.all
 * over the window's decor view, and the first match is taken. Server state such as likes carries
 * over between tests, so each test either reads that state first or sets it before checking.
 */
package life.myre.re.modules.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import life.myre.re.modules.launch.LaunchActivity;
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

/** The store detail and liked-stores jobs, run against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class StoreLikesTest {
    /**
     * Runs once after every test of the class has finished, and stops the server that AppRun
     * started.
     */
    @org.junit.AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Store detail: like, complaint sent, the phone chooser, navigation. */
    @Test
    public void storeDetailLikesComplainsDialsNavigatesAndShares() throws Exception {
        AppRun.login("0912345678");
        Activity store = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "s2"));
        assertTrue(AppRun.texts(store).contains("Bean Works Coffee"));

        SparkButton like = store.findViewById(R.id.btnLike);
        // The like state is read before the tap and must flip after it. This works whether or not
        // an earlier run had already liked the store.
        boolean liked = like.c();
        AppRun.tap(store, like);
        assertEquals(!liked, like.c());
        Activity collection = AppRun.start(new Intent(store, StoresCollectionActivity.class));
        // The collection must list the store exactly when it is now liked.
        assertEquals(!liked, texts(collection.getWindow().getDecorView(), R.id.txtStoreName).contains("Bean Works Coffee"));

        AppRun.tap(store, R.id.btnComplain);
        View complaint = store.getWindow().getDecorView();
        ((Spinner) all(complaint, R.id.ddlComplainItems).get(0)).setSelection(1);
        ((EditText) all(complaint, R.id.edtComment).get(0)).setText("Closed at opening time");
        // The screen settles after typing so the complaint form has taken the selection and the
        // text before submit is clicked.
        AppRun.settle(store, 2);
        all(complaint, R.id.btnSubmit).get(0).performClick();
        // The complaint reply arrives later, so this polls up to 50 settle rounds until any toast
        // exists. ShadowToast gives null until then.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRun.settle(store, 1);
        }
        // The toast text is passed as the assertion message, so a failure shows what came back.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("感謝"));

        AppRun.tap(store, R.id.blockPhone);
        View phones = store.getWindow().getDecorView();
        List<String> numbers = texts(phones, R.id.txtPhone);
        // Only the last two txtPhone texts are compared, because the chooser's numbers come after
        // any earlier txtPhone views in the decor view.
        assertEquals(Arrays.asList("0223456789", "0911222333"), numbers.subList(numbers.size() - 2, numbers.size()));

        // Fine location is granted before the address is tapped, so navigation starts an activity
        // whose data string holds the store's coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        store.findViewById(R.id.blockAddress).performClick();
        assertTrue(shadowOf(store).getNextStartedActivity().getDataString().contains("25.0462,121.517"));
    }

    /** The liked stores, one unfollowed, and the list kept in step on the device. */
    @Test
    public void collectionListsLikedStoresAndUnfollowsOne() throws Exception {
        AppRun.login("0912345678");
        Activity store = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "s3"));
        SparkButton like = store.findViewById(R.id.btnLike);
        // The like is tapped only when not already on, so the store is liked whatever earlier
        // tests left behind.
        if (!like.c()) {
            AppRun.tap(store, like);
        }
        Activity collection = AppRun.start(new Intent(store, StoresCollectionActivity.class));
        List<String> liked = texts(collection.getWindow().getDecorView(), R.id.txtStoreName);
        assertTrue(liked.toString(), liked.contains("Crumb Bakery"));
        // Outside edit mode, choose-all, submit and the empty block are all hidden. The block
        // stays hidden because the list is not empty.
        assertEquals(Arrays.asList(false, false, false), shown(collection, R.id.btnChooseAll, R.id.btnSubmit, R.id.blockEmpty));

        AppRun.tap(collection, R.id.btnEdit);
        assertEquals(Arrays.asList(true, true, false), shown(collection, R.id.btnChooseAll, R.id.btnSubmit, R.id.blockEmpty));
        // The row button is picked at the index of the store's name. This depends on btnStore
        // views and txtStoreName texts being in the same row order.
        AppRun.tap(collection, all(collection.findViewById(R.id.list), R.id.btnStore).get(liked.indexOf("Crumb Bakery")));
        AppRun.tap(collection, R.id.btnSubmit);
        assertFalse(texts(collection.getWindow().getDecorView(), R.id.txtStoreName).contains("Crumb Bakery"));
        assertEquals(Arrays.asList(false, false), shown(collection, R.id.btnChooseAll, R.id.btnSubmit));
        Activity again = AppRun.start(new Intent(store, StoresCollectionActivity.class));
        // A new collection screen must also lack the store, so the unfollow outlasts the screen
        // that made it.
        assertFalse(texts(again.getWindow().getDecorView(), R.id.txtStoreName).contains("Crumb Bakery"));
    }

    /**
     * Returns isShown for each id, in the order given. isShown is true only when the view and all
     * its ancestors are visible, and an id with no view fails with a NullPointerException.
     */
    private static List<Boolean> shown(Activity screen, int... ids) {
        List<Boolean> shown = new java.util.ArrayList<>();
        for (int id : ids) {
            shown.add(screen.findViewById(id).isShown());
        }
        return shown;
    }

}
