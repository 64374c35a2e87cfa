/*
 * Robolectric tests of the My Re screens: the usable balance, the history list and a history's
 * detail, the income list, the guest case and an unknown history. Every test signs in first, and
 * screens are opened through AppNavigator with HomeActivity as the caller, or with none.
 */
package life.myre.re.modules.order;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TestApp;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.rcoinHistories.RcoinHistoryListActivity;
import life.myre.re.modules.rcoinHistories.history.RcoinHistoryFragment;
import life.myre.re.modules.rcoinHistories.income.RcoinIncomeHistoryFragment;
import life.myre.re.modules.rcoinHistory.RcoinHistoryActivity;
import life.myre.re.modules.register.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My Re (a guest's sent to registration), its histories and income, a history's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RcoinHistoriesTest {
    /**
     * Runs before every test, so each one begins signed in as the orders member.
     */
    @Before
    public void login() throws Exception {
        AppRun.login(Member.MOBILE);
    }

    @Test
    public void myReListsHistoriesWhoseLatestEndsAtTheUsableRe() throws Exception {
        // HomeActivity is given as the caller, as when My Re is opened from home.
        Activity myRe = AppRun.start(AppRun.opened(HomeActivity.class, c -> AppNavigator.MemberNavigator.openMyRe(c)));
        String usable = ((TextView) myRe.findViewById(R.id.txtRcoinAvailable)).getText().toString();
        assertTrue(usable.startsWith("$ "));

        Activity list = AppRun.tap(myRe, R.id.btnHistories);
        assertTrue(list instanceof RcoinHistoryListActivity);
        // findViewById on the fragment's view returns its first btnHistory, which is the history
        // at the top of the list. Its after value must equal the usable amount read on My Re, so
        // the top entry has to be the latest one.
        Activity detail = AppRun.tap(list, AppRun.fragment(list, RcoinHistoryFragment.class).findViewById(R.id.btnHistory));
        assertTrue(detail instanceof RcoinHistoryActivity);
        assertEquals(usable, ((TextView) detail.findViewById(R.id.txtRcoinAfter)).getText().toString());

        // Income is tapped on the My Re activity that is still kept, not on the history list.
        Activity income = AppRun.tap(myRe, R.id.btnIncome);
        List<String> texts = AppRun.texts(AppRun.fragment(income, RcoinIncomeHistoryFragment.class));
        assertTrue(texts.contains("Events"));
        // The income fragment must show the Events entry and must not show the other label checked
        // here.
        assertFalse(texts.contains("折抵"));
    }

    /** A guest's My Re sends to registration, as Get Re does. */
    @Test
    public void guestMyReIsSentToRegister() throws Exception {
        // Clearing MEMBER_TOKEN after login makes the session a guest one. Opening My Re from home
        // then lands on RegisterActivity instead.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, "");
        Activity next = AppRun.start(AppRun.opened(HomeActivity.class, c -> AppNavigator.MemberNavigator.openMyRe(c)));
        assertTrue(next instanceof RegisterActivity);
    }

    /** A history that can't be had closes its screen with the server's message. */
    @Test
    public void unknownHistoryClosesWithTheServersMessage() throws Exception {
        // "h1" is a history id the server cannot return, so the detail screen finishes with the
        // server's message as a toast.
        Activity detail = AppRun.start(AppRun.opened(c -> AppNavigator.RcoinNavigator.openRcoinHistoryDetail(c, "h1")));
        assertTrue(detail.isFinishing());
        assertEquals("No such history", ShadowToast.getTextOfLatestToast());
    }
}
