/*
 * Callbacks the mobile-reset screen implements: security-code dialog events plus the profile and
 * OTP API results.
 */
package life.myre.re.modules.memberMobileReset;

import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.data.api.ApiCallbacks;

public interface MemberMobileResetView extends SecurityCodeListener,
        ApiCallbacks.UserCallbacks.UserModelCallback, ApiCallbacks.UserCallbacks.OtpCallback {

}
