/*
 * Gathers the banner, tag-selection and nearby-store listeners into one interface, together with
 * the API callbacks for version, home page, user model, news tags, news count and the Rcoin
 * transaction list, so a single implementer handles all of them.
 */
package life.myre.re.modules.main;

import life.myre.re.components.ReBanner.BannerClickListener;
import life.myre.re.components.ReDialog.exploration.TagSelectionListener;
import life.myre.re.components.ReDialog.nearbyStore.NearbyStoreClickListener;
import life.myre.re.data.api.ApiCallbacks;

public interface MainModuleCallbacks
        extends BannerClickListener,
        TagSelectionListener,
        NearbyStoreClickListener,
        ApiCallbacks.TagCallbacks.VersionCallback,
        ApiCallbacks.PageCallbacks.PageHomeCallback,
        ApiCallbacks.UserCallbacks.UserModelCallback,
        ApiCallbacks.NewsCallbacks.NewsTagsCallback,
        ApiCallbacks.NewsCallbacks.NewsCountCallback,
        ApiCallbacks.RcoinCallbacks.RcoinTransactionListCallback {
}
