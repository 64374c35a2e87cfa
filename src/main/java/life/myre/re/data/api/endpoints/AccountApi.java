/*
 * Creates one ApiRequest for each account, OTP and security-code call, and holds no state between
 * calls. Each method follows the same path. ReApi.buildUrl joins a base path and a sub-path, and
 * any parameter model is filled and turned into JSON through App.getGson(). RequestSpec.newGet,
 * newPost or newPut then bundles the context, URL, body, response class, callback and tag into the
 * spec that the returned ApiRequest wraps. Some calls share a URL and differ only by POST versus
 * PUT: sendSmsOtp and verifySmsOtp, checkSecurityCode and setSecurityCodeEnabled, and
 * setSecurityCode and resetSecurityCode.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.securitycode.FingerPrintParam;
import life.myre.re.data.models.securitycode.FingerPrintResponse;
import life.myre.re.data.models.securitycode.SecurityCodeActiveParam;
import life.myre.re.data.models.securitycode.SecurityCodeCheckAnswersResponse;
import life.myre.re.data.models.securitycode.SecurityCodeCheckParam;
import life.myre.re.data.models.securitycode.SecurityCodeCheckResponse;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsResponse;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsVerifyParam;
import life.myre.re.data.models.securitycode.SecurityCodeResetParams;
import life.myre.re.data.models.securitycode.SecurityCodeSettingParam;
import life.myre.re.data.models.securitycode.SecurityCodeSettingResponse;
import life.myre.re.data.models.securitycode.question.AnswerModel;
import life.myre.re.data.models.user.LoginParams;
import life.myre.re.data.models.user.RegisterParams;
import life.myre.re.data.models.user.UserMobileResetParams;
import life.myre.re.data.models.user.UserOtpResponse;
import life.myre.re.data.models.user.UserResponse;
import life.myre.re.data.models.user.UserUpdateParams;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.OtpResponse;
import life.myre.re.data.models.util.OtpSendParam;
import life.myre.re.data.models.util.OtpUserResponse;
import life.myre.re.data.models.util.OtpVerificationParam;
import life.myre.re.modules.otp.OtpType;

/**
 * Account, OTP and security code calls under /member. Body-less calls use newGet, calls with a
 * body use newPost or newPut.
 */
public class AccountApi {

