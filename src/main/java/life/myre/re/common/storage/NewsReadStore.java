package life.myre.re.common.storage;

import io.realm.ac;
import io.realm.r;

import java.util.List;

import life.myre.re.data.db.FlagRecord;

/**
 * Keeps one FlagRecord per news id, with the enabled flag marking that item as read.
 */
public class NewsReadStore {

    private r realm;

    private NewsReadStore(r realm) {
        this.realm = realm;
    }

    public static int syncAndCountUnread(r realm, List<String> newsIds) {
        return new NewsReadStore(realm).syncNewsIds(newsIds);
    }

    public static void markRead(r realm, String newsId) {
        new NewsReadStore(realm).setRead(newsId);
    }

    public static void markAllRead(r realm, List<String> newsIds) {
        new NewsReadStore(realm).setReadAll(newsIds);
    }

    public static boolean isRead(r realm, String newsId) {
        return new NewsReadStore(realm).checkRead(newsId);
    }

    private boolean checkRead(String newsId) {
        // A null or closed realm makes every operation a no-op that reports false or zero.
        if (realm != null && !realm.b()) {
            FlagRecord newsRecord = realm.a(FlagRecord.class).a("newsId", newsId).b();

            return newsRecord == null ? false : newsRecord.isEnabled();
        }
        return false;
    }

    private void setReadAll(List<String> newsIds) {
        if (realm != null && !realm.b()) {
            try {
                // All ids are written in a single transaction, so a failure partway leaves no
                // partial batch committed.
                realm.c();

                // A null list throws inside the try and is only logged.
                for (String newsId : newsIds) {
                    FlagRecord newsRecord = realm.a(FlagRecord.class).a("newsId", newsId).b();
                    if (newsRecord == null) {
                        // A missing record is created with the id as its primary key before being
                        // marked read.
                        newsRecord = realm.a(FlagRecord.class, newsId);
                        newsRecord.setEnabled(true);

                        realm.b(newsRecord);
                    } else {
                        newsRecord.setEnabled(true);
                        realm.b(newsRecord);
                    }
                }

                realm.d();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
    }

    private void setRead(String newsId) {
        if (realm != null && !realm.b()) {
            try {
                realm.c();
                FlagRecord newsRecord = realm.a(FlagRecord.class).a("newsId", newsId).b();
                if (newsRecord == null) {
                    newsRecord = realm.a(FlagRecord.class, newsId);
                    newsRecord.setEnabled(true);

                    realm.b(newsRecord);
                } else {
                    newsRecord.setEnabled(true);

                    realm.b(newsRecord);
                }
                realm.d();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
    }

    // Removes records whose id is no longer listed, adds new ids as unread, then counts the unread ones.
    private int syncNewsIds(List<String> newsIds) {
        if (realm != null && !realm.b()) {
            // A null or empty list wipes every record and reports zero unread.
            if (newsIds == null || newsIds.size() == 0) {
                clearAll();
                return 0;
            }
            try {
                realm.c();

                // Stale records are removed before new ids are added, so the count covers only the
                // ids passed in.
                for (FlagRecord newsRecord : realm.a(FlagRecord.class).a()) {
                    if (!newsIds.contains(newsRecord.getLabel())) {
                        newsRecord.q();
                    }
                }

                for (String newsId : newsIds) {
                    FlagRecord record = realm.a(FlagRecord.class).a("newsId", newsId).b();
                    if (record == null) {
                        record = realm.a(FlagRecord.class, newsId);
                        // New ids start unread; ids already stored keep their read state.
                        record.setEnabled(false);
                        realm.b(record);
                    }
                }
                realm.d();

                // Counting runs after the commit, so it sees the records just added and removed.
                return countUnread();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
        return 0;
    }

    private int countUnread() {
        if (realm != null && !realm.b()) {
            try {
                ac records = realm.a(FlagRecord.class).a("isRead", false).a();

                // Returns zero for a null or empty result, otherwise the number of unread records.
                return records == null || records.size() == 0 ? 0 : records.size();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
        return 0;
    }

    private void clearAll() {
        if (realm != null && !realm.b()) {
            try {
                realm.c();

                realm.a(FlagRecord.class).a().a();

                realm.d();
            } catch (Exception e) {
                b.a.a_2.a(e);
            }
        }
    }
}
