package life.myre.re.modules.rcoinForm;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.components.ReDialog.fingerprint.FingerprintListener;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.components.ReDialog.web.WebDialogCallback;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks;

/**
 * Everything the R-coin form listens to: its inputs, the status fragment, the profile and
 * transaction calls, and the description, fingerprint, security-code and action dialogs.
 */
public interface RcoinFormCallbacks extends TextWatcher, CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener, StatusFormListener, UserCallbacks.UserModelCallback,
        RcoinCallbacks.RcoinTransactionListCallback, RcoinCallbacks.RcoinTransactionCreateCallback,
        RcoinCallbacks.RcoinTransactionStatusCallback, RcoinCallbacks.RcoinTransactionDataCallback,
        RcoinCallbacks.RcoinTransactionCallback, RcoinCallbacks.RcoinTransactionOrderCallback,
        RcoinCallbacks.RcoinStateCallback, WebDialogCallback, FingerprintListener,
        SecurityCodeListener, BasicDialogListener {
}
