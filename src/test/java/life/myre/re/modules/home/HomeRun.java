package life.myre.re.modules.home;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import life.myre.re.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** What the home-area tests share: started services run, a list's item view. */
final class HomeRun {
    private HomeRun() {
    }

    /** Runs each service the app was asked to start, and lets its calls be answered. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call takes one intent off the queue, so this runs until every
        // started service has been handled.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // An intent with no component names no class to build, so it is skipped.
            if (intent.getComponent() != null) {
                // No flags, start id 1.
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                        .create().startCommand(0, 1);
            }
        }
        // This runs only after every service has started, so their requests get their answers.
        AppRun.idle(30);
    }

    /** The view of the list item at a position, once laid out. */
    static View item(RecyclerView list, int position) {
        // A fixed 480 by 1600 measure and layout creates the item views. A position outside that
        // area has no holder, and the next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
