package life.myre.re.common.device;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        // Resource metrics follow the current orientation, so width and height swap on rotation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Whether a system navigation bar takes part of the screen below the activity's window, so
     * content laid out to the screen's bottom needs a margin above it.
     */
    public static boolean needsBottomMargin(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        // Real metrics include system decorations and plain metrics exclude them. A taller real
        // height means a bar takes the difference.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.heightPixels > usable.heightPixels;
    }
}
