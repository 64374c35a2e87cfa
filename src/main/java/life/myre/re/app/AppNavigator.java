/*
 * Turns navigation requests into Android Intents and starts the matching screens. Each nested
 * navigator groups the entry points for one area of the app. Most of them put string-keyed extras
 * into a Bundle and hand it to launchActivity. launchActivity records the caller's simple class
 * name under "last_activity_class_name" unless a name is already there, then starts the activity,
 * and any exception is logged and swallowed. A few entry points instead call
 * startActivityForResult with a fixed request code, and they do this only when the Context is a
 * BaseActivity. createActionIntent maps an ActionModel to an Intent without starting it, and falls
 * back to a home Intent on null input, an unmapped type or an exception.
 */
package life.myre.re.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import timber.log.Timber;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.modules.browser.BrowserActivity;
import life.myre.re.modules.browser.BrowserNoGoBackActivity;
import life.myre.re.modules.formDataGet.FormDataGetActivity;
import life.myre.re.modules.login.LoginActivity;
import life.myre.re.modules.main.HomeActivity;
import life.myre.re.modules.member.MemberActivity;
import life.myre.re.modules.memberMobileReset.MemberMobileResetActivity;
import life.myre.re.modules.memberProfileReset.MemberProfileResetActivity;
import life.myre.re.modules.myre.ReActivity;
import life.myre.re.modules.news.NewsActivity;
import life.myre.re.modules.news.NewsFragment;
import life.myre.re.modules.order.OrderActivity;
import life.myre.re.modules.orders.OrdersActivity;
import life.myre.re.modules.orders.OrderTab;
import life.myre.re.modules.otp.OtpActivity;
import life.myre.re.modules.otp.OtpType;
import life.myre.re.modules.rcoinForm.RcoinFormActivity;
import life.myre.re.modules.rcoinForm.RcoinFormStep;
import life.myre.re.modules.rcoinForm.RcoinGotActivity;
import life.myre.re.modules.rcoinHistories.RcoinHistoryListActivity;
import life.myre.re.modules.rcoinHistory.RcoinHistoryActivity;
import life.myre.re.modules.register.RegisterActivity;
import life.myre.re.modules.search.SearchActivity;
import life.myre.re.modules.searchMarker.SearchMarkerActivity;
import life.myre.re.modules.securityCodeForget.SecurityCodeForgetActivity;
import life.myre.re.modules.securityCodeIgnore.SecurityCodeIgnoreActivity;
import life.myre.re.modules.securityCodeReset.SecurityCodeResetActivity;
import life.myre.re.modules.securityCodeSetting.SecurityCodeSettingActivity;
import life.myre.re.modules.setting.SettingActivity;
import life.myre.re.modules.store.StoreActivity;
import life.myre.re.modules.store.map.StoreMapActivity;
import life.myre.re.modules.storeOrders.StoreOrdersActivity;
import life.myre.re.modules.stores.StoresActivity;
import life.myre.re.modules.storesCollection.StoresCollectionActivity;

import org.parceler.Parcels;

/**
 * Has no fields and keeps no state. Every member is static, so callers use the nested navigators
 * with whatever Context they have.
 */
public class AppNavigator {

    public static class HomeNavigator {
        public static void openHome(Context context) {
            // Sets CLEAR_TOP and NEW_TASK, so an existing HomeActivity in the task comes forward
            // with the activities above it finished, and a non-Activity Context can also start it.
            AppNavigator.startActivityClearTop(context,HomeActivity.class);
        }
    }

    /**
     * All three entry points put the URL and title under BrowserActivity's own extra keys. They
     * differ only in the destination class and in whether a refer page is attached.
     */
    public static class BrowserNavigator {
        public static void openWebPage(Context context, String url, String title) {
            Bundle bundle = new Bundle();
            bundle.putString(BrowserActivity.EXTRA_URL,url);
            bundle.putString(BrowserActivity.EXTRA_TITLE,title);
            AppNavigator.launchActivity(context, BrowserActivity.class, bundle);
        }

        public static void openWebPage(Context context, String url, String title, ActionModel referPage) {
            Bundle bundle = new Bundle();
            bundle.putString(BrowserActivity.EXTRA_URL,url);
            bundle.putString(BrowserActivity.EXTRA_TITLE,title);
            // Parcels.wrap makes the ActionModel Parcelable for the Bundle. The receiver has to
            // unwrap it with Parcels.unwrap under the same key.
            bundle.putParcelable(BrowserActivity.EXTRA_REFER_PAGE, Parcels.wrap(referPage));
            AppNavigator.launchActivity(context, BrowserActivity.class, bundle);
        }

