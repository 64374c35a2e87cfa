/*
 * Receives the chosen complaint item id and the trimmed comment text on submit.
 */
package life.myre.re.components.ReDialog.complainReport;

public interface ComplainListener {
    public void onSubmit(String itemId, String comment);
}
