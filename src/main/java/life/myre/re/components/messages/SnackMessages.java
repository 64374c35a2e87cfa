/*
 * Shows a coloured AppMsg banner on an Activity. showSuccess and showError each pick a
 * MessageStyle and pass it to showStyled. showStyled takes the background colour, layout and
 * display time from that style, attaches the banner to a parent view when one is given, sets slide
 * animations and shows it.
 */
package life.myre.re.components.messages;

import android.app.Activity;

import life.myre.re.R;

public class SnackMessages {

    public static void showSuccess(Activity activity, int viewId, CharSequence message) {
        showStyled(MessageStyle.GREEN, activity, viewId, message);
    }

    public static void showError(Activity activity, int viewId, CharSequence message) {
        showStyled(MessageStyle.RED, activity, viewId, message);
    }

    /**
     * The style object and the layout both come from the same enum constant, so colour, layout and
     * duration always match.
     */
    private static void showStyled(MessageStyle style, Activity activity, int viewId, CharSequence message) {
        com.devspark.appmsg.AppMsg snackBar = com.devspark.appmsg.AppMsg.makeText(
            activity,
            message,
            buildConfig(style, style.getDurationMs()),
            style.getLayoutRes()
        );

        // -1 is the sentinel for no parent view; in that case setParent is skipped and the banner
        // keeps whatever parent AppMsg uses by default.
        if (viewId != -1) {
            snackBar.setParent(viewId);
        }

        // Custom slide in/out animations
        snackBar.setAnimation(R.anim.slide_down_in, R.anim.slide_up_out);
        // Call show last, after the parent and animations are set, so they apply to this display.
        snackBar.show();
    }

    private static com.devspark.appmsg.AppMsg.Style buildConfig(MessageStyle style, int durationMs) {
        return new com.devspark.appmsg.AppMsg.Style(durationMs, style.getBackgroundRes());
    }

    /**
     * Each constant holds a colour resource, a layout resource and a duration in milliseconds:
     * GREEN uses 3000, RED uses 5000 and BLACK uses -1.
     */
    private enum MessageStyle {
        GREEN(R.color.greenMessageBg, R.layout.color_message_green, 3000),
        RED(R.color.redMessageBg, R.layout.color_message_red, 5000),
        BLACK(R.color.blackMessageBg, R.layout.color_message_black, -1);

        private final int backgroundRes;
        private final int layoutRes;
        private final int durationMs;

        MessageStyle(int backgroundRes, int layoutRes, int durationMs) {
            this.backgroundRes = backgroundRes;
            this.layoutRes = layoutRes;
            this.durationMs = durationMs;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public int getDurationMs() {
            return durationMs;
        }
    }
}
