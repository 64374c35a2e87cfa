/*
 * Lets a member replace their mobile number once a security token is held and the current number
 * has been fetched. onCreate binds the views, marks the screen busy, asks the lazily built
 * UserSecurityApi for the profile, and opens a security-code dialog while securityToken is empty.
 * The token comes from onSecurityCodeResult or onActivityResult, and the profile callback stores
 * originalMobile and re-enables the inputs. The submit button runs submitMobileChange, whose reply
 * reaches the OTP callback; that callback opens the OTP screen and closes this one.
 */
package life.myre.re.modules.memberMobileReset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.dialogplus.DialogPlus;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.data.models.user.UserOtpResponse;
import life.myre.re.modules.otp.OtpType;

import timber.log.Timber;

public class MemberMobileResetActivity extends BaseActivity2 implements MemberMobileResetView {
    @BindView(R.id.edtPhoneNew)
    EditText edtPhoneNew;
    @BindView(R.id.edtPhoneOri)
    EditText edtPhoneOri;
    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    private UserSecurityApi userApi = null;

    /**
     * Empty until a security code is verified. While it is empty, submit clicks are ignored and
     * closing the code dialog finishes the screen.
     */
    private String securityToken = "";
    private DialogPlus loadingDialog;
    /**
     * Current number from the fetched profile. submitMobileChange refuses to send while it is
     * empty and needs the typed current number to match it exactly.
     */
    private String originalMobile = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_member_mobile_reset);
        ButterKnife.bind(this);
        loadInitialData();
    }

    public void loadInitialData() {
        requestProfile();
        if (TextUtils.isEmpty(securityToken)) showHideSecurityCodeDialog();
    }

    public void showHideSecurityCodeDialog() {
        // The activity is passed as the dialog's listener. The dialog is kept in loadingDialog so
        // a token arriving later can dismiss it.
        loadingDialog = DialogFactory.showSecurityCodeDialog(this, this);
        loadingDialog.show();
    }

    @Override
    public void onSecurityCodeResult(boolean isSuccess, SecurityCodeModel securityCode, String error) {
        // isSuccess and error are not read. A null securityCode throws inside the try, is logged,
        // and leaves the token as it was and the dialog open.
        try {
            securityToken = securityCode.getToken();
            loadingDialog.dismiss();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onForgetCode() {
        AppNavigator.SecurityCodeNavigator.openSecurityCodeForget(this);
    }

    @Override
    public void onClose() {
        // Closing the dialog without a token finishes the screen, since nothing here can be
        // submitted without one.
        if (TextUtils.isEmpty(securityToken)) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 601) return;
        if (resultCode != RESULT_OK) return;
        // A null data intent throws inside this try and is only logged, so the token stays as it
        // was.
        try {
            securityToken = data.getStringExtra("security_token");
            if (loadingDialog == null) return;
            if(loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /*
     * Profile Methods
     */
    public void setLoading(boolean isLoading) {
        // The argument is inverted: true means done, so it stores false in the inherited
        // isLoading, enables the inputs and hides the spinner; false does the reverse.
        this.isLoading = !isLoading;
        btnSubmit.setEnabled(isLoading);
        edtPhoneNew.setEnabled(isLoading);
        edtPhoneOri.setEnabled(isLoading);
        loading.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public UserSecurityApi getUserApi() {
        if (userApi == null)
            userApi = new UserSecurityApi(this,
                    UserSecurityApi.Action.GET_PROFILE,
                    UserSecurityApi.Action.UPDATE_USER_MOBILE);
        return userApi;
    }

    public void requestProfile() {
        // Marks the screen busy until onResponse clears it. On failure the screen stays busy, so
        // the inputs remain disabled.
        setLoading(false);
        getUserApi().ensureAccessToken();
    }

    @Override
    public void onResponse(boolean isSuccess, UserModel user, String error) {
        // A profile with no mobile number counts as a failure: originalMobile stays empty and the
        // inputs stay disabled.
        if (isSuccess && user != null && !TextUtils.isEmpty(user.getMobile())) {
            setLoading(true);
            originalMobile = user.getMobile();
        } else {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
        }
    }

    public void submitMobileChange() {
        if (TextUtils.isEmpty(securityToken) || TextUtils.isEmpty(originalMobile)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_default));
            return;
        }
        String oriMobile = edtPhoneOri.getText().toString().trim();
        String newMobile = edtPhoneNew.getText().toString().trim();

        // Input Validation
        if (!TextFormatter.isValidPhone(oriMobile) || !TextFormatter.isValidPhone(newMobile)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_phone_number_format));
            return;
        }
        // Both numbers are compared with a leading zero: "912345678" becomes "0912345678", and
        // "0912345678" is kept as typed.
        if (!oriMobile.startsWith("0")) oriMobile = String.format("0%s", oriMobile);
        if (!newMobile.startsWith("0")) newMobile = String.format("0%s", newMobile);

        // Exact string match against the fetched number: a fetched "0912345678" and a typed
        // "912345678" pass after the prefixing above.
        if (!originalMobile.equals(oriMobile)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_phone_ori_not_same));
            return;
        }

        if (oriMobile.equals(newMobile)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_phone_new_same));
            return;
        }

        setLoading(false);
        getUserApi().updateUserMobile(newMobile, securityToken);
    }

    @Override
    public void onResponse(boolean isSuccess, UserOtpResponse userOtp, String error) {
        // Inputs are re-enabled before branching, so a failed request leaves the form editable for
        // another try.
        setLoading(true);
        if (isSuccess && userOtp != null && !TextUtils.isEmpty(userOtp.getOtpId())) {
            // The OTP screen gets the number from the response's member rather than the typed one,
            // plus a model built from Destination.MEMBER_CENTER; this screen then closes.
            AppNavigator.MiscNavigator.openOtp(this, userOtp.getMember().getMobile(),
                OtpType.CHANGE_MOBILE, userOtp.getOtpId(), Destination.MEMBER_CENTER.buildModel());
            finish();
        } else {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
        }
    }

    /*
     * Event Handling
     */
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // Without a token the click does nothing and shows no message, unlike the error
                // path inside submitMobileChange.
                if (TextUtils.isEmpty(securityToken)) return;
                submitMobileChange();
                break;
            default:
                break;
        }
    }
}
