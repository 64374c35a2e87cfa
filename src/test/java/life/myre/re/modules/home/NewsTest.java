/*
 * Exercises the news flow through the app against the test server that AppRun starts and
 * stopServer shuts down after the class: the unread badge on Home, the news list, opening an item
 * in the browser, and marking events read in bulk. Each test reads the badge, performs the reads,
 * then relaunches Home to see the badge drop by the number of items read. It covers both a
 * signed-in member and a guest.
 */
package life.myre.re.modules.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TestApp;
import life.myre.re.modules.browser.BrowserActivity;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.news.NewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NewsTest {
    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Returns the badge text, or an empty string when the badge is hidden. Integer.parseInt on a
     * hidden badge therefore throws and fails the test.
     */
    private static String newsCount(Activity home) {
        TextView count = home.findViewById(R.id.txtNewsCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /**
     * The list id names a SuperRecyclerView wrapper; the adapter and rows live on the RecyclerView
     * inside it.
     */
    private static RecyclerView list(Activity news) {
        return ((SuperRecyclerView) news.findViewById(R.id.list)).getRecyclerView();
    }

    @Test
    public void memberOpensANewsItemFromHomeAndTheReadReportLowersTheUnreadCount() throws Exception {
        AppRun.login("0912345678");
        Activity home = AppRun.start(AppRun.launcher());
        assertTrue(home instanceof HomeActivity);
        int unread = Integer.parseInt(newsCount(home));

        Activity news = AppRun.tap(home, home.findViewById(R.id.btnGoNotificationCenter));
        assertTrue(news instanceof NewsActivity);
        assertEquals(3, list(news).getAdapter().getItemCount());
        View first = HomeRun.item(list(news), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewUnread).getVisibility());

        Activity page = AppRun.tap(news, first);
        assertTrue(page instanceof BrowserActivity);
        assertTrue(AppRun.texts(page).contains("Opening hours over the holidays"));
        // Runs the services that the tap started, so the read report is done before Home is
        // launched again and counts unread news.
        HomeRun.runStartedServices();

        assertEquals(String.valueOf(unread - 1), newsCount(AppRun.start(AppRun.launcher())));
    }

    @Test
    public void aGuestsReadsAreKeptOnTheDeviceAndCountedOnHome() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        // A guest, with no login, sees five unread; reading the second item hides its unread dot
        // and the relaunched Home shows 4.
        assertEquals("5", newsCount(home));
        Activity news = AppRun.tap(home, home.findViewById(R.id.btnGoNotificationCenter));

        AppRun.tap(news, HomeRun.item(list(news), 1));

        assertEquals(View.INVISIBLE, HomeRun.item(list(news), 1).findViewById(R.id.viewUnread).getVisibility());
        assertEquals("4", newsCount(AppRun.start(AppRun.launcher())));
    }

    @Test
    public void choosingAllEventsAndSubmittingMarksThemReadForTheMember() throws Exception {
        AppRun.login("0912345678");
        Activity home = AppRun.start(AppRun.launcher());
        int unread = Integer.parseInt(newsCount(home));
        AppNavigator.RcoinNavigator.openNewsEvents(home);
        Activity events = AppRun.settle(home, 20);
        assertEquals(2, list(events).getAdapter().getItemCount());

        // Edit mode, choose all, then submit marks both events read at once, so each row's dot
        // hides and the badge falls by 2.
        AppRun.tap(events, events.findViewById(R.id.btnEdit));
        AppRun.tap(events, events.findViewById(R.id.btnChooseAll));
        AppRun.tap(events, events.findViewById(R.id.btnSubmit));

        for (int i = 0; i < 2; i++) {
            assertEquals(View.INVISIBLE, HomeRun.item(list(events), i).findViewById(R.id.viewUnread).getVisibility());
        }
        assertEquals(String.valueOf(unread - 2), newsCount(AppRun.start(AppRun.launcher())));
    }
}
