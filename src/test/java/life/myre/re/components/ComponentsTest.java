/*
 * Shows the app's dialog contents and snack messages inside a bare BaseActivity and checks what
 * appears on screen. Each dialog is opened through DialogPlus with the class under test as its
 * content holder, and its views are then found through the activity. Tests that rely on click or
 * dismiss callbacks idle the main looper before asserting. The snack test writes into the
 * container with the id container_main that openScreen puts in place.
 */
package life.myre.re.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.components.ReDialog.action.BasicDialog;
import life.myre.re.components.ReDialog.cameraPermission.CameraPermissionDialog;
import life.myre.re.components.ReDialog.cameraPermission.PermissionListener;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeDialog;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.models.securitycode.SecurityCodeModel;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private Activity activity;

    @Before
    public void openScreen() {
        // setup() brings the activity to the resumed state; its content is then replaced by an
        // empty FrameLayout with the container_main id, which the snack test targets.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container_main);
        activity.setContentView(container);
    }

    @Test
    public void basicDialogShowsItsTextsAndBothButtons() {
        // Arguments are the title, HTML content, positive text, a flag and the negative text; the
        // content is shown with its tags removed, and with the flag true the test expects the
        // negative button's block to be visible.
        DialogPlus.newDialog(activity)
                .setContentHolder(new BasicDialog("Update", "<b>A new version</b>", "Now", true, "Later"))
                .create().show();

        assertEquals("Update", text(R.id.txtTitle));
        assertEquals("A new version", text(R.id.content));
        assertEquals("Now", text(R.id.btnPositive));
        assertEquals("Later", text(R.id.btnNegative));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blockBtnNegative).getVisibility());
    }

    @Test
    public void cameraPermissionDialogReportsAllowOnceAndAnyOtherCloseAsRefusal() {
        final List<Boolean> results = new ArrayList<>();
        // Collects each result in arrival order, so the test can tell a single report from a
        // repeated one.
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionResult(boolean allowed) {
                results.add(allowed);
            }
        };

        // The same object is the content, the click listener and the dismiss listener, so it sees
        // both the Allow click and the close that may follow it.
        CameraPermissionDialog allow = new CameraPermissionDialog(listener);
        DialogPlus.newDialog(activity).setContentHolder(allow).setOnClickListener(allow)
                .setOnDismissListener(allow).create().show();
        activity.findViewById(R.id.btnAllow).performClick();
        // Runs the work the click posted to the main looper before the second dialog opens.
        shadowOf(Looper.getMainLooper()).idle();

        CameraPermissionDialog close = new CameraPermissionDialog(listener);
        DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(close).setOnClickListener(close)
                .setOnDismissListener(close).create();
        dialog.show();
        // Closes this dialog without any click, the case that must be reported as a refusal.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two results, true and then false: the allowed dialog reported once, not again on
        // its own dismissal.
        assertEquals(2, results.size());
        assertTrue(results.get(0));
        assertFalse(results.get(1));
    }

    @Test
    public void securityCodeDialogRejectsCodeThatIsNotSixDigits() {
        // An empty listener, since the test only watches the input field and the toast.
        SecurityCodeDialog content = new SecurityCodeDialog(activity, new SecurityCodeListener() {
            @Override
            public void onSecurityCodeResult(boolean success, SecurityCodeModel securityCode, String message) {
            }

            @Override
            public void onForgetCode() {
            }

            @Override
            public void onClose() {
            }
        });
        DialogPlus.newDialog(activity).setContentHolder(content).create().show();
        EditText code = (EditText) activity.findViewById(R.id.edtSecurityCode);

        // Six characters but with a letter: submitCode shows the number-format error toast and
        // leaves the field enabled for another try.
        code.setText("12a456");
        content.submitCode();
        assertEquals(activity.getString(R.string.error_security_code_number_format), ShadowToast.getTextOfLatestToast());
        assertTrue(code.isEnabled());

        code.setText("123456");
        // Six digits pass the check, and the field is disabled while the code is submitted.
        content.submitCode();
        assertFalse(code.isEnabled());
    }

    @Test
    public void messageShowsInTheContainerGiven() {
        // showError adds one child to the container whose id it is given; the text sits in that
        // child's android.R.id.message view.
        SnackMessages.showError(activity, R.id.container_main, "No connection");

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.container_main);
        assertEquals(1, container.getChildCount());
        TextView message = (TextView) container.getChildAt(0).findViewById(android.R.id.message);
        assertEquals("No connection", message.getText().toString());
    }

    /**
     * Reads the text of a TextView in the activity by its id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
