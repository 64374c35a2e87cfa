/*
 * Shows the user's greeting, Rcoin amount and memo on the home screen, and sends three buttons to
 * other screens. onCreateView inflates the layout and binds the views. showUserInfo later fills
 * those views once user data arrives, hides the spinner and stores the user. The stored user and
 * the userMissing flag are shared with onClick, which needs both before it opens the member
 * centre.
 */
package life.myre.re.modules.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.modules.orders.OrderTab;
import life.myre.re.ui.base.AppFragment;

public class HomeUserReInfoFragment extends AppFragment {

    @BindView(R.id.txtUserNkName) TextView txtUserNkName;
    @BindView(R.id.txtUserReNumber) TextView txtUserReNumber;
    @BindView(R.id.txtMyReMemo) TextView txtMyReMemo;
    @BindView(R.id.loading) SpinKitView loading;

    /**
     * Starts true and turns false only when showUserInfo receives a non-null user; it gates the
     * member-centre button.
     */
    private boolean userMissing = true;
    private UserBasicModel user = null;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.frag_home_user_re_info, container, false);
        ButterKnife.bind(this, viewGroup);
        return viewGroup;
    }

    // UI Actions ======================================================================================================


    public void showUserInfo(UserBasicModel user, String rMemo){
        // The views are bound in onCreateView, so this must run after it; a null user leaves the
        // spinner and the old text in place.
        if(user == null) return;
        this.user = user;
        loading.setVisibility(View.GONE);
        userMissing = false;
        String nickName = user.getNickName();
        // An empty or null nickname gives a fixed greeting; otherwise, for example, nickname "Amy"
        // gives "Hi, Amy".
        txtUserNkName.setText(TextUtils.isEmpty(nickName) ? "哈囉，會員" : String.format("Hi, %s", nickName));
        txtUserReNumber.setText(TextFormatter.spanPrice(getActivity(), user.getRcoin()));
        // An empty or null memo keeps whatever text the memo view already shows.
        if(!TextUtils.isEmpty(rMemo)) txtMyReMemo.setText(rMemo);
    }

    @OnClick({R.id.btnGoLikeStores, R.id.btnGoTopStores, R.id.btnMemberCenter})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnMemberCenter:
                // Clicks that come before any user has loaded are ignored, so openMyRe never
                // receives the initial null user.
                if(userMissing) return;
                AppNavigator.MemberNavigator.openMyRe(getActivity(), user);
                break;
            case R.id.btnGoLikeStores:
                AppNavigator.StoreNavigator.openStoresCollection(getActivity());
                break;
            case R.id.btnGoTopStores:
                AppNavigator.OrdersNavigator.openOrdersTab(getActivity(), OrderTab.STORE);
                break;
        }
    }

}
