/*
 * Dialog content that asks for a six-digit security code and checks it remotely. The keyboard's Go
 * action triggers submitCode. submitCode validates the text locally, disables the inputs and
 * passes the code to SecurityCodeRemoteData, which answers through onResult. A failure re-enables
 * the inputs and shows the message in a toast, while a success is forwarded to the
 * SecurityCodeListener.
 */
package life.myre.re.components.ReDialog.securityCode;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.securitycode.SecurityCodeModel;

public class SecurityCodeDialog extends ViewHolder implements TextView.OnEditorActionListener, SecurityCodeCallback {
	private EditText codeInput;
	private TextView submitButton;
	private TextView forgetButton;
	private SpinKitView loadingView;

	private SecurityCodeListener listener = null;
	private Context context;
	/**
	 * Created in the constructor with this dialog as its callback, so every check result comes
	 * back to onResult.
	 */
	private SecurityCodeRemoteData presenter;

	public SecurityCodeDialog(Context context, SecurityCodeListener listener) {
		super(R.layout.dialog_security_code);
		this.context = context;
		this.presenter = new SecurityCodeRemoteData(context, this);
		this.listener = listener;
	}

	@Override
	public View getView(LayoutInflater inflater, ViewGroup parent) {
		View view = super.getView(inflater, parent);

		// Bind UI Control
		codeInput = (EditText) view.findViewById(R.id.edtSecurityCode);
		// Registered here because codeInput exists only after inflation. Until then, submitCode
		// returns early on the null check.
		codeInput.setOnEditorActionListener(this);
		submitButton = (TextView) view.findViewById(R.id.btnSubmit);
		forgetButton = (TextView) view.findViewById(R.id.btnForgetSecurityCode);
		loadingView = (SpinKitView) view.findViewById(R.id.loading);

		return view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Go action submits. Returning false for any other action leaves it to the
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_GO) {
			submitCode();
			return true;
		}
		return false;
	}

	/**
	 * Locks the input and both buttons and shows the spinner while a request runs. INVISIBLE
	 * rather than GONE keeps the spinner's space in the layout.
	 */
	private void setInputsEnabled(boolean isEnabled) {
		try {
			codeInput.setEnabled(isEnabled);
			submitButton.setEnabled(isEnabled);
			forgetButton.setEnabled(isEnabled);

			if (isEnabled) {
				loadingView.setVisibility(View.INVISIBLE);
			} else {
				loadingView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			timber.log.Timber.e(ex);
		}
	}

	public void submitCode() {
		try {
			if (codeInput == null) {
				return;
			}

			String code = codeInput.getText().toString().trim();
			// Accepts only trimmed text of exactly 6 characters that TextFormatter.isDigits
			// approves. For example, "12345" has length 5 and shows the format error.
			if (TextUtils.isEmpty(code) || code.length() != 6 || !TextFormatter.isDigits(code)) {
				Toast.makeText(context, context.getString(R.string.error_security_code_number_format), Toast.LENGTH_SHORT).show();

				return;
			}

			// The inputs are disabled before the request is sent. They stay disabled until a
			// failed onResult re-enables them.
			setInputsEnabled(false);
			presenter.requestAccessToken(code);
		} catch (Exception ex) {
			timber.log.Timber.e(ex);
		}
	}

	@Override
	public void onResult(boolean isSuccess, SecurityCodeModel securityCodeModel, String resultMessage) {
		// On success the inputs stay disabled and the listener is called with true. A failure is
		// never forwarded to the listener.
		if (!isSuccess) {
			setInputsEnabled(true);

			Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();

			return;
		}

		if (listener != null) {
			listener.onSecurityCodeResult(true, securityCodeModel, resultMessage);
		}
	}
}
