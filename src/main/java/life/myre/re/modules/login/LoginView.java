/*
 * Joins the keyboard action listener and the sign-in result callback into one type for the login
 * screen.
 */
package life.myre.re.modules.login;

import android.widget.TextView;

import life.myre.re.data.api.ApiCallbacks;

public interface LoginView extends
        TextView.OnEditorActionListener,
        ApiCallbacks.UserCallbacks.UserSignInCallback {
}
