/*
 * Drives the app's API classes against the ApiServer that AppRun runs, with a ContextWrapper
 * subclass as the screen that receives their callbacks. A test starts a call, and waitFor then
 * idles in rounds until a callback sets done. Token handling is checked through SettingsStore: a
 * first call gets an access token, an unknown one is replaced, and an unknown member token is
 * cleared. The login test chains an SMS request, OTP verification with the code the server
 * recorded, and a profile read with the returned token.
 */
package life.myre.re.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.TagCallbacks;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.AppConfigApi;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.application.ApplicationParam;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.modules.otp.OtpType;
import life.myre.re.AppRun;
import stubs.api.ApiServer;

/**
 * The app's API classes against the API server stand-in, with the context as the listener, as the
 * screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server(); // the one stand-in of the run, which the screens' tests share
    }

    @Test
    public void firstCallGetsTokensThenItsReply() {
        Screen screen = new Screen();
        // With no access token stored, ensureAccessToken first gets one and then makes the
        // parameters call, so both the reply and the stored token are checked.
        new AppConfigApi(screen, AppConfigApi.ConfigAction.GET_APPLICATION_PARAMETERS).ensureAccessToken();

        waitFor(screen);
        assertTrue(screen.success);
        assertFalse(screen.params.isEmpty());
        assertFalse(setting(SettingKey.ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void unknownAccessTokenBringsNewGrantAndTheCallGoesThrough() {
        // The server does not know "expired", so the call has to get a new grant before it
        // succeeds, and the stored token must change.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.ACCESS_TOKEN, "expired");
        Screen screen = new Screen();
        new AppConfigApi(screen, AppConfigApi.ConfigAction.GET_APPLICATION_PARAMETERS).ensureAccessToken();

        waitFor(screen);
        assertTrue(screen.success);
        assertFalse("expired".equals(setting(SettingKey.ACCESS_TOKEN)));
    }

    @Test
    public void unknownMemberTokenIsCleared() {
        // An unknown member token makes the profile call fail, and the stored member token is then
        // emptied.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, "unknown");
        Screen screen = new Screen();
        new UserSecurityApi(screen, UserSecurityApi.Action.GET_PROFILE).ensureAccessToken();

        waitFor(screen);
        assertFalse(screen.success);
        assertEquals("", setting(SettingKey.MEMBER_TOKEN));
    }

    @Test
    public void failingResultCodeReachesTheCallbackWithItsMessage() {
        Screen screen = new Screen();
        // The server answers this number with a failing result code, and the test expects the
        // server's own message rather than the app's default error text.
        new UserSecurityApi(screen, UserSecurityApi.Action.USER_LOGIN).requestAccessToken("0900000000");

        waitFor(screen);
        assertFalse(screen.success);
        assertFalse(screen.message.isEmpty());
        assertFalse(screen.message.equals(RuntimeEnvironment.getApplication().getString(life.myre.re.R.string.error_default)));
    }

    @Test
    public void memberLogsInWithTheSmsCodeAndReadsTheProfile() {
        Screen screen = new Screen();
        // One UserSecurityApi, built with the three actions, serves all three steps.
        UserSecurityApi api = new UserSecurityApi(screen, UserSecurityApi.Action.USER_LOGIN,
                UserSecurityApi.Action.VERIFY_OTP, UserSecurityApi.Action.GET_PROFILE);
        api.requestAccessToken("0912345678");
        waitFor(screen);
        assertTrue(screen.success);

        // Resets the flag before the next call; otherwise waitFor would return at once on the
        // previous reply.
        screen.done = false;
        // The code passed in is the last SMS code the server recorded for the number the first
        // step used.
        api.verifyOtp("0912345678", OtpType.LOGIN, server.lastSmsCode("0912345678"));
        waitFor(screen);
        assertTrue(screen.success);
        assertNotNull(screen.token);

        screen.done = false;
        // Stores the token from the sign-in reply as the member token, so the profile call runs as
        // that member.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, screen.token);
        api.ensureAccessToken();
        waitFor(screen);
        assertTrue(screen.success);
        // The nickname comes from the server's data for this member.
        assertEquals("Demo", screen.user.getNickName());
    }

    private static String setting(SettingKey key) {
        // A setting with no string value reads as "", which the token assertions compare against.
        String value = SettingsStore.getEntity(Realm.getDefaultInstance(), key).getStringValue();
        return value == null ? "" : value;
    }

    /** Lets Volley's threads answer and the main looper deliver, for up to 15 seconds. */
    private static void waitFor(Screen screen) {
        // Stops as soon as a callback arrives; after 150 rounds without one, the assertion fails
        // with "no reply".
        for (int i = 0; i < 150 && !screen.done; i++) {
            AppRun.idle(1);
        }
        assertTrue("no reply", screen.done);
    }

    /** A screen as the API classes see it: the context that gets the replies. */
    private static class Screen extends ContextWrapper implements TagCallbacks.ApplicationParamListCallback,
            UserCallbacks.UserModelCallback, UserCallbacks.UserSignInCallback, UserCallbacks.UserBasicCallback {
        /**
         * Set by the callbacks: done marks that a reply arrived, and the rest keep what the last
         * reply carried.
         */
        boolean done, success;
        String message, token;
        List<ApplicationParam> params;
        UserModel user;

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Every callback ends here; done is set last, after success and message.
         */
        private void reply(boolean success, String message) {
            this.success = success;
            this.message = message;
            done = true;
        }

        @Override
        public void onResponse(boolean success, List<ApplicationParam> configs, String message) {
            params = configs;
            reply(success, message);
        }

        @Override
        public void onResponse(boolean success, UserModel user, String message) {
            this.user = user;
            reply(success, message);
        }

        @Override
        public void onResponse(boolean success, String userId, String message) {
            reply(success, message);
        }

        @Override
        public void onResponse(boolean success, String token, String refresh, UserBasicModel user, String message) {
            // Keeps the refresh argument, not the token argument; that value is later stored as
            // the member token.
            this.token = refresh;
            reply(success, message);
        }
    }
}
