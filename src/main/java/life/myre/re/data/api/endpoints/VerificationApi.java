/*
 * Runs a two-step token exchange with the "/verification" endpoints. getGrantToken serializes the
 * client id, encrypts the JSON with ReApi.encrypt, and sends it as the "t" query value.
 * getAccessToken decrypts a grant token with ReApi.decrypt, encrypts the result again, and sends
 * it the same way. Both methods append the query after ReApi.buildUrl, so the base path carries no
 * query of its own.
 */
package life.myre.re.data.api.endpoints;

import android.content.Context;

import life.myre.re.app.App;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.api.net.ApiRequest;
import life.myre.re.data.api.net.RequestSpec;
import life.myre.re.data.api.net.ResponseCallback;
import life.myre.re.data.models.verification.GrantTokenParam;
import life.myre.re.data.models.verification.GrantTokenResponse;
import life.myre.re.data.models.verification.VerifyTokenResponse;

public class VerificationApi {

    public static ApiRequest<VerifyTokenResponse> getGrantToken(Context context,
                                                                String clientId,
                                                                String tag,
                                                                ResponseCallback<VerifyTokenResponse> listCallback) {
        GrantTokenParam params = new GrantTokenParam(clientId);
        // the payload is sent encrypted in the "t" query parameter
        String query = TextFormatter.urlEncode(ReApi.encrypt(App.getGson().toJson(params)));

        RequestSpec spec = RequestSpec.newGet(context,
                String.format("%s?t=%s", ReApi.buildUrl("/verification", "/grant-token"), query),
                VerifyTokenResponse.class,
                listCallback,
                tag);
        return new ApiRequest<>(spec);
    }

    public static ApiRequest<GrantTokenResponse> getAccessToken(Context context,
                                                                String grantToken,
                                                                String tag,
                                                                ResponseCallback<GrantTokenResponse> listCallback) {
        // The grant token is decrypted and encrypted again rather than forwarded, so it must be in
        // a form ReApi.decrypt accepts. The new ciphertext is URL-encoded before it enters the
        // query.
        String key = ReApi.decrypt(grantToken);
        String query = TextFormatter.urlEncode(ReApi.encrypt(key));

        RequestSpec spec = RequestSpec.newGet(context,
                String.format("%s?t=%s", ReApi.buildUrl("/verification", "/access-token"), query),
                GrantTokenResponse.class,
                listCallback,
                tag);
        return new ApiRequest<>(spec);
    }
}
