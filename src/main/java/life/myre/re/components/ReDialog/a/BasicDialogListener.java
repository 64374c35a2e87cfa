package life.myre.re.components.ReDialog.a;

/**
 * Callbacks for the two buttons of a basic dialog.
 */
public interface BasicDialogListener {
	public void onPositive();
	public void onNegative();
}
