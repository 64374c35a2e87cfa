/*
 * Background service that registers a push token with the server. start() puts the token and
 * client id into the intent extras, and onHandleIntent reads them back. It stops on a missing
 * intent, a missing bundle or an empty value; otherwise it sends the PushTokenApi request with
 * this service as the response callback. A successful response sets PUSH_TOKEN_REGISTERED to true
 * in the settings store, and a failed one changes nothing.
 */
package life.myre.re.common.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.realm.Realm;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.api.account.PushTokenApi;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.common.logging.ErrorLogger;

public class PushTokenRegisterService extends IntentService implements ApiCallbacks.CommonCallbacks.CommonResponseCallback {

    public PushTokenRegisterService() {
        super("push_token_register_service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            stopSelf();
            return;
        }

        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                stopSelf();
                return;
            }

            String pushToken = bundle.getString("push_token");
            String clientId = bundle.getString("client_id");

            if (TextUtils.isEmpty(pushToken) || TextUtils.isEmpty(clientId)) {
                stopSelf();
                return;
            }

            // The result arrives through onResponse. An exception while building or sending the
            // request is only logged.
            new PushTokenApi(this, PushTokenApi.RequestType.REGISTER_PUSH_TOKEN).registerPushToken(clientId, pushToken);

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    @Override
    public void onResponse(boolean success, CommonResponse commonResponse, String errorMessage) {
        if (success) {
            SettingsStore.setValue(
                    Realm.getDefaultInstance(), SettingKey.PUSH_TOKEN_REGISTERED, true);
        }
    }

    /**
     * The extra keys must match those read in onHandleIntent, which runs on the service's worker
     * thread.
     */
    public static void start(Context context, String pushToken, String clientId) {
        Bundle bundle = new Bundle();
        bundle.putString("push_token", pushToken);
        bundle.putString("client_id", clientId);

        Intent intent = new Intent(context, PushTokenRegisterService.class);
        intent.putExtras(bundle);

        context.startService(intent);
    }
}
