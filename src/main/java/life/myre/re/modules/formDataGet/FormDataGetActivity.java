/*
 * Collects a store code from a scanned QR code or from typed text, returns it to the calling
 * screen as a result, then closes. Camera permission decides the starting mode: if it is granted
 * the scanner opens, and if it is denied a dialog explains why, and the user's answer either
 * starts the system request or falls back to manual entry. switchScanMode is the one place that
 * swaps between the two modes. Both the scan path and the typed path end in returnStoreSn.
 */
package life.myre.re.modules.formDataGet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;

public class FormDataGetActivity extends BaseActivity2 implements FormDataGetCallback {

    @BindView(R.id.blockKeyStoreSn) RelativeLayout blockKeyStoreSn;
    @BindView(R.id.btnCamera) TextView btnCamera;
    @BindView(R.id.btnStoreSn) TextView btnStoreSn;
    @BindView(R.id.scanner) DecoratedBarcodeView scanner;
    @BindView(R.id.edtStoreSn) EditText edtStoreSn;

    /**
     * Holds the last trimmed scan text. The scanner decodes continuously and reports the same code
     * many times, so results equal to this value are ignored.
     */
    private String lastScannedCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_form_data_get);
        ButterKnife.bind(this);
        edtStoreSn.setOnEditorActionListener(this);
        // Must run after ButterKnife.bind because scanner is unbound until then; continuous
        // decoding registers this activity as the BarcodeCallback.
        setupScanner();
        checkCameraPermission();
    }

    // *** CODE SCANNER ***

    public void checkCameraPermission() {
        // Only the granted and denied results are handled. Granted goes straight to scan mode;
        // denied explains the need through a dialog instead of requesting at once.
        switch (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            case PackageManager.PERMISSION_GRANTED:
                // permission granted
                switchScanMode(true);
                break;

            case PackageManager.PERMISSION_DENIED:
                // denied
                showCameraPermissionDialog();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits. Returning true consumes it, while false leaves other
        // actions to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitStoreSn();
            // Focus and keyboard are dropped whether or not validation passed; failures here are
            // only logged.
            try {
                edtStoreSn.clearFocus();
                TextFormatter.hideKeyboard(FormDataGetActivity.this);
            }
            catch (Exception ignored) {
                ErrorLogger.logException(ignored);
            }
            return true;
        }
        return false;
    }

    public void setupScanner() {
        scanner.setStatusText("");
        scanner.decodeContinuous(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Releases the camera while the screen is in the background; onResume restarts it.
            scanner.pause();
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts the camera released in onPause when the scanner is the shown mode.
            if (scanner.getVisibility() == View.VISIBLE
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                scanner.resume();
            }
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    /**
     * When camera is true, the scanner is shown and btnCamera gets the left-corner background.
     * When it is false, the entry block is shown and btnStoreSn gets the right-corner background.
     * setBackgroundColor(0) makes the other button transparent.
     */
    public void switchScanMode(boolean camera) {
        if (camera) {
            blockKeyStoreSn.setVisibility(View.GONE);

            btnStoreSn.setBackgroundColor(0);
            scanner.setVisibility(View.VISIBLE);
            btnCamera.setBackgroundResource(R.drawable.bg_button_left_corner);
        }
        else {
            scanner.setVisibility(View.GONE);

            btnCamera.setBackgroundColor(0);
            blockKeyStoreSn.setVisibility(View.VISIBLE);
            btnStoreSn.setBackgroundResource(R.drawable.bg_button_right_corner);
        }
        // The camera follows the visible mode, running only while the scanner is shown; scanner
        // exceptions are logged, not thrown.
        try {
            if (camera) {
                scanner.resume();
            } else {
                scanner.pause();
            }
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    public void showCameraPermissionDialog() {
        // Passes this activity as the PermissionListener, so the user's choice returns through
        // onPermissionResult.
        DialogFactory.showCameraPermissionDialog(this, this)
                .show();
    }

    @Override
    public void onPermissionResult(boolean enable) {
        // Agreeing leads to the real system request; declining switches to manual entry without
        // asking.
        if (enable) {
            requestCameraPermission();
        }
        else {
            switchScanMode(false);
        }
    }

    public void requestCameraPermission() {
        // Request code 800 must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA}, 800);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 800:
                // Callback for the camera permission request
                boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (result) {
                    switchScanMode(true);
                }
                else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                    switchScanMode(false);
                }
                break;
            default:
                break;
        }
    }

    // *** SCAN CALLBACK ***

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Skips null or empty results and any trimmed text equal to the last one seen.
        if (result != null && !TextUtils.isEmpty(result.getText())
                && !lastScannedCode.equals(result.getText().trim())) {
            // Recorded before validation, so an unaccepted code also stops repeating its toast
            // while it stays in view.
            lastScannedCode = result.getText().trim();

            // check whether a valid url
            if (lastScannedCode.toLowerCase().startsWith("http://s.qrlink.example/s")
                    || lastScannedCode.toLowerCase().startsWith("https://s.qrlink.example/s")) {
                if (lastScannedCode.toLowerCase().startsWith("https:")) {
                    // Strips the lowercased host, then the /s/ segment, then every remaining
                    // slash. Example: host plus /S/AbC12/ lowercases to host/s/abc12/, becomes
                    // /s/abc12/, then abc12/, then abc12. Unlike typed input, the result is
                    // lowercased and its length is not checked.
                    String rawScanCode = result.getText().trim().toLowerCase()
                            .replace("https://s.qrlink.example", "")
                            .replace("/s/", "")
                            .replace("/", "");
                    returnStoreSn(rawScanCode);
                }
                else {
                    // Same stripping for the plain http scheme.
                    String rawScanCode = result.getText().trim().toLowerCase()
                            .replace("http://s.qrlink.example", "")
                            .replace("/s/", "")
                            .replace("/", "");
                    returnStoreSn(rawScanCode);
                }
            }
            else {
                Toast.makeText(this, "請掃描有「RE」字樣的QR Code", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> results) {
    }

    // *** KEY OF STORE SN ***

    public void submitStoreSn() {
        String storeSn = edtStoreSn.getText().toString().trim();
        // The trimmed text must be exactly seven characters. For example, " 1234567 " becomes
        // "1234567" and passes, while six or eight characters show an error in the message
        // container and keep the screen open.
        if (TextUtils.isEmpty(storeSn) || storeSn.length() != 7) {
            SnackMessages.showError(this, getMessageContainer(), "請輸入7碼店家紅包密碼");
        }
        else {
            returnStoreSn(storeSn);
        }
    }

    public void returnStoreSn(String storeSn) {
        // The caller reads the code from the store_sn extra of a RESULT_OK intent, and finish
        // closes this screen right after.
        Intent intent = new Intent();
        intent.putExtra("store_sn", storeSn);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // *** ACTION ***

    @OnClick({R.id.btnBack, R.id.btnCamera, R.id.btnStoreSn, R.id.btnSubmitStoreSn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnCamera:
                // Rechecks permission instead of switching directly, so a denied camera brings up
                // the dialog again rather than an unusable scanner.
                checkCameraPermission();
                break;
            case R.id.btnStoreSn:
                // Manual entry needs no permission, so the mode switches immediately.
                switchScanMode(false);
                break;
            case R.id.btnSubmitStoreSn:
                submitStoreSn();
                break;
        }
    }

}
