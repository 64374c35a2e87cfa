/*
 * Names the two order tabs, each with a fixed integer code.
 */
package life.myre.re.modules.orders;

public enum OrderTab {
    RECENT(0),
    STORE(1);

    private final int code;

    OrderTab(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
