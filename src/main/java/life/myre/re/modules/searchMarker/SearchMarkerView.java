/*
 * Joins everything SearchMarkerActivity listens to: text and keyboard actions in the search box,
 * the store API callbacks for recommended stores and suggestions, and the listeners of the four
 * list binders. The activity can then be handed to each binder and to the API as one listener.
 */
package life.myre.re.modules.searchMarker;

import android.text.TextWatcher;
import android.widget.TextView;

import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.modules.searchMarker.viewbinder.OtherOptionViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.RecommendStoresViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.SearchHistoryViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.SuggestionOptionViewBinder;

public interface SearchMarkerView extends TextWatcher,
                                         TextView.OnEditorActionListener,
                                         ApiCallbacks.StoreCallbacks.StoreTagTypesCallback,
                                         ApiCallbacks.StoreCallbacks.StoreSuggestionsCallback,
                                         OtherOptionViewBinder.OtherOptionListener,
                                         RecommendStoresViewBinder.RecommendStoreListener,
                                         SearchHistoryViewBinder.SearchHistoryListener,
                                         SuggestionOptionViewBinder.SuggestionOptionListener {

}
