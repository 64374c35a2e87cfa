/*
 * Runs the R-coin checkout form from start to finish. The chain is checkSecurityToken, then the
 * description dialog shown once (loadRcoinForm), then profile, processing transactions, R-coin
 * state and store form data; each step's response method starts the next. bindFormData then fills
 * the form, and the user enters a payment and an optional discount. The text watchers keep
 * addParamsModel (before a transaction exists) or transaction (after) in step with the fields
 * through updateTotalAmount. submitForm creates or edits the transaction, and may first ask for
 * fingerprint or security-code verification. handleTransactionStatus then shows the status
 * fragment and polls once a second until the status is CANCEL or FINISHED. formBound, isLoading,
 * editMode and statusPolling are shared flags that decide how the callbacks react, so their
 * set/clear order matters.
 */
package life.myre.re.modules.rcoinForm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.DialogHolder;
import life.myre.re.components.ReDialog.fingerprint.DialogFingerprint;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.rcoin.RcoinStateModel;
import life.myre.re.data.models.rcoin.data.RcoinTransactionDataModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionAddParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionEditParams;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.data.models.securitycode.SecurityCodeModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.views.TextView.ReTextView;

import me.grantland.widget.AutofitTextView;

/**
 * The API objects, DialogFactory dialogs, discount switch, text fields and discount focus listener
 * are all given this activity as their listener, so every result and UI event comes back through
 * the callback methods below and works on the shared fields.
 */
public class RcoinFormActivity extends BaseActivity2 implements RcoinFormCallbacks {

    @BindView(R.id.btnBack)
    ReTextView btnBack;

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    @BindView(R.id.txtStoreName)
    TextView txtStoreName;

    @BindView(R.id.txtTransactionTime)
    TextView txtTransactionTime;

    @BindView(R.id.txtRcoinState)
    TextView txtRcoinState;

    @BindView(R.id.txtAvailableRcoinNum)
    TextView txtAvailableRcoinNum;

    @BindView(R.id.txtSecuritySettingNotice)
    TextView txtSecuritySettingNotice;

    @BindView(R.id.switchDiscount)
    SwitchButton switchDiscount;

    @BindView(R.id.blockDiscountForm)
    LinearLayout blockDiscountForm;

    @BindView(R.id.edtPaymentAmount)
    EditText edtPaymentAmount;

    @BindView(R.id.edtDiscountAmount)
    EditText edtDiscountAmount;

    @BindView(R.id.txtTotalAmount)
    AutofitTextView txtTotalAmount;

    @BindView(R.id.formMask)
    View formMask;

    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Holds the dialog from DialogFactory.showWebDialog opened in loadRcoinForm; onAction
     * dismisses it.
     */
    private DialogPlus fingerprintDialog = null;

    /**
     * The security-code entry dialog; it is dismissed after a code result or a successful 601
     * activity result.
     */
    private DialogPlus securityDialog = null;

    /**
     * The fingerprint prompt opened by showSecurityVerification when fingerprint login is enabled.
     */
    private DialogHolder<DialogFingerprint> fingerprintPrompt = null;

    /**
     * Built by the status fragment's cancel button; handleTransactionStatus closes it on FINISHED
     * or CANCEL, and once per TRIGGER_ROLE_IN_CONTROL run while polling.
     */
    private MaterialDialog cancelDialog = null;

    /**
     * Built lazily by getProfileApi; go through the getter rather than this field.
     */
    private UserSecurityApi profileApi = null;

    /**
     * Built lazily by getRcoinApi, which registers all seven actions at once; every R-coin request
     * goes through that one instance.
     */
    private RcoinApi rcoinApi = null;

    /**
     * Read from the "formId" extra with "" as the default, so isEmpty checks work; btnReStart sets
     * it to null. It picks which processing transaction to resume and is passed along to
     * registration and to a reopened form.
     */
    private String formId = "";

    /**
     * Filled from the 601 result, the stored fingerprint token or a security-code result; onClose
     * finishes the activity while it is still empty.
     */
    private String securityToken = null;

    /**
     * Null means no transaction has been created yet: submitForm then creates one from
     * addParamsModel, otherwise it edits this one.
     */
    private RcoinTransactionModel transaction = null;

    /**
     * Set when the form data request succeeds; updateTotalAmount reads its data id when it fills
     * addParamsModel.
     */
    private RcoinTransactionDataModel transactionData = null;

    /**
     * Starts as an empty model and is replaced by the state response and by the form data
     * response.
     */
    private RcoinStateModel rcoinState = new RcoinStateModel();

    /**
     * Whole-number balance the discount may use. A state balance of 25.9 gives 25.0; anything
     * under 1 gives 0, which turns the switch off.
     */
    private double rcoinAvailable = 0.0D;

    /**
     * Gate for updateTotalAmount. The watchers fire on programmatic setText too, so code that
     * loads server values turns this off first, and the model is not overwritten with half-filled
     * fields.
     */
    private boolean formBound = false;

    /**
     * Parameters for a not-yet-created transaction. updateTotalAmount creates and refreshes it
     * while transaction is null; btnReStart drops it.
     */
    private RcoinTransactionAddParams addParamsModel = null;

    /**
     * Order id returned with the transaction; FINISHED shows the order view only when it is
     * non-empty.
     */
    private OrderIdModel orderId = null;

    /**
     * False until the first pollTransaction call. After that, handleTransactionStatus and failed
     * status results wait 1 s before the next poll.
     */
    private boolean statusPolling = false;

