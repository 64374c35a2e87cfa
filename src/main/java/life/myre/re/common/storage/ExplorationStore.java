/*
 * Keeps a short history of exploration parameter sets in Realm, each one serialized by App's Gson
 * into the title of a SyncRecord. The static entry points wrap the caller's Realm in a short-lived
 * instance; opening and closing that Realm stays with the caller. A save matches an existing
 * record by identical JSON text and refreshes its modifiedAt, otherwise it creates a record. It
 * then prunes the rest, all in one transaction that is cancelled on any exception. Reading returns
 * entries newest modifiedAt first and skips titles that fail to parse.
 */
package life.myre.re.common.storage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.db.SyncRecord;
import life.myre.re.data.models.store.StoreExplorationParams;

@Deprecated
public class ExplorationStore {

    private Realm realm;

    private ExplorationStore(Realm realm) {
        this.realm = realm;
    }

    public static void save(Realm realm, StoreExplorationParams params) {
        new ExplorationStore(realm).saveParams(params);
    }

    public static List<StoreExplorationParams> loadAll(Realm realm) {
        return new ExplorationStore(realm).readAll();
    }

    public static void clear(Realm realm) {
        new ExplorationStore(realm).clearAll();
    }

    /**
     * A null or closed Realm, or null params, makes the save a silent no-op.
     */
    private void saveParams(StoreExplorationParams params) {
        if (realm != null && !realm.isClosed() && params != null) {
            try {
                realm.beginTransaction();

                String json = App.getGson().toJson(params);

                // Deduplication depends on the exact serialized text, so only parameter sets that
                // produce identical JSON match.
                SyncRecord record = realm.where(SyncRecord.class).equalTo("title", json).findFirst();
                if (record == null) {
                    // The new record's primary key is the current time in milliseconds.
                    record = realm.createObject(SyncRecord.class, new Date().getTime());
                    record.setTitle(App.getGson().toJson(params));
                    record.setVersion(1);
                    record.setModifiedAt(new Date());
                } else {
                    record.setModifiedAt(new Date());
                }

                realm.copyToRealmOrUpdate(record);

                // Keeps only the six newest records.
                RealmResults<SyncRecord> records = realm.where(SyncRecord.class).findAll().sort("serverId", Sort.DESCENDING);
                // Records are ordered by serverId, highest first. With nine records, lastIndex is
                // 8, so indexes 8, 7 and 6 are deleted and indexes 0 to 5 stay.
                int lastIndex = records.size() - 1;
                if (lastIndex >= 6) {
                    for (int i = lastIndex; i >= 6; i--) {
                        SyncRecord cur = records.get(i);
                        cur.deleteFromRealm();
                    }
                }

                realm.commitTransaction();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                // Cancelling keeps a failed save from leaving the Realm inside an open
                // transaction.
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
    }

    private List<StoreExplorationParams> readAll() {
        if (realm != null && !realm.isClosed()) {
            try {
                // Sorting by modifiedAt puts a re-saved parameter set first, since saving an
                // existing one only refreshes that date.
                RealmResults<SyncRecord> records = realm.where(SyncRecord.class).findAll().sort("modifiedAt", Sort.DESCENDING);
                if (records == null || records.size() == 0) {
                    return new ArrayList<>();
                }
                List<StoreExplorationParams> list = new ArrayList<>();
                for (SyncRecord record : records) {
                    StoreExplorationParams params = fromJson(record.getTitle());

                    if (params != null) {
                        list.add(params);
                    }
                }
                return list;
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Deletes every SyncRecord in this Realm inside one transaction, cancelled if anything throws.
     */
    private void clearAll() {
        if (realm != null && !realm.isClosed()) {
            try {
                realm.beginTransaction();

                realm.where(SyncRecord.class).findAll().deleteAllFromRealm();

                realm.commitTransaction();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
    }

    /**
     * Returns null on a parse failure, and readAll drops those entries instead of failing the
     * whole read.
     */
    private StoreExplorationParams fromJson(String json) {
        try {
            return App.getGson().fromJson(json, StoreExplorationParams.class);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }
}
