/*
 * Declares the two no-argument callbacks onPositive and onNegative for a dialog's buttons.
 */
package life.myre.re.components.ReDialog.action;

public interface BasicDialogListener {
	public void onPositive();
	public void onNegative();
}
