/*
 * Fragment base for app screens, adding no behaviour to BaseFragment.
 */
package life.myre.re.ui.base;

public class AppFragment extends BaseFragment {
}
