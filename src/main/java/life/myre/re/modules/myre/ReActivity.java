/*
 * Shows the member's greeting and R-coin balances, and links to the histories, the income and the
 * Get Re form. onCreate binds the views and fills the greeting and usable balance from the
 * optional user extra. Every onResume sends a guest to registration and closes the page; for a
 * member it shows the spinner and calls the lazily made RcoinApi. onResponse hides the spinner and
 * either shows an error or writes all three balances.
 */
package life.myre.re.modules.myre;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import org.parceler.Parcels;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks.RcoinStateCallback;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.models.rcoin.RcoinStateModel;
import life.myre.re.data.models.user.UserBasicModel;

/**
 * My Re: the member's greeting and R-coin balances (usable, pending and disabled, from the R-coin
 * state call), with ways to the histories, the income and getting Re. The optional
 * "user_information" extra gives the greeting and the balance shown until the state arrives.
 */
public class ReActivity extends BaseActivity2 implements RcoinStateCallback, View.OnClickListener {
    private TextView txtUserNkName;
    private TextView txtRcoinAvailable;
    private TextView txtRcoinUnAvailable;
    private TextView txtRcoinDisable;
    private SpinKitView loading;

    /**
     * Made on first use by getRcoinApi, with this activity as its callback.
     */
    private RcoinApi rcoinApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_my_re);
        txtUserNkName = findViewById(R.id.txtUserNkName);
        txtRcoinAvailable = findViewById(R.id.txtRcoinAvailable);
        txtRcoinUnAvailable = findViewById(R.id.txtRcoinUnAvailable);
        txtRcoinDisable = findViewById(R.id.txtRcoinDisable);
        loading = findViewById(R.id.loading);
        // All four buttons go to onClick, which tells them apart by id.
        for (int id : new int[] {R.id.btnBack, R.id.btnHistories, R.id.btnIncome, R.id.btnGetRe}) {
            findViewById(id).setOnClickListener(this);
        }

        UserBasicModel user = null;
        // Any failure while unwrapping the extra is logged and leaves user null, so the greeting
        // and balance keep their layout text.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("user_information")) {
                user = Parcels.unwrap((Parcelable) extras.getParcelable("user_information"));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        if (user != null) {
            // An empty nickname gives a fixed member greeting; otherwise the nickname goes into
            // "Hi, %s".
            txtUserNkName.setText(TextUtils.isEmpty(user.getNickName()) ? "哈囉，會員" : String.format("Hi, %s", user.getNickName()));
            // The same sizes, 14 and 20, as the usable balance in onResponse, so the state's value
            // later replaces this one in the same style.
            txtRcoinAvailable.setText(TextFormatter.spanPriceDual(this, user.getRcoin(), 14, 20));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A guest has no R-coin state: registration first, as Get Re sends a guest.
        if (!SettingsStore.hasMemberToken(getRealm())) {
            // Runs before any request, so a guest never reaches the R-coin call.
            AppNavigator.MemberNavigator.openRegister(this, Destination.MY_RE.buildModel());
            // finish and return keep this page out of the back stack and skip the spinner and the
            // request.
            finish();
            return;
        }
        loading.setVisibility(View.VISIBLE);
        // Runs on every resume, so the balances are reloaded after returning from the histories or
        // the form.
        getRcoinApi().hasAccessToken();
    }

    public RcoinApi getRcoinApi() {
        // The same RcoinApi is reused on every later resume.
        if (rcoinApi == null) {
            rcoinApi = new RcoinApi(this, RcoinApi.Action.GET_RCOIN_STATE);
        }
        return rcoinApi;
    }

    @Override
    public void onResponse(boolean success, RcoinStateModel state, String message) {
        // The spinner is hidden in both outcomes, so a failed call does not leave it running.
        loading.setVisibility(View.GONE);
        // A failure or a missing state shows the message, or the default error when it is empty,
        // and leaves the balances already shown.
        if (!success || state == null) {
            SnackMessages.showError(this, getMessageContainer(),
                    TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        txtRcoinAvailable.setText(TextFormatter.spanPriceDual(this, state.getRcoinAvailable(), 14, 20));
        // The pending and disabled amounts use the smaller 12 and 14 sizes.
        txtRcoinUnAvailable.setText(TextFormatter.spanPriceDual(this, state.getRcoinUnAvailable(), 12, 14));
        txtRcoinDisable.setText(TextFormatter.spanPriceDual(this, state.getRcoinDisable(), 12, 14));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                closePage();
                break;
            case R.id.btnHistories:
                // The history list is opened with 0 here and with 1 for the income button.
                AppNavigator.RcoinNavigator.openRcoinHistoryList(this, 0);
                break;
            case R.id.btnIncome:
                AppNavigator.RcoinNavigator.openRcoinHistoryList(this, 1);
                break;
            case R.id.btnGetRe:
                AppNavigator.RcoinNavigator.openRcoinForm(this);
                break;
        }
    }
}
