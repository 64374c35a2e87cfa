package life.myre.re.components.ReDialog.cameraPermission;

import android.view.View;

import com.k.a.a_2;
import com.k.a.j;
import com.k.a.k;
import com.k.a.q;

import life.myre.re.R;

/**
 * Reports true once on Allow, and false on dismissal when Allow was not pressed.
 */
public class CameraPermissionDialog extends q implements j, k {
    private PermissionListener listener = null;

    private boolean allowed = false;

    public CameraPermissionDialog(PermissionListener listener) {
        super(R.layout.dialog_camera_permission);
        this.listener = listener;
    }

    @Override
    public void a(a_2 dialog, View view) {
        switch (view.getId()) {
            case R.id.btnAllow:
                // Set before dismissing so the dismiss callback below does not also report false.
                allowed = true;

                if (listener != null) {
                    listener.onPermissionResult(true);
                }
                dialog.c();
                break;
        }
    }

    @Override
    public void a(a_2 dialog) {
        // Dismissal after Allow was already reported as true, so nothing more is sent.
        if (allowed) return;

        if (listener != null) {
            listener.onPermissionResult(false);
        }
    }
}
