/*
 * Receives notifications and numbered actions forwarded from page scripts.
 */
package life.myre.re.modules.browser;

public interface JsBridgeListener {

    void onNotify(String notifyString, String extra);

    void onAction(int actionId, String data);
}
