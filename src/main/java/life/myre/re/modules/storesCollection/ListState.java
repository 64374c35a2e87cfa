/*
 * Screen modes that gate loading, taps and editing in the activity and adapter.
 */
package life.myre.re.modules.storesCollection;

public enum ListState {
    LOADING_DATA, LIST, EDIT, EDITING, EMPTY
}
