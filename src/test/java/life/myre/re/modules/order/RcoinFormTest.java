package life.myre.re.modules.order;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TestApp;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.modules.browser.JsBridge;
import life.myre.re.modules.formDataGet.FormDataGetActivity;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.order.OrderActivity;
import life.myre.re.modules.rcoinForm.RcoinFormActivity;
import life.myre.re.modules.rcoinForm.RcoinGotActivity;
import life.myre.re.modules.register.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The R-coin form from home: the description, the store code (the camera asked for, then
 * typed), the amount with Re used, the fingerprint dialog's way to the security code, the store's
 * confirmation polled, the pick, the R-coin got and its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RcoinFormTest {
    @Test
    public void storeCodeAmountAndSecurityCodeGetRe() throws Exception {
        Member.loginWithCode();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // Fingerprint use is switched on, so sending shows the fingerprint dialog before the code
        // dialog.
        SettingsStore.setFingerPrint(Realm.getDefaultInstance(), true, "", new Date());
        Activity code = openForm();
        RcoinFormActivity form = form(code);

        AppRun.tap(code, R.id.btnAllow);
        // The camera is asked for only after the allow tap.
        assertEquals(Manifest.permission.CAMERA, shadowOf(code).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(code.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is fed back by hand with the screen's request code 800, and the scanner then
        // shows.
        code.onRequestPermissionsResult(800, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, code.findViewById(R.id.scanner).getVisibility());

        enterStoreCode(code, "A1B2C3D");
        // Backing out of the code screen hands the store back to the form as its result.
        AppRun.back(form, code);
        assertEquals("Noodle House", ((TextView) form.findViewById(R.id.txtStoreName)).getText().toString());

        ((EditText) form.findViewById(R.id.edtPaymentAmount)).setText("260");
        // The form takes the amount before the Re switch is turned on.
        AppRun.settle(form, 2);
        AppRun.tap(form, R.id.switchDiscount);
        // The Re field is focused as it would be while the member types in it.
        form.findViewById(R.id.edtDiscountAmount).requestFocus();
        ((EditText) form.findViewById(R.id.edtDiscountAmount)).setText("35");
        // 260 paid less 35 Re used gives 225.
        assertEquals("$ 225", ((TextView) form.findViewById(R.id.txtTotalAmount)).getText().toString());
        AppRun.tap(form, R.id.btnSubmit);

        // The fingerprint dialog asks first; its other way closes it and opens the code dialog.
        AppRun.tap(form, "Use the security code instead");
        // The fingerprint dialog is gone once its other way opens the code dialog.
        assertNull(form.findViewById(R.id.btnGoSecurityCode));
        ((EditText) form.findViewById(R.id.edtSecurityCode)).setText(Member.CODE);
        AppRun.tap(form, "Submit");
        AppRun.settle(form, 30);
        // The form behind the status page keeps the amounts the server took.
        assertEquals("35", ((EditText) form.findViewById(R.id.edtDiscountAmount)).getText().toString());
        assertEquals("$ 225", ((TextView) form.findViewById(R.id.txtTotalAmount)).getText().toString());
        // The pick after the store confirms leads to the R-coin got screen.
        Activity got = AppRun.tap(form, R.id.btnChooseLeft);
        got = AppRun.settle(got, 30);

        assertTrue(got instanceof RcoinGotActivity);
        assertTrue(AppRun.texts(got).containsAll(java.util.Arrays.asList("Noodle House", "$ 11")));
        Activity order = AppRun.tap(got, "See the order");
        assertTrue(order instanceof OrderActivity);
        assertEquals("$ 225", ((TextView) order.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    /**
     * The store changes a sent form: taken with Sure, the order has the store's amounts; with Edit,
     * the form shows them, its Re as the store set it, and the member's change becomes the order.
     */
    @Test
    public void storeChangesAFormTheMemberTakesOrEditsIt() throws Exception {
        Member.loginWithCode();
        RcoinFormActivity sure = sendForm("260", "35");
        // The store changes the amounts to 240 and 35. Taking them with Sure makes the order 240 -
        // 35 = 205.
        changedByStore(sure, 240, 35);
        AppRun.tap(sure, R.id.btnSureData);
        assertEquals("$ 205", orderTotal(sure));

        RcoinFormActivity edit = sendForm("300", "20");
        // After Edit, the form shows the store's 280 and 30, so the total is 250.
        changedByStore(edit, 280, 30);
        AppRun.tap(edit, R.id.btnEdit);
        assertEquals("280", ((EditText) edit.findViewById(R.id.edtPaymentAmount)).getText().toString());
        assertEquals("30", ((EditText) edit.findViewById(R.id.edtDiscountAmount)).getText().toString());
        assertEquals("$ 250", ((TextView) edit.findViewById(R.id.txtTotalAmount)).getText().toString());
        edit.findViewById(R.id.edtDiscountAmount).requestFocus();
        ((EditText) edit.findViewById(R.id.edtDiscountAmount)).setText("40");
        AppRun.tap(edit, R.id.btnSubmit);
        assertEquals("$ 240", orderTotal(edit));
    }

    /** Sends a form at Noodle House with the amount and the Re used, until it shows its serial number. */
    private RcoinFormActivity sendForm(String payment, String discount) throws Exception {
        Activity code = openForm();
        RcoinFormActivity sent = form(code);
        enterStoreCode(code, "A1B2C3D");
        AppRun.back(sent, code);
        ((EditText) sent.findViewById(R.id.edtPaymentAmount)).setText(payment);
        // The form takes the amount before the Re switch is turned on.
        AppRun.settle(sent, 2);
        AppRun.tap(sent, R.id.switchDiscount);
        sent.findViewById(R.id.edtDiscountAmount).requestFocus();
        ((EditText) sent.findViewById(R.id.edtDiscountAmount)).setText(discount);
        sent.findViewById(R.id.btnSubmit).performClick();
        if (sent.findViewById(R.id.edtSecurityCode) != null) { // asked once, then kept
            ((EditText) sent.findViewById(R.id.edtSecurityCode)).setText(Member.CODE);
            List<View> submits = AppRun.all(sent.getWindow().getDecorView(), R.id.btnSubmit);
            submits.get(submits.size() - 1).performClick(); // the dialog's, with no wait: the store is quick
        }
        TextView sno = sent.findViewById(R.id.txtTransactionSn);
        // Waits up to 50 idle steps for the serial number, which shows the form was sent.
        for (int i = 0; i < 50 && sno.length() == 0; i++) {
            AppRun.idle(1);
        }
        return sent;
    }

    /** The store changes the form to these amounts; the member is asked to take or edit them. */
    private static void changedByStore(RcoinFormActivity form, double payment, double discount) throws Exception {
        // The serial number is numeric and names the form to change on the server.
        int sno = Integer.parseInt(((TextView) form.findViewById(R.id.txtTransactionSn)).getText().toString());
        assertTrue(AppRun.server().storeChangesForm(sno, payment, discount));
        AppRun.settle(form, 20);
        assertTrue(AppRun.texts(form).contains("部分資料已被店家異動，請確認資料是否正確"));
    }

    /** The pick, then the order it made: its total. */
    private static String orderTotal(RcoinFormActivity form) throws Exception {
        AppRun.settle(form, 30);
        Activity got = AppRun.settle(AppRun.tap(form, R.id.btnChooseLeft), 30);
        Activity order = AppRun.tap(got, "See the order");
        assertTrue(order instanceof OrderActivity);
        return ((TextView) order.findViewById(R.id.txtTotalAmount)).getText().toString();
    }

    /** The code screen refuses a code not of 7, sends an unknown store back to it, and leaving it closes the form. */
    @Test
    public void storeCodeIsCheckedAndLeavingItClosesTheForm() throws Exception {
        AppRun.login(Member.MOBILE);
        Activity code = openForm();
        RcoinFormActivity form = form(code);
        // Six characters are refused and the code screen stays open.
        enterStoreCode(code, "A1B2C3");
        assertFalse(code.isFinishing());
        assertTrue(AppRun.texts(code).contains("請輸入7碼店家紅包密碼"));

        enterStoreCode(code, "ZZZZZZZ");
        // An unknown store reopens the code screen with a toast.
        Activity again = AppRun.back(form, code);
        assertEquals("查無此店家，請重新掃描QR Code或輸入紅包密碼", ShadowToast.getTextOfLatestToast());
        assertTrue(again instanceof FormDataGetActivity);

        // Leaving the code screen closes the form as well.
        again.onBackPressed();
        AppRun.back(form, again);
        assertTrue(form.isFinishing());
    }

    /** Sending needs an amount (none typed, or 0), and a wrong security code is shown with the server's message. */
    @Test
    public void formNeedsAnAmountAndTheRightSecurityCode() throws Exception {
        Member.loginWithCode();
        Activity code = openForm();
        RcoinFormActivity form = form(code);
        enterStoreCode(code, "E4F5G6H");
        AppRun.back(form, code);

        // With nothing typed, the form refuses with a general message. With 0, it asks for the
        // amount.
        AppRun.tap(form, R.id.btnSubmit);
        assertTrue(AppRun.texts(form).contains("表單資料有誤，請確認後再送出"));
        ((EditText) form.findViewById(R.id.edtPaymentAmount)).setText("0");
        AppRun.settle(form, 20);
        AppRun.tap(form, R.id.btnSubmit);
        assertTrue(AppRun.texts(form).contains("請確實填寫消費金額"));

        ((EditText) form.findViewById(R.id.edtPaymentAmount)).setText("100");
        AppRun.settle(form, 20);
        AppRun.tap(form, R.id.switchDiscount);
        AppRun.tap(form, R.id.btnSubmit);
        ((EditText) form.findViewById(R.id.edtSecurityCode)).setText("999999");
        AppRun.tap(form, "Submit");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The security code is wrong"));
        // After a wrong code the code field stays on screen for another try.
        assertEquals(View.VISIBLE, form.findViewById(R.id.edtSecurityCode).getVisibility());
    }

    /** Without a member the form sends to registration, to come back to the form. */
    @Test
    public void noMemberIsSentToRegister() throws Exception {
        // The test server is started before the token is cleared.
        AppRun.server();
        // With the token cleared, no member is logged in, and the form sends to registration.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, "");
        Activity next = AppRun.start(AppRun.opened(HomeActivity.class, c -> AppNavigator.RcoinNavigator.openRcoinForm(c)));
        assertTrue(next instanceof RegisterActivity);
    }

    /**
     * Set by openForm and read by form(); the code screen alone can't reach it.
     */
    private RcoinFormActivity form;

    /** Opens the form as home does and reads the description through to the store code screen. */
    private Activity openForm() throws Exception {
        // Built with the intent home would send and taken through its full start.
        form = Robolectric.buildActivity(RcoinFormActivity.class,
                AppRun.opened(HomeActivity.class, c -> AppNavigator.RcoinNavigator.openRcoinForm(c))).setup().get();
        Activity shown = AppRun.settle(form, 30);
        WebView page = form.findViewById(R.id.browser);
        // The description page shows only on some openings. Otherwise the form has already moved
        // on to the code screen.
        if (shown == form && page != null && page.isShown()) {
            // The description page's button, as the page calls the app through its bridge.
            ((JsBridge) shadowOf(page).getJavascriptInterface(JsBridge.JS_INTERFACE_KEY)).action(1, "");
            shown = AppRun.settle(form, 30);
        }
        return shown;
    }

    /** The form, which opened the store code screen for its result. */
    private RcoinFormActivity form(Activity code) {
        assertTrue(code instanceof FormDataGetActivity);
        // The form opened the code screen for a result with request code 701.
        assertEquals(701, shadowOf(form).getNextStartedActivityForResult().requestCode);
        return form;
    }

    private static void enterStoreCode(Activity code, String storeCode) throws ClassNotFoundException {
        AppRun.tap(code, R.id.btnStoreSn);
        ((EditText) code.findViewById(R.id.edtStoreSn)).setText(storeCode);
        AppRun.tap(code, R.id.btnSubmitStoreSn);
    }
}