    /**
     * Posts a LoginParams built from the mobile number alone. The reply is parsed as OtpResponse,
     * the same type that register and sendSmsOtp use.
     */
    public static ApiRequest<OtpResponse> login(Context context, String mobile, String tag, ResponseCallback<OtpResponse> callback) {
        String url = ReApi.buildUrl("/member", "/login");
        LoginParams params = new LoginParams(mobile);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), OtpResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Logout
     */
    public static ApiRequest<CommonResponse> logout(Context context, String tag, ResponseCallback<CommonResponse> callback) {
        // Unlike the other calls in this class that send no data, logout goes through newPut, so
        // the server sees a PUT; switching it to newGet would change the method.
        String url = ReApi.buildUrl("/member", "/logout");
        // sends an empty json body
        RequestSpec spec = RequestSpec.newPut(context, url, "{}", CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Creates a new user account
     */
    public static ApiRequest<OtpResponse> register(Context context, String mobile, String firstName, int gender, String birthYear, String postCode, String tag, ResponseCallback<OtpResponse> callback) {
        String url = ReApi.buildUrl("/member", "/registration");
        // gender is sent as the raw int it is given, and birthYear and postCode stay strings, so
        // nothing is range-checked or parsed on the client before the POST.
        RegisterParams params = new RegisterParams(mobile, firstName, gender, birthYear, postCode);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), OtpResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Sends OTP (one-time password verification code) to user's mobile number via SMS
     */
    public static ApiRequest<OtpResponse> sendSmsOtp(Context context, String mobile, OtpType type, String tag, ResponseCallback<OtpResponse> callback) {
        String url = ReApi.buildUrl("/member", "/verification/sms-otp");
        // type.getValue() puts the OtpType's value, not the enum constant's name, into the body.
        OtpSendParam params = new OtpSendParam(mobile, type.getValue());
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), OtpResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Verifies the one-time password sent to user's mobile number
     */
    public static ApiRequest<OtpUserResponse> verifySmsOtp(Context context, String mobile, String code, OtpType type, String tag, ResponseCallback<OtpUserResponse> callback) {
        // Same URL as sendSmsOtp; the two calls differ only by the HTTP method and the body shape.
        String url = ReApi.buildUrl("/member", "/verification/sms-otp");
        // OtpVerificationParam takes the code first and the mobile last, the reverse of
        // OtpSendParam's mobile-then-type order, so the arguments must follow each constructor
        // exactly.
        OtpVerificationParam params = new OtpVerificationParam(code, type.getValue(), mobile);
        RequestSpec spec = RequestSpec.newPut(context, url, App.getGson().toJson(params), OtpUserResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Sets user's security code
     */
    public static ApiRequest<SecurityCodeSettingResponse> setSecurityCode(Context context, String code, List<AnswerModel> answers, String tag, ResponseCallback<SecurityCodeSettingResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode");
        // The raw code goes through ReApi.encrypt before it reaches the param, so only what that
        // call returns is serialized. checkSecurityCode and resetSecurityCode do the same, which
        // keeps the three code-carrying bodies consistent.
        SecurityCodeSettingParam params = new SecurityCodeSettingParam(ReApi.encrypt(code));
        // The answer list is attached as given after construction and goes out in the same body as
        // the code.
        params.setAnswers(answers);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), SecurityCodeSettingResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Checks user's security code
     */
    public static ApiRequest<SecurityCodeCheckResponse> checkSecurityCode(Context context, String code, String tag, ResponseCallback<SecurityCodeCheckResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode/verification");
        SecurityCodeCheckParam params = new SecurityCodeCheckParam(ReApi.encrypt(code));
        // The reply is parsed as SecurityCodeCheckResponse. The securityToken strings taken by
        // setSecurityCodeEnabled, resetMobile, resetSecurityCode and verifyFingerPrint come from
        // the caller and are not produced in this class.
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), SecurityCodeCheckResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Enables or disables usage of user's security code
     */
    public static ApiRequest<CommonResponse> setSecurityCodeEnabled(Context context, boolean enable, String securityToken, String tag, ResponseCallback<CommonResponse> callback) {
        // Shares its URL with checkSecurityCode; the server tells them apart by the HTTP method
        // and body.
        String url = ReApi.buildUrl("/member", "/securitycode/verification");
        SecurityCodeActiveParam params = new SecurityCodeActiveParam();
        params.setEnable(enable);
        // A null or empty token is replaced by an empty string, so the field is always set to a
        // string rather than null. For example, null becomes "". resetMobile, resetSecurityCode
        // and verifyFingerPrint pass their token unchanged.
        params.setSecurityToken(TextUtils.isEmpty(securityToken) ? "" : securityToken);
        RequestSpec spec = RequestSpec.newPut(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Retrieves current user's profile
     */
    public static ApiRequest<UserResponse> getProfile(Context context, String tag, ResponseCallback<UserResponse> callback) {
        String url = ReApi.buildUrl("/member", "/profile");
        // The profile is read with a GET spec, as every body-less call here is.
        RequestSpec spec = RequestSpec.newGet(context, url, UserResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Updates current user's profile
     */
    public static ApiRequest<UserResponse> updateProfile(Context context, String firstName, int gender, String birthYear, String postCode, String tag, ResponseCallback<UserResponse> callback) {
        String url = ReApi.buildUrl("/member", "/profile");
        UserUpdateParams params = new UserUpdateParams(gender, birthYear, postCode);
        // This is a PUT to the same /profile path that getProfile reads, and the reply is parsed
        // as UserResponse, like getProfile's.
        RequestSpec spec = RequestSpec.newPut(context, url, App.getGson().toJson(params), UserResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Resets user's mobile number
     */
    public static ApiRequest<UserOtpResponse> resetMobile(Context context, String mobile, String securityToken, String tag, ResponseCallback<UserOtpResponse> callback) {
        // The new mobile travels together with a caller-supplied securityToken. The reply type,
        // UserOtpResponse, differs from the OtpResponse that login returns.
        String url = ReApi.buildUrl("/member", "/profile/mobile");
        UserMobileResetParams params = new UserMobileResetParams();
        params.setMobile(mobile);
        params.setSecurityToken(securityToken);
        RequestSpec spec = RequestSpec.newPut(context, url, App.getGson().toJson(params), UserOtpResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * GETs the options list from /securitycode/option with no body; parsing into
     * SecurityCodeQuestionsResponse is left to the spec.
     */
    public static ApiRequest<SecurityCodeQuestionsResponse> getSecurityCodeQuestions(Context context, String tag, ResponseCallback<SecurityCodeQuestionsResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode/option");
        RequestSpec spec = RequestSpec.newGet(context, url, SecurityCodeQuestionsResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Checks provided security code answers.
     */
    public static ApiRequest<SecurityCodeCheckAnswersResponse> verifySecurityCodeAnswers(Context context, SecurityCodeQuestionsVerifyParam params, String tag, ResponseCallback<SecurityCodeCheckAnswersResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode/question/verification");
        // The caller builds the whole SecurityCodeQuestionsVerifyParam, and it is serialized as
        // given, with no ReApi.encrypt step, unlike the calls that carry a code.
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), SecurityCodeCheckAnswersResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Resets user's security code
     */
    public static ApiRequest<CommonResponse> resetSecurityCode(Context context, String code, String securityToken, String tag, ResponseCallback<CommonResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode");
        SecurityCodeResetParams params = new SecurityCodeResetParams();
        // This uses the same path as setSecurityCode but as a PUT. The new code passes through
        // ReApi.encrypt first and is then sent with the caller's securityToken.
        params.setCode(ReApi.encrypt(code));
        params.setSecurityToken(securityToken);
        RequestSpec spec = RequestSpec.newPut(context, url, App.getGson().toJson(params), CommonResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }

    /**
     * Requests fingerprint verification
     */
    public static ApiRequest<FingerPrintResponse> verifyFingerPrint(Context context, String securityToken, String tag, ResponseCallback<FingerPrintResponse> callback) {
        String url = ReApi.buildUrl("/member", "/securitycode/verification/finger-print");
        FingerPrintParam params = new FingerPrintParam();
        // Only the security token goes into the body posted to the finger-print sub-path.
        params.setSecurityToken(securityToken);
        RequestSpec spec = RequestSpec.newPost(context, url, App.getGson().toJson(params), FingerPrintResponse.class, callback, tag);
        return new ApiRequest<>(spec);
    }
}
