/*
 * Runs one confirm action that may need a detour for the security code. confirmIgnore either opens
 * the code dialog, when a token is required and none is held, or locks the button and calls
 * saveAccessToken(false, token). The token can come from the dialog's onSecurityCodeResult or from
 * the forget screen's result on request 601; each of these dismisses the dialog and calls
 * confirmIgnore again. onResponse unlocks the screen and, on success, stores the seen flag and
 * finishes.
 */
package life.myre.re.modules.securityCodeIgnore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.dialogplus.DialogPlus;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeModel;

import timber.log.Timber;

/**
 * Tells what going without the security code means and, when the member confirms, turns the
 * code's verification off on the server and remembers that the notice was seen. Asked with
 * "is_need_token" (request 806) the member's code is taken first, and RESULT_OK carries
 * "ignore_result".
 */
public class SecurityCodeIgnoreActivity extends BaseActivity2 implements SecurityCodeIgnoreView {

    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Without the extra this stays false, and the confirm goes out with an empty token.
     */
    boolean needToken = false;
    /**
     * Empty until the dialog or the forget screen supplies a token, and cleared again after a
     * failed save so the next confirm asks for the code again.
     */
    String securityToken = "";
    DialogPlus securityCodeDialog;
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_security_code_ignore);
        ButterKnife.bind(this);

        needToken = getIntent().getBooleanExtra("is_need_token", false);
        userApi = new UserSecurityApi(this, UserSecurityApi.Action.ACTIVE_SECURITY_CODE);
    }

    public void setLoading(boolean busy) {
        isLoading = busy;
        btnConfirm.setEnabled(!busy);
        loading.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    public void confirmIgnore() {
        if (isLoading) return;
        // Checked after the loading guard, so a confirm made during a pending call neither sends a
        // request nor opens a dialog.
        if (needToken && TextUtils.isEmpty(securityToken)) {
            // A new dialog is built each time the token is still missing, and the field keeps the
            // latest one so the token callbacks can dismiss it.
            securityCodeDialog = DialogFactory.showSecurityCodeDialog(this, this);
            securityCodeDialog.show();
            return;
        }
        setLoading(true);
        // false turns verification off; the token is empty when none was required.
        userApi.saveAccessToken(false, securityToken);
    }

    @Override
    public void onSecurityCodeResult(boolean isSuccess, SecurityCodeModel securityCode, String message) {
        // A failed or tokenless result leaves the dialog open for another try.
        if (!isSuccess || securityCode == null || TextUtils.isEmpty(securityCode.getToken())) return;
        securityToken = securityCode.getToken();
        if (securityCodeDialog != null && securityCodeDialog.isShowing()) securityCodeDialog.dismiss();
        // Re-enters confirmIgnore, which now holds a token and so goes straight to the server
        // call.
        confirmIgnore();
    }

    @Override
    public void onForgetCode() {
        AppNavigator.SecurityCodeNavigator.openSecurityCodeForget(this);
    }

    /**
     * Closing the dialog only drops it; the screen stays open so confirm can be pressed again.
     */
    @Override
    public void onClose() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 601 that carries data counts; anything else leaves
        // the state as it is.
        if (requestCode != 601 || resultCode != RESULT_OK || data == null) return;
        try {
            securityToken = data.getStringExtra("security_token");
            // A missing extra gives null, which isEmpty also catches, so the dialog is left as it
            // is.
            if (TextUtils.isEmpty(securityToken)) return;
            if (securityCodeDialog != null && securityCodeDialog.isShowing()) securityCodeDialog.dismiss();
            confirmIgnore();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onResponse(boolean success, boolean enabled, String message) {
        setLoading(false);
        if (!success) {
            // Dropping the token means a retry with needToken set asks for the code again.
            securityToken = "";
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        // The seen flag is stored on any success, whether or not a token was needed.
        SettingsStore.setValue(getRealm(), SettingKey.EVER_NOTIFY_SECURITY_CODE_IGNORE, true);
        // Only a caller that asked for a token gets a result; otherwise the screen just closes.
        if (needToken) {
            Intent intent = new Intent();
            intent.putExtra("ignore_result", true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @OnClick({R.id.btnBack, R.id.btnConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                confirmIgnore();
                break;
        }
    }
}
