/*
 * Reports a security code check outcome: success flag, returned model and a message.
 */
package life.myre.re.components.ReDialog.securityCode;

import life.myre.re.data.models.securitycode.SecurityCodeModel;

public interface SecurityCodeCallback {
    public void onResult(boolean isSuccess, SecurityCodeModel securityCodeModel, String resultMessage);
}
