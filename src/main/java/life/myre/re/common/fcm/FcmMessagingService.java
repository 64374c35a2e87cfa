/*
 * Turns Firebase data messages into either a tray notification or an in-app event. handleData
 * needs a "notification" JSON with a non-empty title and body, plus a non-empty "action" JSON;
 * both are parsed with the app's Gson, and any missing or unparsable part drops the message. With
 * an activity count of zero the message always goes to the tray, where AppNavigator builds the tap
 * intent from the action. Otherwise the three GET_RCOIN_* destinations are posted to EventBus and
 * all other destinations still go to the tray.
 */
package life.myre.re.common.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import life.myre.re.app.App;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.common.item.ActionItem;
import life.myre.re.data.models.app.NotificationModel;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.common.logging.ErrorLogger;

public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() == null) {
            ErrorLogger.warn("There is a remote Message without the data");
        } else {
            handleData(remoteMessage.getData());
        }
    }

    /**
     * Each check returns early, and any exception thrown here is logged and ends handling, so a
     * bad message never shows anything.
     */
    private void handleData(Map<String, String> data) {
        try {
            NotificationModel notification = parseNotification(data.get("notification"));
            if (notification == null) return;

            String actionJsonStr = data.get("action");
            if (TextUtils.isEmpty(actionJsonStr)) return;

            ActionModel action = parseAction(actionJsonStr);
            if (action == null) return;

            if (App.getActivityCount() == 0) {
                showNotification(notification, action);

            } else {
                // APP内收到消息后的提示场景会不一样
                Destination actionType = Destination.fromCode(action.getActionType());
                switch (actionType) {
                    case GET_RCOIN_SUCCESS:
                    case GET_RCOIN_FAIL:
                    case GET_RCOIN_FORM:
                        // The ActionItem carries the title, body and action, so an EventBus
                        // subscriber can present the message inside the app.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ActionItem(
                                notification.getTitle(), notification.getBody(), action));
                        break;

                    default:
                        showNotification(notification, action);
                        break;
                }
            }

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    private void showNotification(NotificationModel notification, ActionModel action) {
        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        helper.show(
                notification.getTitle(), notification.getBody(),
                AppNavigator.createActionIntent(getApplicationContext(), action));
    }

    /**
     * Returns null for a null string, a null Gson result, or an empty title or body. When Gson
     * throws, notification is still null, so null is returned after logging.
     */
    private NotificationModel parseNotification(String str) {
        if (str == null) return null;

        NotificationModel notification = null;
        try {
            notification = App.getGson().fromJson(str, NotificationModel.class);
            return (notification == null
                    || TextUtils.isEmpty(notification.getBody())
                    || TextUtils.isEmpty(notification.getTitle()))
                    ? null : notification;

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return notification;
    }

    /**
     * Checks no fields; a Gson failure is logged and the method returns null.
     */
    private ActionModel parseAction(String str) {
        ActionModel action = null;
        try {
            action = App.getGson().fromJson(str, ActionModel.class);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return action;
    }
}
