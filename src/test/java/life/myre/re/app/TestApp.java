package life.myre.re.app;

import com.facebook.FacebookSdk;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it. Robolectric runs no content providers before the app starts,
 * so this first does what the Facebook SDK's init provider does on a device.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // Google Play services is not on the test device: its ad-id service can't be bound (Robolectric
        // would bind it and never connect, and the Facebook SDK's attribution task, one per app start,
        // would wait for it for good, until the tasks filled AsyncTask's pool).
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // This runs before super.onCreate() so the SDK is ready before the app's own start code,
        // the same order a device gives through the init provider.
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
