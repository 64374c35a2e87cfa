/*
 * Loads typefaces from the app's assets and keeps each one in a static table keyed by asset path,
 * so a font file is read once per process. When loading throws, null is returned and nothing is
 * cached, so a later call tries again.
 */
package life.myre.re.common.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

import life.myre.re.app.App;

public class FontCache {
    private static Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface loadTypeface(String fontPath) {
        Typeface typeface = cache.get(fontPath);
        if (typeface == null) {
            try {
                AssetManager manager = App.getInstance().getAssets();
                typeface = Typeface.createFromAsset(manager, fontPath);
                // cache the font for later
                cache.put(fontPath, typeface);
            } catch (Exception e) {
                return null;
            }
        }

        return typeface;
    }

    public static Typeface loadDefaultTypeface() {
        return loadTypeface("refonts-android-180511.ttf");
    }
}
