package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FlagRecord extends RealmObject {

    @PrimaryKey
    String label;
    boolean enabled;

    /**
     * New flags start disabled until setEnabled is called.
     */
    public FlagRecord() {
        a(false);
    }

    public String getLabel() {
        return a();
    }

    /**
     * The readable accessors delegate to the interface methods a and b.
     */
    public boolean isEnabled() {
        return b();
    }

    public void setEnabled(boolean enabled) {
        a(enabled);
    }

    public String a() {
        return label;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean b() {
        return enabled;
    }
}
