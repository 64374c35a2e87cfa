// Stand-in for Realm's Sort (io.realm, realm-android): the sort order of RealmResults.sort.
package io.realm;

public enum Sort {
    /**
     * Realm also has ASCENDING.
     */
    DESCENDING
}
