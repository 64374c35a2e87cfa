package life.myre.re.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.kyleduo.switchbutton.SwitchButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

/**
 * The member screens' layouts inflate and hold each view their bindings look up, of the bound
 * type (the screens themselves are not in this build yet).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLayoutsTest {

    private static View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    private static void check(View root, Object... idsAndTypes) {
        assertNotNull(root.findViewById(R.id.container_main));
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            View view = root.findViewById((Integer) idsAndTypes[i]);
            assertNotNull(root.getResources().getResourceEntryName((Integer) idsAndTypes[i]), view);
            assertTrue(view.getClass().getName(), ((Class<?>) idsAndTypes[i + 1]).isInstance(view));
        }
    }

    @Test
    public void loginRegisterAndOtp() {
        check(inflate(R.layout.lay_login), R.id.edtPhone, EditText.class, R.id.btnLogin, TextView.class,
                R.id.btnGoRegister, TextView.class, R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
        check(inflate(R.layout.lay_register), R.id.txtTitle, TextView.class, R.id.txtBirthday, TextView.class,
                R.id.blockMoreFields, LinearLayout.class, R.id.blockButtonMoreFields, MaterialRippleLayout.class,
                R.id.edtPhone, EditText.class, R.id.edtNickName, EditText.class, R.id.btnGenderMan, RadioButton.class,
                R.id.btnGenderWoman, RadioButton.class, R.id.btnMoreFields, ReTextView.class,
                R.id.btnChooseBirthday, LinearLayout.class, R.id.rgpGender, SegmentedGroup.class,
                R.id.btnRegister, TextView.class, R.id.btnShowPrivacy, TextView.class,
                R.id.cbxAgreePrivacy, CheckBox.class, R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
        check(inflate(R.layout.lay_otp), R.id.txtMobile, TextView.class, R.id.edtOtp, EditText.class,
                R.id.btnSubmit, TextView.class, R.id.btnResend, TextView.class, R.id.loading, SpinKitView.class,
                R.id.btnBack, View.class);
    }

    @Test
    public void memberProfileMobileAndSettings() {
        check(inflate(R.layout.lay_member), R.id.txtUserNkName, TextView.class, R.id.loading, SpinKitView.class,
                R.id.blockSecurityMenu, ExpandableLayout.class, R.id.btnOrders, View.class, R.id.btnUsualStores, View.class,
                R.id.btnEditMobile, View.class, R.id.btnEditSecurityCode, View.class, R.id.btnService, View.class,
                R.id.btnEditProfile, View.class, R.id.btnMyRe, View.class, R.id.btnGoLikeStores, View.class,
                R.id.btnShare, View.class, R.id.btnBack, View.class, R.id.btnSetting, View.class);
        check(inflate(R.layout.lay_member_mobile_reset), R.id.edtPhoneOri, EditText.class,
                R.id.edtPhoneNew, EditText.class, R.id.btnSubmit, TextView.class, R.id.loading, SpinKitView.class,
                R.id.btnBack, View.class);
        check(inflate(R.layout.lay_member_profile_reset), R.id.edtNickName, EditText.class,
                R.id.btnGenderMan, RadioButton.class, R.id.btnGenderWoman, RadioButton.class,
                R.id.rgpGender, SegmentedGroup.class, R.id.btnChooseBirthday, LinearLayout.class,
                R.id.txtBirthday, TextView.class, R.id.btnSubmit, TextView.class, R.id.btnLogout, TextView.class,
                R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
        check(inflate(R.layout.lay_setting), R.id.blockFingerSetting, ExpandableLayout.class,
                R.id.switchSecurityCode, SwitchButton.class, R.id.switchFingerPrint, SwitchButton.class,
                R.id.switchGps, SwitchButton.class, R.id.loading, SpinKitView.class,
                R.id.txtGpsDescription, TextView.class, R.id.txtFingerprintDescription, TextView.class,
                R.id.btnBack, View.class);
        check(inflate(R.layout.lay_form_data_get), R.id.scanner, DecoratedBarcodeView.class,
                R.id.blockKeyStoreSn, RelativeLayout.class, R.id.btnCamera, TextView.class,
                R.id.btnStoreSn, TextView.class, R.id.edtStoreSn, EditText.class, R.id.btnBack, View.class,
                R.id.btnSubmitStoreSn, View.class);
    }

    @Test
    public void securityCodeScreens() {
        check(inflate(R.layout.lay_security_code_setting), R.id.edtSecurityCode, EditText.class,
                R.id.edtSecurityCodeCheck, EditText.class, R.id.blockBtnSubmit, MaterialRippleLayout.class,
                R.id.labelBtnSubmit, TextView.class, R.id.loading, SpinKitView.class, R.id.btnSubmit, View.class,
                R.id.btnBack, View.class, R.id.btnIgnore, View.class);
        check(inflate(R.layout.lay_security_code_forget), R.id.blockQuestions, LinearLayout.class,
                R.id.btnSubmit, TextView.class, R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
        check(inflate(R.layout.lay_security_code_ignore), R.id.btnConfirm, TextView.class,
                R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
        check(inflate(R.layout.lay_security_code_reset), R.id.edtSecurityCode, EditText.class,
                R.id.edtSecurityCodeCheck, EditText.class, R.id.btnSubmit, TextView.class,
                R.id.loading, SpinKitView.class, R.id.btnBack, View.class);
    }
}
