package life.myre.re.modules.otp;

import android.widget.TextView;

import life.myre.re.data.api.ApiCallbacks;

/**
 * Combines the keyboard action listener with the code verification and resend callbacks that
 * OtpActivity implements.
 */
public interface OtpView extends
        TextView.OnEditorActionListener,
        ApiCallbacks.UserCallbacks.UserBasicCallback,
        ApiCallbacks.UserCallbacks.UserUpdateCallback {
}
