package life.myre.re.modules.securityCodeIgnore;

import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.data.api.ApiCallbacks;

/**
 * Combines the security code dialog callbacks with the result of turning the code off.
 */
public interface SecurityCodeIgnoreView extends SecurityCodeListener,
        ApiCallbacks.UserCallbacks.UserBooleanCallback {
}
