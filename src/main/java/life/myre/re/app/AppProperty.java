/*
 * Static helpers that report the app version, device details and the build environment. Version
 * values come from PackageManager for the running App instance, so they need the application to
 * exist. url, officialUrl and the production flag are parsed from the JSON that native getEnvInfo
 * returns, and each is cached in a static field after its first read.
 */
package life.myre.re.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import timber.log.Timber;
import life.myre.re.data.models.app.ApiInfo;

public class AppProperty {
    /**
     * -1 means not yet read; otherwise 1 means production and 0 means any other environment.
     */
    private static int envCache = -1;
    private static String url, officialUrl;

    static {
        System.loadLibrary("native-lib");
    }

    public static int getVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            Context context = App.getInstance();
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppProperty", e.toString());
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Stays an empty string if the package lookup fails.
        String versionName = "";
        try {
            Context context = App.getInstance();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppProperty", e.toString());
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppCode() {
        return "886";
    }

    public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    public static String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    public static String getUserAgent() {
        try {
            // Fields are joined with "$"; for example, OS release "9", version name "1.0" and
            // model "Pixel 3" give "2$9$1.0$Pixel 3".
            int os = 2;
            return String.format("%s$%s$%s$%s", os, getOsVersion(), getVersionName(), getModel());
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    private static native String getEnvInfo();

    public static String getUrl2() {
        if (url != null) {
            return url;
        }
        String json = getEnvInfo();
        // App.getGson throws IllegalStateException until App.onCreate has assigned the instance,
        // so this cannot run earlier.
        url = App.getGson().fromJson(json, ApiInfo.class).getUrl();
        return url;
    }

    public static String getOfficialUrl2() {
        if (officialUrl != null) {
            return officialUrl;
        }
        String json = getEnvInfo();
        officialUrl = App.getGson().fromJson(json, ApiInfo.class).getOfficialUrl();
        return officialUrl;
    }

    public static boolean isProd() {
        if (-1 != envCache) {
            return envCache == 1;
        }

        String json = getEnvInfo();
        // Uses a fresh Gson rather than App.getGson, so it can run inside App.onCreate.
        envCache = new Gson().fromJson(json, ApiInfo.class).isProd ? 1 : 0;
        return envCache == 1;
    }
}
