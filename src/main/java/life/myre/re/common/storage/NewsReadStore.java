package life.myre.re.common.storage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import life.myre.re.data.db.FlagRecord;

/**
 * Keeps one FlagRecord per news id, with the enabled flag marking that item as read.
 */
public class NewsReadStore {

    private Realm realm;

    private NewsReadStore(Realm realm) {
        this.realm = realm;
    }

    public static int syncAndCountUnread(Realm realm, List<String> newsIds) {
        return new NewsReadStore(realm).syncNewsIds(newsIds);
    }

    public static void markRead(Realm realm, String newsId) {
        new NewsReadStore(realm).setRead(newsId);
    }

    public static void markAllRead(Realm realm, List<String> newsIds) {
        new NewsReadStore(realm).setReadAll(newsIds);
    }

    public static boolean isRead(Realm realm, String newsId) {
        return new NewsReadStore(realm).checkRead(newsId);
    }

    private boolean checkRead(String newsId) {
        // A null or closed realm makes every operation a no-op that reports false or zero.
        if (realm != null && !realm.isClosed()) {
            FlagRecord newsRecord = realm.where(FlagRecord.class).equalTo("label", newsId).findFirst();

            return newsRecord == null ? false : newsRecord.isEnabled();
        }
        return false;
    }

    private void setReadAll(List<String> newsIds) {
        if (realm != null && !realm.isClosed()) {
            try {
                // All ids are written in a single transaction, so a failure partway leaves no
                // partial batch committed.
                realm.beginTransaction();

                // A null list throws inside the try and is only logged.
                for (String newsId : newsIds) {
                    FlagRecord newsRecord = realm.where(FlagRecord.class).equalTo("label", newsId).findFirst();
                    if (newsRecord == null) {
                        // A missing record is created with the id as its primary key before being
                        // marked read.
                        newsRecord = realm.createObject(FlagRecord.class, newsId);
                        newsRecord.setEnabled(true);

                        realm.copyToRealmOrUpdate(newsRecord);
                    } else {
                        newsRecord.setEnabled(true);
                        realm.copyToRealmOrUpdate(newsRecord);
                    }
                }

                realm.commitTransaction();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
    }

    private void setRead(String newsId) {
        if (realm != null && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                FlagRecord newsRecord = realm.where(FlagRecord.class).equalTo("label", newsId).findFirst();
                if (newsRecord == null) {
                    newsRecord = realm.createObject(FlagRecord.class, newsId);
                    newsRecord.setEnabled(true);

                    realm.copyToRealmOrUpdate(newsRecord);
                } else {
                    newsRecord.setEnabled(true);

                    realm.copyToRealmOrUpdate(newsRecord);
                }
                realm.commitTransaction();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
    }

    // Removes records whose id is no longer listed, adds new ids as unread, then counts the unread ones.
    private int syncNewsIds(List<String> newsIds) {
        if (realm != null && !realm.isClosed()) {
            // A null or empty list wipes every record and reports zero unread.
            if (newsIds == null || newsIds.size() == 0) {
                clearAll();
                return 0;
            }
            try {
                realm.beginTransaction();

                // Stale records are removed before new ids are added, so the count covers only the
                // ids passed in.
                for (FlagRecord newsRecord : realm.where(FlagRecord.class).findAll()) {
                    if (!newsIds.contains(newsRecord.getLabel())) {
                        newsRecord.deleteFromRealm();
                    }
                }

                for (String newsId : newsIds) {
                    FlagRecord record = realm.where(FlagRecord.class).equalTo("label", newsId).findFirst();
                    if (record == null) {
                        record = realm.createObject(FlagRecord.class, newsId);
                        // New ids start unread; ids already stored keep their read state.
                        record.setEnabled(false);
                        realm.copyToRealmOrUpdate(record);
                    }
                }
                realm.commitTransaction();

                // Counting runs after the commit, so it sees the records just added and removed.
                return countUnread();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
        return 0;
    }

    private int countUnread() {
        if (realm != null && !realm.isClosed()) {
            try {
                RealmResults records = realm.where(FlagRecord.class).equalTo("enabled", false).findAll();

                // Returns zero for a null or empty result, otherwise the number of unread records.
                return records == null || records.size() == 0 ? 0 : records.size();
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
        return 0;
    }

    private void clearAll() {
        if (realm != null && !realm.isClosed()) {
            try {
                realm.beginTransaction();

                realm.where(FlagRecord.class).findAll().deleteAllFromRealm();

                realm.commitTransaction();
            } catch (Exception e) {
                timber.log.Timber.e(e);
                if (realm.isInTransaction()) realm.cancelTransaction();
            }
        }
    }
}
