package life.myre.re.components.ReDialog.b;

/**
 * Receives whether the user granted the in-app camera prompt.
 */
public interface PermissionListener {
    public void onPermissionResult(boolean isAllowed);
}
