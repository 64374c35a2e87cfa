/*
 * Connects RegisterActivity to its layout. The constructor fills each annotated field from the
 * source view. Each of the four clickable fields is looked up once, cast into its field and given
 * a debouncing listener, while the back button gets only a listener. Every listener forwards to
 * the activity's single onClick, which dispatches on the view id. Each clickable view is also kept
 * in a private field, so unbind can null the activity's fields and then detach every listener.
 */
package life.myre.re.modules.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import info.hoang8f.android.segmented.SegmentedGroup;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class RegisterActivity_ViewBinding implements Unbinder
{
    private RegisterActivity target;
    /**
     * These five are held only so unbind can detach their listeners; btnBackView has no matching
     * activity field.
     */
    private View btnMoreFieldsView;
    private View btnBirthdayView;
    private View btnRegisterView;
    private View btnPrivacyView;
    private View btnBackView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class );
        target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txtBirthday, "field 'txtBirthday'", TextView.class );
        target.blockMoreFields = Utils.findRequiredViewAsType(source, R.id.blockMoreFields, "field 'blockMoreFields'", LinearLayout.class );
        target.blockButtonMoreFields = Utils.findRequiredViewAsType(source, R.id.blockButtonMoreFields, "field 'blockButtonMoreFields'", MaterialRippleLayout.class );
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class );
        target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", EditText.class );
        target.btnGenderMan = Utils.findRequiredViewAsType(source, R.id.btnGenderMan, "field 'btnGenderMan'", RadioButton.class );
        target.btnGenderWoman = Utils.findRequiredViewAsType(source, R.id.btnGenderWoman, "field 'btnGenderWoman'", RadioButton.class );
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.btnMoreFields, "field 'btnMoreFields' and method 'onClick'" );
        // castView casts the found view to the declared ReTextView type before it is stored.
        target.btnMoreFields=Utils.castView(view, R.id.btnMoreFields, "field 'btnMoreFields'", ReTextView.class );
        btnMoreFieldsView = view;
        // Clicks reach RegisterActivity.onClick, which opens the more-fields block for this id.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView )
            {
                target.onClick( clickedView );
            }
        });
        // The local view variable is reused for each clickable lookup, so each result is saved to
        // its private field before the next reassignment.
        view = Utils.findRequiredView(source, R.id.btnChooseBirthday, "field 'btnChooseBirthday' and method 'onClick'" );
        target.btnChooseBirthday=Utils.castView(view, R.id.btnChooseBirthday, "field 'btnChooseBirthday'", LinearLayout.class );
        btnBirthdayView = view;
        // Routes to the birthday picker through onClick.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView )
            {
                target.onClick( clickedView );
            }
        });
        target.rgpGender = Utils.findRequiredViewAsType(source, R.id.rgpGender, "field 'rgpGender'", SegmentedGroup.class );
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'" );
        target.btnRegister=Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class );
        btnRegisterView = view;
        // Register clicks reach submitRegister; the debouncing listener drops a repeat click that
        // arrives before the previous one has settled.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView )
            {
                target.onClick( clickedView );
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowPrivacy, "field 'btnShowPrivacy' and method 'onClick'" );
        target.btnShowPrivacy=Utils.castView(view, R.id.btnShowPrivacy, "field 'btnShowPrivacy'", TextView.class );
        btnPrivacyView = view;
        // Opens the privacy policy dialog through onClick.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView )
            {
                target.onClick( clickedView );
            }
        });
        target.cbxAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.cbxAgreePrivacy, "field 'cbxAgreePrivacy'", CheckBox.class );
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class );
        // btnBack has no field in the activity, so only the listener is attached.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'" );
        btnBackView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView )
            {
                target.onClick( clickedView );
            }
        });
    }

    @Override
    public void unbind()
    {
        // Fields are cleared first, and then each saved clickable view loses its listener.
        target.txtTitle              = null;
        target.txtBirthday           = null;

        target.blockMoreFields       = null;
        target.blockButtonMoreFields = null;

        target.edtPhone              = null;
        target.edtNickName           = null;
        target.btnGenderMan          = null;
        target.btnGenderWoman        = null;
        target.btnMoreFields         = null;
        target.btnChooseBirthday     = null;
        target.rgpGender             = null;

        target.btnRegister           = null;
        target.btnShowPrivacy        = null;
        target.cbxAgreePrivacy       = null;
        target.loading               = null;

        {
            // Each null check makes a repeated unbind skip views that were already released.
            if ( btnMoreFieldsView !=null ) {
                btnMoreFieldsView.setOnClickListener(null);
                btnMoreFieldsView = null;
            }
        }
        {
            if ( btnBirthdayView !=null ) {
                btnBirthdayView.setOnClickListener(null);
                btnBirthdayView = null;
            }
        }
        {
            if ( btnRegisterView !=null ) {
                btnRegisterView.setOnClickListener(null);
                btnRegisterView = null;
            }
        }
        {
            if ( btnPrivacyView !=null ) {
                btnPrivacyView.setOnClickListener(null);
                btnPrivacyView = null;
            }
        }
        {
            if ( btnBackView !=null ) {
                btnBackView.setOnClickListener(null);
                btnBackView = null;
            }
        }
    }

}
