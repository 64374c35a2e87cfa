package life.myre.re;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.realm.Realm;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.modules.launch.LaunchActivity;
import stubs.api.ApiServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a device would in Robolectric: the API server stand-in on loopback, an activity
 * started from an intent, and each activity it starts in turn, until nothing more happens; and
 * what a user does on the screens: open one as its navigator does, tap, find views, sign in.
 */
public final class AppRun {
    private AppRun() {
    }

    public static ApiServer server() {
        return ApiServer.start();
    }

    /** Stops the API server stand-in, so that a later test class may start one on the same port. */
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Starts the activity the intent names and follows what it starts until the app settles. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Brings the server up before the activity makes its first requests.
        server();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Fifty rounds of 100 ms each, so the app is followed for at least five seconds.
        return settle(Robolectric.buildActivity(type, intent).setup().get(), 50);
    }

    /** Idles the main looper while network replies come in, following each started activity. */
    public static Activity settle(Activity current, int rounds) throws ClassNotFoundException {
        // Each newly started activity resets the count, so a full set of rounds follows every
        // navigation.
        for (int i = 0; i < rounds; i++) {
            idle(1);
            Intent next = shadowOf(current).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are not followed.
            if (next != null && next.getComponent() != null) {
                current = start(next);
                i = 0;
            }
        }
        return current;
    }

    /** Idles the main looper while network replies come in. */
    public static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            // Advances the looper clock by 100 ms, then sleeps real time so replies from other
            // threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The launcher's intent for the app. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
    }

    /** The intent the navigator call builds when a screen of the given type opens it. */
    public static Intent opened(Class<? extends Activity> from, Consumer<Activity> navigator) {
        // A throwaway caller the navigator starts from; the intent it produces is captured, not
        // launched.
        Activity caller = Robolectric.buildActivity(from).setup().get();
        navigator.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    public static Intent opened(Consumer<Activity> navigator) {
        return opened(Activity.class, navigator);
    }

    /** Starts the screen the navigator call opens and follows it until the app settles. */
    public static Activity open(Consumer<Activity> navigator) throws ClassNotFoundException {
        return start(opened(navigator));
    }

    /** Signs the member in through the login form and the SMS code; ends on the member centre. */
    public static Activity login(String mobile) throws ClassNotFoundException {
        // Giving the member centre as destination makes a successful sign-in end there.
        Activity form = open(c -> AppNavigator.MemberNavigator.openLogin(c, Destination.MEMBER_CENTER.buildModel()));
        ((EditText) form.findViewById(R.id.edtPhone)).setText(mobile);
        Activity otp = tap(form, R.id.btnLogin);
        ((EditText) otp.findViewById(R.id.edtOtp)).setText(server().lastSmsCode(mobile));
        Activity member = tap(otp, R.id.btnSubmit);
        assertFalse("no member token", memberToken().isEmpty());
        return member;
    }

    public static String memberToken() {
        return SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.MEMBER_TOKEN).getToken();
    }

    /** Taps the view and lets the app settle; the screen the user is on afterwards. */
    public static Activity tap(Activity screen, View view) throws ClassNotFoundException {
        view.performClick();
        // Twenty rounds, about two seconds, per tap.
        return settle(screen, 20);
    }

    public static Activity tap(Activity screen, int id) throws ClassNotFoundException {
        return tap(screen, screen.findViewById(id));
    }

    /** Taps the shown text (on a showing dialog first, then the screen), then lets the app settle. */
    public static Activity tap(Activity screen, String text) throws ClassNotFoundException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is searched only when it is showing and holds the text; otherwise the screen
        // is, even under a dialog.
        boolean onDialog = dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
        return tap(screen, (onDialog ? dialog.getWindow() : screen.getWindow()).getDecorView(), text);
    }

    /** Taps the shown text within the given part of the screen, then lets the app settle. */
    public static Activity tap(Activity screen, View within, String text) throws ClassNotFoundException {
        View view = find(within, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(screen), view);
        // The matched text view is often not clickable itself, so its nearest clickable ancestor
        // is tapped; with none, the topmost one is.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return tap(screen, view);
    }

    /** The finished screen's result handed back to the screen that started it for one. */
    public static Activity back(Activity caller, Activity finished) throws ClassNotFoundException {
        // Only a finishing screen has a result to hand back.
        assertTrue(finished.isFinishing());
        // Delivers the result code and data to the caller, matched by the finished screen's
        // intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return settle(caller, 20);
    }

    /** The view of the screen's shown fragment of the given type. */
    public static View fragment(Activity activity, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test rather than returning null, so a missing fragment shows clearly.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The shown text view with this text under view, or null. */
    private static View find(View view, String text) {
        // Hidden subtrees are skipped, and the text must match exactly.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views with this id under root, in layout order, visible or not. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Unlike find, this ignores visibility.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of the text views with this id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id)) {
            // Every view with the id must be a TextView, or this throws ClassCastException.
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The texts shown: the activity's visible text views, then those of a dialog showing over it. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read, and only while it shows.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts shown in this part of the screen. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void picture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, since createBitmap rejects zero sizes when the window is not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is not checked; if the folder is missing, opening the file throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
