package life.myre.re.modules.setting;

import android.widget.CompoundButton;

import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.data.api.ApiCallbacks.SecurityCodeCallback;
import life.myre.re.data.api.ApiCallbacks.UserBooleanCallback;
import life.myre.re.data.api.ApiCallbacks.UserModelCallback;

/**
 * Gathers every callback SettingActivity takes: switch changes, security-code and user API
 * results, and the confirm dialog's listener.
 */
public interface SettingView
	extends
	CompoundButton.OnCheckedChangeListener,
	SecurityCodeCallback,
	UserModelCallback,
	SecurityCodeListener,
    UserBooleanCallback
{
	
}
