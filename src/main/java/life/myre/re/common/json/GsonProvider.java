package life.myre.re.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This class provide Gson instance.
 */
public class GsonProvider {
    /**
     * Each call builds a new Gson with default settings.
     */
    public Gson createGson() {
        return new GsonBuilder().create();
    }
}
