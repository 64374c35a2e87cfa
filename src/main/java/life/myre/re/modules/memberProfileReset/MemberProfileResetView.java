/*
 * Callbacks the profile screen implements: confirm-dialog buttons, plus the user API results for
 * profile fetch, update and logout.
 */
package life.myre.re.modules.memberProfileReset;

import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.data.api.ApiCallbacks;

public interface MemberProfileResetView extends BasicDialogListener,
        ApiCallbacks.UserCallbacks.UserModelCallback, ApiCallbacks.UserCallbacks.UserProfileCallback,
        ApiCallbacks.UserCallbacks.UserResultCallback {

}
