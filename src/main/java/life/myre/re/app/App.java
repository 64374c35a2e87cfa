/*
 * Application entry point that sets up process-wide services once at startup and exposes them
 * through static accessors. onCreate configures logging, activity counting, local storage, and
 * Realm with a natively supplied encryption key. It then sets up Branch, Facebook app events, a
 * Volley queue and a shared Gson, and finally listens for push-token broadcasts. getInstance and
 * getGson throw until onCreate assigns the instance, so callers must run after the application has
 * been created.
 */
package life.myre.re.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;
import life.myre.re.common.fcm.FcmInstanceIdService;
import life.myre.re.common.json.GsonProvider;
import life.myre.re.common.logging.LogTree;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;

public class App extends MultiDexApplication {
    final boolean enabled = false;

    private static App instance;
    /**
     * Number of activities created and not yet destroyed, kept up to date by ActivityTracker; it
     * can be read without the application instance.
     */
    private static int activityCount;
    private static RequestQueue tracker;
    private static Gson gson;

    BroadcastReceiver tokenReceiver;

    static {
        // Loads the native library before any native method, here getRealmKey, can be called; a
        // load failure throws during class initialisation.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new LogTree());

        registerActivityLifecycleCallbacks(new ActivityTracker());

        com.appizona.yehiahd.fastsave.FastSave.init(this);

        Realm.init(this);
        // Must follow Realm.init, which has to run before a RealmConfiguration is built or a Realm
        // is opened.
        initRealm();

        Branch.enableLogging();

        // isProd parses with its own Gson, so it works here even though instance and gson are not
        // yet assigned.
        if (AppProperty.isProd()) {
            Branch.disableTestMode();
        } else {
            Branch.enableTestMode();
        }
        Branch.getAutoInstance(this);

        AppEventsLogger.activateApp(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // set instance
        instance = this;

        tracker = Volley.newRequestQueue(this);

        // Assigned after instance, so getGson would return null if called between these two steps
        // inside onCreate.
        gson = new GsonProvider().createGson();

        // Registered last, so a token broadcast can only be handled once the default Realm
        // configuration is in place.
        registerTokenReceiver();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can be loaded.
        MultiDex.install(this);
    }

    private void initRealm() {
        RealmConfiguration conf = createRealmConfig();
        Realm.setDefaultConfiguration(conf);
    }

    /**
     * Public so other code can open the same encrypted "re.realm" file; Realm needs a 64-byte key,
     * and a different key cannot open the existing file.
     */
    public static RealmConfiguration createRealmConfig() {
        RealmConfiguration conf = new RealmConfiguration.Builder()
            .name("re.realm")
            .encryptionKey(getRealmKey())
            .build();
        return conf;
    }

    private void registerTokenReceiver() {
        tokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reset token status
                try {
                    Realm realm = Realm.getDefaultInstance();
                    // Brings this thread's Realm up to date with writes from other threads before
                    // the setting is changed.
                    realm.refresh();

                    // Clears PUSH_TOKEN_REGISTERED on every new-token broadcast; any failure is
                    // only logged, so the flag can stay true.
                    SettingsStore.setValue(realm, SettingKey.PUSH_TOKEN_REGISTERED, false);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        };
        IntentFilter filter = new IntentFilter(FcmInstanceIdService.tokenBroadcastAction);
        registerReceiver(tokenReceiver, filter);
    }

    private static void checkCreated() {
        // Guards the static accessors against use before onCreate, for example from code running
        // during class loading.
        if (instance == null)
            throw new IllegalStateException("Application not be created yet.");
    }

    public static App getInstance() {
        checkCreated();
        return instance;
    }

    public static Gson getGson() {
        checkCreated();
        return gson;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Paired with the increment in onActivityCreated, so a create and destroy cycle such
            // as a rotation leaves the count unchanged.
            activityCount--;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    private static native byte[] getRealmKey();

}
