// Stand-in for Realm's RealmQuery (io.realm, realm-android): filters the objects of one class,
// comparing the named fields by reflection.
package io.realm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return in(fieldName, new Object[] {value});
    }

    /**
     * A dotted link path throws here, though Realm queries can follow links that way.
     */
    public RealmQuery<E> in(String fieldName, Object[] values) {
        List<Object> wanted = Arrays.asList(values);
        for (Iterator<E> it = objects.iterator(); it.hasNext(); ) {
            if (!wanted.contains(Realm.get(it.next(), fieldName))) it.remove();
        }
        return this;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}
