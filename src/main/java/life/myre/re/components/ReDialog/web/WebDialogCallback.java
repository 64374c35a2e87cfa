/*
 * Receives the bridge notifications and actions a WebDialog passes on, plus dismiss requests.
 */
package life.myre.re.components.ReDialog.web;

import life.myre.re.modules.browser.JsBridgeListener;

public interface WebDialogCallback extends JsBridgeListener {

    void onDismissRequested();
}
