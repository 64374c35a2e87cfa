package life.myre.re.modules.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import life.myre.re.AppRun;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the screens of these tests: open one as a navigator does, tap a text. */
final class Screens {
    private Screens() {
    }

    /** The intent the navigator call builds when the given screen opens it. */
    static Intent opened(Class<? extends Activity> from, Consumer<Activity> navigator) {
        Activity caller = Robolectric.buildActivity(from).setup().get();
        navigator.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    static Intent opened(Consumer<Activity> navigator) {
        return opened(Activity.class, navigator);
    }

    /** Taps the shown text (on a showing dialog first, then the screen), then lets the app settle. */
    static Activity tap(Activity activity, String text) throws ClassNotFoundException {
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        assertNotNull("nothing shows \"" + text + "\" in " + AppRun.texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppRun.settle(activity, 15);
    }

    /** Taps the shown text within the given part of the screen, then lets the app settle. */
    static Activity tap(Activity activity, View within, String text) throws ClassNotFoundException {
        View view = find(within, text);
        assertNotNull("nothing shows \"" + text + "\" in " + AppRun.texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppRun.settle(activity, 15);
    }

    /** Hands what the finished screen set as its result back to the screen that started it for one. */
    static Activity returned(Activity caller, Activity finished) throws ClassNotFoundException {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return AppRun.settle(caller, 20);
    }

    /** The view of the screen's shown fragment of the given type. */
    static View fragment(Activity activity, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps a view, then lets the app settle. */
    static Activity tap(Activity activity, int id) throws ClassNotFoundException {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return tap(activity, view);
    }

    static Activity tap(Activity activity, View view) throws ClassNotFoundException {
        view.performClick();
        return AppRun.settle(activity, 15);
    }

    /** The texts shown in this part of the screen. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    private static View find(View view, String text) {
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
}
