/*
 * Gathers a location listener, the complaint and phone-choice dialog listeners, and five store API
 * callback interfaces into one type, so one object can be handed to each of those sources. It
 * declares no methods of its own; an implementer provides the parents' abstract methods.
 */
package life.myre.re.modules.store;

import android.location.LocationListener;

import life.myre.re.components.ReDialog.complainReport.ComplainListener;
import life.myre.re.components.ReDialog.storePhoneChoose.PhoneChooseListener;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreActionCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreComplaintsCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreDetailCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreMessageCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreResultCallback;

public interface StoreEventListener
        extends
        LocationListener,
        ComplainListener,
        PhoneChooseListener,
        StoreMessageCallback,
        StoreDetailCallback,
        StoreComplaintsCallback,
        StoreActionCallback,
        StoreResultCallback {
}
