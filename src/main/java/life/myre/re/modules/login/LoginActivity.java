/*
 * Collects a phone number, strips and normalises it, and asks UserSecurityApi to request an access
 * token for login. The form is disabled while that request runs and re-enabled in onResponse. On
 * success the OTP screen opens with the number, the security message and the refer page, and this
 * screen finishes. The refer page comes from the launching intent in onCreate and is passed on to
 * either the OTP or the registration screen. The login button and the keyboard GO action both lead
 * into submitPhone.
 */
package life.myre.re.modules.login;

import android.os.Bundle;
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
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.modules.otp.OtpType;

import timber.log.Timber;

import org.parceler.Parcels;

/**
 * Implementing LoginView makes this activity both the phone field's editor-action listener and the
 * sign-in callback that onResponse overrides.
 */
public class LoginActivity extends BaseActivity2 implements LoginView {

    //view
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.btnGoRegister)
    TextView btnGoRegister;
    @BindView(R.id.loading)
    SpinKitView loading;

    //data
    ActionModel referPage;
    /**
     * Holds the normalised number from the last submit; onResponse reads it to open OTP, so it
     * must be set before requestAccessToken is called.
     */
    String phone = "";
    /**
     * Built in onCreate with the USER_LOGIN action and given this activity as its callback.
     */
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_login);
        ButterKnife.bind(this);

        // Runs before anything can navigate, because every navigation out of this screen passes
        // referPage along.
        readReferPage();
        userApi = new UserSecurityApi(this, UserSecurityApi.Action.USER_LOGIN);
        // Must follow ButterKnife.bind, since edtPhone is only assigned by the binding.
        setupEditorListener();
    }

    /**
     * Falls back to the HOME destination when there are no extras, when the "refer_page" key is
     * absent, or when unwrapping throws.
     */
    public void readReferPage() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.getParcelable("refer_page") != null) {
                referPage = Parcels.unwrap(bundle.getParcelable("refer_page"));
            } else {
                //default
                referPage = Destination.HOME.buildModel();
            }
        } catch (Exception ex) {
            Timber.e(ex);

            //default
            referPage = Destination.HOME.buildModel();
        }
    }

    public void setupEditorListener() {
        edtPhone.setOnEditorActionListener(this);
    }

    /**
     * All three inputs are toggled together so a second submit or a jump to registration cannot
     * start while a request is pending; the spinner is shown only while they are disabled.
     */
    public void setFormEnabled(boolean enabled) {
        btnLogin.setEnabled(enabled);
        btnGoRegister.setEnabled(enabled);
        edtPhone.setEnabled(enabled);

        // isLoading is the inverse of enabled; it is true only while a request is
        // pending.
        isLoading = !enabled;

        if (enabled) {
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void submitPhone() {

        // Trims the ends and removes every hyphen, e.g. " 912-345-678 " becomes "912345678".
        phone = edtPhone.getText().toString().trim().replaceAll("-", "");
        // An invalid number shows an error and returns with the form still enabled, so no request
        // is made.
        if (!TextFormatter.isValidPhone(phone)) {
            SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_phone_number_format));
            return;
        }
        // A leading 0 is added only when missing: "912345678" becomes "0912345678", while
        // "0912345678" is unchanged.
        if (!phone.startsWith("0"))
            phone = String.format("0%s", phone);

        setFormEnabled(false);
        userApi.requestAccessToken(phone);
    }

    /**
     * Re-enables the form on both outcomes; the success branch finishes this activity so it is
     * removed from the back stack once OTP opens.
     */
    @Override
    public void onResponse(boolean success, String securityMessage, String errorMessage) {
        setFormEnabled(true);

        if (!success) {
            SnackMessages.showError(this, R.id.container_main, errorMessage);
        } else {
            AppNavigator.MiscNavigator.openOtp(this, phone, OtpType.LOGIN, securityMessage, referPage);
            finish();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnGoRegister, R.id.btnLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnGoRegister:
                navigateToRegister();
                break;
            case R.id.btnLogin:
                submitPhone();
                break;
        }
    }

    /**
     * Only IME_ACTION_GO is consumed; returning false for other actions leaves them to the default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitPhone();
            return true;
        }
        return false;
    }

    /**
     * Uses a local copy of the number and leaves the phone field untouched; it is normalised the
     * same way as in submitPhone, prefilled only when valid, and both branches keep referPage and
     * finish this screen.
     */
    public void navigateToRegister() {
        String phone = edtPhone.getText().toString().trim().replaceAll("-", "");

        if (TextFormatter.isValidPhone(phone)) {

            if (!phone.startsWith("0")) {
                phone = String.format("0%s", phone);
            }

            AppNavigator.MemberNavigator.openRegisterWithMobile(this, referPage, phone);

        } else {
            AppNavigator.MemberNavigator.openRegister(this, referPage);
        }
        finish();
    }
}
