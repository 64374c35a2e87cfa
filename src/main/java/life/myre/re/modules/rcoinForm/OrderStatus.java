package life.myre.re.modules.rcoinForm;

/**
 * A transaction's status: the store's side (data role) or the member's side (trigger role) holds
 * the form until it is finished or cancelled.
 */
public enum OrderStatus {
    /**
     * fromCode matches on these numbers, so each must stay unique. A duplicate would always
     * resolve to the earlier constant.
     */
    CANCEL(0),
    WAITING(1),
    DATA_ROLE_IN_CONTROL(2),
    TRIGGER_ROLE_IN_CONTROL(3),
    FINISHED(4);

    private final int code;

    OrderStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code counts as cancelled, which ends the status polling.
     */
    public static OrderStatus fromCode(int code) {
        for (OrderStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CANCEL;
    }
}
