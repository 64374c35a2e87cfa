/*
 * Shows a fixed permission prompt and reports the answer to a PermissionListener. A click on
 * btnAllow reports true and dismisses the dialog. Dismissing the dialog any other way reports
 * false. The allowed flag links the two callbacks, because the dismiss that follows an allow click
 * also reaches onDismiss.
 */
package life.myre.re.components.ReDialog.cameraPermission;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;

public class CameraPermissionDialog extends ViewHolder implements OnClickListener, OnDismissListener {
    private PermissionListener listener = null;

    private boolean allowed = false;

    public CameraPermissionDialog(PermissionListener listener) {
        super(R.layout.dialog_camera_permission);
        this.listener = listener;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // Only btnAllow is acted on, and clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.btnAllow:
                // Set before dismiss() so that the resulting onDismiss call returns early instead
                // of also reporting a refusal.
                allowed = true;

                if (listener != null) {
                    listener.onPermissionResult(true);
                }
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        if (allowed) return;

        if (listener != null) {
            listener.onPermissionResult(false);
        }
    }
}
