// Stand-in for FastSave-Android (com.appizona.yehiahd.fastsave.FastSave): keeps objects and lists
// as JSON (Gson) in SharedPreferences.
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FastSave {
    private static FastSave instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private FastSave(Context context) {
        preferences = context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new FastSave(context);
    }

    /**
     * Before init this returns null, whereas the library's FastSave throws an exception asking for
     * FastSave.init to be called first.
     */
    public static FastSave getInstance() {
        return instance;
    }

    public <T> void saveObject(String key, T object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> void saveObjectsList(String key, List<T> objects) {
        saveObject(key, objects);
    }

    public <T> T getObject(String key, Class<T> classType) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, classType);
    }

    public <T> List<T> getObjectsList(String key, Class<T> classType) {
        String json = preferences.getString(key, null);
        return json == null ? null
                : gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, classType).getType());
    }

    public void deleteValue(String key) {
        preferences.edit().remove(key).apply();
    }
}
