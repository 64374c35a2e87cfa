/*
 * Checks that cancelling an R-coin transaction needs the security token given when it was added.
 * login() signs a member in through an SMS request and OTP verification and stores the member
 * token. call() resets the reply flag, runs one request and idles until a callback arrives. Screen
 * implements the sign-in and R-coin callbacks and keeps the last transaction, order id and success
 * flag.
 */
package life.myre.re.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionAddParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.modules.otp.OtpType;
import life.myre.re.AppRun;
import stubs.api.ApiServer;

/**
 * Transaction statuses: 0 cancelled, 1 waiting for the store, 4 finished.
 *
 * The R-coin cancel call against the API server stand-in (the screens' tests in modules/order
 * take the transaction through to its order and histories).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAreaTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server(); // the one stand-in of the run, which the screens' tests share
    }

    @Test
    public void cancelNeedsTheTransactionsSecurityToken() {
        // Signs in first, so the R-coin calls below carry the stored member token.
        Screen screen = login();
        RcoinApi rcoin = new RcoinApi(screen, RcoinApi.Action.ADD_TRANSACTION, RcoinApi.Action.CANCEL_TRANSACTION);
        RcoinTransactionAddParams params = new RcoinTransactionAddParams();
        params.setFormDataId("E4F5G6H");
        params.setPaymentAmount(50);
        // The token given here is the one the cancel call must match.
        params.setSecurityToken("code-token");
        call(screen, () -> rcoin.addTransaction(params));
        // The form id from the add reply names the transaction to cancel.
        String formId = screen.transaction.getFormId();

        // A different token is refused.
        call(screen, () -> rcoin.cancelTransaction(formId, "other"));
        assertFalse(screen.success);
        call(screen, () -> rcoin.cancelTransaction(formId, "code-token"));
        assertTrue(screen.success);
        // The matching token cancels the transaction, and status 0 means cancelled.
        assertEquals(0, screen.transaction.getStatus());
    }

    private static Screen login() {
        Screen screen = new Screen();
        UserSecurityApi api = new UserSecurityApi(screen, UserSecurityApi.Action.USER_LOGIN, UserSecurityApi.Action.VERIFY_OTP);
        // Order matters: the lambda on the next line reads lastSmsCode only when it runs, after
        // this request's reply has been delivered.
        call(screen, () -> api.requestAccessToken("0912345678"));
        call(screen, () -> api.verifyOtp("0912345678", OtpType.LOGIN, server.lastSmsCode("0912345678")));
        // Stores the refresh value kept by the sign-in callback as the member token.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, screen.token);
        return screen;
    }

    /** Makes the call, then lets Volley answer and the main looper deliver, for up to 15 seconds. */
    private static void call(Screen screen, Runnable request) {
        // Resets before the request runs, so a reply left from the previous call can't end the
        // wait.
        screen.done = false;
        request.run();
        // Stops as soon as a callback arrives; after 150 rounds without one, the assertion fails
        // with "no reply".
        for (int i = 0; i < 150 && !screen.done; i++) {
            AppRun.idle(1);
        }
        assertTrue("no reply", screen.done);
    }

    /** A screen as the API classes see it. */
    private static class Screen extends ContextWrapper implements UserCallbacks.UserSignInCallback,
            UserCallbacks.UserBasicCallback, RcoinCallbacks.RcoinTransactionCallback,
            RcoinCallbacks.RcoinTransactionCreateCallback, RcoinCallbacks.RcoinTransactionStatusCallback {
        boolean done, success;
        String token;
        RcoinTransactionModel transaction;
        OrderIdModel orderId;

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        private void reply(boolean success) {
            this.success = success;
            done = true;
        }

        @Override
        public void onResponse(boolean success, String userId, String message) {
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String token, String refresh, UserBasicModel user, String message) {
            // Keeps the refresh argument, which login() stores as the member token.
            this.token = refresh;
            reply(success);
        }

        @Override
        public void onResult(boolean success, RcoinTransactionModel transaction, String message) {
            this.transaction = transaction;
            reply(success);
        }

        @Override
        public void onResult(boolean success, RcoinTransactionModel transaction, OrderIdModel orderId, String message) {
            this.transaction = transaction;
            this.orderId = orderId;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, RcoinTransactionModel transaction, String message) {
            // A null transaction keeps the earlier one, so a later status check still reads the
            // last transaction received.
            if (transaction != null) {
                this.transaction = transaction;
            }
            reply(success);
        }
    }
}
