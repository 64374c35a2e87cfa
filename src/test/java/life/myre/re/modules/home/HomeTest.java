/*
 * Starts the whole app from the launcher intent under TestApp and checks which screen it settles
 * on. With default data, home shows two banners whose images were decoded. A member signed in
 * without a security code sees the notice asking for one. An app whose version name is set to
 * 0.8.0 stays on LaunchActivity with the forced update text. The server started through AppRun is
 * stopped once the class finishes.
 */
package life.myre.re.modules.home;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.TestApp;
import life.myre.re.modules.launch.LaunchActivity;
import life.myre.re.modules.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeTest {
    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void homeShowsTheBannersWithTheirImagesFromTheStandIn() throws Exception {
        Activity screen = AppRun.start(AppRun.launcher());

        assertTrue(screen instanceof HomeActivity);
        // The banner pager sits in the view of the fragment with the fragRebanner id, found
        // through the support fragment manager.
        ViewPager pager = ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragReBanner).getView().findViewById(R.id.bannerPager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView banner = pager.getChildAt(0).findViewById(R.id.banner);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        // The image was decoded into a bitmap 640 pixels wide, not just assigned a placeholder
        // drawable.
        assertEquals(640, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
    }

    /** A member without a security code is asked to set one. */
    @Test
    public void homeAsksAMemberWithoutASecurityCodeToSetOne() throws Exception {
        // Signs in before starting, so launch and home run as this member.
        AppRun.login("0912345678");
        Activity screen = AppRun.start(AppRun.launcher());

        assertTrue(AppRun.texts(screen).contains(screen.getString(R.string.notice_security_code)));
    }

    @Test
    public void anAppOlderThanTheServersMinimumStopsAtTheForcedUpdateDialog() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Changes the version name in Robolectric's package info, so the app sees 0.8.0 when it
        // starts.
        info.versionName = "0.8.0";

        Activity screen = AppRun.start(AppRun.launcher());

        // The app stays on LaunchActivity with the update text instead of going on to home.
        assertTrue(screen instanceof LaunchActivity);
        assertTrue(AppRun.texts(screen).contains("This version is no longer supported. Please update."));
    }
}
