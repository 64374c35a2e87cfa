package life.myre.re.modules.home;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.realm.Realm;
import life.myre.re.AppRun;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.modules.launch.LaunchActivity;
import life.myre.re.modules.otp.OtpType;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home-area tests share: the launcher intent, a logged-in member, started services run. */
final class HomeRun {
    static final String MOBILE = "0912345678";

    private HomeRun() {
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
    }

    /** Logs the seed's member in through the app's login calls (mobile, then the SMS code). */
    static void login() {
        AppRun.server();
        Member member = new Member();
        UserSecurityApi api = new UserSecurityApi(member, UserSecurityApi.Action.USER_LOGIN, UserSecurityApi.Action.VERIFY_OTP);
        api.requestAccessToken(MOBILE);
        member.await();
        api.verifyOtp(MOBILE, OtpType.LOGIN, AppRun.server().lastSmsCode(MOBILE));
        member.await();
        assertNotNull(member.token);
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN, member.token);
    }

    /** Runs each service the app was asked to start, and lets its calls be answered. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null) {
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                        .create().startCommand(0, 1);
            }
        }
        idle(30);
    }

    /** The view of the list item at a position, once laid out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Activity click(Activity screen, View view) throws ClassNotFoundException {
        view.performClick();
        return AppRun.settle(screen, 20);
    }

    static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static class Member extends ContextWrapper implements UserCallbacks.UserSignInCallback,
            UserCallbacks.UserBasicCallback {
        boolean done;
        String token;

        Member() {
            super(RuntimeEnvironment.getApplication());
        }

        void await() {
            for (int i = 0; i < 150 && !done; i++) {
                idle(1);
            }
            done = false;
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
