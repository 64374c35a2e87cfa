/*
 * Runs the phone-number sign-up form. onCreate binds the views, picks a mode from the refer_page
 * extra, prefills the phone from default_mobile_number, builds the UserSecurityApi and sets the
 * birthday range. submitRegister normalizes and checks the phone, requires the privacy box,
 * gathers the optional fields when their block is open, disables the form and calls userRegister.
 * onResponse re-enables the form and then opens the OTP screen with the register token, offers a
 * login OTP for an already-registered number, or shows the error. referPage is passed on to each
 * OTP screen.
 */
package life.myre.re.modules.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Calendar;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.AppProperty;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.modules.otp.OtpType;
import life.myre.re.views.TextView.ReTextView;

import org.parceler.Parcels;

import life.myre.re.common.logging.ErrorLogger;

public class RegisterActivity extends BaseActivity2
        implements RegisterView
{
    @BindView( R.id.txtTitle )
    TextView txtTitle;
    @BindView( R.id.txtBirthday )
    TextView txtBirthday;

    @BindView( R.id.blockMoreFields )
    LinearLayout blockMoreFields;
    @BindView( R.id.blockButtonMoreFields )
    MaterialRippleLayout blockButtonMoreFields;

    @BindView( R.id.edtPhone )
    EditText edtPhone;
    @BindView( R.id.edtNickName )
    EditText edtNickName;
    @BindView( R.id.btnGenderMan )
    RadioButton btnGenderMan;
    @BindView( R.id.btnGenderWoman )
    RadioButton btnGenderWoman;
    @BindView( R.id.btnMoreFields )
    ReTextView btnMoreFields;
    @BindView( R.id.btnChooseBirthday )
    LinearLayout btnChooseBirthday;
    @BindView( R.id.rgpGender )
    SegmentedGroup rgpGender;

    @BindView( R.id.btnRegister )
    TextView btnRegister;
    @BindView( R.id.btnShowPrivacy )
    TextView btnShowPrivacy;
    @BindView( R.id.cbxAgreePrivacy )
    CheckBox cbxAgreePrivacy;

    @BindView( R.id.loading )
    SpinKitView loading;

    /**
     * Built in onCreate with this activity, which implements UserStatusCallback through
     * RegisterView.
     */
    UserSecurityApi presenter;
    /**
     * Destination handed to the OTP screen; it falls back to HOME when there is no usable
     * refer_page extra.
     */
    ActionModel referPage;
    /**
     * Set true for the three GET_RCOIN destinations and false for any other refer_page
     * destination.
     */
    boolean       fromRcoinFlow = false;

    /**
     * Bounds set by initBirthdayRange; maxBirthday is also the picker's opening date, and each
     * chosen date overwrites it.
     */
    Calendar minBirthday;
    Calendar maxBirthday;

    /**
     * Values from the last submit; nickName, birthday and genderCode keep their initial empty
     * strings and 0 unless the extra-fields block is open at submit time.
     */
    String phone    = "";
    String nickName = "";
    String birthday = "";
    int    genderCode = 0;

    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.lay_register );
        // Binding comes first because loadReferPage and fillDefaultPhone write to bound views.
        ButterKnife.bind( this );

        loadReferPage();
        fillDefaultPhone();

        presenter = new UserSecurityApi(
                this, UserSecurityApi.Action.USER_REGISTER );

        initBirthdayRange();
    }

    public void loadReferPage()
    {
        try
        {
            Bundle bundle = getIntent().getExtras();
            // Without the extra, or if unwrapping or decoding the destination throws, referPage
            // becomes HOME and no mode switch is applied.
            if (bundle !=null && bundle.getParcelable( "refer_page" ) != null )
            {
                this.referPage = Parcels.unwrap( bundle.getParcelable( "refer_page" ) );

                // Rcoin flow
                switch (Destination.fromCode( this.referPage.getActionType() ))
                {
                    // Rcoin destinations turn the page into a phone-only step with a custom title,
                    // a hidden more-fields button and a next-step label on the register button;
                    // other destinations restore the normal title and labels.
                    case GET_RCOIN_FAIL:
                    case GET_RCOIN_FORM:
                    case GET_RCOIN_SUCCESS:
                        fromRcoinFlow = true;
                        txtTitle.setText( "輸入手機號碼" );
                        blockButtonMoreFields.setVisibility( View.GONE );
                        btnRegister.setText( "下一步" );
                        break;

                    default:
                        fromRcoinFlow = false;
                        txtTitle.setText( R.string.page_title_register );
                        blockButtonMoreFields.setVisibility( View.VISIBLE );
                        btnRegister.setText( R.string.button_register );
                        break;
                }
            }
            else
            {
                this.referPage = Destination.HOME.buildModel();
            }
        }
        catch ( Exception e )
        {
            ErrorLogger.log( e );
            this.referPage = Destination.HOME.buildModel();
        }
    }

    public void fillDefaultPhone()
    {
        try
        {
            Bundle bundle = getIntent().getExtras();
            if ( bundle !=null && !TextUtils.isEmpty(
                    bundle.getString("default_mobile_number") ) )
            {
                // Only a non-empty value replaces the phone field; an error is logged and the
                // field is left as it was.
                edtPhone.setText( bundle.getString("default_mobile_number") );
            }
        }
        catch ( Exception e ) {
            ErrorLogger.log( e );
        }
    }

    public void showMoreFields()
    {
        blockButtonMoreFields.setVisibility( View.GONE );
        blockMoreFields      .setVisibility( View.VISIBLE );
    }

    public void showPrivacyPolicy() {
        DialogFactory.showPrivacyPolicyDialog( this ).show();
    }

    public void initBirthdayRange()
    {
        // The earliest selectable day is exactly 120 years back, and the picker opens on the same
        // day 20 years back.
        minBirthday = Calendar.getInstance();
        minBirthday.add( Calendar.YEAR, -120 );

        maxBirthday = Calendar.getInstance();
        maxBirthday.add( Calendar.YEAR, -20 );
    }

    public void showBirthdayPicker()
    {
        // Opens on maxBirthday, which is 20 years back until a date is chosen; selection runs from
        // minBirthday to today.
        DatePickerDialog birthdayPicker = DatePickerDialog.newInstance(
                this, maxBirthday.get( Calendar.YEAR ), maxBirthday.get( Calendar.MONTH ), maxBirthday.get( Calendar.DAY_OF_MONTH ) );
        birthdayPicker.setVersion( DatePickerDialog.Version.VERSION_2 );
        birthdayPicker.setMinDate( minBirthday );
        birthdayPicker.setMaxDate( Calendar.getInstance() );
        birthdayPicker.show( getFragmentManager(), "datePicker" );
    }

    @Override
    public void onDateSet( DatePickerDialog datePicker, int year, int monthOfYear, int dayOfMonth )
    {
        // monthOfYear is zero-based, so picking the 3rd of May arrives as month 4, day 3; it is
        // stored as-is and shown as year/5/3 with no zero padding.
        maxBirthday.set( year, monthOfYear, dayOfMonth );
        txtBirthday.setText( String.format( "%s/%s/%s", year, monthOfYear + 1, dayOfMonth ) );
    }

    /**
     * Locks every input while a request runs and mirrors the state into the spinner and the
     * inherited isLoading flag.
     */
    public void setFormEnabled( boolean enable )
    {
        btnRegister     .setEnabled( enable );
        btnShowPrivacy  .setEnabled( enable );

        btnGenderMan    .setEnabled( enable );
        btnGenderWoman  .setEnabled( enable );

        btnMoreFields   .setEnabled( enable );
        btnChooseBirthday.setEnabled( enable );

        edtPhone.setEnabled( enable );
        edtNickName.setEnabled( enable );
        rgpGender.setEnabled( enable );
        cbxAgreePrivacy.setEnabled( enable );

        isLoading = !enable;
        if      (enable ){
            loading.setVisibility( View.GONE );
        } else {
            loading.setVisibility( View.VISIBLE );
        }
    }

    public int getGenderCode() {
        // Maps the checked segment to 1 or 2 and returns 0 when neither is checked.
        switch ( rgpGender.getCheckedRadioButtonId() ) {
            case R.id.btnGenderMan   : return 1;
            case R.id.btnGenderWoman : return 2;
        }
        return 0;
    }

    public void submitRegister()
    {
        // Dashes are stripped before the check, so "912-345-678" becomes "912345678", and if it
        // passes isValidPhone it gets a leading zero: "0912345678".
        phone = edtPhone.getText().toString().replaceAll("-","");
        if (!TextFormatter.isValidPhone( phone )) {
            SnackMessages.showError( this,
                    R.id.container_main, getString( R.string.error_phone_number_format ) );
            return;
        }
        else if (!phone.startsWith("0")) {
            phone = String.format( "0%s", phone );
        }

        // The policy check comes after the phone check, so a bad number is reported first.
        if (!cbxAgreePrivacy.isChecked()) {
            SnackMessages.showError( this,
                    R.id.container_main, getString( R.string.error_check_policy_first ) );
            return;
        }

        // Optional fields are read only when their block is open. The birthday's slashes become
        // dashes, so "Y/5/3" is sent as "Y-5-3", and the hint text is removed from it.
        if (blockMoreFields.getVisibility() == View.VISIBLE) {
            nickName   = edtNickName.getText().toString();
            genderCode = getGenderCode();
            birthday   = txtBirthday.getText().toString().replaceAll("/","-")
                    .replace( getString( R.string.edit_hint_enter_your_birthday ), "" );
        }

        // Submit register
        setFormEnabled(false);
        // The form stays disabled until onResponse re-enables it.
        presenter.userRegister(
                phone, AppProperty.getAppCode(), genderCode, nickName, birthday);
    }

    @Override
    public void onResponse( boolean result, String userStatusCode, String mobileVerifyToken, String message )
    {
        // Re-enabled before branching, so every outcome leaves the form usable.
        setFormEnabled( true );

        if ( !result ) {
            // Status 403.301 goes to showAlreadyRegistered instead of a snackbar.
            if ( userStatusCode.equals( "403.301" ) ) {
                showAlreadyRegistered( message );
            } else {
                SnackMessages.showError( this, R.id.container_main, message );
            }
            return;
        }

        // Success hands the normalized phone, the verify token and referPage to the OTP screen in
        // REGISTER mode and closes this screen.
        AppNavigator.MiscNavigator.openOtp(
                this, phone, OtpType.REGISTER, mobileVerifyToken, referPage);
        finish();
    }

    public void showAlreadyRegistered( String message )
    {
        // The message is the server text, or a fixed default line when that is empty, followed by
        // +appCode-phone; for example, an app code X and phone 0912345678 give "+X-0912345678".
        DialogFactory.showActionDialog(
                this, "您已經是註冊會員", String.format( "%s：+%s-%s",
                TextUtils.isEmpty( message )?"此組手機號碼已是註冊會員":message,
                AppProperty.getAppCode(), this.phone), false,
                "繼續發送登入驗證碼", true, "使用其他手機號碼註冊", new BasicDialogListener()
        {
            @Override
            public void onPositive()
            {
                // Continuing switches to the LOGIN OTP with an empty token and keeps referPage.
                AppNavigator.MiscNavigator.openOtp(
                        RegisterActivity.this, phone, OtpType.LOGIN, "", referPage );
                finish();
            }

            @Override
            public void onNegative() {
                // Declining clears the form so another number can be entered.
                resetForm();
            }
        }).show();
    }

    public void resetForm()
    {
        edtPhone.setText( "" );
        edtNickName.setText( "" );
        // The hint text is restored because submitRegister strips that exact text from the
        // birthday before sending it.
        txtBirthday.setText( R.string.edit_hint_enter_your_birthday );

        btnGenderMan.setChecked( false );
        btnGenderWoman.setChecked( false );
        cbxAgreePrivacy.setChecked( false );
    }

    @OnClick(
            {R.id.btnBack, R.id.btnChooseBirthday, R.id.btnMoreFields, R.id.btnRegister, R.id.btnShowPrivacy} )
    public void onClick( View view )
    {
        // Each bound click id maps to one action, and any other id does nothing.
        switch ( view.getId() )
        {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnChooseBirthday:
                showBirthdayPicker();
                break;
            case R.id.btnMoreFields:
                showMoreFields();
                break;
            case R.id.btnRegister:
                submitRegister();
                break;
            case R.id.btnShowPrivacy:
                showPrivacyPolicy();
                break;
        }
    }

}
