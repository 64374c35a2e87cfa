/*
 * Lets a member edit nickname, gender and birthday, and log out. onCreate sets the birthday range,
 * then shows the user passed in the "user_information" extra; without that extra, it asks the API
 * helper for the profile. profileLoaded gates the submit, birthday and logout clicks. Submit sends
 * the form through updateUserProfile, and on success onResult posts an EventMessage on the default
 * EventBus. Logout goes through a confirm dialog whose positive button calls requestLogout, and a
 * successful reply resets stored settings, opens home and finishes.
 */
package life.myre.re.modules.memberProfileReset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Calendar;
import java.util.Date;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.AppProperty;
import life.myre.re.app.TextFormatter;
import life.myre.re.common.item.EventMessage;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserModel;

import org.parceler.Parcels;

import timber.log.Timber;

public class MemberProfileResetActivity extends BaseActivity2 implements MemberProfileResetView, BirthdayPickerListener {
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.btnGenderMan)
    RadioButton btnGenderMan;
    @BindView(R.id.btnGenderWoman)
    RadioButton btnGenderWoman;
    @BindView(R.id.btnLogout)
    TextView btnLogout;
    @BindView(R.id.btnChooseBirthday)
    LinearLayout btnChooseBirthday;
    @BindView(R.id.edtNickName)
    EditText edtNickName;
    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.rgpGender)
    SegmentedGroup rgpGender;
    @BindView(R.id.txtBirthday)
    TextView txtBirthday;
    private UserSecurityApi userApi = null;

    /**
     * Opening date of the picker. showProfile overwrites it from a birth made of three
     * dash-separated parts, and onDateSet overwrites it on each pick.
     */
    private Calendar selectedBirthday; // Default 20 years before now
    private Calendar minBirthday; // Default 120 years before now
    /**
     * Checked by onClick so submit, birthday picking and logout do nothing before the form has
     * data.
     */
    private boolean profileLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_member_profile_reset);
        ButterKnife.bind(this);
        // Must run before loadUserFromIntent, because showProfile writes into selectedBirthday,
        // which is null until this creates it.
        initBirthdayRange();
        loadUserFromIntent();
    }

    public void loadUserFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || bundle.getParcelable("user_information") == null) {
            // User information is not available, must load from server
            requestProfile();
            return;
        }
        // User information is available
        try {
            // Parcels.unwrap turns the Parceler wrapper back into a UserModel; any failure here
            // falls back to a server fetch.
            UserModel userInfo = Parcels.unwrap(bundle.getParcelable("user_information"));
            showProfile(userInfo);
        } catch (Exception e) {
            Timber.e(e);
            requestProfile();
        } finally {
            // Set in finally, so it is true even when the fetch was started. onResponse resets it
            // to false if that fetch fails.
            profileLoaded = true;
        }
    }

    public void initBirthdayRange() {
        minBirthday = Calendar.getInstance();
        minBirthday.add(Calendar.YEAR, -120);
        selectedBirthday = Calendar.getInstance();
        selectedBirthday.add(Calendar.YEAR, -20);
    }

    public void setLoading(boolean isLoading) {
        // The argument is inverted as well: true re-enables every input and hides the spinner,
        // false disables them and shows it, and the inherited isLoading gets the opposite of the
        // argument.
        this.isLoading = !isLoading;
        btnSubmit.setEnabled(isLoading);
        btnLogout.setEnabled(isLoading);
        btnChooseBirthday.setEnabled(isLoading);
        btnGenderWoman.setEnabled(isLoading);
        btnGenderMan.setEnabled(isLoading);
        rgpGender.setEnabled(isLoading);
        edtNickName.setEnabled(isLoading);
        loading.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public void showProfile(UserModel user) {
        if (user == null) return;
        String nickName = TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName();
        // Without a birth the hint text is displayed; submitProfile later strips that hint, so an
        // empty birthday is sent.
        String birthday = TextUtils.isEmpty(user.getBirth()) ? getString(R.string.edit_hint_enter_your_birthday) : user.getBirth();
        int gender = user.getGender();

        edtNickName.setText(nickName);
        txtBirthday.setText(birthday);
        // Gender 1 checks the man button and 2 checks the woman button; any other value leaves
        // both unchecked, which is the same mapping getGenderCode uses in reverse.
        btnGenderMan.setChecked(gender == 1);
        btnGenderWoman.setChecked(gender == 2);
        // Set default selected birthday
        try {
            // Example: "1990-05-07" sets year 1990, month 4 (Calendar months start at 0) and day
            // 7. The hint, or any string without exactly three parts, returns early. Non-numeric
            // parts throw and are logged. In both cases the default date is kept.
            String[] birthdayParts = birthday.split("-");
            if (birthdayParts.length != 3) return;
            int year = Integer.parseInt(birthdayParts[0]);
            int month = Integer.parseInt(birthdayParts[1]) - 1;
            int day = Integer.parseInt(birthdayParts[2]);
            selectedBirthday.set(year, month, day);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void showBirthdayPicker() {
        DatePickerDialog del = DatePickerDialog.newInstance
                (this,
                        selectedBirthday.get(Calendar.YEAR),
                        selectedBirthday.get(Calendar.MONTH),
                        selectedBirthday.get(Calendar.DAY_OF_MONTH)
                );
        del.setVersion(DatePickerDialog.Version.VERSION_2);
        // The range runs from 120 years before onCreate to the moment the picker opens, so future
        // dates cannot be picked.
        del.setMinDate(minBirthday);
        del.setMaxDate(Calendar.getInstance());
        del.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        selectedBirthday.set(year, month, day);
        // Shown unpadded with a one-based month: picking month 4, day 7 of 1990 displays
        // "1990/5/7", which submitProfile sends as "1990-5-7".
        txtBirthday.setText(String.format("%s/%s/%s", year, month + 1, day));
    }


    /*
     * Profile Methods
     */

    public UserSecurityApi getUserApi() {
        if (userApi == null)
            userApi = new UserSecurityApi(this,
                    UserSecurityApi.Action.GET_PROFILE,
                    UserSecurityApi.Action.UPDATE_USER_PROFILE,
                    UserSecurityApi.Action.USER_LOGOUT);
        return userApi;
    }

    public void requestProfile() {
        setLoading(false);
        getUserApi().ensureAccessToken();
    }

    @Override
    public void onResponse(boolean isSuccess, UserModel user, String error) {
        // Inputs are re-enabled either way. On failure the gated buttons still return early, so
        // only back does anything.
        setLoading(true);
        if (isSuccess && user != null) {
            showProfile(user);
            profileLoaded = true;
        } else {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
            profileLoaded = false;
        }
    }

    public int getGenderCode() {
        int code;
        // The group's checked id decides the code: 1 for man, 2 for woman, and 0 when neither is
        // checked.
        switch (rgpGender.getCheckedRadioButtonId()) {
            case R.id.btnGenderMan:
                code = 1;
                break;
            case R.id.btnGenderWoman:
                code = 2;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    public void submitProfile() {
        try {
            String nickName = edtNickName.getText().toString().trim();
            // Input Validation
            if (TextUtils.isEmpty(nickName)) {
                SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_empty_nickname));
                return;
            }
            int gender = getGenderCode();
            // Slashes become dashes and the hint text is removed. "1990/5/7" becomes "1990-5-7",
            // an unset birthday becomes empty, and a server value such as "1990-05-07" passes
            // unchanged.
            String birthday = txtBirthday.getText().toString()
                    .replaceAll("/", "-")
                    .replace(getString(R.string.edit_hint_enter_your_birthday), "");

            // The screen stays busy until onResult. An exception thrown before this line is only
            // logged and leaves the form enabled.
            setLoading(false);
            getUserApi().updateUserProfile(AppProperty.getAppCode(), gender, nickName, birthday);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onResult(boolean isSuccess, UserModel userResult, String error) {
        // The update response arrives here; the logout result arrives on the onResponse overload
        // that takes only a String.
        setLoading(true);
        if (!isSuccess) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
            return;
        }
        SnackMessages.showSuccess(this, getMessageContainer(), getString(R.string.message_form_update_success));

        // Send profile update event
        postProfileUpdateEvent(userResult);
    }

    /**
     * Builds the EventMessage from the user the server returned, not from the form. A null
     * userResult throws, is logged, and nothing is posted.
     */
    public void postProfileUpdateEvent(UserModel userResult) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(userResult.getNickName(), userResult.getGender(), userResult.getBirth()));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void requestLogout() {
        setLoading(false);
        // The screen stays busy until the String-only onResponse, which re-enables the form only
        // on failure.
        getUserApi().hasAccessToken();
    }

    @Override
    public void onResponse(boolean isSuccess, String error) {
        if (!isSuccess) {
            setLoading(true);
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
            return;
        }
        // On success the screen stays busy while stored state is reset. The member token and
        // security code are emptied, the stores are cleared, and the description,
        // security-code-ignore, fingerprint and GPS flags are set back to false. A logout message
        // is saved under GREEN_MESSAGE; then home opens and this screen finishes.
        try {
            // Clear app state
            SettingsStore.setValue(getRealm(), SettingKey.MEMBER_TOKEN, "");
            SettingsStore.setValue(getRealm(), SettingKey.GREEN_MESSAGE, true, getString(R.string.message_logout_success));
            StoreRepository.clearStores(getRealm());
            SettingsStore.setValue(getRealm(), SettingKey.IS_READ_GET_RE_DESCRIPTION, false);
            SettingsStore.setValue(getRealm(), SettingKey.SECURITY_CODE, "", new Date().getTime());
            SettingsStore.setValue(getRealm(), SettingKey.EVER_NOTIFY_SECURITY_CODE_IGNORE, false); // back to default
            SettingsStore.setFingerPrint(getRealm(), false, "", new Date()); // back to default
            SettingsStore.setValue(getRealm(), SettingKey.EVER_GPS_SETTING, false);


            AppNavigator.HomeNavigator.openHome(this);
            finish();
        } catch (Exception e) {
            // An exception during the reset is only logged, which leaves the screen busy with no
            // navigation.
            Timber.e(e);
        }
    }

    /*
     * Event Handling
     */
    @Override
    public void onPositive() {
        // Positive button of the logout confirmation built in onClick.
        requestLogout();
    }

    /**
     * Cancelling the logout confirmation changes nothing.
     */
    @Override
    public void onNegative() {

    }

    @OnClick({R.id.btnBack, R.id.btnSubmit, R.id.btnChooseBirthday, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // Each gated action returns silently until the profile is loaded.
                if (!profileLoaded) return;
                try {
                    // Clear keyboard focus
                    edtNickName.clearFocus();
                    // A failure to hide the keyboard is logged, and the submit still goes ahead.
                    TextFormatter.hideKeyboard(this);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
                submitProfile();
                break;
            case R.id.btnChooseBirthday:
                if (!profileLoaded) return;
                showBirthdayPicker();
                break;
            case R.id.btnLogout:
                if (!profileLoaded) return;
                // This activity is passed as the dialog's listener, which is how the confirm
                // reaches onPositive and starts the logout.
                DialogFactory.showActionDialog(this,
                        "確認", "請問是否確定要登出？",
                        true, "登出",
                        true, "取消", this)
                        .show();
                break;
            default:
                break;
        }
    }
}
