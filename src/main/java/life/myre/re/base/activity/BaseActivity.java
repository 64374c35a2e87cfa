package life.myre.re.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import life.myre.re.R;

/**
 * Base of the app's screens: holds the screen's open Realm (opened in onCreate, closed in
 * onDestroy), the view messages show in, the busy flag and the name of the screen that opened this
 * one, and registers on EventBus the screens that subscribe to events.
 */
public class BaseActivity extends AppCompatActivity {
    /** True while the screen waits for a call it started. */
    protected boolean isLoading = false;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opened before super.onCreate so fragments restored inside it can already call getRealm.
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);
        // EventBus.register throws for a class with no @Subscribe method, so only subscribing
        // screens register.
        if (hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the conditional register: screens without subscribers were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // getRealm returns a closed instance from here on.
        realm.close();
        super.onDestroy();
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * The id of the view that messages show in.
     */
    public int getMessageContainer() {
        return R.id.container_main;
    }

    /**
     * The class name of the screen that opened this one, or null.
     */
    public String getCallerName() {
        // Null when the opening intent has no such extra.
        return getIntent().getStringExtra("last_activity_class_name");
    }

    public void closePage() {
        finish();
    }

    private boolean hasSubscribers() {
        // getMethods lists only public methods, inherited ones included. EventBus only accepts
        // public subscriber methods.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
