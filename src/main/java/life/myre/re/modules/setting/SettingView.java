/*
 * Groups the interfaces SettingActivity implements: switch changes, the security-code dialog
 * listener, and three API callbacks whose onResponse overloads differ by payload type.
 */
package life.myre.re.modules.setting;

import android.widget.CompoundButton;

import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.SecurityCodeCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserBooleanCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserModelCallback;

public interface SettingView
	extends
	CompoundButton.OnCheckedChangeListener,
	SecurityCodeCallback,
	UserModelCallback,
	SecurityCodeListener,
    UserBooleanCallback
{
	
}
