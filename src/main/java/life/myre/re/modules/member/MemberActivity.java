/*
 * Shows the member's greeting and a security menu, reloads the profile each time the screen
 * resumes, and opens other screens from its buttons. refreshProfile shows the spinner and asks the
 * UserSecurityApi presenter, which answers through onResponse. On success onResponse stores the
 * user and passes it to showProfile, which sets the greeting and expands or collapses the security
 * menu. Event-bus messages that carry edited profile fields redraw the greeting and patch the
 * stored user, which onClick later hands to the profile editor.
 */
package life.myre.re.modules.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.common.item.EventMessage;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.modules.orders.OrderTab;
import life.myre.re.base.activity.BaseActivity2;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import life.myre.re.common.logging.ErrorLogger;

public class MemberActivity extends BaseActivity2 implements MemberView {

    @BindView(R.id.txtUserNkName) TextView txtNickName;
    @BindView(R.id.loading) SpinKitView loading;
    @BindView(R.id.blockSecurityMenu) ExpandableLayout blockSecurityMenu;

    /**
     * Built in onCreate for the GET_PROFILE action; refreshProfile depends on it, and the activity
     * lifecycle runs onResume only after onCreate.
     */
    private UserSecurityApi presenter;
    /**
     * Null until the first successful response; a failed response leaves the previous value in
     * place.
     */
    private UserModel user = null;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_member);
        ButterKnife.bind(this);
        // The presenter reports its result back through onResponse on this activity.
        presenter = new UserSecurityApi(this, UserSecurityApi.Action.GET_PROFILE);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from any screen opened below
        // starts a fresh request.
        refreshProfile();
    }

    // Event Bus Methods ===============================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event){

        try {
            // The greeting is redrawn from the event's nickname, gender and birth alone; the
            // constructor's other arguments are empty strings.
            showProfile(new UserModel("", "", event.getNickName(), event.getGender(), event.getBirth(), ""));
            // Before the first profile response there is no stored user to patch, so only the
            // display changes.
            if(user != null){
                user.setNickName(event.getNickName());
                user.setBirth(event.getBirth());
                user.setGender(event.getGender());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    // API Actions =====================================================================================================

    public void refreshProfile(){
        showLoading(true);
        // Loading ends in onResponse, on both success and failure.
        presenter.ensureAccessToken();
    }

    @Override public void onResponse(boolean isSuccess, UserModel user, String errMessage) {
        showLoading(false);
        if(!isSuccess) {
            // A null or empty error message falls back to the default error string; the stored
            // user and the screen stay as they were.
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(errMessage) ? getString(R.string.error_default) : errMessage);
            return;
        }
        this.user = user;
        showProfile(user);
    }

    // UI Action Methods ===============================================================================================

    public void showProfile(final UserModel user){
        // Example: nickname "Amy" gives "Amy 您好"; a null user or an empty nickname gives the fixed
        // greeting.
        String nickName = (user == null || TextUtils.isEmpty(user.getNickName())) ? "會員您好" : String.format("%s 您好", user.getNickName());
        txtNickName.setText(nickName);
        // The menu expands only when a security code exists and has verification enabled; a null
        // user, a null code or disabled verification each collapse it.
        if(user == null || user.getSecurityCode() == null || !user.getSecurityCode().isEnableVerification()) setSecurityMenuExpanded(false);
        else setSecurityMenuExpanded(true);
    }

    public void showLoading(boolean show){
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSecurityMenuExpanded(boolean expand){
        if(expand){      // SHOW security menu
            // Expand or collapse is called only when the state actually changes.
            if(!blockSecurityMenu.isExpanded()) blockSecurityMenu.expand(true);
        }else{          // HIDE security menu
            if(blockSecurityMenu.isExpanded()) blockSecurityMenu.collapse(true);
        }
    }

    @OnClick({R.id.btnOrders, R.id.btnUsualStores, R.id.btnEditMobile, R.id.btnEditSecurityCode, R.id.btnService,
            R.id.btnEditProfile, R.id.btnMyRe, R.id.btnGoLikeStores, R.id.btnShare, R.id.btnBack, R.id.btnSetting})
    public void onClick(View view) {

        // Any exception from navigation is logged and the click is otherwise ignored, so a failing
        // screen launch does not crash this activity.
        try {

            switch (view.getId()) {
                case R.id.btnBack:
                    onBackPressed();
                    break;
                case R.id.btnSetting:
                    AppNavigator.MemberNavigator.openSetting(this);
                    break;
                case R.id.btnOrders:
                    AppNavigator.OrdersNavigator.openOrders(this);
                    break;
                case R.id.btnUsualStores:
                    AppNavigator.OrdersNavigator.openOrdersTab(this, OrderTab.STORE);
                    break;
                case R.id.btnEditProfile:
                    // When no profile has loaded yet, the editor receives null.
                    AppNavigator.MemberNavigator.openMemberProfileReset(this, user == null ? null : user);
                    break;
                case R.id.btnEditMobile:
                    AppNavigator.MemberNavigator.openMemberMobileReset(this);
                    break;
                case R.id.btnEditSecurityCode:
                    AppNavigator.SecurityCodeNavigator.openSecurityCodeReset(this);
                    break;
                case R.id.btnMyRe:
                    AppNavigator.MemberNavigator.openMyRe(this);
                    break;
                case R.id.btnGoLikeStores:
                    AppNavigator.StoreNavigator.openStoresCollection(this);
                    break;
                case R.id.btnService:
                    AppNavigator.MiscNavigator.openCustomerService(this);
                    break;
                case R.id.btnShare:
                    // The shared text is a fixed first line followed by the slogan and a fixed
                    // suffix; the slogan with the suffix is also passed as the second argument.
                    AppNavigator.shareText(this,
                            String.format("http://s.app.example/o\n%s", getString(R.string.re_slogan_v2) + " - Lucky紅包"),
                            getString(R.string.re_slogan_v2) + " - Lucky紅包");
                    break;
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

}
