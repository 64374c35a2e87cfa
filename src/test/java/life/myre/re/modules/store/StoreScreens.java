package life.myre.re.modules.store;

import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.modules.otp.OtpType;

import static org.robolectric.Shadows.shadowOf;

/** What the store tests share: finding views on a screen, and a member signed in. */
final class StoreScreens {
    private StoreScreens() {
    }

    /** The views with this id under root, in layout order, visible or not. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The texts of the text views with this id under root. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Signs the seed's member in through the app's login calls and keeps the member token. */
    static void signIn() {
        Member member = new Member();
        UserSecurityApi api = new UserSecurityApi(member, UserSecurityApi.Action.USER_LOGIN, UserSecurityApi.Action.VERIFY_OTP);
        // The app's first call waits for its access token, so the sign-in is asked again until it gives one.
        for (int i = 0; i < 10 && member.token == null; i++) {
            member.call(() -> api.requestAccessToken("0912345678"));
            member.call(() -> api.verifyOtp("0912345678", OtpType.LOGIN, AppRun.server().lastSmsCode("0912345678")));
        }
        if (member.token == null) {
            throw new AssertionError("the seed's member could not sign in");
        }
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, member.token);
    }

    private static class Member extends ContextWrapper implements UserCallbacks.UserSignInCallback, UserCallbacks.UserBasicCallback {
        boolean done;
        String token;

        Member() {
            super(RuntimeEnvironment.getApplication());
        }

        void call(Runnable request) {
            done = false;
            request.run();
            for (int i = 0; i < 150 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        @Override
        public void onResponse(boolean success, String userId, String message) {
            done = true;
        }

        @Override
        public void onResponse(boolean success, String token, String refresh, UserBasicModel user, String message) {
            this.token = refresh;
            done = true;
        }
    }
}
