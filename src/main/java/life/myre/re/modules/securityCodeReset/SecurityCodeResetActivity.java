/*
 * Guards the change behind a security token held in securityToken. onCreate opens the code dialog
 * at once. The token comes from the dialog's onSecurityCodeResult or from the forget screen's
 * answer on request 601, and closing the dialog without a token ends the activity.
 * submitSecurityCode does nothing until a token is held, checks that the new code has six
 * characters and is typed the same twice, then locks the form and sends it. onResponse unlocks the
 * form and either shows the error or shows a toast and finishes.
 */
package life.myre.re.modules.securityCodeReset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.dialogplus.DialogPlus;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeModel;

import timber.log.Timber;

/**
 * Changes the member's security code: the current code (or the forget flow) gives a security
 * token first, then the new code is typed twice and sent with it.
 */
public class SecurityCodeResetActivity extends BaseActivity2 implements SecurityCodeResetView {

    @BindView(R.id.edtSecurityCode)
    EditText edtSecurityCode;
    @BindView(R.id.edtSecurityCodeCheck)
    EditText edtSecurityCodeCheck;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * submitSecurityCode does nothing while this is empty.
     */
    String securityToken = "";
    DialogPlus securityCodeDialog;
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_security_code_reset);
        ButterKnife.bind(this);

        userApi = new UserSecurityApi(this, UserSecurityApi.Action.UPDATE_SECURITY_CODE);
        // The dialog is kept in a field so that both token paths can dismiss it.
        securityCodeDialog = DialogFactory.showSecurityCodeDialog(this, this);
        securityCodeDialog.show();
    }

    @Override
    public void onSecurityCodeResult(boolean isSuccess, SecurityCodeModel securityCode, String message) {
        // A failed check keeps the dialog up so the member can try again.
        if (!isSuccess || securityCode == null) return;
        securityToken = securityCode.getToken();
        securityCodeDialog.dismiss();
    }

    @Override
    public void onForgetCode() {
        AppNavigator.SecurityCodeNavigator.openSecurityCodeForget(this);
    }

    @Override
    public void onClose() {
        // Without a token nothing can be changed, so closing the dialog leaves the screen.
        if (TextUtils.isEmpty(securityToken)) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 601 that carries data counts; any other result leaves
        // the token and dialog as they are.
        if (requestCode != 601 || resultCode != RESULT_OK || data == null) return;
        try {
            // A missing extra leaves securityToken null, which the isEmpty check in
            // submitSecurityCode treats the same as no token.
            securityToken = data.getStringExtra("security_token");
            if (securityCodeDialog != null && securityCodeDialog.isShowing()) securityCodeDialog.dismiss();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setLoading(boolean busy) {
        isLoading = busy;
        btnSubmit.setEnabled(!busy);
        edtSecurityCode.setEnabled(!busy);
        edtSecurityCodeCheck.setEnabled(!busy);
        loading.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    public void submitSecurityCode() {
        // With no token the button does nothing and shows no message.
        if (isLoading || TextUtils.isEmpty(securityToken)) return;
        String code = edtSecurityCode.getText().toString().trim();
        // A five-character entry such as 12345 fails the length check; because the text is trimmed
        // first, surrounding spaces do not count toward the six.
        if (code.length() != 6 || !TextFormatter.isDigits(code)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_security_code_number_format));
            return;
        }
        // The check field is trimmed the same way, so 123456 and " 123456 " match.
        if (!code.equals(edtSecurityCodeCheck.getText().toString().trim())) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_security_code_not_same));
            return;
        }
        setLoading(true);
        // updateSecurityCode sends its first value as the code and its second as the token.
        userApi.updateSecurityCode(code, securityToken);
    }

    @Override
    public void onResponse(boolean success, String message) {
        // Unlocked before either branch so the form is usable again after an error.
        setLoading(false);
        if (!success) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        // On success the toast is shown and the screen closes; the token is not kept anywhere.
        Toast.makeText(this, R.string.message_security_code_updated, Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                submitSecurityCode();
                break;
        }
    }
}
