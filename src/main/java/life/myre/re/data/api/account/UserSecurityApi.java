/*
 * Wraps the account and security-code endpoints of AccountApi in one object that reports results
 * to its hosting context. The constructor takes the actions the caller will use and binds the
 * context as the listener for each; if the context lacks an interface, construction fails. Each
 * public request method first asks the inherited isReadyToRequest. If the answer is no, it
 * enqueues its action's api name plus its arguments, and dispatch later turns that key and
 * argument array back into the same method call. Once ready, it adds an AccountApi request to
 * volleyQueue, and the response handler re-queues on a token error, reports success only for
 * result code "200", and otherwise forwards a server or fallback error message.
 */
package life.myre.re.data.api.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.OtpCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.SecurityCodeCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.SecurityCodeCheckCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.SecurityQuestionsCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserBasicCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserBooleanCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserMessageCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserModelCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserNoticeCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserProfileCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserResultCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserSignInCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserStatusCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserTokenCallback;
import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserUpdateCallback;
import life.myre.re.data.api.auth.PendingRequest;
import life.myre.re.data.api.auth.TokenQueueBase;
import life.myre.re.data.api.endpoints.AccountApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.securitycode.FingerPrintResponse;
import life.myre.re.data.models.securitycode.SecurityCodeCheckAnswersResponse;
import life.myre.re.data.models.securitycode.SecurityCodeCheckResponse;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsResponse;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsVerifyParam;
import life.myre.re.data.models.securitycode.SecurityCodeSettingResponse;
import life.myre.re.data.models.securitycode.question.AnswerModel;
import life.myre.re.data.models.user.UserOtpResponse;
import life.myre.re.data.models.user.UserResponse;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.OtpResponse;
import life.myre.re.data.models.util.OtpUserResponse;
import life.myre.re.modules.otp.OtpType;
import timber.log.Timber;

public class UserSecurityApi extends TokenQueueBase {

    /**
     * There is one listener per Action, and only setCallbacks fills them from the context; actions
     * not passed to the constructor keep null. A null listener means the action still runs and its
     * failures are still logged, but no caller ever hears the outcome.
     */
    private UserModelCallback profileCallback = null;
    private SecurityCodeCheckCallback checkCodeCallback = null;
    private UserUpdateCallback sendOtpCallback = null;
    private UserSignInCallback loginCallback = null;
    private UserResultCallback logoutCallback = null;
    private UserStatusCallback registerCallback = null;
    private UserBasicCallback verifyOtpCallback = null;
    private UserNoticeCallback setCodeCallback = null;
    private UserProfileCallback updateProfileCallback = null;
    /**
     * Unlike most listeners here, this one receives the whole UserOtpResponse body on success
     * rather than a single field taken from it.
     */
    private OtpCallback updateMobileCallback = null;
    private SecurityQuestionsCallback questionsCallback = null;
    /**
     * Receives the security token taken from a successful answers check, or null with a message on
     * failure.
     */
    private UserTokenCallback checkAnswersCallback = null;
    private UserMessageCallback updateCodeCallback = null;
    /**
     * Receives the enabled value that was requested, echoed back on both success and failure.
     */
    private UserBooleanCallback activeCodeCallback = null;
    private SecurityCodeCallback fingerprintCallback = null;

    /**
     * Each constant's api name serves as the key stored with a queued request and as the tag
     * handed to AccountApi. The enqueue calls and dispatch both depend on that string to find the
     * action again.
     */
    public enum Action {
        GET_PROFILE("get_profile"),
        CHECK_SECURITY_CODE("check_security_code"),
        SEND_SMS_OTP("send_sms_otp"),
        USER_LOGIN("user_login"),
        USER_LOGOUT("user_logout"),
        USER_REGISTER("user_register"),
        VERIFY_OTP("verify_otp"),
        SET_SECURITY_CODE("set_security_cod"),
        UPDATE_USER_PROFILE("update_user_profile"),
        UPDATE_USER_MOBILE("update_user_mobile"),
        GET_SECURITY_CODE_QUESTIONS("get_security_code_questions"),
        CHECK_SECURITY_CODE_ANSWERS("check_security_code_answers"),
        UPDATE_SECURITY_CODE("update_security_code"),
        ACTIVE_SECURITY_CODE("active_security_code"),
        VERIFY_FINGERPRINT("verify_fingerprint"),
        /**
         * NONE has no api name, and neither setCallbacks nor dispatch has a case for it, so
         * reaching it in either switch does nothing.
         */
        NONE(null),;

