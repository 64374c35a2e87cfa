/*
 * Checks two things about data models: the Gson built by GsonProvider maps a JSON server reply
 * onto GrantTokenResponse, and an ActionModel wrapped with Parceler survives a Bundle written to a
 * Parcel and read back, as intent extras are.
 */
package life.myre.re.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import life.myre.re.common.json.GsonProvider;
import life.myre.re.data.models.user.UserOtpResponse;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.data.models.verification.GrantTokenResponse;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @Test
    public void serverReplyParsesIntoResponseModel() {
        // The "t" key of the reply is the value getToken returns.
        GrantTokenResponse reply = new GsonProvider().createGson().fromJson(
                "{\"success\":true,\"resultCode\":\"200\",\"resultMessage\":\"\",\"t\":\"abc\"}",
                GrantTokenResponse.class);

        assertTrue(reply.isSuccess());
        assertEquals("200", reply.getResultCode());
        assertEquals("abc", reply.getToken());
    }

    @Test
    public void modelSurvivesParcelsLikeAnIntentExtra() {
        ActionModel action = new ActionModel();
        action.setActionType(7);
        action.setUrl("http://127.0.0.1/page");
        Bundle extras = new Bundle();
        extras.putParcelable("refer_page", Parcels.wrap(action));

        // Writes the Bundle to a Parcel and reads it back from position 0, so the model goes
        // through the full write and read rather than staying in memory.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        ActionModel back = Parcels.unwrap(read.getParcelable("refer_page"));

        assertEquals(7, back.getActionType());
        assertEquals("http://127.0.0.1/page", back.getUrl());
        // The page title was never set, yet it reads back as "" rather than null.
        assertEquals("", back.getPageTitle());
    }
}