        public static void openWebPageNoGoBack(Context context, String url, String title) {
            Bundle bundle = new Bundle();
            bundle.putString(BrowserActivity.EXTRA_URL,url);
            bundle.putString(BrowserActivity.EXTRA_TITLE,title);
            AppNavigator.launchActivity(context, BrowserNoGoBackActivity.class, bundle);
        }
    }

    public static class StoreNavigator {

        public static void openStore(Context context, String storeId) {
            Bundle bundle = new Bundle();
            // The "storeId" key is also used by the model overload below and by the STORE case in
            // createActionIntent, so StoreActivity gets the id under one key whichever path opened
            // it.
            bundle.putString("storeId",storeId);
            AppNavigator.launchActivity(context, StoreActivity.class, bundle);
        }

        public static void openStore(Context context, StoreModel simpleData) {
            Bundle bundle = new Bundle();
            // simpleData must be non-null, because getId() is called on it directly. The id is
            // stored on its own beside the wrapped model, so "storeId" is present exactly as in
            // the String overload.
            bundle.putString("storeId",simpleData.getId());
            bundle.putParcelable("store_simple_data", Parcels.wrap(simpleData));
            AppNavigator.launchActivity(context, StoreActivity.class, bundle);
        }

        public static void openStores(Context context, StoreExplorationParams params, String about) {
            Bundle bundle = new Bundle();
            // params is wrapped without a null check, unlike the condition in openSearch. The
            // title goes in only when about is non-empty, so an empty or null string leaves
            // "search_title" absent.
            bundle.putParcelable("store_query_condition", Parcels.wrap(params));
            if(!TextUtils.isEmpty(about)) bundle.putString("search_title",about);
            AppNavigator.launchActivity(context, StoresActivity.class, bundle);
        }

        public static void openStoresCollection(Context context) {
            AppNavigator.startActivityWithLastName(context,StoresCollectionActivity.class);
        }

        /**
         * Starts SearchActivity for a result with request code 602, which comes back to the
         * caller's onActivityResult. If context is not a BaseActivity, the Intent is built and
         * dropped, and nothing starts.
         */
        public static void openSearch(Context context, StoreExplorationParams defaultCondition, boolean directSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("direct_search",directSearch);
            if(defaultCondition != null)
                bundle.putParcelable("default_condition", Parcels.wrap(defaultCondition));
            try {
                // The caller name is set here directly because this path does not go through
                // launchActivity.
                bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
            }
            catch(Exception e) {
                Timber.e(e);
            }
            Intent intent = new Intent(context,SearchActivity.class);
            intent.putExtras(bundle);
            if(context instanceof BaseActivity)
                ((BaseActivity)context).startActivityForResult(intent, 602);
        }

        public static void openSearchMarker(Context context) {
            // The cast selects the String overload. A null keyword means no "default_keyword"
            // extra is added, and directSearch is true.
            AppNavigator.StoreNavigator.openSearchMarker(context,(String) null, true);
        }

        public static void openSearchMarker(Context context, String defaultKeyword, boolean directSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("direct_search",directSearch);
            if(!TextUtils.isEmpty(defaultKeyword)) bundle.putString("default_keyword",defaultKeyword);
            try {
                bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
            }
            catch(Exception e) {
                Timber.e(e);
            }
            Intent intent = new Intent(context,SearchMarkerActivity.class);
            intent.putExtras(bundle);
            // Uses the same request code 602 as openSearch, so a caller that starts both gets the
            // same code back from either screen.
            if(context instanceof BaseActivity)
                ((BaseActivity)context).startActivityForResult(intent, 602);
        }

        public static void openStoreMap(Context context) {
            // The Bundle is empty here but still gets "last_activity_class_name" added inside
            // launchActivity.
            Bundle bundle = new Bundle();
            AppNavigator.launchActivity(context, StoreMapActivity.class, bundle);
        }

        public static void openStoreMap(Context context, StoresQueryParams params) {
            // Passing "" gives the same extras as passing no title, because the three-argument
            // version skips empty titles.
            AppNavigator.StoreNavigator.openStoreMap(context,params,"");
        }

