package life.myre.re.components.ReDialog.fingerprint;

/**
 * 指紋辨識監聽器
 */
public interface FingerprintListener {

    // 辨識成功
    void onAuthenticated();

    // 不能使用指紋辨識
    void onUnavailable(String message);

    // 要求安全代碼
    void onSecurityCodeRequested();

    // 對話框關閉時回報結果
    void onFinished(boolean authenticated, boolean cancelled);
}
