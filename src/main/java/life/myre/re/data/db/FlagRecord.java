package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.h;

public class FlagRecord extends RealmObject implements h {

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

    @Override
    public String a() {
        return label;
    }

    @Override
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean b() {
        return enabled;
    }
}
