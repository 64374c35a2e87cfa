// Stand-in for Realm's RealmObject (io.realm, realm-android): base class of stored records.
package io.realm;

import java.util.List;
import java.util.Map;

public abstract class RealmObject {
    /** The store of the database file holding this object; null until stored. */
    transient Map<Class<?>, List<RealmObject>> data;

    public final void deleteFromRealm() {
        synchronized (data) {
            // No transaction needed here, unlike Realm.
            data.get(getClass()).remove(this);
        }
    }
}
