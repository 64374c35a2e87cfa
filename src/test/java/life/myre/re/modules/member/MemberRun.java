package life.myre.re.modules.member;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.function.Consumer;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the member screens: open one as its navigator does, type, tap, sign in. */
final class MemberRun {
    private static final Random RANDOM = new Random();

    private MemberRun() {
    }

    /** The intent a navigator builds, as the app would start it. */
    static Intent navigated(Consumer<Activity> open) {
        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        open.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    static Activity open(Consumer<Activity> open) throws Exception {
        return AppRun.start(navigated(open));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A view of the dialog showing over the screen (DialogPlus adds its views last to the content). */
    static android.view.View inDialog(Activity screen, int id) {
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** Types the code into the security-code dialog and submits it. */
    static Activity enterCode(Activity screen, String code) throws Exception {
        ((EditText) inDialog(screen, R.id.edtSecurityCode)).setText(code);
        inDialog(screen, R.id.btnSubmit).performClick();
        return AppRun.settle(screen, 20);
    }

    /** The finished screen's result handed back to the screen that started it for one. */
    static Activity back(Activity caller, Activity finished) throws Exception {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        return AppRun.settle(caller, 20);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the app settle; the screen the user is on afterwards. */
    static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return AppRun.settle(screen, 20);
    }

    static String memberToken() {
        return SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN).getToken();
    }

    /** A mobile number no member has yet. */
    static String newMobile() {
        return String.format("09%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new member with the nick name through the form and the SMS code; ends on the member centre. */
    static Activity register(String mobile, String nickName) throws Exception {
        Activity form = open(c -> AppNavigator.MemberNavigator.openRegister(c, Destination.MEMBER_CENTER.buildModel()));
        type(form, R.id.edtPhone, mobile);
        form = tap(form, R.id.btnMoreFields);
        type(form, R.id.edtNickName, nickName);
        ((TextView) form.findViewById(R.id.txtBirthday)).setText("1990/1/5"); // as the date picker sets it
        form.findViewById(R.id.cbxAgreePrivacy).performClick();
        Activity otp = tap(form, R.id.btnRegister);
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode(mobile));
        Activity member = tap(otp, R.id.btnSubmit);
        assertTrue(member.getClass().getName(), member instanceof MemberActivity);
        return member;
    }

    /** Signs in through the login form and the SMS code; ends on the member centre. */
    static Activity login(String mobile) throws Exception {
        Activity form = open(c -> AppNavigator.MemberNavigator.openLogin(c, Destination.MEMBER_CENTER.buildModel()));
        type(form, R.id.edtPhone, mobile);
        Activity otp = tap(form, R.id.btnLogin);
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode(mobile));
        return tap(otp, R.id.btnSubmit);
    }
}
