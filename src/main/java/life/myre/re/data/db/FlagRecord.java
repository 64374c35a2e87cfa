/*
 * Realm-stored flag with a unique label and a boolean that starts false. Reads and writes go
 * through realmGet$ and realmSet$ methods.
 */
package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FlagRecord extends RealmObject {

    /**
     * The label is the primary key, so Realm allows only one stored record per label.
     */
    @PrimaryKey
    String label;
    boolean enabled;

    public FlagRecord() {
        // Sets false explicitly through the setter instead of relying on the field's default.
        realmSet$enabled(false);
    }

    public String getLabel() {
        return realmGet$label();
    }

    /**
     * The readable accessors delegate to the realmGet$ and realmSet$ methods.
     */
    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean realmGet$enabled() {
        return enabled;
    }
}
