package life.myre.re.modules.order;

import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import life.myre.re.AppRun;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.UserSecurityApi;

import static org.junit.Assert.assertTrue;

/**
 * The orders stand-in's own member, signed in through the login and SMS code screens; its security
 * code set through the app's call, once per server.
 */
final class Member {
    static final String MOBILE = "0922000111";
    static final String CODE = "246810";
    /**
     * Static, so it holds for every test in the JVM and the set call runs only once. Later tests
     * rely on the server still holding the code.
     */
    private static boolean codeSet;

    private Member() {
    }

    /** Signs in, with the security code set and in use. */
    static void loginWithCode() throws ClassNotFoundException {
        AppRun.login(MOBILE);
        if (!codeSet) {
            Caller caller = new Caller();
            new UserSecurityApi(caller, UserSecurityApi.Action.SET_SECURITY_CODE).setSecurityCode(CODE, new ArrayList<>());
            // Waits at most 150 idle steps for the callback. If none comes, success stays false
            // and the assert below fails.
            for (int i = 0; i < 150 && !caller.done; i++) {
                AppRun.idle(1);
            }
            assertTrue("security code not set", caller.success);
            codeSet = true;
        }
    }

    /**
     * The API takes this as its context and reports back to it, so one object serves both.
     */
    private static class Caller extends ContextWrapper implements UserCallbacks.UserNoticeCallback {
        boolean done, success;

        Caller() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onResponse(boolean success, String message) {
            this.success = success;
            done = true;
        }
    }
}
