/*
 * Tests the in-app browser screens and the web dialog by driving their WebViews through
 * Robolectric shadows: which URL loads, what the page's bridge calls open, and how back behaves.
 * Pages reach the app through pageCalls, which fakes the prompt the page script sends. Its message
 * takes the form action number, then "{split}", then JSON data. The tests show action 2 opening a
 * store, 13 opening login and 14 starting a Facebook share. Browser screens are opened through
 * AppNavigator.BrowserNavigator from a launched Home and reached with AppRun.settle.
 */
package life.myre.re.modules.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.orhanobut.dialogplus.DialogPlus;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TestApp;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.web.WebDialogCallback;
import life.myre.re.modules.browser.BrowserActivity;
import life.myre.re.modules.browser.BrowserNoGoBackActivity;
import life.myre.re.modules.login.LoginActivity;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.myre.ReActivity;
import life.myre.re.modules.store.StoreActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WebTest {
    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    private static WebView webView(Activity browser) {
        return browser.findViewById(R.id.frag_browser); // a fragment's root view takes the fragment tag's id
    }

    /** The page calls the app's bridge as its script does: a prompt whose default names the call. */
    private static Activity pageCalls(Activity screen, WebView page, String call, String message) throws Exception {
        // Fires onJsPrompt on the chrome client that the shadow captured, using the last loaded
        // URL, the message as prompt text and a fresh prompt result. It then returns whichever
        // activity AppRun.settle reaches from the given screen.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, shadowOf(page).getLastLoadedUrl(), message,
                "myreAppBridge" + call, ShadowJsPromptResult.newInstance());
        return AppRun.settle(screen, 20);
    }

    @Test
    public void aHomeBannerOpensItsPageAndThePagesActionOpensAScreen() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        // The banner pager sits inside the banner fragment's view, so it is looked up through the
        // support fragment manager rather than on the activity.
        ViewPager banners = ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.fragReBanner).getView().findViewById(R.id.bannerPager);

        Activity browser = AppRun.tap(home, banners.getChildAt(0).findViewById(R.id.banner));
        assertTrue(browser instanceof BrowserActivity);
        assertEquals("https://app.example/welcome", shadowOf(webView(browser)).getLastLoadedUrl());
        assertTrue(AppRun.texts(browser).contains("Welcome"));

        // Action 2 with a storeId must start StoreActivity and pass that id on as the storeId
        // extra.
        Activity store = pageCalls(browser, webView(browser), "action", "2{split}{\"storeId\":\"s1\"}");
        assertTrue(store instanceof StoreActivity);
        assertEquals("s1", store.getIntent().getStringExtra("storeId"));
    }

    @Test
    public void thePagesLoginActionClosesTheBrowserAndLoginComesBackToThePage() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        AppNavigator.BrowserNavigator.openWebPage(home, "https://app.example/events/1", "Spring coffee week");
        Activity browser = AppRun.settle(home, 10);

        // Action 13 finishes the browser and opens login with a refer_page extra, so login can
        // come back to this page.
        Activity login = pageCalls(browser, webView(browser), "action", "13{split}{}");

        assertTrue(browser.isFinishing());
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().hasExtra("refer_page"));
    }

    @Test
    public void thePagesShareActionAsksFacebookForTheMemberFirst() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        AppNavigator.BrowserNavigator.openWebPage(home, "https://app.example/events/1", "Spring coffee week");
        Activity browser = AppRun.settle(home, 10);

        // Action 14 keeps the share URL on the browser in fbShareUrl and first opens Facebook's
        // own activity.
        Activity facebook = pageCalls(browser, webView(browser), "action", "14{split}{\"fbShareUrl\":\"https://app.example/events/1\"}");

        assertEquals("com.facebook.FacebookActivity", facebook.getClass().getName());
        assertEquals("https://app.example/events/1", ((BrowserActivity) browser).fbShareUrl);
    }

    @Test
    public void aBrowserWithoutAUrlGoesHome() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        // An empty URL gives no page to show, so the screen that settles is Home again.
        AppNavigator.BrowserNavigator.openWebPage(home, "", "Nothing");

        assertTrue(AppRun.settle(home, 10) instanceof HomeActivity);
    }

    @Test
    public void theNoGoBackBrowserStepsBackThroughThePageButNeverCloses() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        AppNavigator.BrowserNavigator.openWebPageNoGoBack(home, "https://app.example/app-web/recode-new.html", "Code");
        Activity browser = AppRun.settle(home, 10);
        assertTrue(browser instanceof BrowserNoGoBackActivity);
        // canGoBack is set on the shadow to steer onBackPressed. With history, back goes back in
        // the page; without it, this browser stays open, so the goBack count ends at 1.
        shadowOf(webView(browser)).setCanGoBack(true);

        browser.onBackPressed();
        shadowOf(webView(browser)).setCanGoBack(false);
        browser.onBackPressed();

        assertEquals(1, shadowOf(webView(browser)).getGoBackInvocations());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void backStepsThroughThePageBeforeItOpensTheReferringScreen() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        // The referring destination MY_RE decides where back leads once the page has no history
        // left.
        AppNavigator.BrowserNavigator.openWebPage(home, "https://app.example/events/1", "Spring coffee week", Destination.MY_RE.buildModel());
        Activity browser = AppRun.settle(home, 10);
        shadowOf(webView(browser)).setCanGoBack(true);

        browser.onBackPressed();
        assertEquals(1, shadowOf(webView(browser)).getGoBackInvocations());
        assertFalse(browser.isFinishing());

        shadowOf(webView(browser)).setCanGoBack(false);
        // With no page history left, back finishes the browser and starts ReActivity, the screen
        // named by MY_RE.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(ReActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWebDialogPassesThePagesActionsAndItsCloseButtonToItsCaller() throws Exception {
        Activity home = AppRun.start(AppRun.launcher());
        final List<String> heard = new ArrayList<>();
        // The callback logs each call in arrival order. Actions are logged as number and data,
        // notifications by event name only.
        DialogPlus dialog = DialogFactory.showWebDialog(home, new WebDialogCallback() {
            @Override
            public void onDismissRequested() {
                heard.add("dismiss");
            }

            @Override
            public void onNotify(String event, String data) {
                heard.add(event);
            }

            @Override
            public void onAction(int action, String data) {
                heard.add(action + " " + data);
            }
        });
        dialog.show();
        AppRun.settle(home, 5);
        WebView page = dialog.getHolderView().findViewById(R.id.browser);

        // The page call passes home as the screen, since the dialog lives on Home.
        pageCalls(home, page, "action", "2{split}{\"storeId\":\"s1\"}");
        dialog.getHolderView().findViewById(R.id.btnDismiss).performClick();
        dialog.dismiss();
        AppRun.settle(home, 5);

        // Order matters: the page's action comes first, then the close button's dismiss request,
        // then a nextStep notification.
        assertEquals("[2 {\"storeId\":\"s1\"}, dismiss, nextStep]", heard.toString());
    }
}