        private final String apiName;

        Action(String s) {
            apiName = s;
        }

        public String getApiName() {
            return apiName;
        }

        /**
         * Scans the constants in declaration order and returns the first whose api name equals the
         * key. For example, the key "verify_otp" returns VERIFY_OTP, which dispatch then unpacks
         * as three arguments.
         */
        static Action fromApiName(String apiName) {
            Action[] actions = values();
            for (Action a : actions) {
                if (a.getApiName().equals(apiName))
                    return a;
            }

            return NONE;
        }
    }

    /**
     * Binds listeners only for the listed actions. Passing no actions is allowed: requests still
     * run, but their outcomes reach no listener.
     */
    public UserSecurityApi(Context context, Action... response) {
        // Runs before setCallbacks, which casts the inherited context field to each listener type
        // the requested actions need.
        super(context);
        setCallbacks(response);
    }

    // The hosting context must implement the callback of every requested action
    private void setCallbacks(Action... response) {
        // Listing an action twice just rebinds the same listener. The first action whose interface
        // the context lacks throws, so earlier listeners are already set but the constructor never
        // returns an object.
        for (Action res : response) {
            switch (res) {
                case GET_PROFILE:
                    // Example: an activity that implements UserModelCallback but not OtpCallback
                    // can be built with GET_PROFILE alone, but adding UPDATE_USER_MOBILE to the
                    // list makes construction throw.
                    if (context instanceof UserModelCallback) {
                        profileCallback = (UserModelCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getProfile");
                    }
                    break;
                case CHECK_SECURITY_CODE:
                    if (context instanceof SecurityCodeCheckCallback) {
                        checkCodeCallback = (SecurityCodeCheckCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback checkSecurityCode");
                    }
                    break;
                case SEND_SMS_OTP:
                    if (context instanceof UserUpdateCallback) {
                        sendOtpCallback = (UserUpdateCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback sendSmsOtp");
                    }
                    break;
                case USER_LOGIN:
                    if (context instanceof UserSignInCallback) {
                        loginCallback = (UserSignInCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback userLogin");
                    }
                    break;
                case USER_LOGOUT:
                    if (context instanceof UserResultCallback) {
                        logoutCallback = (UserResultCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback userLogout");
                    }
                    break;
                case USER_REGISTER:
                    if (context instanceof UserStatusCallback) {
                        registerCallback = (UserStatusCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback userRegister");
                    }
                    break;
                case VERIFY_OTP:
                    if (context instanceof UserBasicCallback) {
                        verifyOtpCallback = (UserBasicCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback verifyOtp");
                    }
                    break;
                case SET_SECURITY_CODE:
                    if (context instanceof UserNoticeCallback) {
                        setCodeCallback = (UserNoticeCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback setSecurityCode");
                    }
                    break;
                case UPDATE_USER_PROFILE:
                    if (context instanceof UserProfileCallback) {
                        updateProfileCallback = (UserProfileCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback updateProfile");
                    }
                    break;
                case UPDATE_USER_MOBILE:
                    // Mobile updates need OtpCallback, because the listener is handed the full
                    // response body.
                    if (context instanceof OtpCallback) {
                        updateMobileCallback = (OtpCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback updateMobile");
                    }
                    break;
                case GET_SECURITY_CODE_QUESTIONS:
                    if (context instanceof SecurityQuestionsCallback) {
                        questionsCallback = (SecurityQuestionsCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback getSecurityCodeQuestions");
                    }
                    break;
                case CHECK_SECURITY_CODE_ANSWERS:
                    // Answer checks bind a UserTokenCallback, since their result is a token string
                    // rather than a member.
                    if (context instanceof UserTokenCallback) {
                        checkAnswersCallback = (UserTokenCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback checkSecurityCodeQuestionAnswers");
                    }
                    break;
                case UPDATE_SECURITY_CODE:
                    if (context instanceof UserMessageCallback) {
                        updateCodeCallback = (UserMessageCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback updateSecurityCode");
                    }
                    break;
                case ACTIVE_SECURITY_CODE:
                    if (context instanceof UserBooleanCallback) {
                        activeCodeCallback = (UserBooleanCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback activeSecurityCode");
                    }
                    break;
                case VERIFY_FINGERPRINT:
                    if (context instanceof SecurityCodeCallback) {
                        fingerprintCallback = (SecurityCodeCallback) context;
                    } else {
                        throw new ClassCastException(context.toString() + "must implement api callback verifyFingerprint");
                    }
                    break;
            }
        }
    }

    /**
     * Replays a queued request: the key selects the action and the argument array is unpacked by
     * position, so each case's order must match the enqueue call in the matching method. If the
     * argument count differs from what the case expects, the case does nothing; an exception such
     * as a ClassCastException from a wrong element type is caught below and the request is
     * dropped.
     */
    @Override
    protected void dispatch(PendingRequest pendingRequest) {
        try {
            Action action = Action.fromApiName(pendingRequest.getKey());
            switch (action) {
                case GET_PROFILE:
                    // GET_PROFILE, USER_LOGOUT and GET_SECURITY_CODE_QUESTIONS were queued with no
                    // arguments, so their cases call the method without reading the array.
                    ensureAccessToken();
                    break;
                case CHECK_SECURITY_CODE:
                    // This case alone checks the array for null before reading its length.
                    if (pendingRequest.getArgs() != null && pendingRequest.getArgs().length == 1)
                        checkSecurityCode((String) pendingRequest.getArgs()[0]);
                    break;
                case SEND_SMS_OTP:
                    // Expects mobile at index 0 and the OtpType at index 1, matching sendSmsOtp's
                    // enqueue order.
                    if (pendingRequest.getArgs().length == 2)
                        sendSmsOtp((String) pendingRequest.getArgs()[0],
                                (OtpType) pendingRequest.getArgs()[1]);
                    break;
                case USER_LOGIN:
                    if (pendingRequest.getArgs().length == 1)
                        requestAccessToken((String) pendingRequest.getArgs()[0]);
                    break;
                case USER_LOGOUT:
                    hasAccessToken();
                    break;
                case USER_REGISTER:
                    // socialType comes back as the Integer that enqueue boxed and is unboxed into
                    // userRegister's int parameter; for example, a queued 3 returns as Integer 3
                    // at index 2.
                    if (pendingRequest.getArgs().length == 5)
                        userRegister(
                                (String) pendingRequest.getArgs()[0],
                                (String) pendingRequest.getArgs()[1],
                                (Integer) pendingRequest.getArgs()[2],
                                (String) pendingRequest.getArgs()[3],
                                (String) pendingRequest.getArgs()[4]);
                    break;
                case VERIFY_OTP:
                    // Positions follow the queued order of verifyOtp, not the argument order that
                    // AccountApi.verifySmsOtp uses.
                    if (pendingRequest.getArgs().length == 3)
                        verifyOtp((String) pendingRequest.getArgs()[0],
                                (OtpType) pendingRequest.getArgs()[1],
                                (String) pendingRequest.getArgs()[2]);
                    break;
                case SET_SECURITY_CODE:
                    // Because generics are erased, this cast checks only that the element is a
                    // List; a list holding other element types would fail later, where its
                    // elements are read.
                    if (pendingRequest.getArgs().length == 2)
                        setSecurityCode((String) pendingRequest.getArgs()[0],
                                (List<AnswerModel>) pendingRequest.getArgs()[1]);
                    break;
                case UPDATE_USER_PROFILE:
                    // The (int) cast on an Object element unboxes the Integer created when
                    // territory was passed to enqueue.
                    if (pendingRequest.getArgs().length == 4)
                        updateUserProfile((String) pendingRequest.getArgs()[0],
                                (int) pendingRequest.getArgs()[1],
                                (String) pendingRequest.getArgs()[2],
                                (String) pendingRequest.getArgs()[3]);
                    break;
                case UPDATE_USER_MOBILE:
                    if (pendingRequest.getArgs().length == 2)
                        updateUserMobile((String) pendingRequest.getArgs()[0],
                                (String) pendingRequest.getArgs()[1]);
                    break;
                case GET_SECURITY_CODE_QUESTIONS:
                    // Replays the security-question load, which takes no arguments.
                    requestGrantToken();
                    break;
                case CHECK_SECURITY_CODE_ANSWERS:
                    // The single element must be the SecurityCodeQuestionsVerifyParam that
                    // checkSecurityCodeAnswers queued.
                    if (pendingRequest.getArgs().length == 1)
                        checkSecurityCodeAnswers((SecurityCodeQuestionsVerifyParam) pendingRequest.getArgs()[0]);
                    break;
                case UPDATE_SECURITY_CODE:
                    if (pendingRequest.getArgs().length == 2)
                        updateSecurityCode((String) pendingRequest.getArgs()[0],
                                (String) pendingRequest.getArgs()[1]);
                    break;
                case ACTIVE_SECURITY_CODE:
                    if (pendingRequest.getArgs().length == 2)
                        saveAccessToken((boolean) pendingRequest.getArgs()[0],
                                (String) pendingRequest.getArgs()[1]);
                    break;
                case VERIFY_FINGERPRINT:
                    // One element, the token that verifyFingerprint queued.
                    if (pendingRequest.getArgs().length == 1)
                        verifyFingerprint((String) pendingRequest.getArgs()[0]);
                    break;
            }
        } catch (Exception e) {
            // Logging is the only handling, so no listener learns that a queued request failed to
            // replay.
            Timber.e(e);
        }
    }

    /**
     * Fetches the member profile with AccountApi.getProfile and passes body.getMember() to
     * profileCallback. It takes no arguments, so both queuing and the token-error retry store only
     * the action key.
     */
    public void ensureAccessToken() {
        // Not ready: the request is stored under its key and the method returns without sending
        // anything; dispatch calls it again when that entry is replayed.
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.GET_PROFILE.getApiName());
            return;
        }

        ApiRequest<UserResponse> request = AccountApi.getProfile(context,
                UserSecurityApi.Action.GET_PROFILE.getApiName(),
                new ResponseCallback<UserResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, UserResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            // A token error does not reach the listener and is not treated as a
                            // failure. ensureGrantToken is called, and the tag is enqueued again
                            // with the same arguments (none here) so dispatch can rebuild the
                            // call.
                            ensureGrantToken();
                            enqueue(tag);
                            return;
                        }
                        // Success needs all three: the transport flag, a parsed body, and a result
                        // code equal to the string "200". For example, success=true with result
                        // code "500" still takes the error branch.
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (profileCallback != null) {
                                profileCallback.onResponse(true, body.getMember(), "");
                            }
                        } else {
                            // Logged before any listener check, so failures are recorded even with
                            // no listener bound; the app's Gson serializes a missing body or
                            // errorBody as null.
                            Timber.e("GetUserProfile Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (profileCallback != null) {
                                // The message uses the server's resultMessage when it is
                                // non-empty, and otherwise the message of
                                // CommonResponse.getNullInstance(), so a null body still produces
                                // that fallback text.
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                if (profileCallback != null) {
                                    profileCallback.onResponse(false, null, errorMessage);
                                }
                            }
                        }
                    }
                });
        // Adding the request is the last step; the method returns at once and the outcome arrives
        // later through the ResponseCallback above.
        volleyQueue.add(request);
    }

    /**
     * Sends the mobile number with AccountApi.login and, on result code "200", passes
     * body.getOtpId() to loginCallback; on failure the id argument is null.
     */
    public void requestAccessToken(final String mobile) {
        if (!isReadyToRequest()) {
            // The mobile number is queued as the only argument; dispatch accepts this entry only
            // when exactly one element returns.
            enqueue(UserSecurityApi.Action.USER_LOGIN.getApiName(), mobile);
            return;
        }

        ApiRequest<OtpResponse> request = AccountApi.login(this.context, mobile,
                UserSecurityApi.Action.USER_LOGIN.getApiName(),
                new ResponseCallback<OtpResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, OtpResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // mobile is final so the anonymous callback can re-enqueue it
                            // unchanged when the token is rejected.
                            enqueue(tag, mobile);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (loginCallback != null) {
                                // The OTP id from the response is the only data handed on; the
                                // rest of the body is not passed to the listener.
                                loginCallback.onResponse(true, body.getOtpId(), "");
                            }
                        } else {
                            Timber.e("User Login Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (loginCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                loginCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Registers a mobile with referral code, social type, social id and token through
     * AccountApi.register. Unlike login, its listener also receives a result code, which is "200"
     * on success.
     */
    public void userRegister(final String mobile, final String referralCode, final int socialType, final String socialId, final String token) {
        if (!isReadyToRequest()) {
            // All five values are queued in parameter order, and dispatch accepts the entry only
            // when exactly five come back.
            enqueue(UserSecurityApi.Action.USER_REGISTER.getApiName(), mobile, referralCode, socialType, socialId, token);
            return;
        }

        ApiRequest<OtpResponse> request = AccountApi.register(this.context, mobile,
                referralCode, socialType, socialId, token,
                UserSecurityApi.Action.USER_REGISTER.getApiName(),
                new ResponseCallback<OtpResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, OtpResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // The retry re-enqueues all five captured values in the same order as
                            // the first enqueue, so dispatch unpacks them identically.
                            enqueue(tag, mobile, referralCode, socialType, socialId, token);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (registerCallback != null) {
                                registerCallback.onResponse(true, "200", body.getOtpId(), "");
                            }
                        } else {
                            Timber.e("User Register Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (registerCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                // Falls back to "400" when the body is null or its code is empty,
                                // so the listener gets the server's code when there is one. For
                                // example, a null body reports "400" together with the fallback
                                // message.
                                String errorCode = (body != null && !TextUtils.isEmpty(body.getResultCode())) ?
                                        body.getResultCode() : "400";
                                registerCallback.onResponse(false, errorCode, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Sends the mobile and OtpType through AccountApi.sendSmsOtp. The result follows the same path
     * as userRegister, including the "400" fallback code, and on success sendOtpCallback receives
     * the OTP id.
     */
    public void sendSmsOtp(final String mobile, final OtpType otpType) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.SEND_SMS_OTP.getApiName(), mobile, otpType);
            return;
        }

        ApiRequest<OtpResponse> request = AccountApi.sendSmsOtp(this.context, mobile,
                otpType,
                UserSecurityApi.Action.SEND_SMS_OTP.getApiName(),
                new ResponseCallback<OtpResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, OtpResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // The OtpType object itself is queued, and dispatch casts it back from
                            // index 1.
                            enqueue(tag, mobile, otpType);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (sendOtpCallback != null) {
                                sendOtpCallback.onResponse(true, "200", body.getOtpId(), "");
                            }
                        } else {
                            Timber.e("Send OTP Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (sendOtpCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                // A server code such as "500" is passed through unchanged; only a
                                // missing body or an empty code becomes "400".
                                String errorCode = (body != null && !TextUtils.isEmpty(body.getResultCode())) ?
                                        body.getResultCode() : "400";
                                sendOtpCallback.onResponse(false, errorCode, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * The queued order is mobile, otpType, otp.
     */
    public void verifyOtp(final String mobile, final OtpType otpType, final String otp) {
        // If not ready, the three values are stored for dispatch, which rejects any entry that
        // does not hold exactly three.
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.VERIFY_OTP.getApiName(), mobile, otpType, otp);
            return;
        }

        // AccountApi.verifySmsOtp takes otp before otpType, the reverse of the queued order, so
        // each call site must keep its own order.
        ApiRequest<OtpUserResponse> request = AccountApi.verifySmsOtp(this.context, mobile, otp,
                otpType,
                UserSecurityApi.Action.VERIFY_OTP.getApiName(),
                new ResponseCallback<OtpUserResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, OtpUserResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            enqueue(tag, mobile, otpType, otp);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            // On success the listener gets both the member token and the member;
                            // on failure both are null, and only the code and message carry
                            // information.
                            if (verifyOtpCallback != null) {
                                verifyOtpCallback.onResponse(true,
                                        "200",
                                        body.getMemberToken(),
                                        body.getMember(),
                                        "");
                            }
                        } else {
                            Timber.e("Verify OTP Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (verifyOtpCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                String errorCode = (body != null && !TextUtils.isEmpty(body.getResultCode())) ?
                                        body.getResultCode() : "400";
                                verifyOtpCallback.onResponse(false, errorCode, null, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Submits a code with AccountApi.checkSecurityCode and reports body.getSecurity() through
     * checkCodeCallback. This listener's method is onResult, not onResponse as most others use.
     */
    public void checkSecurityCode(final String code) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.CHECK_SECURITY_CODE.getApiName(), code);
            return;
        }

        ApiRequest<SecurityCodeCheckResponse> request = AccountApi.checkSecurityCode(this.context,
                code, UserSecurityApi.Action.CHECK_SECURITY_CODE.getApiName(),
                new ResponseCallback<SecurityCodeCheckResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, SecurityCodeCheckResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // Only the code string is re-queued, matching the single-element check
                            // in dispatch.
                            enqueue(tag, code);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (checkCodeCallback != null) {
                                checkCodeCallback.onResult(true, body.getSecurity(), "");
                            }
                        } else {
                            Timber.e("Check Security Code Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (checkCodeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                // The security value is null on failure, so the listener must rely
                                // on the flag before reading it.
                                checkCodeCallback.onResult(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Sends a token with a list of AnswerModel entries. The list reference itself is queued, so
     * any change the caller makes to it before a replay shows up in the replayed request.
     */
    public void setSecurityCode(final String token, final List<AnswerModel> model) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.SET_SECURITY_CODE.getApiName(), token, model);
            return;
        }

        ApiRequest<SecurityCodeSettingResponse> request = AccountApi.setSecurityCode(this.context
                , token, model
                , UserSecurityApi.Action.SET_SECURITY_CODE.getApiName()
                , new ResponseCallback<SecurityCodeSettingResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, SecurityCodeSettingResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // The retry reuses the same token and list references captured by the
                            // callback.
                            enqueue(tag, token, model);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (setCodeCallback != null) {
                                // Success carries no data beyond the flag; the empty string stands
                                // in for the message.
                                setCodeCallback.onResponse(true, "");
                            }
                        } else {
                            Timber.e("Set Security Code Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (setCodeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                setCodeCallback.onResponse(false, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Sends token, territory, name and referral to AccountApi.updateProfile and hands the updated
     * member from the response to updateProfileCallback.onResult.
     */
    public void updateUserProfile(final String token, final int territory, final String name, final String referral) {
        if (!isReadyToRequest()) {
            // The int territory is boxed by enqueue and unboxed again by dispatch's (int) cast.
            enqueue(UserSecurityApi.Action.UPDATE_USER_PROFILE.getApiName(), token, territory, name, referral);
            return;
        }

        ApiRequest<UserResponse> request = AccountApi.updateProfile(this.context
                , token, territory, name, referral
                , UserSecurityApi.Action.UPDATE_USER_PROFILE.getApiName()
                , new ResponseCallback<UserResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, UserResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            enqueue(tag, token, territory, name, referral);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (updateProfileCallback != null) {
                                updateProfileCallback.onResult(true, body.getMember(), "");
                            }
                        } else {
                            Timber.e("Update User Profile Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (updateProfileCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                // On failure the member argument is null, so the listener cannot
                                // read stale profile data from this call.
                                updateProfileCallback.onResult(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Sends AccountApi.logout with no arguments and reports only a flag and message to
     * logoutCallback; it is queued and replayed under USER_LOGOUT.
     */
    public void hasAccessToken() {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.USER_LOGOUT.getApiName());
            return;
        }

        ApiRequest<CommonResponse> request = AccountApi.logout(context
                , UserSecurityApi.Action.USER_LOGOUT.getApiName(),
                new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, CommonResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // With no arguments captured, the retry enqueues only the tag.
                            enqueue(tag);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (logoutCallback != null) {
                                logoutCallback.onResponse(true, "");
                            }
                        } else {
                            Timber.e("User Logout Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (logoutCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                logoutCallback.onResponse(false, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Calls AccountApi.resetMobile with token and newMobile. On success updateMobileCallback
     * receives the whole UserOtpResponse and reads whichever fields it needs.
     */
    public void updateUserMobile(final String token, final String newMobile) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.UPDATE_USER_MOBILE.getApiName(), token, newMobile);
            return;
        }

        ApiRequest<UserOtpResponse> request = AccountApi.resetMobile(this.context,
                token
                , newMobile
                , UserSecurityApi.Action.UPDATE_USER_MOBILE.getApiName()
                , new ResponseCallback<UserOtpResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, UserOtpResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // token and newMobile are re-queued in the same order dispatch reads
                            // them, token first.
                            enqueue(tag, token, newMobile);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (updateMobileCallback != null) {
                                updateMobileCallback.onResponse(true, body, "");
                            }
                        } else {
                            Timber.e("Update user mobile Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (updateMobileCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                updateMobileCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Loads the security-code questions with AccountApi.getSecurityCodeQuestions and passes
     * body.getQuestions() to questionsCallback. It is separate from the inherited
     * ensureGrantToken, which the handler calls on token errors.
     */
    public void requestGrantToken() {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.GET_SECURITY_CODE_QUESTIONS.getApiName());
            return;
        }

        ApiRequest<SecurityCodeQuestionsResponse> request = AccountApi.getSecurityCodeQuestions(context
                , UserSecurityApi.Action.GET_SECURITY_CODE_QUESTIONS.getApiName()
                , new ResponseCallback<SecurityCodeQuestionsResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, SecurityCodeQuestionsResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            enqueue(tag);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (questionsCallback != null) {
                                // The question list goes to the listener as returned; on failure
                                // null is passed in its place.
                                questionsCallback.onResponse(true, body.getQuestions(), "");
                            }
                        } else {
                            Timber.e("Get security code questions Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (questionsCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                questionsCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Submits all answers wrapped in one SecurityCodeQuestionsVerifyParam, so the queue holds a
     * single element whatever the number of answers.
     */
    public void checkSecurityCodeAnswers(final SecurityCodeQuestionsVerifyParam params) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.CHECK_SECURITY_CODE_ANSWERS.getApiName(), params);
            return;
        }

        ApiRequest<SecurityCodeCheckAnswersResponse> request = AccountApi.verifySecurityCodeAnswers(this.context
                , params
                , UserSecurityApi.Action.CHECK_SECURITY_CODE_ANSWERS.getApiName()
                , new ResponseCallback<SecurityCodeCheckAnswersResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, SecurityCodeCheckAnswersResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            enqueue(tag, params);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (checkAnswersCallback != null) {
                                // On "200" the listener gets body.getSecurityToken(); on failure
                                // it gets null and the message.
                                checkAnswersCallback.onResponse(true, body.getSecurityToken(), "");
                            }
                        } else {
                            Timber.e("Check security code answers Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (checkAnswersCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                checkAnswersCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Passes token and the second parameter, newMobile, to AccountApi.resetSecurityCode, and the
     * listener receives only a flag and message.
     */
    public void updateSecurityCode(final String token, final String newMobile) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.UPDATE_SECURITY_CODE.getApiName(), token, newMobile);
            return;
        }

        ApiRequest<CommonResponse> request = AccountApi.resetSecurityCode(this.context
                , token, newMobile
                , UserSecurityApi.Action.UPDATE_SECURITY_CODE.getApiName()
                , new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, CommonResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // Both strings are re-queued in parameter order for the two-element
                            // check in dispatch.
                            enqueue(tag, token, newMobile);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (updateCodeCallback != null) {
                                updateCodeCallback.onResponse(true, "");
                            }
                        } else {
                            Timber.e("Update security code answers Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (updateCodeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                updateCodeCallback.onResponse(false, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Turns the security code on or off with AccountApi.setSecurityCodeEnabled. The requested
     * enabled value is echoed to activeCodeCallback in both outcomes, so the listener knows which
     * setting the result belongs to without keeping its own state.
     */
    public void saveAccessToken(final boolean enabled, final String token) {
        if (!isReadyToRequest()) {
            // enabled is queued first and boxed; dispatch unboxes it from index 0.
            enqueue(UserSecurityApi.Action.ACTIVE_SECURITY_CODE.getApiName(), enabled, token);
            return;
        }

        ApiRequest<CommonResponse> request = AccountApi.setSecurityCodeEnabled(this.context
                , enabled, token
                , UserSecurityApi.Action.ACTIVE_SECURITY_CODE.getApiName()
                , new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, CommonResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            enqueue(tag, enabled, token);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (activeCodeCallback != null) {
                                activeCodeCallback.onResponse(true, enabled, "");
                            }
                        } else {
                            Timber.e("Active security code answers Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (activeCodeCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                // A failure still reports the requested flag, not the current
                                // server setting, which this call does not read.
                                activeCodeCallback.onResponse(false, enabled, errorMessage);
                            }
                        }
                    }
                });
        volleyQueue.add(request);
    }

    /**
     * Sends a token through AccountApi.verifyFingerPrint and forwards body.getSecurity() to
     * fingerprintCallback, the same response field that checkSecurityCode reports; on failure that
     * value is null.
     */
    public void verifyFingerprint(final String token) {
        if (!isReadyToRequest()) {
            enqueue(UserSecurityApi.Action.VERIFY_FINGERPRINT.getApiName(), token);
            return;
        }

        ApiRequest<FingerPrintResponse> request = AccountApi.verifyFingerPrint(this.context
                , token
                , UserSecurityApi.Action.VERIFY_FINGERPRINT.getApiName()
                , new ResponseCallback<FingerPrintResponse>() {
                    @Override
                    public void onResult(boolean success, String tag, FingerPrintResponse body, Object errorBody) {
                        // Check token (call token api if it's not valid)
                        if (handleTokenError(success, body)) {
                            ensureGrantToken();
                            // The retry puts back only the token, matching the one-element check
                            // that dispatch applies to VERIFY_FINGERPRINT.
                            enqueue(tag, token);
                            return;
                        }
                        if (success && body != null && (body.getResultCode() != null && body.getResultCode().equals("200"))) {
                            if (fingerprintCallback != null) {
                                fingerprintCallback.onResponse(true, body.getSecurity(), "");
                            }
                        } else {
                            Timber.e("Verify fingerprint Error: %s, errorBody: %s", App.getGson().toJson(body), App.getGson().toJson(errorBody));
                            if (fingerprintCallback != null) {
                                CommonResponse errorResponse = CommonResponse.getNullInstance();
                                String errorMessage = (body != null && !TextUtils.isEmpty(body.getResultMessage())) ?
                                        body.getResultMessage() : errorResponse.getResultMessage();
                                fingerprintCallback.onResponse(false, null, errorMessage);
                            }
                        }
                    }
                });
        // As in every request method here, the call returns right after queuing, and the result
        // reaches the caller only through the bound listener.
        volleyQueue.add(request);
    }
}
