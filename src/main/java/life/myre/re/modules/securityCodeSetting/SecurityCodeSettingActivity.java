/*
 * Lets the member set a six-digit security code, typed twice. Each edit rechecks both fields and
 * shows the live submit button only while they agree; otherwise the disabled one shows. Submitting
 * sends the code with any answers received through showAnswers. onResponse ends the loading, then
 * either shows an error or opens the page from the refer_page extra and closes. The ignore button
 * opens the skip screen and closes this one.
 */
package life.myre.re.modules.securityCodeSetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.question.AnswerModel;
import life.myre.re.data.models.util.ActionModel;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Sets the member's security code: the code is typed twice, submit shows only while both agree,
 * and after the server took it the page that asked for it opens (if any). The member may skip
 * setting one.
 */
public class SecurityCodeSettingActivity extends BaseActivity2
        implements SecurityCodeSettingScreen, SecurityCodeSettingPresenter {

    public static String EXTRA_REFER_PAGE = "refer_page";

    EditText edtSecurityCode;
    EditText edtSecurityCodeCheck;
    MaterialRippleLayout btnSubmit;
    TextView btnDisableSubmit;
    SpinKitView loading;

    /**
     * Stays null when the extra is missing or cannot be unwrapped; a successful save then just
     * closes the screen.
     */
    ActionModel referPage = null;
    List<AnswerModel> answers = new ArrayList<>();
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_security_code_setting);
        ButterKnife.bind(this);

        // A bad extra is logged and ignored, so the screen still opens.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.getParcelable(EXTRA_REFER_PAGE) != null)
                referPage = Parcels.unwrap(bundle.getParcelable(EXTRA_REFER_PAGE));
        } catch (Exception ex) {
            Timber.e(ex);
        }
        userApi = new UserSecurityApi(this, UserSecurityApi.Action.SET_SECURITY_CODE);
        // Runs the check once with both fields empty, so the screen starts with only the disabled
        // button shown.
        onSecurityCodeChanged("", 0, 0, 0);
    }

    public boolean isValidCode(String code) {
        return code.length() == 6 && TextFormatter.isDigits(code);
    }

    /**
     * The listener arguments are unused; both fields are read each time. For example, 123456 and
     * 123456 shows submit, while 123456 and 12345 shows the disabled button.
     */
    public void onSecurityCodeChanged(CharSequence sequence, int start, int before, int count) {
        String code = edtSecurityCode.getText().toString();
        boolean ready = isValidCode(code) && code.equals(edtSecurityCodeCheck.getText().toString());
        btnSubmit.setVisibility(ready ? View.VISIBLE : View.GONE);
        btnDisableSubmit.setVisibility(ready ? View.GONE : View.VISIBLE);
    }

    public void submitSecurityCode() {
        // Ignores taps while a request is in flight, so the code is not sent twice.
        if (isLoading) return;
        String code = edtSecurityCode.getText().toString();
        if (!isValidCode(code) || !code.equals(edtSecurityCodeCheck.getText().toString())) {
            // A well-formed code means the fields differ (123456 vs 123457); otherwise the format
            // is wrong (12345).
            SnackMessages.showError(this, getMessageContainer(), getString(isValidCode(code)
                    ? R.string.error_security_code_not_same : R.string.error_security_code_number_format));
            return;
        }
        isLoading = true;
        loading.setVisibility(View.VISIBLE);
        userApi.setSecurityCode(code, answers);
    }

    @Override
    public void dismissLoading() {
        isLoading = false;
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showAnswers(boolean success, List<AnswerModel> answerModels) {
        // A failed or empty reply keeps the current list, which starts empty.
        if (success && answerModels != null) answers = answerModels;
    }

    @Override
    public void onResponse(boolean success, String message) {
        dismissLoading();
        if (!success) {
            // Falls back to the default error text when the server sends no message.
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        if (referPage != null) Destination.start(this, referPage);
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                submitSecurityCode();
                break;
            case R.id.btnIgnore:
                AppNavigator.MiscNavigator.openSecurityCodeIgnore(this);
                finish();
                break;
        }
    }
}
