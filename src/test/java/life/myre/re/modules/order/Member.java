package life.myre.re.modules.order;

import android.content.ContextWrapper;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.modules.otp.OtpType;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs the orders stand-in's own member in through the app's login calls and keeps the token as
 * the OTP screen does; sets its security code through the app's call, once per server.
 */
final class Member {
    static final String MOBILE = "0922000111";
    static final String CODE = "246810";
    private static boolean codeSet;

    private Member() {
    }

    static void login() {
        AppRun.server();
        Caller caller = new Caller();
        UserSecurityApi api = new UserSecurityApi(caller, UserSecurityApi.Action.USER_LOGIN, UserSecurityApi.Action.VERIFY_OTP);
        caller.await(() -> api.requestAccessToken(MOBILE));
        caller.await(() -> api.verifyOtp(MOBILE, OtpType.LOGIN, AppRun.server().lastSmsCode(MOBILE)));
        assertNotNull("no member token", caller.token);
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, caller.token);
    }

    /** Logs in, with the security code set and in use. */
    static void loginWithCode() {
        login();
        if (!codeSet) {
            Caller caller = new Caller();
            UserSecurityApi api = new UserSecurityApi(caller, UserSecurityApi.Action.SET_SECURITY_CODE);
            caller.await(() -> api.setSecurityCode(CODE, new ArrayList<>()));
            assertTrue("security code not set", caller.success);
            codeSet = true;
        }
    }

    private static class Caller extends ContextWrapper implements UserCallbacks.UserSignInCallback,
            UserCallbacks.UserBasicCallback, UserCallbacks.UserNoticeCallback {
        boolean done, success;
        String token;

        Caller() {
            super(RuntimeEnvironment.getApplication());
        }

        void await(Runnable request) {
            done = false;
            request.run();
            for (int i = 0; i < 150 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void onResponse(boolean success, String userId, String message) {
            done = true;
        }

        @Override
        public void onResponse(boolean success, String message) {
            this.success = success;
            done = true;
        }

        @Override
        public void onResponse(boolean success, String code, String memberToken, UserBasicModel user, String message) {
            token = memberToken;
            done = true;
        }
    }
}
