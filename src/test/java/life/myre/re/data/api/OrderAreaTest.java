package life.myre.re.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import io.realm.Realm;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.OrderCallbacks;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.OrderApi;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.order.OrderModel;
import life.myre.re.data.models.order.OrderSimpleModel;
import life.myre.re.data.models.order.OrderStoreLightModel;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionAddParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.modules.otp.OtpType;
import stubs.api.ApiServer;

/**
 * Transaction statuses: 0 cancelled, 1 waiting for the store, 4 finished.
 *
 * The orders and R-coin calls against the API server stand-in: a transaction made from a store
 * code is confirmed by the store and shows up in the orders, the usual stores and the histories.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAreaTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void transactionBecomesAnOrderWithHistories() {
        Screen screen = login();
        RcoinApi rcoin = new RcoinApi(screen, RcoinApi.Action.ADD_TRANSACTION, RcoinApi.Action.GET_TRANSACTION);
        RcoinTransactionAddParams params = new RcoinTransactionAddParams();
        params.setFormDataId("A1B2C3D");
        params.setPaymentAmount(200);
        params.setAllowDiscount(true);
        params.setDiscountAmount(20);
        call(screen, () -> rcoin.addTransaction(params));
        assertEquals(1, screen.transaction.getStatus());

        String formId = screen.transaction.getFormId();
        while (screen.transaction.getStatus() != 4) {
            call(screen, () -> rcoin.requestAccessToken(formId));
        }
        assertEquals(9, screen.transaction.getRcoinBonus(), 0);
        assertEquals(2, screen.transaction.getRcoinBonusRnd().size());

        RcoinCallbacks.RcoinHistoryPageCallback historyPage = (success, items, types, page, message) -> {
            screen.histories = items;
            screen.reply(success);
        };
        RcoinApi histories = new RcoinApi(screen, new RcoinApi.Action[]{RcoinApi.Action.GET_RCOIN_HISTORIES}, new Object[]{historyPage});
        call(screen, () -> histories.getRcoinHistories(1));
        assertEquals(9, screen.histories.get(0).getRcoin() + screen.histories.get(1).getRcoin() + 20, 0);

        OrderApi orders = new OrderApi(screen, OrderApi.Action.GET_ORDER_HISTORIES, OrderApi.Action.GET_USUAL_STORES,
                OrderApi.Action.GET_ORDER_DETAIL, OrderApi.Action.ADD_ORDER_RATING);
        call(screen, () -> orders.loadOrderHistories(1));
        assertEquals(screen.orderId.getOrderId(), screen.orders.get(0).getId());
        assertTrue(screen.sections.contains(screen.orders.get(0).getDateFormatted()));
        call(screen, () -> orders.loadUsualStores(1));
        assertEquals("s1", screen.stores.get(0).getId());

        call(screen, () -> orders.addOrderRating(screen.orderId.getOrderId(), 4, "Nice"));
        call(screen, () -> orders.getOrderDetail(screen.orderId.getOrderId()));
        assertEquals(180, screen.order.getAmount(), 0);
        assertTrue(screen.order.isRating());
        assertEquals("Nice", screen.order.getOrderRatings().getComments().get(0).getComment());
    }

    @Test
    public void cancelNeedsTheTransactionsSecurityToken() {
        Screen screen = login();
        RcoinApi rcoin = new RcoinApi(screen, RcoinApi.Action.ADD_TRANSACTION, RcoinApi.Action.CANCEL_TRANSACTION);
        RcoinTransactionAddParams params = new RcoinTransactionAddParams();
        params.setFormDataId("E4F5G6H");
        params.setPaymentAmount(50);
        params.setSecurityToken("code-token");
        call(screen, () -> rcoin.addTransaction(params));
        String formId = screen.transaction.getFormId();

        call(screen, () -> rcoin.cancelTransaction(formId, "other"));
        assertFalse(screen.success);
        call(screen, () -> rcoin.cancelTransaction(formId, "code-token"));
        assertTrue(screen.success);
        assertEquals(0, screen.transaction.getStatus());
    }

    private static Screen login() {
        Screen screen = new Screen();
        UserSecurityApi api = new UserSecurityApi(screen, UserSecurityApi.Action.USER_LOGIN, UserSecurityApi.Action.VERIFY_OTP);
        call(screen, () -> api.requestAccessToken("0912345678"));
        call(screen, () -> api.verifyOtp("0912345678", OtpType.LOGIN, server.lastSmsCode("0912345678")));
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, screen.token);
        return screen;
    }

    /** Makes the call, then lets Volley answer and the main looper deliver, for up to 15 seconds. */
    private static void call(Screen screen, Runnable request) {
        screen.done = false;
        request.run();
        for (int i = 0; i < 150 && !screen.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no reply", screen.done);
    }

    /** A screen as the API classes see it. */
    private static class Screen extends ContextWrapper implements UserCallbacks.UserSignInCallback,
            UserCallbacks.UserBasicCallback, RcoinCallbacks.RcoinTransactionCallback,
            RcoinCallbacks.RcoinTransactionCreateCallback, RcoinCallbacks.RcoinTransactionStatusCallback,
            OrderCallbacks.OrderListCallback,
            OrderCallbacks.OrderStoreListCallback, OrderCallbacks.OrderDetailCallback, OrderCallbacks.OrderMessageCallback {
        boolean done, success;
        String token;
        RcoinTransactionModel transaction;
        OrderIdModel orderId;
        List<RcoinHistorySimpleModel> histories;
        List<OrderSimpleModel> orders;
        List<String> sections;
        List<OrderStoreLightModel> stores;
        OrderModel order;

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        private void reply(boolean success) {
            this.success = success;
            done = true;
        }

        @Override
        public void onResponse(boolean success, String message) {
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String userId, String message) {
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String token, String refresh, UserBasicModel user, String message) {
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
            if (transaction != null) {
                this.transaction = transaction;
            }
            reply(success);
        }

        @Override
        public void onResponse(boolean success, List<OrderSimpleModel> orders, List<String> codes, PaginationModel page, String message) {
            this.orders = orders;
            sections = codes;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, List<OrderStoreLightModel> stores, PaginationModel page, String message) {
            this.stores = stores;
            reply(success);
        }

        @Override
        public void onResult(boolean success, OrderModel order, String message) {
            this.order = order;
            reply(success);
        }
    }
}
