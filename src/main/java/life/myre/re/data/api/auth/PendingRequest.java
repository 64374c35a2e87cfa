/*
 * Holds a queue key and the arguments that TokenQueueBase later hands to its subclass's dispatch.
 */
package life.myre.re.data.api.auth;

public class PendingRequest {
    String key;
    Object[] args;

    public PendingRequest(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }
}
