/*
 * Robolectric tests of the orders screens, run in TestApp and signed in before each test. Each
 * screen is opened from an AppNavigator.OrdersNavigator call wrapped by AppRun.opened and started
 * with AppRun.start. The activity that AppRun.tap returns is used as the next screen. Checks read
 * view texts, enabled states, finishing states and the latest toast.
 */
package life.myre.re.modules.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TestApp;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.orders.OrderTab;
import life.myre.re.modules.orders.OrdersActivity;
import life.myre.re.modules.orders.store.UsualStoreListFragment;
import life.myre.re.modules.storeOrders.StoreOrdersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders, recent and by the usual stores; an order's detail with its rating and refund; a store's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrdersTest {
    /**
     * Runs before every test, so each one starts signed in as Member.MOBILE. It only logs in and
     * sets no security code, unlike Member.loginWithCode.
     */
    @Before
    public void login() throws Exception {
        AppRun.login(Member.MOBILE);
    }

    @Test
    public void recentOrderIsRatedAndReturnedAndUsualStoreListsItsOrders() throws Exception {
        Activity orders = AppRun.start(AppRun.opened(c -> AppNavigator.OrdersNavigator.openOrders(c)));
        // The order is found by its store name among the list's texts, and the screen it opens is
        // the order detail.
        Activity order = AppRun.tap(orders, "Corner Coffee");
        assertEquals("$ 140", ((TextView) order.findViewById(R.id.txtPaymentAmount)).getText().toString());
        assertTrue(AppRun.texts(order).contains("The store asks to take this order back."));

        // The like icon is chosen before submitting, because ratingWithoutAnIconIsRefused shows
        // that a rating with no icon is not sent.
        AppRun.tap(order, R.id.btnLike);
        ((EditText) order.findViewById(R.id.edtComment)).setText("Quick and kind");
        AppRun.tap(order, R.id.btnSubmitRating);
        assertEquals("Quick and kind", ((TextView) order.findViewById(R.id.txtUserComment)).getText().toString());
        // Once the rating is sent, the like button is disabled, and the comment shows as the
        // user's.
        assertFalse(order.findViewById(R.id.btnLike).isEnabled());

        // Taking the order back needs two taps: the refund button, then the confirming text in the
        // dialog it opens. Only the end of the done text is checked.
        AppRun.tap(order, R.id.btnConfirmRefund);
        AppRun.tap(order, "確認退貨");
        assertTrue(((TextView) order.findViewById(R.id.txtRefundDone)).getText().toString().endsWith("已退貨"));

        // This opened form is given OrdersActivity as its caller class. The next test shows that
        // this caller changes where back from an order goes.
        Activity byStore = AppRun.start(AppRun.opened(OrdersActivity.class,
                c -> AppNavigator.OrdersNavigator.openOrdersTab(c, OrderTab.STORE)));
        // The store name is looked up only inside the UsualStoreListFragment that AppRun.fragment
        // finds, not across the whole screen.
        Activity storeOrders = AppRun.tap(byStore, AppRun.fragment(byStore, UsualStoreListFragment.class), "Noodle House");
        assertTrue(storeOrders instanceof StoreOrdersActivity);
        assertEquals("Noodle House", ((TextView) storeOrders.findViewById(R.id.txtStoreName)).getText().toString());
        Activity storeOrder = AppRun.tap(storeOrders, R.id.btnOrder);
        assertEquals("Noodle House", ((TextView) storeOrder.findViewById(R.id.txtStoreName)).getText().toString());
    }

    /** Rating needs an icon chosen: without one the screen says so and sends nothing. */
    @Test
    public void ratingWithoutAnIconIsRefused() throws Exception {
        // "p3" is an order id the server can return, while "o1" in the next test is one it cannot.
        Activity order = AppRun.start(AppRun.opened(c -> AppNavigator.OrdersNavigator.openOrder(c, "p3")));
        ((EditText) order.findViewById(R.id.edtComment)).setText("No icon");
        AppRun.tap(order, R.id.btnSubmitRating);
        // The refusal appears as text on the screen, not as a toast.
        assertTrue(AppRun.texts(order).contains("請選擇一個圖示來為店家本次的服務評價"));
        assertTrue(order.findViewById(R.id.btnLike).isEnabled());
    }

    /** An order that can't be had closes its screen with the server's message. */
    @Test
    public void unknownOrderClosesWithTheServersMessage() throws Exception {
        // The activity finishes itself while it starts, and the server's message becomes the
        // latest toast.
        Activity order = AppRun.start(AppRun.opened(c -> AppNavigator.OrdersNavigator.openOrder(c, "o1")));
        assertTrue(order.isFinishing());
        assertEquals("No such order", ShadowToast.getTextOfLatestToast());
    }

    /** Back from an order goes to the list that opened it, and home from anywhere else. */
    @Test
    public void backFromAnOrderGoesToItsListOrHome() throws Exception {
        Activity fromList = AppRun.start(AppRun.opened(OrdersActivity.class, c -> AppNavigator.OrdersNavigator.openOrder(c, "p3")));
        fromList.onBackPressed();
        assertTrue(fromList.isFinishing());
        // Opened from the list, back only finishes and starts no new activity, so the list
        // underneath shows again.
        assertEquals(null, org.robolectric.Shadows.shadowOf(fromList).getNextStartedActivity());

        Activity fromElsewhere = AppRun.start(AppRun.opened(c -> AppNavigator.OrdersNavigator.openOrder(c, "p3")));
        fromElsewhere.onBackPressed();
        // Opened with no caller class, back starts home. AppRun.settle then yields the activity in
        // front.
        assertTrue(AppRun.settle(fromElsewhere, 20) instanceof HomeActivity);
    }
}
