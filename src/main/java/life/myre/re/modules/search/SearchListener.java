/*
 * Gathers text watching, keyboard-action handling, the store-id API callback and the click
 * listeners of the history header, history item, hot-store item and autocomplete adapters into one
 * interface, so one implementing object can be registered with all of them.
 */
package life.myre.re.modules.search;

import android.text.TextWatcher;
import android.widget.TextView;

import life.myre.re.data.api.ApiCallbacks;

public interface SearchListener extends TextWatcher,
                                        TextView.OnEditorActionListener,
                                        ApiCallbacks.StoreCallbacks.StoreIdsCallback,
                                        AdapterSearchHistoryHeader.ClearListener,
                                        AdapterSearchHistoryItem.ItemClickListener,
                                        AdapterSearchHotStoreItem.TagClickListener,
                                        SearchAutocompleteAdapter.KeywordClickListener{

}