        public static void openStoreMap(Context context, StoresQueryParams params, String title) {
            Bundle bundle = new Bundle();
            // Null params leave "store_query_condition" out entirely. With null params and an
            // empty title, the extras match the no-argument overload.
            if(params != null) {
                bundle.putParcelable("store_query_condition", Parcels.wrap(params));
            }
            if(!TextUtils.isEmpty(title))
                bundle.putString("store_query_title",title);
            AppNavigator.launchActivity(context, StoreMapActivity.class, bundle);
        }
    }

    public static class NewsNavigator {
        public static void openNews(Context context, NewsFragment.NewsType type) {
            Bundle bundle = new Bundle();
            // NEWS maps to list_type 1 and EVENTS to list_type 2. Any other NewsType leaves
            // list_type unset. A null type throws NullPointerException from the switch, and
            // nothing in this method catches it.
            switch(type) {
                case NEWS:
                    bundle.putInt("list_type",1);
                    break;
                case EVENTS:
                    bundle.putInt("list_type",2);
                    break;
                default:
                    break;
            }
            AppNavigator.launchActivity(context, NewsActivity.class, bundle);
        }
    }

    public static class OrdersNavigator {
        public static void openOrder(Context context, String orderId) {
            Bundle bundle = new Bundle();
            bundle.putString(OrderActivity.EXTRA_ORDER_ID,orderId);
            AppNavigator.launchActivity(context, OrderActivity.class, bundle);
        }

        public static void openOrders(Context context) {
            // The default entry opens the orders list on the RECENT tab.
            AppNavigator.OrdersNavigator.openOrdersTab(context,OrderTab.RECENT);
        }

        public static void openOrdersTab(Context context, OrderTab tab) {
            Bundle bundle = new Bundle();
            // The tab travels as its integer code, not as the enum. A null tab throws here, before
            // the try block in launchActivity is reached.
            bundle.putInt("default_sheet",tab.getCode());
            AppNavigator.launchActivity(context, OrdersActivity.class, bundle);
        }

        public static void openStoreOrders(Context context, String storeId) {
            Bundle bundle = new Bundle();
            // The key here is "store_id", unlike "storeId" in StoreNavigator.
            bundle.putString("store_id",storeId);
            AppNavigator.launchActivity(context, StoreOrdersActivity.class, bundle);
        }
    }

    public static class RcoinNavigator {
        public static void openRcoinForm(Context context) {
            // Goes through the chain with an empty formId and then step SECURITY_CODE, so this
            // plain entry starts the form at the security code step.
            AppNavigator.RcoinNavigator.openRcoinForm(context,"");
        }

        public static void openRcoinForm(Context context, String formId) {
            AppNavigator.RcoinNavigator.openRcoinFormStep(context,formId,RcoinFormStep.SECURITY_CODE);
        }

        public static void openRcoinFormStep(Context context, String formId, RcoinFormStep step) {
            Bundle bundle = new Bundle();
            bundle.putString("formId",formId);
            // The step travels as its integer code. createActionIntent uses the same "formId" and
            // "formStep" keys in its GET_RCOIN cases, each with a different step.
            bundle.putInt("formStep",step.getCode());
            AppNavigator.launchActivity(context, RcoinFormActivity.class, bundle);
        }

        public static void openRcoinHistoryDetail(Context context, String historyId) {
            Bundle bundle = new Bundle();
            bundle.putString("history_id",historyId);
            AppNavigator.launchActivity(context, RcoinHistoryActivity.class, bundle);
        }

        public static void openRcoinHistoryList(Context context) {
            // Tab 0 matches the RE_HISTORY_LIST case in createActionIntent. RE_INCOME_LIST uses
            // tab 1 for the same screen.
            AppNavigator.RcoinNavigator.openRcoinHistoryList(context, 0);
        }

        public static void openRcoinHistoryList(Context context, int defaultTab) {
            Bundle bundle = new Bundle();
            bundle.putInt("default_tab", defaultTab);
            AppNavigator.launchActivity(context, RcoinHistoryListActivity.class, bundle);
        }

        public static void openNewsEvents(Context context) {
            // Delegates to NewsNavigator, so this opens NewsActivity with list_type 2.
            AppNavigator.NewsNavigator.openNews(context, NewsFragment.NewsType.EVENTS);
        }

