package life.myre.re.common.storage;

import io.realm.ac;
import io.realm.af;
import io.realm.r;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import life.myre.re.app.App;
import life.myre.re.data.db.SyncRecord;
import life.myre.re.data.models.store.StoreExplorationParams;

/**
 * Stores recent exploration parameters as JSON in SyncRecord rows.
 */
@Deprecated
public class ExplorationStore {

    private r realm;

    private ExplorationStore(r realm) {
        this.realm = realm;
    }

    public static void save(r realm, StoreExplorationParams params) {
        new ExplorationStore(realm).saveParams(params);
    }

    public static List<StoreExplorationParams> loadAll(r realm) {
        return new ExplorationStore(realm).readAll();
    }

    public static void clear(r realm) {
        new ExplorationStore(realm).clearAll();
    }

    private void saveParams(StoreExplorationParams params) {
        // A null params, null realm or closed realm skips the save.
        if (realm != null && !realm.b() && params != null) {
            try {
                realm.c();

                String json = App.getGson().toJson(params);

                // The same params serialise to the same JSON, so saving a repeat only refreshes
                // its modified time.
                SyncRecord record = realm.a(SyncRecord.class).a("condition", json).b();
                if (record == null) {
                    // The current time in milliseconds becomes the primary key for a new record.
                    record = realm.a(SyncRecord.class, new Date().getTime());
                    record.setTitle(App.getGson().toJson(params));
                    record.setVersion(1);
                    record.setModifiedAt(new Date());
                } else {
                    record.setModifiedAt(new Date());
                }

                realm.b(record);

                // Keeps only the six newest records.
                ac<SyncRecord> records = realm.a(SyncRecord.class).a().a("id", af.DESCENDING);
                int lastIndex = records.size() - 1;
                // With eight records, lastIndex is 7 and the records at 6 and 7 are deleted,
                // leaving six.
                if (lastIndex >= 6) {
                    for (int i = 6; i <= lastIndex; i++) {
                        SyncRecord cur = records.a(i);
                        cur.q();
                    }
                }

                realm.d();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
    }

    private List<StoreExplorationParams> readAll() {
        if (realm != null && !realm.b()) {
            try {
                // Sorts on a different field from the one used when trimming.
                ac<SyncRecord> records = realm.a(SyncRecord.class).a().a("dateAdded", af.DESCENDING);
                if (records == null || records.size() == 0) {
                    return new ArrayList<>();
                }
                List<StoreExplorationParams> list = new ArrayList<>();
                for (SyncRecord record : records) {
                    StoreExplorationParams params = fromJson(record.getTitle());

                    // Rows whose JSON can't be parsed are skipped, not returned as nulls.
                    if (params != null) {
                        list.add(params);
                    }
                }
                return list;
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
        return new ArrayList<>();
    }

    private void clearAll() {
        if (realm != null && !realm.b()) {
            try {
                realm.c();

                realm.a(SyncRecord.class).a().a();

                realm.d();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
    }

    private StoreExplorationParams fromJson(String json) {
        try {
            return App.getGson().fromJson(json, StoreExplorationParams.class);
        } catch (Exception e) {
            b.a.a_2.a(e);
        }
        return null;
    }
}
