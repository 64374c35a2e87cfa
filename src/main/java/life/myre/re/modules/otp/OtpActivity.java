/*
 * Drives one SMS code check. onCreate reads the mobile, code id, purpose and target page from the
 * intent. submitOtp or resendOtp then lock the form and call the security API, and its two
 * onResponse overloads unlock the form and either show the server's message or act on the result.
 * The isLoading flag, set by setFormEnabled, stops a second request from starting while one is
 * pending. A good verification stores the member token before opening the refer page and closing
 * this screen.
 */
package life.myre.re.modules.otp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;
import life.myre.re.app.Destination;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.util.ActionModel;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * SMS code screen: shows the mobile the code went to, verifies the typed code, keeps the member
 * token the server answers with, then opens the page that asked for sign-in. The code can be sent
 * again.
 */
public class OtpActivity extends BaseActivity2 implements OtpView {

    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.edtOtp)
    EditText edtOtp;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.btnResend)
    TextView btnResend;
    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Empty defaults stand when the intent lacks these extras; readExtras overwrites them.
     */
    String mobile = "";
    String otpId = "";
    /**
     * Stays LOGIN unless readExtras finds an OtpType whose code matches the "otp_type" extra, so
     * an unknown code such as 9 leaves LOGIN in place.
     */
    OtpType otpType = OtpType.LOGIN;
    ActionModel referPage;
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_otp);
        ButterKnife.bind(this);

        readExtras();
        txtMobile.setText(mobile);
        edtOtp.setOnEditorActionListener(this);
        // The API object is told the two actions this screen uses, and its answers come back
        // through the OtpView callbacks on this activity.
        userApi = new UserSecurityApi(this, UserSecurityApi.Action.VERIFY_OTP, UserSecurityApi.Action.SEND_SMS_OTP);
        // Opened without a sent code (a registered mobile going on to sign in): send one now.
        if (TextUtils.isEmpty(otpId)) resendOtp();
    }

    /**
     * The refer page falls back to home when it is absent or fails to unwrap.
     */
    public void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // With an empty bundle every get below falls back to its default instead of failing on
        // null.
        if (bundle == null) bundle = new Bundle();
        mobile = bundle.getString("otp_mobile", "");
        otpId = bundle.getString("otp_id", "");
        int code = bundle.getInt("otp_type", OtpType.LOGIN.getCode());
        // A linear search over the values; the codes are distinct, so at most one matches.
        for (OtpType type : OtpType.values()) {
            if (type.getCode() == code) otpType = type;
        }
        try {
            // The unwrap may throw on a missing or foreign parcelable, and the catch only logs it,
            // so referPage stays null and gets the home default below.
            referPage = Parcels.unwrap(bundle.getParcelable("refer_page"));
        } catch (Exception ex) {
            Timber.e(ex);
        }
        if (referPage == null) referPage = Destination.HOME.buildModel();
    }

    public void setFormEnabled(boolean enabled) {
        // isLoading is the inverse of enabled, so disabling the form is also what blocks repeat
        // submits and resends.
        isLoading = !enabled;
        btnSubmit.setEnabled(enabled);
        btnResend.setEnabled(enabled);
        edtOtp.setEnabled(enabled);
        loading.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void submitOtp() {
        // A button click or keyboard Done made while a call is pending is dropped.
        if (isLoading) return;
        // The text is trimmed, so an entry of only spaces counts as empty.
        String otp = edtOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_otp_empty));
            return;
        }
        setFormEnabled(false);
        userApi.verifyOtp(mobile, otpType, otp);
    }

    public void resendOtp() {
        if (isLoading) return;
        setFormEnabled(false);
        userApi.sendSmsOtp(mobile, otpType);
    }

    @Override
    public void onResponse(boolean success, String code, String memberToken, UserBasicModel user, String message) {
        // The form is re-enabled first so it is usable on every exit, error or success.
        setFormEnabled(true);
        // verifyOtp passes the result code second and the member token third.
        if (!success || TextUtils.isEmpty(memberToken)) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        // The token is saved before navigation, so it is in the settings store by the time the
        // refer page starts.
        SettingsStore.setValue(getRealm(), SettingKey.MEMBER_TOKEN, memberToken);
        Destination.start(this, referPage);
        finish();
    }

    @Override
    public void onResponse(boolean success, String code, String newOtpId, String message) {
        setFormEnabled(true);
        if (!success) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        // The id from the server replaces whatever came in the intent.
        otpId = newOtpId;
        SnackMessages.showSuccess(this, getMessageContainer(), getString(R.string.message_otp_sent));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits; returning false for any other action leaves it to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitOtp();
            return true;
        }
        return false;
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit, R.id.btnResend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                submitOtp();
                break;
            case R.id.btnResend:
                resendOtp();
                break;
        }
    }
}
