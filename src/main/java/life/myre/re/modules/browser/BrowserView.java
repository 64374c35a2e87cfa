/*
 * Combines event participation, permission and JavaScript bridge callbacks into one contract for
 * the browser screen.
 */
package life.myre.re.modules.browser;

import life.myre.re.data.api.facebook.callback.PermissionCallback;
import life.myre.re.data.api.ApiCallbacks.EventCallbacks;

public interface BrowserView extends EventCallbacks.EventParticipatorCallback,
        PermissionCallback, JsBridgeListener {
}
