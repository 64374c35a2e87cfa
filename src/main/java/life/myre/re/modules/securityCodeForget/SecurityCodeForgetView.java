package life.myre.re.modules.securityCodeForget;

import life.myre.re.data.api.ApiCallbacks;

/**
 * The questions arrive on one callback, the security token for the answers on the other.
 */
public interface SecurityCodeForgetView extends
        ApiCallbacks.UserCallbacks.SecurityQuestionsCallback,
        ApiCallbacks.UserCallbacks.UserTokenCallback {
}