    /**
     * Checked by pollTransaction and the failure retry so that delayed polls stop after onDestroy.
     */
    private boolean destroyed = false;

    /**
     * Set by the edit and confirm buttons; while true, a TRIGGER_ROLE_IN_CONTROL status result
     * refreshes the fields instead of going through handleTransactionStatus. createTransaction and
     * editTransaction clear it.
     */
    private boolean editMode = false;

    /**
     * Lets cancelDialog be dismissed only on the first TRIGGER_ROLE_IN_CONTROL result of a run;
     * any other status sets it true again.
     */
    private boolean dismissable = true;

    /**
     * Makes formReady treat the data URI as handled only on its first use.
     */
    private boolean dataHandled = false;

    /**
     * While the discount field has focus, parseDiscountAmount keeps any typed amount that is
     * within both limits instead of snapping it to the maximum.
     */
    private boolean discountFocused = false;

    /**
     * Cache for the fragment lookup in getStatusFragment.
     */
    private RcoinFormStatusFragment statusFragment = null;

    /**
     * Set only by a successful profile response. setFormEnabled and submitForm read its security
     * code settings.
     */
    private UserModel userModel = null;

    /**
     * Counts failed status results, stopping at 10; one success resets it.
     */
    private int errorCount = 0;

    /**
     * Starts at creation time, so a submit tap within 2 s of opening the screen is also ignored.
     */
    private Calendar lastClickTime = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initListeners touches them, and formId must be read before
        // checkSecurityToken passes it to registration.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_rcoin_form);
        ButterKnife.bind(this);

