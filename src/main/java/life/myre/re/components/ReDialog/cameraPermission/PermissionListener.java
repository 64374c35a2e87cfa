/*
 * Receives the prompt's answer: true after allow, false on any other dismissal.
 */
package life.myre.re.components.ReDialog.cameraPermission;

public interface PermissionListener {
    public void onPermissionResult(boolean isAllowed);
}
