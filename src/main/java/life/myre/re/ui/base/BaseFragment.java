/*
 * Common superclass of app fragments, extending the support-library Fragment unchanged.
 */
package life.myre.re.ui.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
