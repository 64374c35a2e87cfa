/*
 * Handles a refreshed Firebase instance token: it logs the token, sends a broadcast with no
 * extras, then writes the token to the Realm settings under FCM_TOKEN. PushTokenRegisterService is
 * started only when that write reports success, with the token and the device id read from the
 * same realm. The write's callback then refreshes and closes that realm.
 */
package life.myre.re.common.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.realm.Realm;

import life.myre.re.common.device.DeviceIdentity;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.common.logging.ErrorLogger;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

    public static String tokenBroadcastAction = "fcm_token_broadcast";

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        ErrorLogger.log("FCM token: %s", refreshedToken);

        // Receivers learn only that a refresh happened. The broadcast goes out before the save,
        // and it is sent even when the token is null.
        getApplicationContext().sendBroadcast(new Intent(tokenBroadcastAction));

        saveToken(refreshedToken);
    }

    private void saveToken(final String token) {
        if (token == null) return;

        // The callback below owns this realm and closes it after the write, so the realm must stay
        // open when this method returns.
        final Realm realm = Realm.getDefaultInstance();
        SettingsStore.SettingsCallback settingsCallback = new SettingsStore.SettingsCallback() {
            @Override
            public void onResult(boolean result) {
                if (!result) {
                    ErrorLogger.warn("Something wrong when FCM token save to local, please check it.");
                } else {
                    // The new token is sent to the server with this device's id.
                    PushTokenRegisterService.start(getApplicationContext(), token, DeviceIdentity.fromRealm(realm));
                }

                // The null check is made on the realm the callback captured; the realm.refresh() call on
                // line 49 already needs it to be non-null.
                if (realm != null) {
                    realm.refresh();
                    realm.close();
                }
            }
        };

        realm.refresh();

        SettingsStore.setValueWithCallback(realm, settingsCallback, SettingKey.FCM_TOKEN, token);
    }
}
