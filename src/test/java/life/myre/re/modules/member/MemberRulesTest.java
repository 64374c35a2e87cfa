/*
 * Checks the refusals behind the member features, each by reading the message shown on screen
 * through AppRun.texts. It covers bad or unknown numbers and wrong codes at login, registering a
 * number that already has a member, mismatched or blank input, and empty or wrong forgotten-code
 * answers. The tests reuse MemberRun's helpers and MemberJobsTest.setSecurityCode.
 */
package life.myre.re.modules.member;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TestApp;
import life.myre.re.modules.login.LoginActivity;
import life.myre.re.modules.memberMobileReset.MemberMobileResetActivity;
import life.myre.re.modules.otp.OtpActivity;
import life.myre.re.modules.register.RegisterActivity;
import life.myre.re.modules.securityCodeForget.SecurityCodeForgetActivity;

import static life.myre.re.AppRun.*;
import static life.myre.re.modules.member.MemberRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and failing replies the member jobs rest on, each shown to the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MemberRulesTest {

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void loginRefusesABadNumberAnUnknownMemberAndAWrongCode() throws Exception {
        Activity login = open(c -> AppNavigator.MemberNavigator.openLogin(c, Destination.HOME.buildModel()));
        // Five digits fail the phone format check.
        type(login, R.id.edtPhone, "12345");
        login = tap(login, R.id.btnLogin);
        assertTrue(AppRun.texts(login).contains(login.getString(R.string.error_phone_number_format)));

        // A fresh number passes the format check but no member has it, so login stays on
        // LoginActivity with the server's message.
        type(login, R.id.edtPhone, newMobile());
        login = tap(login, R.id.btnLogin);
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppRun.texts(login).toString(), AppRun.texts(login).contains("No member has this mobile number"));

        type(login, R.id.edtPhone, "0912345678");
        Activity otp = tap(login, R.id.btnLogin);
        String code = AppRun.server().lastSmsCode("0912345678");
        // Types whichever of 000000 and 111111 differs from the code just sent, so the typed code
        // is wrong on every run.
        type(otp, R.id.edtOtp, code.equals("000000") ? "111111" : "000000");
        otp = tap(otp, R.id.btnSubmit);
        assertTrue(otp instanceof OtpActivity);
        assertTrue(AppRun.texts(otp).toString(), AppRun.texts(otp).contains("The code is wrong"));
        // A refused code leaves no member token stored.
        assertTrue(android.text.TextUtils.isEmpty(memberToken()));
    }

    @Test
    public void registeringAMemberMobileGoesOnToSignIn() throws Exception {
        Activity form = open(c -> AppNavigator.MemberNavigator.openRegisterWithMobile(c,
                Destination.MEMBER_CENTER.buildModel(), "0912345678"));
        // Tapping register before agreeing to the policy shows the policy error.
        form = tap(form, R.id.btnRegister);
        assertTrue(AppRun.texts(form).contains(form.getString(R.string.error_check_policy_first)));

        form.findViewById(R.id.cbxAgreePrivacy).performClick();
        form = tap(form, R.id.btnRegister);
        assertTrue(form instanceof RegisterActivity);
        // The number already belongs to a member, so registering offers sign-in instead; its
        // positive button goes to the OTP screen.
        assertTrue(AppRun.texts(form).toString(), AppRun.texts(form).contains("您已經是註冊會員"));
        Activity otp = tap(form, R.id.btnPositive);
        assertTrue(otp instanceof OtpActivity);
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode("0912345678"));
        // After the code, the member centre greets the existing member by the nick name that the
        // server holds for it.
        assertEquals("Demo 您好", text(tap(otp, R.id.btnSubmit), R.id.txtUserNkName));
    }

    @Test
    public void securityCodeProfileAndMobileChecksAndForgottenCodeAnswers() throws Exception {
        String mobile = newMobile();
        Activity member = register(mobile, "Amy");
        Activity setting = open(c -> AppNavigator.SecurityCodeNavigator.openSecurityCodeSetting(c));
        type(setting, R.id.edtSecurityCode, "123456");
        // The check field differs in its last two digits, so the save is refused as not matching;
        // the code is then set properly.
        type(setting, R.id.edtSecurityCodeCheck, "123465");
        assertTrue(AppRun.texts(tap(setting, R.id.btnSubmit)).contains(setting.getString(R.string.error_security_code_not_same)));
        MemberJobsTest.setSecurityCode("123456");

        Activity profile = tap(member, R.id.btnEditProfile);
        // A single space counts as an empty nick name.
        type(profile, R.id.edtNickName, " ");
        profile = tap(profile, R.id.btnSubmit);
        assertTrue(AppRun.texts(profile).contains(profile.getString(R.string.error_empty_nickname)));

        Activity change = open(c -> AppNavigator.MemberNavigator.openMemberMobileReset(c));
        enterCode(change, "123456");
        // Both numbers are fresh, so the original does not match the member's mobile.
        type(change, R.id.edtPhoneOri, newMobile());
        type(change, R.id.edtPhoneNew, newMobile());
        change = tap(change, R.id.btnSubmit);
        assertTrue(change instanceof MemberMobileResetActivity);
        assertTrue(AppRun.texts(change).contains(change.getString(R.string.error_phone_ori_not_same)));
        type(change, R.id.edtPhoneOri, mobile);
        // With the right original, the new number belongs to an existing member, and the server
        // refuses it.
        type(change, R.id.edtPhoneNew, "0912345678");
        change = tap(change, R.id.btnSubmit);
        assertTrue(AppRun.texts(change).toString(), AppRun.texts(change).contains("This mobile number is already registered"));

        Activity reset = open(c -> AppNavigator.SecurityCodeNavigator.openSecurityCodeReset(c));
        inDialog(reset, R.id.btnForgetSecurityCode).performClick();
        // Submitting with no answers shows the empty-answer error.
        Activity forget = tap(AppRun.settle(reset, 20), R.id.btnSubmit);
        assertTrue(AppRun.texts(forget).contains(forget.getString(R.string.error_answer_empty)));
        // The nick name answer Ann differs from the registered Amy, so the answers are refused and
        // the forget screen stays open.
        android.view.ViewGroup questions = forget.findViewById(R.id.blockQuestions);
        ((android.widget.EditText) questions.getChildAt(1)).setText("1990-1-5");
        ((android.widget.EditText) questions.getChildAt(3)).setText("Ann");
        forget = tap(forget, R.id.btnSubmit);
        assertTrue(forget instanceof SecurityCodeForgetActivity);
        assertFalse(forget.isFinishing());
        assertTrue(AppRun.texts(forget).toString(), AppRun.texts(forget).contains("The answers are wrong"));
    }
}
