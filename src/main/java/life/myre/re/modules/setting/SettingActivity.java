/*
 * Runs a settings screen with three switches: GPS location, fingerprint unlock and the security
 * code. Every resume re-reads the GPS provider and permission, then fingerprint hardware, and then
 * asks UserSecurityApi for status; the UserModel response drives the security-code switch and the
 * fingerprint text. User flips arrive in onCheckedChanged and reach the apply*State methods with
 * silent=false. UI syncs pass silent=true and use setCheckedNoEvent, so they never re-enter the
 * listener. Turning the code off or fingerprint on first needs code entry, tracked by
 * pendingAction, and the resulting token goes to the server.
 */
package life.myre.re.modules.setting;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Date;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeModel;
import life.myre.re.data.models.securitycode.SecurityCodeStatusModel;
import life.myre.re.data.models.user.UserModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SettingActivity
	extends BaseActivity2
	implements
	SettingView
{
	/**
	 * Records which operation a code-entry dialog or result is confirming; onSecurityCodeResult,
	 * onClose and onActivityResult branch on it.
	 */
	enum PendingAction {
		CLOSE_SECURITY_CODE,
		OPEN_FINGERPRINT
	}
	
	UserSecurityApi securityRequest = null;
	LocationManager locationManager = null;
	FingerprintManager fingerprintManager = null;
	KeyguardManager keyguardManager = null;
	/**
	 * Whether the GPS provider is on, set in refreshGpsState; applyGpsState uses it to choose
	 * between opening location settings and requesting permission.
	 */
	boolean gpsEnabled = false;
	/**
	 * Set in refreshFingerprintState; it gates the fingerprint switch and makes
	 * refreshFingerprintDescription return early when false.
	 */
	boolean fingerprintAvailable = false;
	/**
	 * Null until the first successful UserModel response; applySecurityCodeState does nothing
	 * while it is null.
	 */
	SecurityCodeStatusModel securityCode = null;
	/**
	 * The token from code entry. onClose treats an empty value as a cancelled entry, and
	 * clearSecurityTokenLater empties it after successful server calls.
	 */
	String securityToken = "";
	PendingAction pendingAction = null;

	@BindView(R.id.blockFingerSetting)
	ExpandableLayout blockFingerSetting;

	@BindView(R.id.switchSecurityCode)
	SwitchButton switchSecurityCode;

	@BindView(R.id.switchFingerPrint)
	SwitchButton switchFingerPrint;

    @BindView(R.id.switchGps)
    SwitchButton switchGps;
	
	@BindView(R.id.loading)
	SpinKitView loading;
	
	@BindView(R.id.txtGpsDescription)
	TextView txtGpsDescription;
	
	@BindView(R.id.txtFingerprintDescription)
	TextView txtFingerprintDescription;
	
	/**
	 * Holds the last dialog from showConfirmDialog, so results can dismiss it.
	 */
	com.orhanobut.dialogplus.DialogPlus dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_setting);
		ButterKnife.bind(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// FingerprintManager exists only from API 23; below that the field stays null and the
		// compat class is used instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			fingerprintManager = (FingerprintManager)getSystemService(Context.FINGERPRINT_SERVICE);

		// These listeners fire for user flips and setChecked, but not for setCheckedNoEvent.
		switchGps.setOnCheckedChangeListener(this);
		switchFingerPrint.setOnCheckedChangeListener(this);
		switchSecurityCode.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-reading on every resume picks up changes made in system settings, such as location,
		// fingerprints or screen lock, after the user returns.
		refreshSettings();
	}

	public void refreshSettings()
	{
		refreshGpsState();
		refreshFingerprintState();
		// refreshFingerprintState runs before the status request, so fingerprintAvailable is set
		// before refreshFingerprintDescription reads it.
		loadSecurityCodeStatus();
	}
	
	// Enabled controls hide the loading indicator; disabled controls show it.
	public void setControlsEnabled(boolean enabled)
	{
		isLoading = !enabled;
		loading.setVisibility(enabled ? View.GONE : View.VISIBLE);

		switchSecurityCode.setEnabled(enabled);
		switchGps.setEnabled(enabled);
		// The fingerprint switch is enabled only when the controls are enabled and fingerprint
		// hardware is usable.
		switchFingerPrint.setEnabled(enabled && fingerprintAvailable);
	}

	public boolean hasLocationPermission()
	{
		return android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestLocationPermission()
	{
		String[] permissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION
		};
		// This request code must match the 801 case in onRequestPermissionsResult.
		int requestCode = 801;

		android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, requestCode);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		switch(requestCode)
		{
			case 801:
				// An empty grantResults array, which a cancelled request produces, is treated as a
				// denial.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					SettingsStore.setGpsCustom(getRealm(), true, true);
					// Results are applied with silent=true, so the switch reflects the outcome
					// without restarting the request flow.
					applyGpsState(true, true);
				}
				else
				{
					SettingsStore.setValue(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED, true);
					SettingsStore.setGpsCustom(getRealm(), false, false);
					applyGpsState(false, true);
				}
				break;
		}
	}
	
	public void refreshGpsState()
	{
		int permissionCode = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
		
		// The provider state is checked first; permission is only examined when the provider is
		// on.
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if(gpsEnabled)
		{
			txtGpsDescription.setText("開啟地理定位，RE提供您多元豐富的店家選擇。");
			switch(permissionCode)
			{
				// Without permission, the ever-set flag is reset and GPS is stored and shown as
				// off.
				case PackageManager.PERMISSION_DENIED:
					SettingsStore.setValue(getRealm(), SettingKey.EVER_GPS_SETTING, false);
					SettingsStore.setGpsCustom(getRealm(), false, false);
					applyGpsState(false, true);
					break;

				case PackageManager.PERMISSION_GRANTED:
					// On the first run with permission granted, the setting is marked as set and
					// GPS is turned on.
					if(SettingsStore.isNeverSetGps(getRealm()))
					{
						SettingsStore.setValue(getRealm(), SettingKey.EVER_GPS_SETTING, true);
						SettingsStore.setGpsCustom(getRealm(), true, true);
						applyGpsState(true, true);
					}
					else
					{
						// The switch shows off only when isGpsCustomEnabled is true and
						// isGpsCustomAllowed is false. Every other combination, for example custom
						// enabled false, shows it on.
						if(SettingsStore.isGpsCustomEnabled(getRealm()) && !SettingsStore.isGpsCustomAllowed(getRealm()))
						{
							applyGpsState(false, true);
						}
						else
						{
							applyGpsState(true, true);
						}
					}
					break;
			}
		}
		else
		{
			txtGpsDescription.setText("目前裝置並未開啟GPS定位功能，無法啟用定位服務");
			applyGpsState(false, true);
		}
	}
	
	public void applyGpsState(boolean enabled, boolean silent)
	{
		// setCheckedNoEvent updates the switch without calling onCheckedChanged again.
		switchGps.setCheckedNoEvent(enabled);
		txtGpsDescription.setVisibility(View.VISIBLE);
		
		if(silent)
			return;
		
        if (enabled)
        {
			// When the provider is off, the switch stays checked while system location settings
			// open. On return, onResume runs refreshGpsState, which resets the switch from the
			// real state.
			if(!gpsEnabled)
			{
				startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
			else if(!hasLocationPermission())
			{
				// The permission outcome comes back through onRequestPermissionsResult with
				// request code 801.
				requestLocationPermission();
			}
			else
			{
				SettingsStore.setGpsCustom(getRealm(), true, true);
			}
			
        }
        else
		{
			SettingsStore.setGpsCustom(getRealm(), true, false);
        }
	}
	
	public void refreshFingerprintState()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// On API 23 and above, the fingerprint is usable only with the USE_FINGERPRINT
			// permission granted, a manager and detected hardware.
			if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && fingerprintManager != null && fingerprintManager.isHardwareDetected())
			{
				fingerprintAvailable = true;
			}
			else
			{
				fingerprintAvailable = false;
			}
		}
		else
		{
			if (android.support.v4.hardware.fingerprint.FingerprintManagerCompat
				.from(this).isHardwareDetected())
			{
				fingerprintAvailable = true;
			}
			else
			{
				fingerprintAvailable = false;
			}
		}
		
		// The panel expands or collapses to match availability, and an unavailable device also
		// gets a disabled switch.
		updateFingerprintPanel(fingerprintAvailable);
		if(!fingerprintAvailable)
			setFingerprintSwitchDisabled(true);
	}
	
	public void refreshFingerprintDescription()
	{
		if(!fingerprintAvailable)
			return;
		
		// Waits for the server status, which onResponse loads before calling this again.
		if(securityCode == null)
			return;
		
		boolean conditionChanged = false;
		String desc = "";
		// With the code enabled, the device must also be ready. On API 23 and above with
		// permission, at least one enrolled fingerprint is needed; otherwise a secure keyguard is
		// needed.
		if(securityCode.isEnableVerification())
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED)
			{
				if (!fingerprintManager.hasEnrolledFingerprints())
				{
					desc = "請至少設定一組指紋才可啟用指紋辨識功能。";
					conditionChanged = true;
				}
			}
			else if(!keyguardManager.isKeyguardSecure())
			{
				desc = "請設定螢幕鎖定功能才可啟用指紋辨識。";
				conditionChanged = true;
			}
		}
		else
		{
			// With the code off, the hint differs by isSetting, which distinguishes an existing
			// code from none.
			desc = securityCode.isSetting()
				? "請選擇「啟用」並輸入RE安全碼，即可使用指紋辨識功能。"
				: "請選擇「啟用」並設定RE安全碼，即可使用指紋辨識功能。";
			conditionChanged = true;
		}
		
		// Any blocking condition clears the stored fingerprint setting with an empty token, forces
		// the switch off and disables it.
		if(conditionChanged)
		{
			SettingsStore.setFingerPrint(getRealm(), false, "", new Date());
			applyFingerprintState(false, true);
			setFingerprintSwitchDisabled(true);
		}
		else
		{
			setFingerprintSwitchDisabled(false);
			// When nothing blocks, the switch mirrors the stored fingerprint state, and the off
			// state gets a hint text.
			if(SettingsStore.isFingerPrintEnabled(getRealm()))
			{
				applyFingerprintState(true, true);
			}
			else
			{
				desc = "請選擇「啟用」並輸入RE安全碼，即可使用指紋辨識功能。";
				applyFingerprintState(false, true);
			}
		}
		
		txtFingerprintDescription.setText(desc);
		// An empty description hides the text. For example, when all conditions are met and the
		// stored fingerprint is on, desc stays "" and the view is GONE.
		txtFingerprintDescription.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
	}
	
	public void applyFingerprintState(boolean enabled, boolean silent)
	{
		switchFingerPrint.setCheckedNoEvent(enabled);
		if(!silent)
		{
			// Turning fingerprint on first asks for the security code; turning it off only clears
			// the local store, with no server call.
			if(enabled)
				showConfirmDialog(PendingAction.OPEN_FINGERPRINT);
			else
				SettingsStore.setFingerPrint(getRealm(), false, "", new Date());
		}
	}
	
	public void updateFingerprintPanel(boolean expanded)
	{
		if (expanded)
		{
			if (!blockFingerSetting.isExpanded())
				blockFingerSetting.expand(true);
		}
		else
		{
			if (blockFingerSetting.isExpanded())
				blockFingerSetting.collapse(true);
		}
	}
	
	public void setFingerprintSwitchDisabled(boolean disabled)
	{
		switchFingerPrint.setEnabled(!disabled);
	}

	public UserSecurityApi getSecurityRequest()
	{
		// Created once, with this activity as the callback for the three API actions.
		if (securityRequest == null)
			securityRequest = new UserSecurityApi(this, UserSecurityApi.Action.GET_PROFILE, UserSecurityApi.Action.ACTIVE_SECURITY_CODE, UserSecurityApi.Action.VERIFY_FINGERPRINT);

		return securityRequest;
	}
	
	public void loadSecurityCodeStatus()
	{
		// Controls stay disabled until onResponse or an error path calls
		// setControlsEnabled(true).
		setControlsEnabled(false);
		// The result arrives in onResponse(boolean, UserModel, String), which re-enables the
		// controls through applySecurityCodeState or closes the screen.
		getSecurityRequest().ensureAccessToken();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// Dispatches by view id, so each switch reaches its own apply method with silent=false.
		switch (button.getId())
		{
			case R.id.switchFingerPrint:
				applyFingerprintState(checked, false);
                break;

            case R.id.switchGps:
                applyGpsState(checked, false);
                break;

            case R.id.switchSecurityCode:
				applySecurityCodeState(checked, false);
                break;
        }
    }
	
	@Override
	public void onResponse(boolean success, UserModel user, String message)
	{
		// Without a status the screen cannot be shown, so any failure shows a toast and finishes
		// the activity.
		if (success && user != null && user.getSecurityCode() != null)
		{
			securityCode = user.getSecurityCode();
			// silent=true only syncs the switch and re-enables the controls; no enable or disable
			// flow starts.
			applySecurityCodeState(securityCode.isEnableVerification(), true);
			refreshFingerprintDescription();
		}
		else
		{
			Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error_default) : message, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A missing data intent on RESULT_OK raises an exception here, which the catch logs, and
		// the switch is left as it was.
		try
		{
			switch(requestCode)
			{
				// Request 601 returns a security_token extra, and handling branches on
				// pendingAction the same way as onSecurityCodeResult. Failures revert the switch
				// and return before the dialog is dismissed.
				case 601:
					if(pendingAction == PendingAction.CLOSE_SECURITY_CODE)
					{
						if(resultCode != RESULT_OK)
						{
							applySecurityCodeState(true, true);
							return;
						}
						else
						{
							securityToken = data.getStringExtra("security_token");
							if(TextUtils.isEmpty(securityToken))
								applySecurityCodeState(true, true);
							else
								verifySecurityCode(false, securityToken);
						}
						
					}
					else if(pendingAction == PendingAction.OPEN_FINGERPRINT)
					{
						if(resultCode != RESULT_OK)
						{
							applyFingerprintState(false, true);
							return;
						}
						else
						{
							securityToken = data.getStringExtra("security_token");
							if(TextUtils.isEmpty(securityToken))
								applyFingerprintState(false, true);
							else
								verifyFingerprintToken(securityToken);
						}
					}
					
					if(dialog == null)
						return;
					
					if(dialog.isShowing())
						dialog.dismiss();
					break;
					
				// Request 806 carries an ignore_result extra; unless it is true, the switch goes
				// back on.
				case 806:
					if(resultCode != RESULT_OK)
					{
						applySecurityCodeState(true, true);
					}
					else
					{
						if(!data.getBooleanExtra("ignore_result", false))
							applySecurityCodeState(true, true);
					}
					break;
			}
		}
		catch(Exception ex)
		{
			timber.log.Timber.e(ex);
		}
	}
	
	public void showConfirmDialog(PendingAction action)
	{
		// pendingAction is set before the dialog shows, so every later callback knows which flow
		// it belongs to.
		pendingAction = action;
		dialog = DialogFactory
			.showSecurityCodeDialog(this, this);
		dialog.show();
	}
	
	@Override
	public void onSecurityCodeResult(boolean success, SecurityCodeModel model, String message)
	{
		// The token is stored so that onClose can tell whether code entry produced one.
		securityToken = model.getToken();
		if(pendingAction == PendingAction.CLOSE_SECURITY_CODE)
		{
			try
			{
				if(success && !TextUtils.isEmpty(securityToken))
				{
					verifySecurityCode(false, securityToken);
				}
				else
				{
					SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
					applySecurityCodeState(true, true);
				}
			}
			catch(Exception ex)
			{
				timber.log.Timber.e(ex);
				applySecurityCodeState(true, true);
			}
		}
		else if(pendingAction == PendingAction.OPEN_FINGERPRINT)
		{
			try
			{
				if(success && !TextUtils.isEmpty(securityToken))
				{
					verifyFingerprintToken(securityToken);
				}
				else
				{
					SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
					applyFingerprintState(false, true);
				}
			}
			catch(Exception ex)
			{
				timber.log.Timber.e(ex);
				applyFingerprintState(false, true);
			}
		}
			
		// The dialog is dismissed whatever the outcome or pending action.
		dialog.dismiss();
	}
	
	@Override
	public void onForgetCode()
	{
		AppNavigator.SecurityCodeNavigator.openSecurityCodeForget(this);
	}
	
	@Override
	public void onClose()
	{
		// Closing the dialog without a token reverts the switch: the code goes back on, or
		// fingerprint goes back off.
		if(pendingAction == PendingAction.CLOSE_SECURITY_CODE)
		{
			if(TextUtils.isEmpty(securityToken))
				applySecurityCodeState(true, true);
		}
		else if(pendingAction == PendingAction.OPEN_FINGERPRINT)
		{
			if(TextUtils.isEmpty(securityToken))
				applyFingerprintState(false, true);
		}
	}
	
	public void applySecurityCodeState(boolean enabled, boolean silent)
	{
		try
		{
			// Nothing happens before the status has loaded.
			if (securityCode == null)
				return;

			switchSecurityCode.setCheckedNoEvent(enabled);
			// Every apply re-enables the controls, which ends the loading state started by
			// loadSecurityCodeStatus.
			setControlsEnabled(true);

			if(silent)
				return;

			if(enabled)
				enableSecurityCode();
			else
				disableSecurityCode();
		}
		catch(Exception ex)
		{
			timber.log.Timber.e(ex);
		}
	}
	
	public void enableSecurityCode()
	{
		if(securityCode == null)
		{
            switchSecurityCode.setChecked(!switchSecurityCode.isChecked());
			loadSecurityCodeStatus();
            return;
		}
		
		// If the server already reports verification enabled, nothing is sent.
		if(securityCode.isEnableVerification())
            return;
		
		// An existing code is enabled directly with an empty token; otherwise the setup screen
		// opens after 300 ms.
		if(securityCode.isSetting())
		{
			verifySecurityCode(true, "");
		}
		else
		{
			switchSecurityCode.postDelayed(new Runnable() {
				@Override
				public void run()
				{
					AppNavigator.MiscNavigator.openSecurityCodeRecode(SettingActivity.this, Destination.SETTING.buildModel());
				}
			}, 300);
		}
	}
	
	public void disableSecurityCode()
	{
		if(securityCode == null)
		{
			switchSecurityCode.setChecked(!switchSecurityCode.isChecked());
			loadSecurityCodeStatus();
			return;
		}
		
		// Disabling is skipped when the server already reports verification off.
		if(!securityCode.isEnableVerification())
			return;
		
		// If EVER_NOTIFY_SECURITY_CODE_IGNORE is enabled, the code is asked for directly;
		// otherwise the ignore screen opens first.
		if(SettingsStore.getEntity(getRealm(), SettingKey.EVER_NOTIFY_SECURITY_CODE_IGNORE).isEnabled())
			showConfirmDialog(PendingAction.CLOSE_SECURITY_CODE);
		else
			AppNavigator.MiscNavigator.openSecurityCodeIgnore(this, true);
	}
	
	public void verifySecurityCode(boolean enable, String token)
	{
		// The controls stay disabled until onResponse(boolean, boolean, String) answers.
		setControlsEnabled(false);
		getSecurityRequest().saveAccessToken(enable, token);
	}
	
	@Override
	public void onResponse(boolean success, boolean enable, String message)
	{
		if(!success)
		{
			setControlsEnabled(true);
			SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
			// A failure restores the opposite of what was requested. For example, a failed
			// enable=false puts the switch back on.
			applySecurityCodeState(!enable, true);
		}
		else
		{
			// On success the status is reloaded, which re-syncs both switches; the token is
			// cleared later only after a disable.
			loadSecurityCodeStatus();
			if(!enable)
				clearSecurityTokenLater();
		}
	}
	
	public void verifyFingerprintToken(String token)
	{
		// An empty token is ignored and the controls are left unchanged.
		if(TextUtils.isEmpty(token))
			return;
		
		setControlsEnabled(false);
		getSecurityRequest()
			.verifyFingerprint(token);
	}
	
	@Override
	public void onResponse(boolean success, SecurityCodeModel model, String message)
	{
		// Success requires both a token and a due date, which are stored locally before the status
		// is reloaded.
		if(success && model != null && !TextUtils.isEmpty(model.getToken()) && model.getDateDue() != null)
		{
			SettingsStore.setFingerPrint(getRealm(), true, model.getToken(), model.getDateDue());
			loadSecurityCodeStatus();
			clearSecurityTokenLater();
		}
		else
		{
			setControlsEnabled(true);
			SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
			applyFingerprintState(false, true);
		}
	}
	
	public void clearSecurityTokenLater()
	{
		try
		{
			// The Handler uses the calling thread's Looper, and the token is emptied about 1000 ms
			// later.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

					@Override
					public void run()
					{
						try
						{
							securityToken = "";
						}
						catch (Exception ex)
						{
							timber.log.Timber.e(ex);
						}
					}
				}, 1000);

		}
		catch (Exception ex)
		{
			timber.log.Timber.e(ex);
		}
	}

	@OnClick(R.id.btnBack)
	public void onClick(View view)
	{
		// closePage comes from BaseActivity2.
		closePage();
	}
}
