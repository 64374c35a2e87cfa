/*
 * Robolectric tests that start the store detail and search screens through AppRun and check how
 * they refuse bad input. Each test builds an Intent with extras, starts the activity, and lets
 * queued work run with AppRun.settle where a click or editor action is involved. The outcome is
 * read from the view's visibility, from whether the activity is finishing, or from the latest
 * toast. The class config runs every test with TestApp as the application on a 360dp-wide,
 * 4000dp-tall screen.
 */
package life.myre.re.modules.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.TestApp;
import life.myre.re.modules.search.SearchActivity;

import static life.myre.re.AppRun.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the store jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class StoreRulesTest {
    /**
     * Runs once after all tests in the class, so AppRun's server is stopped a single time rather
     * than between tests.
     */
    @org.junit.AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** A store the server doesn't know closes the detail screen instead of showing an empty page. */
    @Test
    public void unknownStoreClosesTheDetail() throws Exception {
        // The test treats "none" as a store id the server lacks, so isFinishing being true right
        // after start shows the activity called finish during start-up.
        Activity store = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "none"));
        assertTrue(store.isFinishing());
    }

    /** Guests get no report button; a member's complaint without a chosen item is not sent. */
    @Test
    public void complaintNeedsAMemberAndAChosenItem() throws Exception {
        Activity guest = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "s1"));
        assertEquals(View.GONE, guest.findViewById(R.id.blockBtnReport).getVisibility());

        // Order matters: the guest screen is checked before logging in, and a fresh activity is
        // started afterwards to see the member's view.
        AppRun.login("0912345678");
        Activity member = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "s1"));
        assertEquals(View.VISIBLE, member.findViewById(R.id.blockBtnReport).getVisibility());
        member.findViewById(R.id.btnComplain).performClick();
        // Lets the click's queued work run, so the complaint dialog exists before the window is
        // searched for it.
        AppRun.settle(member, 5);
        // The dialog's views are searched from the window's decor view, and all(...).get(0) takes
        // the first match for each id.
        View dialog = member.getWindow().getDecorView();
        // With no item chosen the submit block is hidden, so the test presses btnDisableSubmit
        // instead.
        assertEquals(View.GONE, all(dialog, R.id.blockSubmit).get(0).getVisibility());
        all(dialog, R.id.btnDisableSubmit).get(0).performClick();
        AppRun.settle(member, 5);
        // The refusal is checked only through the latest toast's text, written here as Unicode
        // escapes.
        assertEquals("\u8acb\u5148\u9078\u64c7\u56de\u5831\u7684\u72c0\u6cc1\u7a2e\u985e", ShadowToast.getTextOfLatestToast());
    }

    /** An empty search is not sent: the search screen stays open and hands nothing back. */
    @Test
    public void emptySearchStaysOpen() throws Exception {
        Activity search = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("direct_search", false));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("   ");
        ((EditText) search.findViewById(R.id.edtSearch)).setText("");
        ((EditText) search.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The field got blanks and was then cleared, so the search action ran on an empty field;
        // after settling, a screen that is not finishing shows nothing was handed back.
        AppRun.settle(search, 5);
        assertFalse(search.isFinishing());
    }
}
