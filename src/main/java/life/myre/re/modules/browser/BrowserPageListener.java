/*
 * Page load callbacks for the browser screen, adding no methods.
 */
package life.myre.re.modules.browser;

public interface BrowserPageListener extends WebPageListener {

}
