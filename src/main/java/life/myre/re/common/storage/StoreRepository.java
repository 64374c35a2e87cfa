/*
 * Keeps saved stores as RecordEntry rows in a caller-supplied Realm, with the store id in name,
 * the display name in text and the time of saving in timestamp. Each static method wraps a private
 * instance for one call. Most operations return early, empty or null when the Realm is null or
 * closed, and log errors instead of throwing. Saving skips ids already present, deletion matches a
 * set of ids, and buildExplorationPage serves saved stores newest first, ten per page.
 */
package life.myre.re.common.storage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.models.store.StoreExplorationResponse;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.util.PaginationModel;

/**
 * This class is store(收藏店家) persistence logic operation
 */
public class StoreRepository {
    private Realm realm;

    private StoreRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * 儲存收藏店家
     *
     */
    public static void saveStores(Realm realm, RecordEntry... stores) {
        StoreRepository repository = new StoreRepository(realm);
        repository.upsertStores(stores);
    }

    public static void deleteStores(Realm realm, String... storeIds) {
        StoreRepository repository = new StoreRepository(realm);
        repository.deleteByStoreIds(storeIds);
    }

    /**
     * 收藏店家比對
     *
     */
    public static boolean findStore(Realm realm, String storeId) {
        StoreRepository repository = new StoreRepository(realm);
        // True only when an entry with this id exists; a null or closed Realm or a failed query
        // also gives false.
        return repository.findByStoreId(storeId) != null;
    }

    /**
     * 收藏店家分頁
     *
     */
    public static StoreExplorationResponse getExplorationPage(Realm realm, int index) {
        StoreRepository repository = new StoreRepository(realm);
        return repository.buildExplorationPage(index);
    }

    /**
     * Clear saved store data.
     *
     */
    public static void clearStores(Realm realm) {
        StoreRepository repository = new StoreRepository(realm);
        repository.clearAll();
    }

    /**
     *　取得有收藏的storeId 陣列
     */
    public static List<String> getStoreIds(Realm realm) {
        StoreRepository repository = new StoreRepository(realm);
        return repository.queryStoreIds();
    }

    /**
     * Returns an empty list on a null Realm, when it is closed, or on any error.
     */
    private List<String> queryStoreIds() {
        if (realm == null) return new ArrayList<>();
        if (realm.isClosed()) return new ArrayList<>();

        List<String> storeIds = new ArrayList<>();

        try {
            RealmResults<RecordEntry> entities = realm.where(RecordEntry.class).findAll();
            if (entities.size() == 0) return storeIds;

            storeIds = new ArrayList<>();
            for (RecordEntry entry : entities) {
                // Names are collected in the Realm's result order, with no sort applied.
                storeIds.add(entry.getName());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return new ArrayList<>();
        }

        return storeIds;
    }

    private void clearAll() {
        if (realm == null) return;
        if (realm.isClosed()) return;

        try {
            realm.beginTransaction();
            // Deletes every saved store within one transaction.
            realm.where(RecordEntry.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // Any failure cancels the transaction, so either all entries are removed or none.
            if (realm.isInTransaction()) realm.cancelTransaction();
        }
    }

    private RecordEntry findByStoreId(String storeId) {
        if (realm == null) return null;
        if (realm.isClosed()) return null;

        try {
            return realm.where(RecordEntry.class).equalTo("name", storeId)
                    .findFirst();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    private StoreExplorationResponse buildExplorationPage(int page) {
        StoreExplorationResponse response = new StoreExplorationResponse();

        try {
            // 分頁物件
            PaginationModel paginationModel = new PaginationModel();
            paginationModel.setSize(10);
            // Pages are 1-based with a fixed size of 10.
            paginationModel.setIndex(page);

            // 依加入日期由新到舊排序
            RealmResults<RecordEntry> entities = realm.where(RecordEntry.class).findAll()
                    .sort("timestamp", Sort.DESCENDING);

            // 總頁數 (Math.ceil : 小數位無條件進一位)
            double pageAmount = Math.ceil((double) entities.size() / paginationModel.getSize());
            // 23 saved stores give ceil(2.3) = 3 pages; the count is set even when the request is
            // rejected below.
            paginationModel.setPageAmount((int) pageAmount);

            // 項目結果
            List<StoreModel> storeModels = new ArrayList<>();
            // 如果 數量 == 0, page < 1 回傳 success false
            if (entities.size() == 0 || page < 1) {
                // 當前數量
                paginationModel.setDataAmount(0);
                // No stores, or a page below 1, ends here with resultCode 404 and an empty list.
                response.setSuccess(false);
                response.setResultCode("404");
                response.setPage(paginationModel);
                response.setStores(storeModels);

                return response;
            }

            int iStart, iEnd;
            iEnd = entities.size() - 1;
            // Indices point into the newest-first results: for 23 stores, page 2 runs from 10 to
            // 19 because its last index 19 is within 22, and page 3 runs from 20 to 22 because 29
            // is not.
            iStart = (paginationModel.getIndex() - 1) * paginationModel.getSize();

            int iLastDistance = iStart + paginationModel.getSize() - 1;
            if (iLastDistance <= iEnd) {
                iEnd = iLastDistance;
            }
            // 當前數量
            paginationModel.setDataAmount(iEnd - iStart + 1);

            for (; iStart <= iEnd; iStart++) {
                RecordEntry entry = entities.get(iStart);

                StoreModel storeModel = new StoreModel();
                // The stored name becomes the model id and the stored text becomes its name.
                storeModel.setId(entry.getName());
                storeModel.setName(entry.getText());

                storeModels.add(storeModel);
            }

            response.setSuccess(true);
            response.setResultCode("200");
            response.setStores(storeModels);
            response.setPage(paginationModel);

            return response;
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        // Reached only after a caught exception; success is not set here, so it keeps the
        // response's default.
        response.setResultCode("500");
        response.setResultMessage(App.getInstance().getString(R.string.error_default));

        return response;
    }

    private void upsertStores(RecordEntry... stores) {
        if (realm == null) return;
        if (realm.isClosed()) return;
        // Null or empty input returns before any transaction opens.
        if (stores == null || stores.length == 0) return;

        try {
            realm.beginTransaction();
            for (RecordEntry store : stores) {
                RecordEntry entry = realm.where(RecordEntry.class)
                        .equalTo("name", store.getName())
                        .findFirst();

                // if exists, do nothing
                if (entry != null) continue;

                // create a new entity
                entry = realm.createObject(RecordEntry.class, store.getName());
                // Only new ids get text and a timestamp, so saving a store again keeps its first
                // timestamp, its original text and its place in the newest-first order.
                entry.setText(store.getText());
                entry.setTimestamp(new Date());

                realm.copyToRealmOrUpdate(entry);
            }
            // All new entries commit together; a failure cancels the transaction and none of them
            // is kept.
            realm.commitTransaction();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            if (realm.isInTransaction()) realm.cancelTransaction();
        }
    }

    private void deleteByStoreIds(String... storeIds) {
        if (realm == null) return;
        if (realm.isClosed()) return;
        if (storeIds == null || storeIds.length == 0) return;

        try {
            // in matches every id in the array at once; ids with no entry are ignored.
            final RealmResults<RecordEntry> entries =
                    realm.where(RecordEntry.class).in("name", storeIds)
                            .findAll();
            if (entries.size() > 0) {
                // executeTransaction commits the delete, or cancels it and rethrows on failure,
                // which the catch below logs; it runs only when something matched.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        entries.deleteAllFromRealm();
                    }
                });
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }
}
