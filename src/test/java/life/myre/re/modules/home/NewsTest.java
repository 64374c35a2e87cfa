package life.myre.re.modules.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.TestApp;
import life.myre.re.modules.browser.BrowserActivity;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.news.NewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NewsTest {
    private static String newsCount(Activity home) {
        TextView count = home.findViewById(R.id.txtNewsCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    private static RecyclerView list(Activity news) {
        return ((SuperRecyclerView) news.findViewById(R.id.list)).getRecyclerView();
    }

    @Test
    public void memberOpensANewsItemFromHomeAndTheReadReportLowersTheUnreadCount() throws Exception {
        HomeRun.login();
        Activity home = AppRun.start(HomeRun.launcher());
        assertTrue(home instanceof HomeActivity);
        assertEquals("5", newsCount(home));

        Activity news = HomeRun.click(home, home.findViewById(R.id.btnGoNotificationCenter));
        assertTrue(news instanceof NewsActivity);
        assertEquals(3, list(news).getAdapter().getItemCount());
        View first = HomeRun.item(list(news), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewUnread).getVisibility());

        Activity page = HomeRun.click(news, first);
        assertTrue(page instanceof BrowserActivity);
        assertTrue(AppRun.texts(page).contains("Opening hours over the holidays"));
        HomeRun.runStartedServices();

        assertEquals("4", newsCount(AppRun.start(HomeRun.launcher())));
    }
}
