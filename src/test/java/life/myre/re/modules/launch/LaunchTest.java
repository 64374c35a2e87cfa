/*
 * Launches the app as a guest and checks that Home opens showing a non-zero unread news count and
 * the login block.
 */
package life.myre.re.modules.launch;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.TestApp;
import life.myre.re.modules.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LaunchTest {
    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void launcherOpensHomeWithTheUnreadNewsAndTheLoginBlock() throws Exception {
        Activity screen = AppRun.start(AppRun.launcher());

        assertTrue(screen instanceof HomeActivity);
        // The badge text must not be "0", so the test server has unread news for guests. The login
        // block shows because this test signs no member in.
        assertNotEquals("0", ((TextView) screen.findViewById(R.id.txtNewsCount)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.blockLoginButton).getVisibility());
    }
}
