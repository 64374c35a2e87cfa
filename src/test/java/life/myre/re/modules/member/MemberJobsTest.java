/*
 * Runs the member features end to end against AppRun's test server: login by SMS code,
 * registration, profile and mobile changes, logout, the settings switches, and the security code
 * with its lockout and forgotten-code recovery. Screens are opened through AppNavigator, then
 * filled and tapped through the static helpers of AppRun and MemberRun. Every test except the
 * login test registers a fresh member with newMobile(); the login test uses a number the server
 * already knows. setSecurityCode is shared with MemberRulesTest and is only called after a member
 * is registered.
 */
package life.myre.re.modules.member;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.widget.CompoundButton;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TestApp;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.memberMobileReset.MemberMobileResetActivity;
import life.myre.re.modules.memberProfileReset.MemberProfileResetActivity;
import life.myre.re.modules.otp.OtpActivity;
import life.myre.re.modules.securityCodeForget.SecurityCodeForgetActivity;
import life.myre.re.modules.securityCodeIgnore.SecurityCodeIgnoreActivity;
import life.myre.re.modules.setting.SettingActivity;

import static life.myre.re.AppRun.*;
import static life.myre.re.modules.member.MemberRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member jobs, each run as a user would from the screen its navigator opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MemberJobsTest {

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void loginSendsTheCodeKeepsTheTokenAndReturnsToTheAskingPage() throws Exception {
        // Login is asked for from the settings page, so once the code is accepted the app returns
        // to SettingActivity.
        Activity login = open(c -> AppNavigator.MemberNavigator.openLogin(c, Destination.SETTING.buildModel()));
        // The number is typed without its leading 0, and the OTP screen shows it as the full
        // ten-digit mobile starting with 0.
        type(login, R.id.edtPhone, "912345678");
        Activity otp = tap(login, R.id.btnLogin);
        assertTrue(otp instanceof OtpActivity);
        assertEquals("0912345678", text(otp, R.id.txtMobile));

        // The code is read back from the test server's last SMS to that number.
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode("0912345678"));
        Activity asking = tap(otp, R.id.btnSubmit);

        assertTrue(asking instanceof SettingActivity);
        assertFalse(memberToken().isEmpty());
        assertFalse(asking.isFinishing()); // the settings loaded the member's profile with the token
    }

    @Test
    public void registerCreatesTheMemberWithItsNickName() throws Exception {
        Activity member = register(newMobile(), "Amy");
        // The greeting is the nick name followed by a fixed suffix.
        assertEquals("Amy 您好", text(member, R.id.txtUserNkName));
    }

    @Test
    public void memberCentreEditsTheProfileChangesTheMobileAndLogsOut() throws Exception {
        String mobile = newMobile();
        Activity member = register(mobile, "Amy");
        setSecurityCode("123456");

        Activity profile = tap(member, R.id.btnEditProfile);
        assertTrue(profile instanceof MemberProfileResetActivity);
        assertEquals("Amy", text(profile, R.id.edtNickName));
        tap(profile, R.id.btnChooseBirthday); // the picker opens on the member's birthday
        android.app.DialogFragment picker = (android.app.DialogFragment) profile.getFragmentManager().findFragmentByTag("datePicker");
        // Confirming the picker without changing it writes the stored birthday, shown as 1990/1/5.
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        assertEquals("1990/1/5", text(profile, R.id.txtBirthday));
        type(profile, R.id.edtNickName, "Bea");
        tap(profile, R.id.btnSubmit);
        // The member centre opened by register updates its greeting after the profile save,
        // without being reopened.
        assertEquals("Bea 您好", text(member, R.id.txtUserNkName));

        Activity change = tap(member, R.id.btnEditMobile);
        assertTrue(change instanceof MemberMobileResetActivity);
        // The security code set above has to be entered before the mobile can be changed.
        enterCode(change, "123456");
        String changed = newMobile();
        type(change, R.id.edtPhoneOri, mobile);
        type(change, R.id.edtPhoneNew, changed);
        Activity otp = tap(change, R.id.btnSubmit);
        assertEquals(changed, text(otp, R.id.txtMobile));
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode(changed));
        member = tap(otp, R.id.btnSubmit);
        assertTrue(member instanceof MemberActivity);

        profile = tap(member, R.id.btnEditProfile);
        profile.findViewById(R.id.btnLogout).performClick();
        // Confirming logout lands on Home and clears the stored member token.
        Activity home = tap(profile, R.id.btnPositive);
        assertTrue(home instanceof HomeActivity);
        assertEquals("", memberToken());

        // Logging in with the changed number shows Bea, so the server kept both the rename and the
        // new mobile.
        member = login(changed);
        assertEquals("Bea 您好", text(member, R.id.txtUserNkName));

        // Opened as the centre does before its profile has loaded: the screen loads it and saves the edit.
        profile = open(c -> AppNavigator.MemberNavigator.openMemberProfileReset(c, null));
        assertEquals("Bea", text(profile, R.id.edtNickName));
        type(profile, R.id.edtNickName, "Cy");
        tap(profile, R.id.btnSubmit);
        // The member screen from the latest login updates to Cy as well.
        assertEquals("Cy 您好", text(member, R.id.txtUserNkName));
    }

    @Test
    public void settingsKeepTheGpsFingerprintAndSecurityCodeSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up location permission, an enabled GPS provider, fingerprint hardware with one
        // enrolled print and a secure keyguard before the settings screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(android.location.LocationManager.class))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        register(newMobile(), "Amy");
        setSecurityCode("123456");

        Activity setting = open(c -> AppNavigator.MemberNavigator.openSetting(c));
        assertTrue(checked(setting, R.id.switchGps));
        assertTrue(checked(setting, R.id.switchSecurityCode));
        assertFalse(checked(setting, R.id.switchFingerPrint));
        // GPS is turned off and fingerprint on. The security code is then asked for, and enterCode
        // returns the screen that follows.
        setting.findViewById(R.id.switchGps).performClick();
        setting.findViewById(R.id.switchFingerPrint).performClick();
        setting = enterCode(setting, "123456");

        // Reopening shows that both changes were stored.
        setting = open(c -> AppNavigator.MemberNavigator.openSetting(c));
        assertFalse(checked(setting, R.id.switchGps));
        assertTrue(checked(setting, R.id.switchFingerPrint));
        assertTrue(checked(setting, R.id.switchSecurityCode));

        // Turning the security code off goes through the ignore screen, which asks for the code
        // again after the confirmation.
        Activity ignore = tap(setting, R.id.switchSecurityCode);
        assertTrue(ignore instanceof SecurityCodeIgnoreActivity);
        tap(ignore, R.id.btnConfirm);
        enterCode(ignore, "123456");
        back(setting, ignore);

        setting = open(c -> AppNavigator.MemberNavigator.openSetting(c));
        assertFalse(checked(setting, R.id.switchSecurityCode));
        // Dropping the security code turns fingerprint off too.
        assertFalse(checked(setting, R.id.switchFingerPrint));
    }

    @Test
    public void securityCodeIsSetLockedAfterWrongTriesForgottenAndReset() throws Exception {
        register(newMobile(), "Amy");
        setSecurityCode("123456");

        Activity reset = open(c -> AppNavigator.SecurityCodeNavigator.openSecurityCodeReset(c));
        enterCode(reset, "654321");
        // One wrong code leaves 4 tries. The loop adds four more wrong codes, 654322 to 654325, so
        // after five misses even the right code, 123456, is refused as locked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("4 tries left"));
        for (int i = 2; i <= 5; i++) {
            enterCode(reset, "65432" + i);
        }
        enterCode(reset, "123456");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("locked"));

        inDialog(reset, R.id.btnForgetSecurityCode).performClick();
        Activity forget = AppRun.settle(reset, 20);
        assertTrue(forget instanceof SecurityCodeForgetActivity);
        // Children 1 and 3 of the question block take the answers: the registered birthday and
        // nick name.
        android.view.ViewGroup questions = forget.findViewById(R.id.blockQuestions);
        ((android.widget.EditText) questions.getChildAt(1)).setText("1990-1-5");
        ((android.widget.EditText) questions.getChildAt(3)).setText("Amy");
        tap(forget, R.id.btnSubmit);
        back(reset, forget);

        // Correct answers lead back to the reset screen, which then takes a new code typed twice.
        type(reset, R.id.edtSecurityCode, "111222");
        type(reset, R.id.edtSecurityCodeCheck, "111222");
        tap(reset, R.id.btnSubmit);
        assertTrue(reset.isFinishing());

        reset = open(c -> AppNavigator.SecurityCodeNavigator.openSecurityCodeReset(c));
        enterCode(reset, "111222");
        // Entering the new code leaves the reset screen open, unlike the earlier submit, which
        // finished it.
        assertFalse(reset.isFinishing());
    }

    /**
     * Reads a switch's state; the id must name a CompoundButton or the cast fails.
     */
    static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /**
     * Sets the code through the setting screen by typing it twice, then asserts that the screen
     * finishes, which is how a successful save shows.
     */
    static void setSecurityCode(String code) throws Exception {
        Activity setting = open(c -> AppNavigator.SecurityCodeNavigator.openSecurityCodeSetting(c));
        type(setting, R.id.edtSecurityCode, code);
        type(setting, R.id.edtSecurityCodeCheck, code);
        setting = tap(setting, R.id.btnSubmit);
        assertTrue(setting.isFinishing());
    }
}
