package life.myre.re.app;

import com.facebook.FacebookSdk;

/**
 * The app as Robolectric starts it. Robolectric runs no content providers before the app starts,
 * so this first does what the Facebook SDK's init provider does on a device.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
