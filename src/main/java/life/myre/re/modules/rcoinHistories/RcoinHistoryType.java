/*
 * Maps the integer type code of a history record to how that record is shown: a sign string, a
 * short label, a text color and two circle drawables. fromCode turns a code into a constant, and
 * the list adapter reads the sign, label, color and background from it. Unknown codes map to NONE.
 */
package life.myre.re.modules.rcoinHistories;

import life.myre.re.R;

public enum RcoinHistoryType {

    /**
     * Credit entries use "+" with the plus color and green circles. Debits and refunds of credits
     * use "-" with the minus color and dark red circles. DISCOUNT_REFUND counts as a credit, so it
     * is green.
     */
    SHARE(1, "+", "分享", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    FEEDBACK(2, "+", "回饋", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    DISCOUNT(3, "-", "折抵", R.color.colorMinusLabel, R.drawable.bg_circle_border_darkred, R.drawable.bg_circle_border_darkred_white_fill),
    /**
     * EVENTS, EVENTS_RE and EVENTS_BOSS share one label and style and differ only in their code.
     */
    EVENTS(4, "+", "活動", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    EVENTS_RE(5, "+", "活動", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    EVENTS_BOSS(6, "+", "活動", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    SHARE_REFUND(7, "-", "分享", R.color.colorMinusLabel, R.drawable.bg_circle_border_darkred, R.drawable.bg_circle_border_darkred_white_fill),
    FEEDBACK_REFUND(8, "-", "回饋", R.color.colorMinusLabel, R.drawable.bg_circle_border_darkred, R.drawable.bg_circle_border_darkred_white_fill),
    DISCOUNT_REFUND(9, "+", "折抵", R.color.colorPlusLabel, R.drawable.bg_circle_border_lightgreen, R.drawable.bg_circle_border_lightgreen_white_fill),
    /**
     * NONE has code -1 and an empty sign and label, and the row adapter hides the type badge for
     * it.
     */
    NONE(-1, "", "", R.color.colorMinusLabel, R.drawable.bg_circle_border_darkred, R.drawable.bg_circle_border_darkred_white_fill);

    private final int code;
    private final String sign;
    private final String label;
    private final int colorRes;
    private final int backgroundRes;
    private final int fillRes;

    /**
     * The arguments are, in order: code, sign, label, color resource, border drawable and
     * white-filled border drawable.
     */
    RcoinHistoryType(int code, String sign, String label, int colorRes, int backgroundRes, int fillRes) {
        this.code = code;
        this.sign = sign;
        this.label = label;
        this.colorRes = colorRes;
        this.backgroundRes = backgroundRes;
        this.fillRes = fillRes;
    }

    public int getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }

    public String getLabel() {
        return label;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getFillRes() {
        return fillRes;
    }

    /**
     * Scans values() in declaration order and returns the first constant with an equal code, so
     * codes must stay unique. For example, fromCode(9) returns DISCOUNT_REFUND and fromCode(0)
     * returns NONE.
     */
    public static RcoinHistoryType fromCode(int code) {
        for (RcoinHistoryType rcoinHistoryType : values()) {
            if (rcoinHistoryType.getCode() == code) {
                return rcoinHistoryType;
            }
        }
        // This is the fallback for any code not listed, so callers never get null.
        return NONE;
    }
}
