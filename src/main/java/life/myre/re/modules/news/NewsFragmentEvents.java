/*
 * Lets the host activity follow the fragment's list state changes.
 */
package life.myre.re.modules.news;

public interface NewsFragmentEvents {
    void onStateChanged(NewsFragment.ListState state);
}
