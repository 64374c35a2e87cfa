/*
 * Groups the editor-action, barcode-scan and permission-dialog callbacks, so FormDataGetActivity
 * can pass itself wherever any one of them is expected.
 */
package life.myre.re.modules.formDataGet;

import android.widget.TextView;

import com.journeyapps.barcodescanner.BarcodeCallback;

import life.myre.re.components.ReDialog.cameraPermission.PermissionListener;

public interface FormDataGetCallback extends TextView.OnEditorActionListener, BarcodeCallback, PermissionListener {

}
