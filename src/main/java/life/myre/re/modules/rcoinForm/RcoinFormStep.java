package life.myre.re.modules.rcoinForm;

/**
 * The step the R-coin form opens at; the code travels in the "formStep" extra.
 */
public enum RcoinFormStep {
    /**
     * Each code must stay unique, because it is what the extra carries.
     */
    SECURITY_CODE(0),
    FORM(1),
    RESULT_SUCCESS(2),
    RESULT_FAIL(3);

    private final int code;

    RcoinFormStep(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
