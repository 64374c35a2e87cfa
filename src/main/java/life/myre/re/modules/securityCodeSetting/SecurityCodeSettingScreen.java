/*
 * Screen contract identical to SecurityCodeSettingView; it declares no methods of its own.
 */
package life.myre.re.modules.securityCodeSetting;

public interface SecurityCodeSettingScreen extends SecurityCodeSettingView
{
	
}
