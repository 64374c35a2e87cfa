package life.myre.re.modules.rcoinForm;

import android.view.View;

/**
 * What the status fragment tells its host: a button tapped, and the bonus game over.
 */
public interface StatusFormListener {
    void onStatusFormButtonClick(View view);

    /**
     * Called when the bonus game in the status fragment ends.
     */
    void onGameFinished();
}
