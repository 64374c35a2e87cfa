package life.myre.re.modules.member;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

import life.myre.re.AppRun;
import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;

import static life.myre.re.AppRun.open;
import static life.myre.re.AppRun.tap;
import static org.junit.Assert.assertTrue;

/** What a user does on the member screens besides what AppRun does: type, the code dialog, register. */
final class MemberRun {
    /**
     * One generator for every call in the run; the numbers are not checked against the server's
     * members.
     */
    private static final Random RANDOM = new Random();

    private MemberRun() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A view of the dialog showing over the screen (DialogPlus adds its views last to the content). */
    static android.view.View inDialog(Activity screen, int id) {
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        // The dialog must be showing. Otherwise this searches the screen's own last child and can
        // return null.
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** Types the code into the security-code dialog and submits it. */
    static Activity enterCode(Activity screen, String code) throws Exception {
        ((EditText) inDialog(screen, R.id.edtSecurityCode)).setText(code);
        inDialog(screen, R.id.btnSubmit).performClick();
        // The returned screen is the one to use next. It can be a different activity from the one
        // passed in.
        return AppRun.settle(screen, 20);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A mobile number no member has yet. */
    static String newMobile() {
        // "09" then eight zero-padded digits: nextInt gives 0 to 99999999, so 4321 becomes
        // "0900004321". Always ten characters.
        return String.format("09%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new member with the nick name through the form and the SMS code; ends on the member centre. */
    static Activity register(String mobile, String nickName) throws Exception {
        Activity form = open(c -> AppNavigator.MemberNavigator.openRegister(c, Destination.MEMBER_CENTER.buildModel()));
        type(form, R.id.edtPhone, mobile);
        // The nick name field is reached only after tapping for more fields, so the screen tap
        // returns is used from here on.
        form = tap(form, R.id.btnMoreFields);
        type(form, R.id.edtNickName, nickName);
        ((TextView) form.findViewById(R.id.txtBirthday)).setText("1990/1/5"); // as the date picker sets it
        form.findViewById(R.id.cbxAgreePrivacy).performClick();
        Activity otp = tap(form, R.id.btnRegister);
        // The OTP is the last SMS code the server sent to this number, read as the user would read
        // the message.
        type(otp, R.id.edtOtp, AppRun.server().lastSmsCode(mobile));
        Activity member = tap(otp, R.id.btnSubmit);
        // The message names the class the flow ended on when it is not the member centre.
        assertTrue(member.getClass().getName(), member instanceof MemberActivity);
        return member;
    }
}