        public static void openRcoinGot(Context context, String orderId, String storeName, double rcoin) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            bundle.putString("store_name", storeName);
            bundle.putDouble("rcoin_bonus", rcoin);
            AppNavigator.launchActivity(context, RcoinGotActivity.class, bundle);
        }

    }

    public static class MiscNavigator {
        public static void openOtp(Context context, String phoneNumber, OtpType otpType, String otpId, ActionModel referPage) {
            Bundle bundle = new Bundle();
            bundle.putString("otp_mobile",phoneNumber);
            bundle.putString("otp_id",otpId);
            bundle.putInt("otp_type",otpType.getCode());
            // referPage is wrapped without a null check. otpType must be non-null, because
            // getCode() is called on it.
            bundle.putParcelable("refer_page", Parcels.wrap(referPage));
            AppNavigator.launchActivity(context, OtpActivity.class, bundle);
        }

        public static void openCustomerService(Context context) {
            // Opens a fixed help page in the in-app browser under a fixed title.
            AppNavigator.BrowserNavigator.openWebPage(context,
                    "https://app.example/app-web/service.html",
                    "客服中心");
        }

        public static void openAppStore(Context context) {
            try {
                // Tries a market-scheme URI first. If no installed app handles it,
                // ActivityNotFoundException switches to the web page. A failure of that second
                // startActivity is not caught.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
            }
        }

        public static void openSecurityCodeIgnore(Context context) {
            // The default is false, which takes the startActivityWithLastName branch rather than a
            // result request.
            AppNavigator.MiscNavigator.openSecurityCodeIgnore(context, false);
        }

        public static void openSecurityCodeIgnore(Context context, boolean isNeedToken) {
            // When a token is needed, the screen is started for result code 806 with is_need_token
            // set to true. This works only from a BaseActivity; any other Context starts nothing.
            if(isNeedToken) {
                Intent intent = new Intent(context,SecurityCodeIgnoreActivity.class);
                intent.putExtra("is_need_token", true);
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).startActivityForResult(intent, 806);
            }
            else {
                // This branch adds no is_need_token extra at all. It carries only the caller name.
                AppNavigator.startActivityWithLastName(context,SecurityCodeIgnoreActivity.class);
            }
        }

        public static void openSecurityCodeRecode(Context context) {
            AppNavigator.BrowserNavigator.openWebPage(context,
                    "https://app.example/app-web/recode.html",
                    "設定RE安全碼");
        }

        public static void openSecurityCodeRecode(Context context, ActionModel referPage) {
            // Same page and title as the one-argument overload, plus the refer page through the
            // four-argument openWebPage.
            AppNavigator.BrowserNavigator.openWebPage(context,
                    "https://app.example/app-web/recode.html",
                    "設定RE安全碼",
                    referPage);
        }

        @Deprecated
        public static void openSecurityCodeRecodeNew(Context context) {
            AppNavigator.BrowserNavigator.openWebPageNoGoBack(context,
                    "https://app.example/app-web/recode-new.html",
                    "設定RE安全碼");
        }

        public static void openFormDataGet(Context context) {
            // Request code 701. This path adds no extras, not even "last_activity_class_name".
            Intent intent = new Intent(context,FormDataGetActivity.class);
            if(context instanceof BaseActivity)
                ((BaseActivity)context).startActivityForResult(intent,701);
        }
    }

    public static class MemberNavigator {
        public static void openMember(Context context, UserBasicModel userInformation) {
            Bundle bundle = new Bundle();
            // The user model is wrapped even when null, unlike openMyRe and
            // openMemberProfileReset, which skip the extra for null.
            bundle.putParcelable("user_information", Parcels.wrap(userInformation));
            AppNavigator.launchActivity(context, MemberActivity.class, bundle);
        }

        public static void openLogin(Context context, ActionModel referPage) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("refer_page", Parcels.wrap(referPage));
            AppNavigator.launchActivity(context, LoginActivity.class, bundle);
        }

        public static void openRegister(Context context, ActionModel referPage) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("refer_page", Parcels.wrap(referPage));
            AppNavigator.launchActivity(context, RegisterActivity.class, bundle);
        }

        public static void openRegisterWithMobile(Context context, ActionModel referPage, String mobile) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("refer_page", Parcels.wrap(referPage));
            // Same extras as openRegister, plus a prefilled mobile number under
            // "default_mobile_number".
            bundle.putString("default_mobile_number",mobile);
            AppNavigator.launchActivity(context, RegisterActivity.class, bundle);
        }

        public static void openMyRe(Context context) {
            // The cast selects the UserBasicModel overload. With null, "user_information" is left
            // out.
            AppNavigator.MemberNavigator.openMyRe(context,(UserBasicModel)null);
        }

        public static void openMyRe(Context context, UserBasicModel userInformation) {
            Bundle bundle = new Bundle();
            if(userInformation != null)
                bundle.putParcelable("user_information", Parcels.wrap(userInformation));
            AppNavigator.launchActivity(context, ReActivity.class, bundle);
        }

        public static void openMemberProfileReset(Context context, UserModel userInformation) {
            Bundle bundle = new Bundle();
            if(userInformation != null)
                bundle.putParcelable("user_information", Parcels.wrap(userInformation));
            AppNavigator.launchActivity(context, MemberProfileResetActivity.class, bundle);
        }

        public static void openMemberMobileReset(Context context) {
            AppNavigator.startActivityWithLastName(context,MemberMobileResetActivity.class);
        }

        public static void openSetting(Context context) {
            AppNavigator.startActivityWithLastName(context,SettingActivity.class);
        }
    }

    public static class SecurityCodeNavigator {
        public static void openSecurityCodeSetting(Context context) {
            AppNavigator.SecurityCodeNavigator.openSecurityCodeSetting(context, null);
        }

        public static void openSecurityCodeSetting(Context context, ActionModel refer) {
            Bundle bundle = new Bundle();
            // The refer page uses the activity's own EXTRA_REFER_PAGE key. When refer is null it
            // is left out rather than wrapped.
            if(refer != null) {
                bundle.putParcelable(SecurityCodeSettingActivity.EXTRA_REFER_PAGE, Parcels.wrap(refer));
            }
            AppNavigator.launchActivity(context,SecurityCodeSettingActivity.class, bundle);
        }

        public static void openSecurityCodeReset(Context context) {
            AppNavigator.startActivityWithLastName(context,SecurityCodeResetActivity.class);
        }

        public static void openSecurityCodeForget(Context context) {
            Intent intent = new Intent(context,SecurityCodeForgetActivity.class);
            // Request code 601. As with the other result-based launches, a Context that is not a
            // BaseActivity starts nothing.
            if(context instanceof BaseActivity)
                ((BaseActivity)context).startActivityForResult(intent, 601);
        }
    }

    /**
     * Every exception here, including a destination Activity that is not declared, goes to Timber.e
     * and is swallowed, so a failed navigation never throws to the caller and does nothing
     * visible.
     */
    private static void launchActivity(Context context, Class<?> tClass, Bundle bundle) {
        try {
            // Keeps a name the caller already set, and otherwise records the caller's simple class
            // name. A null bundle throws here, and the outer catch logs it.
            if(bundle.getString("last_activity_class_name") == null) {
                try {
                    bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            Intent intent = new Intent(context, tClass);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        catch(Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The Bundle holds only "last_activity_class_name". launchActivity finds it set and leaves it
     * as is. Failures on this path are printed with printStackTrace rather than sent to Timber.
     */
    private static void startActivityWithLastName(Context context, Class<?> tClass) {
        try {
            Bundle bundle = new Bundle();
            try {
                bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            launchActivity(context,tClass,bundle);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void startActivityClearTop(Context context, Class<?> tClass) {
        try {
            Bundle bundle = new Bundle();
            try {
                bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context,tClass);
            // CLEAR_TOP finishes the activities above an existing instance of tClass in the task.
            // NEW_TASK lets a non-Activity Context start it. Both flags go on this Intent only.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static Intent getDefaultHomeIntent() {
        // Uses the App singleton as the Context, so it needs no caller Context. createActionIntent
        // uses it when context is null and after any exception.
        return new Intent(App.getInstance(), HomeActivity.class);
    }

    private static Intent createHomeIntent(Context context) {
        // A plain home Intent with no extras and no flags.
        return new Intent(context, HomeActivity.class);
    }

    public static void shareText(Context context, String text, String title)
    {
        // Wraps a plain-text ACTION_SEND Intent in a system chooser with a fixed prompt. The
        // subject is set only for a non-empty title. startActivity is not inside a try block here,
        // unlike in the navigators.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,text);
        if(!TextUtils.isEmpty(title))
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,title);
        Intent shareIntent = Intent.createChooser(sendIntent, "分享至");
        context.startActivity(shareIntent);
    }

    /**
     * Returns the Intent without starting it, so the caller decides how to launch it. For example,
     * an action that resolves to ORDER yields an OrderActivity Intent with the order id under
     * EXTRA_ORDER_ID and the caller's simple class name under "last_activity_class_name".
     */
    public static Intent createActionIntent(Context context, ActionModel action) {
        try {
            if (context == null) {
                return AppNavigator.getDefaultHomeIntent();
            }
            if (action == null) {
                return AppNavigator.createHomeIntent(context);
            }
            // fromCode resolves the action type. A Destination with no case below returns a home
            // Intent. A null dest makes the switch throw, and the catch then returns the default
            // home Intent.
            Destination dest = Destination.fromCode(action.getActionType());
            Bundle bundle = new Bundle();
            Class<?> cls;
            switch (dest) {
                case LOGIN:
                    cls = LoginActivity.class;
                    break;
                case SETTING:
                    cls = SettingActivity.class;
                    break;
                case MEMBER_CENTER:
                    cls = MemberActivity.class;
                    break;
                case MY_RE:
                    cls = ReActivity.class;
                    break;
                case RE_HISTORY_LIST:
                    cls = RcoinHistoryListActivity.class;
                    // Tabs 0 and 1 open the same list screen with different default tabs, matching
                    // the argument of openRcoinHistoryList.
                    bundle.putInt("default_tab", 0);
                    break;
                case RE_HISTORY_DETAIL:
                    cls = RcoinHistoryActivity.class;
                    bundle.putString("history_id", action.getRcoinHistoryId());
                    break;
                case RE_INCOME_LIST:
                    cls = RcoinHistoryListActivity.class;
                    bundle.putInt("default_tab", 1);
                    break;
                case GET_RCOIN_FORM:
                    cls = RcoinFormActivity.class;
                    bundle.putString("formId", action.getFormId());
                    // The three GET_RCOIN cases share RcoinFormActivity and differ only in the
                    // formStep code: FORM, RESULT_SUCCESS or RESULT_FAIL.
                    bundle.putInt("formStep", RcoinFormStep.FORM.getCode());
                    break;
                case GET_RCOIN_SUCCESS:
                    cls = RcoinFormActivity.class;
                    bundle.putString("formId", action.getFormId());
                    bundle.putInt("formStep", RcoinFormStep.RESULT_SUCCESS.getCode());
                    break;
                case GET_RCOIN_FAIL:
                    cls = RcoinFormActivity.class;
                    bundle.putString("formId", action.getFormId());
                    bundle.putInt("formStep", RcoinFormStep.RESULT_FAIL.getCode());
                    break;
                case ORDER:
                    cls = OrderActivity.class;
                    bundle.putString(OrderActivity.EXTRA_ORDER_ID, action.getOrderId());
                    break;
                case STORE:
                    cls = StoreActivity.class;
                    bundle.putString("storeId", action.getStoreId());
                    break;
                case WEB:
                    cls = BrowserActivity.class;
                    bundle.putString(BrowserActivity.EXTRA_TITLE, action.getPageTitle());
                    bundle.putString(BrowserActivity.EXTRA_URL, action.getUrl());
                    break;
                case BROWSER:
                    // Returns at once with an external ACTION_VIEW Intent that has no extras and
                    // no caller name. WEB, by contrast, opens the in-app BrowserActivity. A null
                    // URL makes Uri.parse throw, and the catch returns the default home Intent.
                    return new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl()));
                case STORE_LIST:
                    cls = StoresActivity.class;
                    // Uses the same extra key as openStores.
                    bundle.putParcelable("store_query_condition", Parcels.wrap(action.getStoreExplore()));
                    break;
                case SECURITY_CODE_SETTING:
                    cls = SecurityCodeSettingActivity.class;
                    break;
                case STORE_QUERY:
                    cls = StoreMapActivity.class;
                    // Matches openStoreMap with a title, except that the query is wrapped even
                    // when null. The title is added only when non-empty.
                    bundle.putParcelable("store_query_condition", Parcels.wrap(action.getStoreQuery()));
                    if(!TextUtils.isEmpty(action.getPageTitle())) {
                        bundle.putString("store_query_title", action.getPageTitle());
                    }
                    break;
                default:
                    // Any Destination without a case here falls back to a plain home Intent built
                    // from the caller's Context.
                    return AppNavigator.createHomeIntent(context);
            }
            Intent intent = new Intent(context, cls);
            try {
                // The caller name is set after the switch, so every in-app destination carries it.
                // If setting it fails, the error is printed and the Intent is still returned.
                bundle.putString("last_activity_class_name", context.getClass().getSimpleName());
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            intent.putExtras(bundle);
            return intent;
        }
        catch(Exception e) {
            Timber.e(e);
            // This fallback is built from the App singleton, not from context.
            return getDefaultHomeIntent();
        }
    }
}
