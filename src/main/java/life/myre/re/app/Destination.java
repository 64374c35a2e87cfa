/*
 * Maps numeric action codes to app screens, and builds or launches ActionModel navigation targets.
 * buildModel packs arguments specific to each destination into an ActionModel tagged with the
 * destination's code. start turns such a model back into a Destination through fromCode and asks
 * AppNavigator for the Intent to launch.
 */
package life.myre.re.app;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.util.ActionModel;

public enum Destination {
    HOME(0),
    WEB(1),
    STORE(2),
    GET_RCOIN_SUCCESS(3),
    GET_RCOIN_FAIL(4),
    GET_RCOIN_FORM(5),
    ORDER(6),
    STORE_LIST(7),
    SECURITY_CODE_SETTING(8),
    MEMBER_CENTER(9),
    MY_RE(10),
    BROWSER(11),
    RE_HISTORY_DETAIL(12),
    LOGIN(13),
    FB_SHARE(14),
    SETTING(15),
    RE_HISTORY_LIST(16),
    RE_INCOME_LIST(17),
    STORE_QUERY(18);

    /**
     * Codes run from 0 to 18 in declaration order, and ActionModel stores them as its action type.
     */
    final int code;

    Destination(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search over the values; an unknown code falls back to HOME, so 99 gives HOME.
     */
    public static Destination fromCode(int code) {
        for (Destination destination : Destination.values()) {
            if (destination.getCode() == code)
                return destination;
        }
        return HOME;
    }

    public static void start(Context context, ActionModel target) {
        start(context, target, false);
    }

    public static void start(Context context, ActionModel target, boolean clearTop) {
        Destination dest = fromCode(target.getActionType());
        // FB_SHARE starts no activity here, so start does nothing for a share model.
        if (dest != FB_SHARE) {
            Intent intent = AppNavigator.createActionIntent(context, target);
            // Clearing the top returns to an existing instance of the target activity and drops
            // the activities above it; HOME always gets these flags.
            if (dest == Destination.HOME || clearTop) {
                // pop all other activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Reads its arguments in the order each case expects. Destinations without a case, such as
     * LOGIN or SETTING, carry only their code.
     */
    public ActionModel buildModel(Object ...args) {
        ActionModel model = new ActionModel();
        model.setActionType(getCode());
        try {
            switch (this) {
                case HOME:
                    break;
                case WEB:
                    model.setPageTitle((String) args[0]);
                    model.setUrl((String) args[1]);
                    break;
                case BROWSER:
                    model.setUrl((String) args[0]);
                    break;
                case STORE:
                    model.setStoreId((String) args[0]);
                    break;
                case STORE_LIST:
                    model.setStoreExplore((StoreExplorationParams) args[0]);
                    break;
                case STORE_QUERY:
                    model.setStoreQuery((StoresQueryParams) args[0]);
                    // The page title is set only when exactly two arguments are passed, so a third
                    // argument also leaves it unset.
                    if (args.length == 2)
                        model.setPageTitle((String) args[1]);
                    break;
                case GET_RCOIN_FORM:
                case GET_RCOIN_FAIL:
                case GET_RCOIN_SUCCESS:
                    model.setFormId((String) args[0]);
                    break;
                case RE_HISTORY_DETAIL:
                    model.setRcoinHistoryId((String) args[0]);
                    break;
                case ORDER:
                    model.setOrderId((String) args[0]);
                    break;
                case FB_SHARE:
                    model.setFbShareUrl((String) args[0]);
                    break;
            }
        } catch (Exception ex) {
            Timber.e(ex);
            // Set to home
            model.setActionType(Destination.HOME.getCode());
        }
        return model;
    }

}
