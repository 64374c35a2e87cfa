/*
 * Feeds push messages straight into FcmMessagingService and checks what the notification manager
 * shows and where a notification leads. It also starts FcmInstanceIdService and waits for the push
 * token to be marked registered in the Realm settings store. Each message carries two JSON
 * strings: the notification text under "notification" and the screen to open under "action".
 */
package life.myre.re.modules.home;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.app.TestApp;
import life.myre.re.common.fcm.FcmInstanceIdService;
import life.myre.re.common.fcm.FcmMessagingService;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.modules.browser.BrowserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushTest {
    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Action payload shared by the tests; the first test expects it to open the browser on a page
     * that shows its pageTitle.
     */
    private static final String EVENT = "{\"type\":1,\"pageTitle\":\"Spring coffee week\",\"url\":\"https://app.example/events/1\"}";

    private static void receive(String notification, String action) {
        Bundle data = new Bundle();
        data.putString("notification", notification);
        data.putString("action", action);
        // Calls onMessageReceived directly on a freshly created service, so no messaging
        // connection is involved.
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageIsShownAsANotificationThatOpensItsScreen() throws Exception {
        receive("{\"title\":\"Re\",\"body\":\"Spring coffee week starts today\"}", EVENT);

        assertEquals(1, shadowOf(notifications()).size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Spring coffee week starts today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The shadow keeps the intent that the PendingIntent wraps; starting it as the app would
        // shows where a tap on the notification goes.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        Activity screen = AppRun.start(opens);
        assertTrue(screen instanceof BrowserActivity);
        assertTrue(AppRun.texts(screen).contains("Spring coffee week"));
    }

    @Test
    public void aMessageWithoutATitleOrWithoutAnActionShowsNothing() {
        // Neither a missing title nor an empty action may post a notification, so both messages
        // together leave the count at 0.
        receive("{\"body\":\"No title\"}", EVENT);
        receive("{\"title\":\"Re\",\"body\":\"No action\"}", "");

        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() throws Exception {
        AppRun.server();
        Robolectric.buildService(FcmInstanceIdService.class).create().startCommand(0, 1);
        HomeRun.runStartedServices();

        // Registration finishes later, so the loop idles up to 100 times until the flag turns on;
        // the assertion after it fails if the flag never does.
        for (int i = 0; i < 100 && !SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.PUSH_TOKEN_REGISTERED).isEnabled(); i++) {
            AppRun.idle(1);
        }
        assertTrue(SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.PUSH_TOKEN_REGISTERED).isEnabled());
    }
}
