/*
 * Presenter contract for the security-code screen, adding nothing beyond UserNoticeCallback.
 */
package life.myre.re.modules.securityCodeSetting;

import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserNoticeCallback;

public interface SecurityCodeSettingPresenter extends UserNoticeCallback {

	
}
