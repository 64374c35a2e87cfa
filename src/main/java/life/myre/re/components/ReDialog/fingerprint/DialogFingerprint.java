/*
 * Shows a DialogPlus panel that starts fingerprint authentication as soon as its view is inflated,
 * and reports the outcome to a FingerprintListener. getView binds txtMessage and calls
 * startAuthentication. That method builds the platform callback, runs isFingerprintAvailable, then
 * calls authenticate with a fresh CancellationSignal. The callback writes help, error and success
 * text into txtMessage and sets the authenticated flag. requestSecurityCode sets cancelled and is
 * reached from error code 7 or the btnGoSecurityCode click. onDismiss cancels any pending scan and
 * hands both flags, as they stand at that moment, to onFinished.
 */
package life.myre.re.components.ReDialog.fingerprint;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;

/*
    指紋識別對話框
 */
public class DialogFingerprint extends ViewHolder implements OnClickListener, OnDismissListener {

    /**
     * Used for system services, permission checks and toasts for as long as the dialog lives.
     */
    private Context context;

    // 監聽器
    private FingerprintListener listener = null;

    // 錯誤訊息
    private String errorMessage = "";

    // 相關變數
    private KeyguardManager keyguardManager;
    /**
     * Assigned only on API 23 and up; below that the availability check returns false before it is
     * read.
     */
    private FingerprintManager fingerprintManager;
    private FingerprintManager.AuthenticationCallback authCallback;
    /**
     * Created fresh in startAuthentication; onDismiss cancels it and drops the reference.
     */
    private CancellationSignal cancellationSignal;

    // 是否認證成功
    private boolean authenticated = false;
    /**
     * Set only by requestSecurityCode and passed as the second argument of onFinished.
     */
    private boolean cancelled = false;

    // UI
    @BindView(R.id.txtMessage)
    TextView txtMessage;

    /**
     * Only stores the arguments; nothing starts until DialogPlus asks for the view.
     */
    public DialogFingerprint(Context context, FingerprintListener listener) {
        super(R.layout.dialog_fingerprint);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        // Binding must come before startAuthentication, because the callbacks write into
        // txtMessage.
        View view = super.getView(inflater, container);

        // 視圖注入
        ButterKnife.bind(this, view);

        // 進行認證
        startAuthentication();

        return view;
    }

    private void startAuthentication() {

        // Fetched first because isFingerprintAvailable dereferences it before anything else.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // 新的API只有 6.0之後有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

            // 指紋辨識回調控制
            authCallback = new FingerprintManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);

                    // 更新錯誤訊息
                    if (!TextUtils.isEmpty(errString))
                        txtMessage.setText(errString);

                    // 錯誤次數過多被鎖定
                    if (errMsgId == 7) {
                        // Error code 7 both toasts the platform text and takes the security-code
                        // path, which marks the dialog cancelled; other errors only update the
                        // message.
                        Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
                        requestSecurityCode();
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);

                    // 更新說明訊息
                    if (!TextUtils.isEmpty(helpString))
                        txtMessage.setText(helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // The flag is set before the listener runs, so if onAuthenticated dismisses
                    // the dialog, onFinished receives authenticated=true.
                    super.onAuthenticationSucceeded(result);

                    // 成功
                    authenticated = true;

                    // UI
                    txtMessage.setTextColor(Color.GREEN);
                    txtMessage.setText("辨識成功");

                    // 回報給監聽器
                    if (listener != null) {
                        listener.onAuthenticated();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    // The scan keeps running after a non-matching finger, so only the text
                    // changes.
                    super.onAuthenticationFailed();

                    // 更新失敗資訊
                    txtMessage.setText("辨識失敗，請再試一次");
                }
            };
        }

        // 可否使用指紋驗證的判斷
        if (!isFingerprintAvailable() && listener != null) {

            // Returns before a CancellationSignal exists, so onDismiss has nothing to cancel; the
            // message is whatever reason the check set.
            listener.onUnavailable(errorMessage);

            return;
        }

        // 進行驗證
        cancellationSignal = new CancellationSignal();

        // API level and permission are checked again; if either fails, nothing starts and no
        // callback fires.
        if (fingerprintManager != null && authCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                // A null crypto object asks for plain fingerprint matching, flags must be 0, and a
                // null Handler delivers the callbacks on the main thread.
                fingerprintManager.authenticate(null, cancellationSignal, 0, authCallback, null);
            }
        }
    }

    /**
     * Shared by the error path and the button; it does not cancel the running scan itself.
     */
    private void requestSecurityCode() {

        // 可取消
        cancelled = true;

        if (listener != null)
            listener.onSecurityCodeRequested();
    }

    /**
     * Checks run in order: secure lock screen, then on API 23+ permission, hardware and enrolled
     * fingerprints, and the first failure returns false. For example, a device with a PIN but no
     * enrolled finger gets the third message. A denied permission or API below 23 returns false
     * without touching errorMessage.
     */
    private boolean isFingerprintAvailable() {

        // 判斷手機是否安全
        if (!keyguardManager.isKeyguardSecure()) {
            errorMessage = "您並未啟用指紋辨識功能。";
            return false;
        }

        // 判斷權限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {

                // 硬體辨識
                if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                    errorMessage = "您並無指紋辨識功能";
                    return false;
                }

                // 是否設定指紋辨識
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    errorMessage = "您並未設定指紋辨識。";
                    return false;
                }

                // 一切正常
                errorMessage = "";
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogPlus dialog) {

        try {

            // The isCanceled guard and the nulling make a repeated dismiss skip the cancel.
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }

            // 回報給監聽器
            if (listener != null) {
                // Reported on each dismiss, even when authentication never started.
                listener.onFinished(authenticated, cancelled);
            }
        } catch (Exception ex) {
            // Exceptions from cancel or the listener are logged so dismissal is not interrupted.
            timber.log.Timber.e(ex);
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View btn) {

        // Clicks on any other view are ignored.
        if (btn.getId() == R.id.btnGoSecurityCode) {
            requestSecurityCode();
        }
    }
}
