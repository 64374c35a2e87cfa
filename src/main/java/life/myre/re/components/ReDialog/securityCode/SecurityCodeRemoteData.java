/*
 * Sends a security code check to the account API, built on TokenQueueBase, which supplies the
 * queue, the readiness check and grant-token handling. requestAccessToken enqueues the code when
 * isReadyToRequest is false and otherwise sends it. A token error on the reply calls
 * ensureGrantToken and enqueues the same code again. Queued entries come back through dispatch,
 * which calls requestAccessToken again. Any other reply ends in one onResult call to the
 * SecurityCodeCallback, if one is set.
 */
package life.myre.re.components.ReDialog.securityCode;

import android.content.Context;
import android.text.TextUtils;

import life.myre.re.app.App;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.AccountApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.securitycode.SecurityCodeCheckResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.verification.VerifyTokenResponse;

public class SecurityCodeRemoteData extends TokenQueueBase {
	private SecurityCodeCallback listener = null;

	public SecurityCodeRemoteData(Context context, SecurityCodeCallback listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void logGrantError(VerifyTokenResponse grantTokenError, Object errorBody) {
		timber.log.Timber.e("(%s) Get grant token error, %s, %s",
				"SecurityCodeRemoteData",
				App.getGson().toJson(grantTokenError),
				App.getGson().toJson(errorBody));
	}

	@Override
	protected void dispatch(PendingRequest request) {
		try {
			switch (CheckAction.fromValue(request.getKey())) {
				case CHECK_SECURITY_CODE:
					if (request.getArgs() != null && request.getArgs().length == 1) {
						String code = (String) request.getArgs()[0];
						requestAccessToken(code);
					}
					break;
			}
		} catch (Exception ex) {
			timber.log.Timber.e(ex);
		}
	}

	/**
	 * Package-private entry point, called by SecurityCodeDialog and by dispatch.
	 */
	void requestAccessToken(final String code) {
		if (!isReadyToRequest()) {
			enqueue(CheckAction.CHECK_SECURITY_CODE.getValue(), code);

			return;
		}

		ApiRequest<SecurityCodeCheckResponse> request = AccountApi.checkSecurityCode(context, code, CheckAction.CHECK_SECURITY_CODE.getValue(), new ResponseCallback<SecurityCodeCheckResponse>() {
			@Override
			public void onResult(boolean isSuccess, String tag, SecurityCodeCheckResponse response, Object errorBody) {
				// A token error means the code was not checked. ensureGrantToken is called and the
				// same code is queued under the same tag so that dispatch retries it.
				if (handleTokenError(isSuccess, response) == true) {
					ensureGrantToken();

					// Enqueue Op
					enqueue(tag, code);
					return;
				}

				// Anything other than a successful call with result code "200" counts as a
				// failure. For example, a null response or a code of "401" takes this branch.
				if (!isSuccess
						|| response == null
						|| response.getResultCode() == null
						|| !response.getResultCode().equals("200")) {
					timber.log.Timber.e("Check Security Code Error: %s, errorBody: %s",
							App.getGson().toJson(response),
							App.getGson().toJson(errorBody));

					if (listener != null) {
						CommonResponse commonResponse = CommonResponse.getNullInstance();

						String resultMessage;
						// Prefers the server's non-empty message and otherwise falls back to the
						// message of CommonResponse.getNullInstance().
						if (response != null && !TextUtils.isEmpty(response.getResultMessage())) {
							resultMessage = response.getResultMessage();
						} else {
							resultMessage = commonResponse.getResultMessage();
						}
						listener.onResult(false, null, resultMessage);
					}

					return;
				}

				if (listener != null) {
					// Success passes the response's security model with an empty message.
					listener.onResult(true, response.getSecurity(), "");
				}
			}
		});

		// Adds the request to the base class's volleyQueue, and the callback above runs when the
		// reply arrives.
		volleyQueue.add(request);
	}

	/**
	 * Maps queue keys to actions. The string value is what enqueue stores and what dispatch reads
	 * back.
	 */
	private enum CheckAction {
		CHECK_SECURITY_CODE("check_security_code"),

		NONE(null);

		private final String value;

		CheckAction(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Searches the actions in declaration order for the one whose value equals val.
		 */
		static CheckAction fromValue(String val) {
			for (CheckAction action : CheckAction.values()) {
				if (action.getValue().equals(val)) {
					return action;
				}
			}

			return NONE;
		}
	}
}
