package life.myre.re.modules.securityCodeReset;

import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.data.api.ApiCallbacks;

/**
 * Combines the security code dialog callbacks with the result of the code update.
 */
public interface SecurityCodeResetView extends SecurityCodeListener,
        ApiCallbacks.UserCallbacks.UserMessageCallback {
}