        readIntentExtras();
        initListeners();
        checkSecurityToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the keyboard 100 ms after every resume; a failure here is only logged.
            edtPaymentAmount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextFormatter.hideKeyboard(RcoinFormActivity.this);
                }
            }, 100);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed polls check this flag and stop.
        destroyed = true;
    }

    public void readIntentExtras() {
        try {
            // A missing extras bundle leaves formId as "".
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                formId = extras.getString("formId", "");
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Returns true only when the URI has a last path segment and a form data fetch was started. An
     * empty segment or a failure returns false.
     */
    private boolean handleDataUri() {
        if (getIntent().getData() == null) {
            return false;
        }
        try {
            Uri uri = getIntent().getData();
            if (TextUtils.isEmpty(uri.getLastPathSegment())) {
                return false;
            } else {
                // For a URI whose last segment is "abc", form data is requested with id "abc".
                fetchFormDataById(uri.getLastPathSegment());
                return true;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return false;
    }

    public void initListeners() {
        // Starts with inputs disabled and the spinner showing (isLoading true) until data arrives.
        setFormEnabled(false);

        showStatusFragment(false);

        // This activity handles switch, focus and text events; both fields share one watcher, so
        // an edit to either recomputes the total.
        switchDiscount.setOnCheckedChangeListener(this);
        edtDiscountAmount.setOnFocusChangeListener(this);
        edtPaymentAmount.addTextChangedListener(this);
        edtDiscountAmount.addTextChangedListener(this);
    }

    /**
     * The fragment is looked up in the layout once and then reused.
     */
    public RcoinFormStatusFragment getStatusFragment() {
        if (statusFragment == null) {
            statusFragment = (RcoinFormStatusFragment) getSupportFragmentManager().findFragmentById(R.id.fragRcoinFormStatus);
        }
        return statusFragment;
    }

    public void showStatusFragment(boolean show) {
        try {
            // A show request is skipped when the fragment is already visible; a hide is always
            // committed.
            if (show && getStatusFragment().isVisible()) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (show) {
                transaction.show(getStatusFragment());
            } else {
                transaction.hide(getStatusFragment());
            }
            transaction.commit();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 701 result that is not OK, or that lacks a "store_sn" value, closes the activity;
        // otherwise that value is fetched as the form data id.
        switch (requestCode) {
            case 701: {
                try {
                    if (resultCode != Activity.RESULT_OK) {
                        finish();
                        return;
                    }
                    String foundStoreData = data.getStringExtra("store_sn");
                    if (TextUtils.isEmpty(foundStoreData)) {
                        finish();
                        return;
                    }
                    fetchFormDataById(foundStoreData);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
            }
            // A 601 result that is not OK leaves the form as it is, so the user can submit again.
            case 601: {
                try {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    //取得回傳的安全碼 token
                    securityToken = data.getStringExtra("security_token");
                    // Saved so that the submitForm below finds a stored code and does not reopen
                    // verification.
                    SettingsStore.saveSecurityCode(getRealm(), securityToken);
                    if (securityDialog != null && securityDialog.isShowing()) {
                        securityDialog.dismiss();
                    }
                    submitForm();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Without a member token, opens registration with a destination that carries formId and closes
     * this screen; otherwise the load chain starts.
     */
    public void checkSecurityToken() {
        if (SettingsStore.hasMemberToken(getRealm())) {
            loadRcoinForm();
        } else {
            AppNavigator.MemberNavigator.openRegister(this,
                    Destination.GET_RCOIN_FORM.buildModel(formId)
            );
            finish();
        }
    }

    /**
     * The description dialog appears until it has been read once. onNotify marks it read and calls
     * back here, which then goes on to loadProfile.
     */
    public void loadRcoinForm() {
        if (SettingsStore.isReadGetReDescription(getRealm())) {
            loadProfile();
        } else {
            fingerprintDialog = DialogFactory.showWebDialog(this, this);
            fingerprintDialog.show();
        }
    }

    /**
     * The UserModel onResponse continues the chain by calling fetchProcessingTransaction.
     */
    public void loadProfile() {
        getProfileApi().ensureAccessToken();
    }

    /**
     * The transaction-list onResponse continues the chain through formReady.
     */
    public void fetchProcessingTransaction() {
        getRcoinApi().ensureAccessToken();
    }

    public void formReady() {
        // The first call that starts a URI fetch only sets dataHandled; in every other case the
        // R-coin state is fetched.
        if (handleDataUri() && !dataHandled) {
            dataHandled = true;
        } else {
            getRcoinApi().hasAccessToken();
        }
    }

    /**
     * Each poll requests the status of transaction's form id. Without a transaction or form id
     * there is nothing to follow, so the screen closes.
     */
    public void pollTransaction() {
        try {
            if (destroyed) {
                return;
            }
            if (transaction == null || TextUtils.isEmpty(transaction.getFormId())) {
                finish();
                return;
            }
            // The first call marks polling active. From then on, handleTransactionStatus and the
            // failure path wait 1 s before calling again.
            if (!statusPolling) {
                statusPolling = true;
            }
            getRcoinApi().requestAccessToken(transaction.getFormId());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * With a form data id on the transaction, that store's data is refetched; otherwise the
     * form-data-get screen is opened so the user can supply one.
     */
    public void fetchFormData() {
        if (transaction != null && !TextUtils.isEmpty(transaction.getFormDataId())) {
            fetchFormDataById(transaction.getFormDataId());
        } else {
            AppNavigator.MiscNavigator.openFormDataGet(this);
        }
    }

    public void fetchFormDataById(String id) {
        getRcoinApi().getTransactionFormData(id);
    }

    public void updateRcoinAvailable() {
        if (rcoinState == null) {
            return;
        }
        // Example: a balance of 3.5 floors to 3 and shows the amount; a balance of 0.6 sets 0,
        // disables the switch and shows the no-balance message.
        if (rcoinState.getRcoinAvailable() >= 1.0D) {
            rcoinAvailable = Math.floor(rcoinState.getRcoinAvailable());

            // The switch follows isLoading, so it stays off while a request is running.
            switchDiscount.setEnabled(!isLoading);
            txtRcoinState.setText("目前可用紅包");
            txtAvailableRcoinNum.setText(TextFormatter.spanPriceDual(this, rcoinAvailable, 12, 12));
        } else {
            rcoinAvailable = 0.0D;

            switchDiscount.setEnabled(false);
            txtRcoinState.setText("");
            txtAvailableRcoinNum.setText("您目前尚無可折抵的紅包");
        }
    }

    /**
     * The mask is always removed. With no transaction the form is opened for input; with one, the
     * server values are shown and status handling starts.
     */
    public void bindFormData() {
        formMask.setVisibility(View.GONE);
        if (transaction == null) {
            setFormEnabled(true);
            try {
                // When formBound is still false, as on the first bind, these setText calls and
                // updateTotalAmount leave the model alone. submitForm then resends the restored
                // parameters.
                if (addParamsModel != null) {
                    edtPaymentAmount.setText(String.valueOf(addParamsModel.getPaymentAmount()));
                    edtDiscountAmount.setText(String.valueOf(addParamsModel.getDiscountAmount()));
                    switchDiscount.setCheckedImmediately(addParamsModel.isAllowDiscount());
                    updateTotalAmount();
                    submitForm();
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            // From here on, the watchers write field changes into addParamsModel.
            formBound = true;
        } else {
            try {
                // The server's amounts are set with formBound off and the total worked out from
                // them: updateTotalAmount would refill the discount with the balance.
                formBound = false;
                switchDiscount.setCheckedImmediatelyNoEvent(transaction.isAllowDiscount());
                blockDiscountForm.setVisibility(transaction.isAllowDiscount() ? View.VISIBLE : View.GONE);
                edtPaymentAmount.setText(String.valueOf((long) transaction.getPaymentAmount()));
                edtDiscountAmount.setText(String.valueOf((long) transaction.getDiscountAmount()));
                txtTotalAmount.setText(TextFormatter.spanPriceDual(this, transaction.getPaymentAmount() - transaction.getDiscountAmount(), 16, 16));
                formBound = true;
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            // Shows the status page and starts polling unless the status is already CANCEL or
            // FINISHED.
            handleTransactionStatus(transaction);
        }
    }

    public void setFormEnabled(boolean enable) {
        if (enable) {
            // Enabling also asks for the soft keyboard to be shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // isLoading is the inverse of enable and also gates the discount switch in
        // updateRcoinAvailable.
        isLoading = !enable;
        edtPaymentAmount.setEnabled(enable);
        edtDiscountAmount.setEnabled(enable);
        btnSubmit.setEnabled(enable);
        btnBack.setEnabled(enable);
        // The discount switch is enabled only when the notify setting is off, a balance exists and
        // the form is being enabled. The notice is shown when the notify setting is on. Without a
        // loaded security code, the switch stays off.
        if (userModel != null && userModel.getSecurityCode() != null) {
            txtSecuritySettingNotice.setVisibility(userModel.getSecurityCode().isNotifySetting()
                    ? View.VISIBLE
                    : View.GONE
            );
            switchDiscount.setEnabled(!userModel.getSecurityCode().isNotifySetting() && rcoinAvailable > 0.0D && enable);
        } else {
            switchDiscount.setEnabled(false);
        }
        loading.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    public void updateTotalAmount() {
        if (!formBound) {
            return;
        }
        // Both parsers may rewrite their fields, which fires this watcher again. The nested call
        // does the same work with the already cleaned text.
        long paymentAmount = parsePaymentAmount();
        long discountAmount = parseDiscountAmount();
        // Example: payment 300 and discount 120 show a total of 180.
        txtTotalAmount.setText(TextFormatter.spanPriceDual(this, (paymentAmount - discountAmount), 16, 16));

        // Before creation the values go into addParamsModel, with the form data id and current
        // token; after creation they go into transaction, which editTransaction sends.
        if (transaction == null) {
            if (addParamsModel == null) {
                addParamsModel = new RcoinTransactionAddParams();
            }
            addParamsModel.setAllowDiscount(switchDiscount.isChecked());
            // Turns the long into a double, for example 300 into 300.0.
            addParamsModel.setPaymentAmount(Double.parseDouble(String.valueOf(paymentAmount)));
            addParamsModel.setDiscountAmount(Double.parseDouble(String.valueOf(discountAmount)));
            addParamsModel.setFormDataId(transactionData.getDataId());
            addParamsModel.setSecurityToken(securityToken);
        } else {
            transaction.setAllowDiscount(switchDiscount.isChecked());
            transaction.setPaymentAmount(Double.parseDouble(String.valueOf(paymentAmount)));
            transaction.setDiscountAmount(Double.parseDouble(String.valueOf(discountAmount)));
        }
    }

    /**
     * Returns 0 for an empty field. "150.0" becomes "150", and "0150" becomes "150". Only one
     * leading zero is removed per pass, and the setText re-fires the watcher, so "00150" takes two
     * passes. Non-numeric text resets the field to "0" and returns 0.
     */
    private long parsePaymentAmount() {
        long paymentAmount = 0;
        try {
            String paymentAmountText = edtPaymentAmount.getText().toString().trim();
            if (paymentAmountText.endsWith(".0")) {
                // replace removes every ".0" in the text, not only the trailing one.
                paymentAmountText = paymentAmountText.replace(".0", "");
                edtPaymentAmount.setText(paymentAmountText);
                edtPaymentAmount.setSelection(edtPaymentAmount.getText().toString().length());
            }
            if (paymentAmountText.startsWith("0") && paymentAmountText.length() >= 2) {
                paymentAmountText = paymentAmountText.substring(1);
                edtPaymentAmount.setText(paymentAmountText);
                edtPaymentAmount.setSelection(edtPaymentAmount.getText().toString().length());
            }
            // A field left empty keeps the initial 0.
            paymentAmount = TextUtils.isEmpty(paymentAmountText) ? paymentAmount : Long.parseLong(paymentAmountText);
        } catch (Exception e) {
            timber.log.Timber.e(e);
            edtPaymentAmount.setText("0");
            edtPaymentAmount.setSelection(1);
        }
        return paymentAmount;
    }

    private long parseDiscountAmount() {
        long discountAmount = 0;
        try {
            // With the switch off or no balance, the discount is 0 whatever the field shows.
            if (rcoinAvailable != 0.0D && switchDiscount.isChecked()) {
                String discountAmountText = edtDiscountAmount.getText().toString().trim();
                // An empty field gives 0 and leaves the text untouched.
                if (TextUtils.isEmpty(discountAmountText)) {
                    return discountAmount;
                }
                if (discountAmountText.endsWith(".0")) {
                    discountAmountText = discountAmountText.replace(".0", "");
                    edtDiscountAmount.setText(discountAmountText);
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                }
                if (discountAmountText.startsWith("0") && discountAmountText.length() >= 2) {
                    discountAmountText = discountAmountText.substring(1);
                    edtDiscountAmount.setText(discountAmountText);
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                }
                // Reparsing the payment here may also normalise the payment field.
                long paymentAmount = parsePaymentAmount();
                discountAmount = Long.parseLong(discountAmountText);
                // Example: balance 50, payment 30, typed 40. Since 40 > 30 and the balance exceeds
                // the payment, the field becomes 30.
                if (discountAmount > paymentAmount) {
                    // The balance is a whole number, so 50.0 prints as "50.0" and becomes "50"
                    // before parsing.
                    discountAmount = rcoinAvailable > paymentAmount ? paymentAmount : Long.parseLong(String.valueOf(rcoinAvailable).replace(".0", ""));
                    edtDiscountAmount.setText(String.valueOf(discountAmount));
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                } else if (discountAmount > rcoinAvailable) {
                    discountAmount = rcoinAvailable > paymentAmount ? paymentAmount : Long.parseLong(String.valueOf(rcoinAvailable).replace(".0", ""));
                    edtDiscountAmount.setText(String.valueOf(discountAmount));
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                } else if (discountFocused || discountAmount == paymentAmount || discountAmount == rcoinAvailable) {
                    // 保留輸入的折抵金額
                } else if (paymentAmount < rcoinAvailable) {
                    // Not focused, discount below both limits, and the payment smaller than the
                    // balance: the discount snaps up to the whole payment.
                    edtDiscountAmount.setText(String.valueOf(paymentAmount));
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                    discountAmount = paymentAmount;
                } else {
                    // Example: not focused, payment 100, balance 50, typed 20. The discount snaps
                    // to the balance, 50.
                    discountAmount = Long.parseLong(String.valueOf(rcoinAvailable).replace(".0", ""));
                    edtDiscountAmount.setText(String.valueOf(discountAmount));
                    edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // Any parse failure counts as no discount.
            return 0;
        }
        return discountAmount;
    }

    /**
     * Shows the transaction's status, closes the cancel dialog when needed, and schedules the next
     * poll unless the status is final.
     */
    public void handleTransactionStatus(RcoinTransactionModel transaction) {
        if (transaction == null) {
            return;
        }
        try {
            OrderStatus status = OrderStatus.fromCode(transaction.getStatus());
            switch (status) {
                // FINISHED shows the order view only when a non-empty order id came with the
                // result; otherwise nothing is shown for it.
                case FINISHED: {
                    if (!TextUtils.isEmpty(formId) && orderId != null && !TextUtils.isEmpty(orderId.getOrderId())) {
                        try {
                            if (cancelDialog != null && cancelDialog.isShowing()) {
                                cancelDialog.dismiss();
                            }
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                        }
                        showStatusFragment(true);
                        getStatusFragment().showOrderTransaction(orderId, transaction);
                    } else if (orderId != null && !TextUtils.isEmpty(orderId.getOrderId())) {
                        try {
                            if (cancelDialog != null && cancelDialog.isShowing()) {
                                cancelDialog.dismiss();
                            }
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                        }
                        showStatusFragment(true);
                        getStatusFragment().showOrderTransaction(orderId, transaction);
                    }
                    break;
                }
                case TRIGGER_ROLE_IN_CONTROL: {
                    // Only while polling: the first TRIGGER_ROLE_IN_CONTROL result closes an open
                    // cancel dialog. Later ones in the same run just keep dismissable false.
                    if (statusPolling) {
                        try {
                            if (cancelDialog != null && cancelDialog.isShowing() && dismissable) {
                                dismissable = false;
                                cancelDialog.dismiss();
                            } else {
                                dismissable = false;
                            }
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                        }
                    }
                    // 接著更新狀態頁
                }
                default: {
                    // In edit mode a TRIGGER_ROLE_IN_CONTROL result leaves the fragment hidden so
                    // the editable form stays in view; the fragment's status is still updated.
                    if (!editMode || status != OrderStatus.TRIGGER_ROLE_IN_CONTROL) {
                        showStatusFragment(true);
                    }
                    if (status != OrderStatus.TRIGGER_ROLE_IN_CONTROL) {
                        dismissable = true;
                    }
                    getStatusFragment().showTransactionStatus(transaction);
                }
            }
            // CANCEL and FINISHED end the flow: the cancel dialog closes and no further poll is
            // scheduled.
            if (status == OrderStatus.CANCEL || status == OrderStatus.FINISHED) {
                try {
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    }
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                return;
            }
            // The first call polls at once; later calls wait 1 s on a new main-thread handler.
            if (!statusPolling) {
                pollTransaction();
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollTransaction();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void submitForm() {
        // Before creation, a missing parameter model or a payment of 0 or less stops the submit
        // with an error message.
        if (transaction == null) { // 尚未建立交易 送出後建立交易
            if (addParamsModel == null) {
                SnackMessages.showError(
                        this,
                        getMessageContainer(),
                        "表單資料有誤，請確認後再送出"
                );
                return;
            }
            if (addParamsModel.getPaymentAmount() <= 0.0D) {
                SnackMessages.showError(
                        this,
                        getMessageContainer(),
                        "請確實填寫消費金額"
                );
                return;
            }
            // Verification is asked for only when it is enabled, a balance exists, a discount
            // above 0 is requested and no security code is stored; otherwise the transaction is
            // created directly.
            if (userModel.getSecurityCode().enableVerification) {
                //有 Rcoin 並且折抵大於0  但是沒有安全碼
                if (rcoinAvailable > 0.0D && addParamsModel.getDiscountAmount() > 0.0D && TextUtils.isEmpty(SettingsStore.getSecurityCode(getRealm()))) {
                    showSecurityVerification();
                } else {
                    // The stored code is attached only when a discount is used.
                    if (addParamsModel.discountAmount > 0.0D) {
                        addParamsModel.setSecurityToken(SettingsStore.getSecurityCode(getRealm()));
                    }
                    createTransaction();
                }
            } else {
                createTransaction();
            }
        } else { // 已建立交易 送出後更新交易
            // When editing, the payment check uses transaction, which the watchers keep in step
            // with the fields.
            if (transaction.getPaymentAmount() <= 0.0D) {
                SnackMessages.showError(
                        this,
                        getMessageContainer(),
                        "請確實填寫消費金額"
                );
                return;
            }
            // With a stored code, the edit goes ahead; editTransaction reads that code itself.
            if (userModel.getSecurityCode().enableVerification) {
                if (rcoinAvailable > 0.0D && transaction.getDiscountAmount() > 0.0D && TextUtils.isEmpty(SettingsStore.getSecurityCode(getRealm()))) {
                    showSecurityVerification();
                    return;
                }
            }
            editTransaction();
        }
    }

    /**
     * Fingerprint login chooses the fingerprint prompt; otherwise the security-code dialog opens.
     */
    public void showSecurityVerification() {
        //有設定指紋登入
        if (SettingsStore.isFingerPrintEnabled(getRealm())) {
            fingerprintPrompt = DialogFactory.showFingerprintDialog(this, this);
            fingerprintPrompt.getDialog().show();
        } else {
            securityDialog = DialogFactory.showSecurityCodeDialog(this, this);
            securityDialog.show();
        }
    }

    @Override
    public void onAuthenticated() {
        if (fingerprintPrompt != null && fingerprintPrompt.getDialog() != null && fingerprintPrompt.getDialog().isShowing()) {
            fingerprintPrompt.getDialog().dismiss();
        }
    }

    @Override
    public void onSecurityCodeRequested() {
        // DialogPlus shows nothing while another is up: closing the fingerprint dialog reports
        // onFinished(false, true), which opens the code dialog.
        fingerprintPrompt.getDialog().dismiss();
    }

    @Override
    public void onUnavailable(String message) {
        // Closes the fingerprint dialog when fingerprint is unavailable; the message is not shown.
        if (fingerprintPrompt != null && fingerprintPrompt.getDialog() != null && fingerprintPrompt.getDialog().isShowing()) {
            fingerprintPrompt.getDialog().dismiss();
        }
    }

    @Override
    public void onFinished(boolean success, boolean canceled) {
        String fingerPrintToken = SettingsStore.getFingerPrintToken(getRealm());
        if (success && !canceled && SettingsStore.isFingerPrintEnabled(getRealm()) && !TextUtils.isEmpty(fingerPrintToken)) {
            securityToken = fingerPrintToken;
            //驗證指紋成功後，要再去把 token 存起來(安全碼 Token)
            SettingsStore.saveSecurityCode(getRealm(), securityToken);
            submitForm();
        } else {
            if (!success && canceled) {
                //按下取消後，直接打開安全碼驗證
                securityDialog = DialogFactory.showSecurityCodeDialog(this, this);
                securityDialog.show();
            }
        }
    }

    /**
     * Without parameters there is nothing to send. The form stays disabled until a response
     * re-enables or replaces it.
     */
    public void createTransaction() {
        if (addParamsModel == null) {
            return;
        }
        // Status results now take the normal path in the status onResult, not the edit rebind.
        editMode = false;
        setFormEnabled(false);
        getRcoinApi().addTransaction(addParamsModel);
    }

    /**
     * Sends the switch state, both amounts and the stored security code for the existing form id.
     * A missing transaction ends the screen with a message.
     */
    public void editTransaction() {
        if (transaction == null) {
            Toast.makeText(this, "交易資料有誤，請重新交易", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            RcoinTransactionEditParams params = new RcoinTransactionEditParams(
                    transaction.isAllowDiscount(),
                    transaction.getPaymentAmount(),
                    transaction.getDiscountAmount(),
                    SettingsStore.getSecurityCode(getRealm())
            );
            editMode = false;
            setFormEnabled(false);
            getRcoinApi().updateTransaction(params, transaction.getFormId());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void cancelTransaction() {
        // The cancel dialog that leads here is also built when transaction is null; with nothing
        // to cancel, this goes straight home.
        if (transaction == null) {
            AppNavigator.HomeNavigator.openHome(this);
            finish();
            return;
        }
        // Cancels with the stored security code; the result comes back to the transaction-only
        // onResponse.
        getRcoinApi().cancelTransaction(transaction.getFormId(), SettingsStore.getSecurityCode(getRealm()));
    }

    @Override
    public void onResponse(boolean success, UserModel userModel, String errorMessage) {
        // Without a profile or its security code settings the form cannot decide on verification,
        // so the screen closes with the error or a default message.
        if (!success || userModel == null || userModel.getSecurityCode() == null) {
            Toast.makeText(this, TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.userModel = userModel;
        fetchProcessingTransaction();
    }

    @Override
    public void onResponse(boolean success, List<RcoinTransactionModel> transactions, PaginationModel paging, String errorMessage) {
        // Without a formId the first transaction is resumed. With one, the last transaction whose
        // form id matches is taken, and the first is used only if transaction is still null. The
        // chain goes on through formReady even when nothing came back.
        if (transactions != null && transactions.size() > 0) {
            if (TextUtils.isEmpty(formId)) {
                if (transactions.get(0) != null) {
                    transaction = transactions.get(0);
                }
            } else {
                for (RcoinTransactionModel transaction : transactions) {
                    if (transaction.getFormId().equals(formId)) {
                        this.transaction = transaction;
                    }
                }
                if (this.transaction == null && transactions.get(0) != null) {
                    transaction = transactions.get(0);
                }
            }
        }
        formReady();
    }

    @Override
    public void onResponse(boolean success, RcoinStateModel state, String errorMessage) {
        // On failure an error dialog is shown with this activity as its listener; onPositive below
        // reopens the form for formId and closes this one.
        if (!success || state == null) {
            DialogFactory.showActionDialog(
                    this,
                    "結帳流程發生錯誤",
                    getString(R.string.error_default),
                    false,
                    "再試一次",
                    false,
                    "",
                    this
            ).show();
            return;
        }
        // The balance is applied before fetchFormData so the switch state is right when the form
        // binds.
        this.rcoinState = state;
        updateRcoinAvailable();
        fetchFormData();
    }

    /**
     * Handles a status poll result. Failures, and successes with no model, count toward 10 and
     * retry after 1 s while polling and not destroyed. The tenth counted failure closes the
     * screen.
     */
    @Override
    public void onResult(boolean success, RcoinTransactionModel transactionModel, OrderIdModel orderIdModel, String errorMessage) {
        if (!success || transactionModel == null) {
            if (errorCount < 10) {
                ++errorCount;
            }
        }
        // Only a failed call can close the screen; a success with a null model just keeps
        // retrying.
        if (!success && errorCount >= 10) {
            Toast.makeText(this, "交易發生錯誤，請稍後再試", Toast.LENGTH_LONG).show();
            finish();
        }
        if (!success || transactionModel == null) {
            if (!destroyed && statusPolling) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollTransaction();
                    }
                }, 1000);
            }
            return;
        }
        errorCount = 0;
        // In edit mode a TRIGGER_ROLE_IN_CONTROL status refreshes the fields from the server.
        // formBound is off meanwhile, so the setText calls don't push stale values back through
        // updateTotalAmount, and the total is worked out from the server's amounts, as in
        // bindFormData: updateTotalAmount would refill the discount with the balance.
        if (editMode && OrderStatus.fromCode(transactionModel.getStatus()) == OrderStatus.TRIGGER_ROLE_IN_CONTROL) {
            transaction = transactionModel;
            formBound = false;
            switchDiscount.setCheckedImmediatelyNoEvent(transaction.isAllowDiscount());
            blockDiscountForm.setVisibility(transaction.isAllowDiscount() ? View.VISIBLE : View.GONE);
            edtPaymentAmount.setText(String.valueOf((long) transaction.getPaymentAmount()));
            edtDiscountAmount.setText(String.valueOf((long) transaction.getDiscountAmount()));
            txtTotalAmount.setText(TextFormatter.spanPriceDual(this, transaction.getPaymentAmount() - transaction.getDiscountAmount(), 16, 16));
            formBound = true;
        } else {
            // Normal path: the order id is kept and the status drives the page and the next poll.
            transaction = transactionModel;
            orderId = orderIdModel;
            handleTransactionStatus(transaction);
        }
    }

    @Override
    public void onResponse(boolean success, RcoinTransactionModel transaction, String errorMessage) {
        // A failure shows the returned message and keeps the screen open.
        if (!success) {
            Toast.makeText(
                    this,
                    errorMessage,
                    Toast.LENGTH_LONG
            ).show();
            return;
        }
        // On success the home screen gets a green cancellation notice, the stored security code is
        // cleared, and the flow leaves this screen.
        SettingsStore.setValue(getRealm(), SettingKey.GREEN_MESSAGE, true, "交易已取消");
        clearSecurityCode();
        AppNavigator.HomeNavigator.openHome(this);
        finish();
    }

    /**
     * A failed request re-enables the form and shows the error; a success rebinds the form from
     * the returned transaction.
     */
    @Override
    public void onResult(boolean success, RcoinTransactionModel transactionModel, String errorMessage) {
        if (!success || transactionModel == null) {
            setFormEnabled(true);
            SnackMessages.showError(
                    this,
                    getMessageContainer(),
                    TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage
            );
            return;
        }
        transaction = transactionModel;
        bindFormData();
    }

    @Override
    public void onResponse(boolean success, RcoinTransactionDataModel transactionDataModel, RcoinStateModel stateModel, String errorMessage) {
        // If the store is not found, a toast asks the user to scan or enter again, and
        // fetchFormData either refetches by the transaction's data id or reopens the form-data-get
        // screen.
        if (!success) {
            Toast.makeText(this, "查無此店家，請重新掃描QR Code或輸入紅包密碼", Toast.LENGTH_LONG).show();
            fetchFormData();
        } else {
            rcoinState = stateModel;
            transactionData = transactionDataModel;
            getStatusFragment().showStoreData(transactionData);
            Calendar calendar = Calendar.getInstance();
            // Shows the current local time as year/month/day hour:minute without zero padding. The
            // month is shifted by one from Calendar's zero-based value.
            txtTransactionTime.setText(String.format(
                    "%s/%s/%s %s:%s",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
            ));
            txtStoreName.setText(transactionDataModel.getStoreName());
            // The balance from this response must be applied before bindFormData enables the
            // switch.
            updateRcoinAvailable();
            bindFormData();
        }
    }

    /**
     * A failure re-enables the form with the error message. A success keeps the transaction and
     * order id and hands them to status handling.
     */
    @Override
    public void onResponse(boolean success, RcoinTransactionModel transactionModel, OrderIdModel orderIdModel, String errorMessage) {
        if (!success || transactionModel == null) {
            setFormEnabled(true);
            SnackMessages.showError(
                    this,
                    getMessageContainer(),
                    TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage
            );
            return;
        }
        transaction = transactionModel;
        orderId = orderIdModel;
        handleTransactionStatus(transaction);
    }

    /**
     * Built once with every action this screen uses; each later request reuses the same instance.
     */
    public RcoinApi getRcoinApi() {
        if (rcoinApi != null) {
            return rcoinApi;
        }

        rcoinApi = new RcoinApi(
                this,
                RcoinApi.Action.GET_PROCESSING_TRANSACTION,
                RcoinApi.Action.GET_TRANSACTION,
                RcoinApi.Action.CANCEL_TRANSACTION,
                RcoinApi.Action.GET_TRANSACTION_FORM_DATA,
                RcoinApi.Action.ADD_TRANSACTION,
                RcoinApi.Action.UPDATE_TRANSACTION,
                RcoinApi.Action.GET_RCOIN_STATE
        );
        return rcoinApi;
    }

    /**
     * Built once for the profile request only.
     */
    public UserSecurityApi getProfileApi() {
        if (profileApi != null) {
            return profileApi;
        }

        profileApi = new UserSecurityApi(
                this,
                UserSecurityApi.Action.GET_PROFILE
        );
        return profileApi;
    }

    @Override
    public void onNotify(String cancel, String ok) {
        setDescriptionRead(true);
        loadRcoinForm();
    }

    @Override
    public void onAction(int actionType, String url) {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
    }

    @Override
    public void onDismissRequested() {
        finish();
    }

    public void setDescriptionRead(boolean read) {
        SettingsStore.setValue(getRealm(), SettingKey.IS_READ_GET_RE_DESCRIPTION, read);
    }

    /**
     * Overwrites the stored code with an empty value and the current time, so the next discounted
     * submit with verification asks again.
     */
    public void clearSecurityCode() {
        try {
            SettingsStore.setValue(
                    getRealm(),
                    SettingKey.SECURITY_CODE,
                    "",
                    new Date().getTime()
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void onPositive() {
        AppNavigator.RcoinNavigator.openRcoinForm(this, formId);
        finish();
    }

    @Override
    public void onSecurityCodeResult(boolean success, SecurityCodeModel securityCodeModel, String errorMessage) {
        try {
            securityToken = securityCodeModel.getToken();
            //把安全碼 token 存起來
            SettingsStore.saveSecurityCode(getRealm(), securityToken);
            securityDialog.dismiss();
            submitForm();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void onForgetCode() {
        // Opens the forgot-code screen while this screen stays open.
        AppNavigator.SecurityCodeNavigator.openSecurityCodeForget(this);
    }

    @Override
    public void onClose() {
        if (TextUtils.isEmpty(securityToken)) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        blockDiscountForm.setVisibility(
                isChecked ? View.VISIBLE : View.GONE
        );
        if (!isChecked) {
            edtDiscountAmount.setText("");
        } else if (parsePaymentAmount() > rcoinAvailable) {
            edtDiscountAmount.setText(String.valueOf(rcoinAvailable).replace(".0", ""));
        } else {
            edtDiscountAmount.setText(String.valueOf(parsePaymentAmount()));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateTotalAmount();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        discountFocused = hasFocus;
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        // Back goes through the activity's normal back handling.
        switch (view.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.btnSubmit: {
                Calendar curClickTime = Calendar.getInstance();
                // Example: taps at 0 ms and 1500 ms send one submit; a tap at 2500 ms sends
                // another.
                if (curClickTime.getTimeInMillis() - lastClickTime.getTimeInMillis() < 2000) {
                    return;
                }
                lastClickTime = curClickTime;
                submitForm();
                break;
            }
        }
    }

    @Override
    public void onStatusFormButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoHome: {
                // Leaving after a finished flow also clears the stored security code.
                clearSecurityCode();
                AppNavigator.HomeNavigator.openHome(this);
                finish();
                break;
            }
            case R.id.btnEdit: {
                // Opens the form for editing. Until a submit clears editMode,
                // TRIGGER_ROLE_IN_CONTROL results refresh the fields from the server.
                editMode = true;
                setFormEnabled(true);
                showStatusFragment(false);
                break;
            }
            case R.id.btnCancel: {
                // Without a transaction the dialog is still offered; cancelTransaction then goes
                // home.
                if (transaction == null) {
                    cancelDialog = new MaterialDialog.Builder(this)
                            .title("離開確認")
                            .content("請問您是否要取消本次交易")
                            .cancelable(true)
                            .positiveText("取消交易")
                            .negativeText("先回首頁逛逛")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    cancelTransaction();
                                    dialog.dismiss();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    AppNavigator.HomeNavigator.openHome(RcoinFormActivity.this);
                                    finish();
                                }
                            })
                            .show()
                    ;
                } else {
                    OrderStatus status = OrderStatus.fromCode(transaction.getStatus());
                    switch (status) {
                        // A finished or canceled transaction has nothing left to cancel, so the
                        // flow goes straight home.
                        case FINISHED:
                        case CANCEL: {
                            AppNavigator.HomeNavigator.openHome(this);
                            finish();
                            return;
                        }
                        default: {
                            // The positive button cancels through the API. The negative button
                            // leaves for home and keeps the transaction.
                            cancelDialog = new MaterialDialog.Builder(this)
                                    .title("離開確認")
                                    .content("請問您是否要取消本次交易")
                                    .cancelable(true)
                                    .positiveText("取消交易")
                                    .negativeText("先回首頁逛逛")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            cancelTransaction();
                                            dialog.dismiss();
                                        }
                                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            AppNavigator.HomeNavigator.openHome(RcoinFormActivity.this);
                                            finish();
                                        }
                                    })
                                    .show()
                            ;
                        }
                    }
                }
                break;
            }
            case R.id.btnSureData: {
                // Sends the transaction's current values without reopening the form;
                // editTransaction clears editMode again before its request.
                editMode = true;
                setFormEnabled(false);
                showStatusFragment(false);
                editTransaction();
                break;
            }
            case R.id.btnReStart: {
                // Drops the current transaction and parameters, so the next bind starts an empty
                // form instead of resubmitting.
                formId = null;
                transaction = null;
                addParamsModel = null;

                clearSecurityCode();

                setFormEnabled(false);
                showStatusFragment(false);
                // The load chain restarts here, then the fields are cleared with formBound off so
                // the watchers do not write the empty values into the model.
                checkSecurityToken();
                formBound = false;
                switchDiscount.setCheckedImmediatelyNoEvent(false);
                blockDiscountForm.setVisibility(View.GONE);
                edtPaymentAmount.setText("");
                edtDiscountAmount.setText("");
                txtTotalAmount.setText("-");
                formBound = true;
                break;
            }
        }
    }

    @Override
    public void onGameFinished() {
        if (transactionData == null || transaction == null || orderId == null) {
            finish();
            return;
        }
        AppNavigator.RcoinNavigator.openRcoinGot(
                this,
                orderId.getOrderId(),
                transactionData.getStoreName(),
                transaction.getRcoinBonus()
        );
        finish();
    }

    @Override
    public void onNegative() {

    }
}
