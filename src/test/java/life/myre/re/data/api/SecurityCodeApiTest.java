package life.myre.re.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeModel;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsVerifyParam;
import life.myre.re.data.models.securitycode.question.AnswerModel;
import life.myre.re.data.models.securitycode.question.QuestionModel;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.modules.otp.OtpType;
import life.myre.re.AppRun;
import stubs.api.ApiServer;

/**
 * The security-code calls of the member screens against the API server stand-in: setting the
 * code, checking it, the forgotten-code questions, changing the code, the fingerprint token and
 * turning verification off; and registration of a mobile that is already a member's.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCodeApiTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server(); // the one stand-in of the run, which the screens' tests share
    }

    @Test
    public void registeringAKnownMobileAnswers403301() {
        Screen screen = new Screen();
        new UserSecurityApi(screen, UserSecurityApi.Action.USER_REGISTER)
                .userRegister("0912345678", "886", 0, "", "");
        waitFor(screen);
        assertFalse(screen.success);
        assertEquals("403.301", screen.code);
    }

    @Test
    public void securityCodeIsSetCheckedForgottenChangedAndTurnedOff() {
        Screen screen = new Screen();
        UserSecurityApi api = new UserSecurityApi(screen, UserSecurityApi.Action.USER_LOGIN,
                UserSecurityApi.Action.VERIFY_OTP, UserSecurityApi.Action.GET_PROFILE,
                UserSecurityApi.Action.SET_SECURITY_CODE, UserSecurityApi.Action.CHECK_SECURITY_CODE,
                UserSecurityApi.Action.GET_SECURITY_CODE_QUESTIONS, UserSecurityApi.Action.CHECK_SECURITY_CODE_ANSWERS,
                UserSecurityApi.Action.UPDATE_SECURITY_CODE, UserSecurityApi.Action.ACTIVE_SECURITY_CODE,
                UserSecurityApi.Action.VERIFY_FINGERPRINT);

        // Without a member token the calls are refused.
        screen.call(() -> api.setSecurityCode("123456", new ArrayList<AnswerModel>()));
        assertFalse(screen.success);

        screen.call(() -> api.requestAccessToken("0912345678"));
        screen.call(() -> api.verifyOtp("0912345678", OtpType.LOGIN, server.lastSmsCode("0912345678")));
        assertTrue(screen.success);
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, screen.memberToken);

        screen.call(() -> api.setSecurityCode("123456", new ArrayList<AnswerModel>()));
        assertTrue(screen.success);
        screen.call(api::ensureAccessToken);
        assertTrue(screen.user.getSecurityCode().isSetting());
        assertTrue(screen.user.getSecurityCode().isEnableVerification());

        screen.call(() -> api.checkSecurityCode("654321"));
        assertFalse(screen.success);
        screen.call(() -> api.checkSecurityCode("123456"));
        assertTrue(screen.success);
        assertNotNull(screen.security.getDateDue());

        screen.call(() -> api.verifyFingerprint(screen.security.getToken()));
        assertTrue(screen.success);
        assertFalse(screen.security.getToken().isEmpty());

        // Forgotten code: the questions are answered from the profile.
        screen.call(api::requestGrantToken);
        assertTrue(screen.success);
        List<AnswerModel> answers = new ArrayList<>();
        for (QuestionModel question : screen.questions) {
            answers.add(new AnswerModel(question.getId(), question.getId().equals("q-birth") ? "1990-01-01" : "wrong"));
        }
        screen.call(() -> api.checkSecurityCodeAnswers(new SecurityCodeQuestionsVerifyParam(answers)));
        assertFalse(screen.success);
        answers.clear();
        for (QuestionModel question : screen.questions) {
            answers.add(new AnswerModel(question.getId(), question.getId().equals("q-birth") ? "1990-01-01" : "demo"));
        }
        screen.call(() -> api.checkSecurityCodeAnswers(new SecurityCodeQuestionsVerifyParam(answers)));
        assertTrue(screen.success);
        String token = screen.token;

        screen.call(() -> api.updateSecurityCode("111222", token));
        assertTrue(screen.success);
        screen.call(() -> api.checkSecurityCode("123456"));
        assertFalse(screen.success);
        screen.call(() -> api.checkSecurityCode("111222"));
        assertTrue(screen.success);

        screen.call(() -> api.saveAccessToken(false, ""));
        assertFalse(screen.success);
        screen.call(() -> api.saveAccessToken(false, screen.security.getToken()));
        assertTrue(screen.success);
        screen.call(api::ensureAccessToken);
        assertFalse(screen.user.getSecurityCode().isEnableVerification());
    }

    /** Lets Volley's threads answer and the main looper deliver, for up to 15 seconds. */
    private static void waitFor(Screen screen) {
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

    /** A screen as the API classes see it: the context that gets the replies. */
    private static class Screen extends ContextWrapper implements UserCallbacks.UserSignInCallback,
            UserCallbacks.UserBasicCallback, UserCallbacks.UserModelCallback, UserCallbacks.UserNoticeCallback,
            UserCallbacks.UserMessageCallback, UserCallbacks.SecurityCodeCheckCallback,
            UserCallbacks.SecurityQuestionsCallback, UserCallbacks.UserTokenCallback,
            UserCallbacks.UserBooleanCallback, UserCallbacks.SecurityCodeCallback, UserCallbacks.UserStatusCallback {
        boolean done, success;
        String code, token, memberToken;
        UserModel user;
        SecurityCodeModel security;
        List<QuestionModel> questions;

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        void call(Runnable request) {
            done = false;
            request.run();
            waitFor(this);
        }

        private void reply(boolean success) {
            this.success = success;
            done = true;
        }

        @Override
        public void onResponse(boolean success, String value, String message) {
            token = value;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String code, String memberToken, UserBasicModel user, String message) {
            this.memberToken = memberToken;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String code, String otpId, String message) {
            this.code = code;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, UserModel user, String message) {
            this.user = user;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, String message) {
            reply(success);
        }

        @Override
        public void onResult(boolean success, SecurityCodeModel securityCode, String message) {
            if (securityCode != null) security = securityCode;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, List<QuestionModel> questions, String message) {
            this.questions = questions;
            reply(success);
        }

        @Override
        public void onResponse(boolean success, boolean value, String message) {
            reply(success);
        }

        @Override
        public void onResponse(boolean success, SecurityCodeModel securityCode, String message) {
            if (securityCode != null) security = securityCode;
            reply(success);
        }
    }
}
