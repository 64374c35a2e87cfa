/*
 * Callbacks from the security code dialog to its owner: the check result, plus forget-code and
 * close events that SecurityCodeDialog does not invoke itself.
 */
package life.myre.re.components.ReDialog.securityCode;

import life.myre.re.data.models.securitycode.SecurityCodeModel;

public interface SecurityCodeListener {
    public void onSecurityCodeResult(boolean isSuccess, SecurityCodeModel securityCodeModel, String resultMessage);

    public void onForgetCode();

    public void onClose();
}
