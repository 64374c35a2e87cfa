package life.myre.re.modules.otp;

/**
 * Why an SMS code is asked for: the code travels to the OTP screen as an intent extra, the value
 * to the server.
 */
public enum OtpType {
    /**
     * Each code must stay unique, because readExtras matches on it and falls back to LOGIN when
     * nothing matches.
     */
    LOGIN(1, "login"),
    REGISTER(2, "register"),
    CHANGE_MOBILE(3, "change_mobile");

    private final int code;
    private final String value;

    OtpType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
