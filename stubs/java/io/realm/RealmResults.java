// Stand-in for Realm's RealmResults (io.realm, realm-android): a snapshot of the objects a query
// found, which does not change when objects are added or deleted afterwards.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> {
            Object x = Realm.get(a, fieldName);
            Object y = Realm.get(b, fieldName);
            if (x == null || y == null) return sign * (x == y ? 0 : x == null ? -1 : 1);
            return sign * ((Comparable<Object>) x).compareTo(y);
        });
        return new RealmResults<>(sorted);
    }

    /**
     * Works outside a write transaction here, whereas Realm throws an IllegalStateException for
     * that.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !objects.isEmpty();
        for (E object : objects) object.deleteFromRealm();
        objects.clear();
        return deleted;
    }
}
