/*
 * Checks the app's local storage helpers on Robolectric's default Realm: typed settings, a
 * security code with an expiry, news read flags with unread counts, paged liked stores, and the
 * search history kept in AppCache. Each test writes through the store classes and reads back
 * through the same classes, with no server involved. One read goes through a fresh
 * Realm.getDefaultInstance() instead of the held instance, so writes must be visible to any
 * default instance.
 */
package life.myre.re.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import life.myre.re.common.cache.AppCache;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.db.SettingsRecord;
import life.myre.re.data.models.store.StoreExplorationResponse;
import life.myre.re.modules.searchMarker.SearchHistoryModel;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void settingsAreReadBackWithTheirTypes() {
        // Each SettingWrite is a key followed by its values: GREEN_MESSAGE gets a flag and a text,
        // and FORCE_UPDATE gets three values of different types.
        SettingsStore.setValues(Realm.getDefaultInstance(), null, Arrays.asList(
                new SettingWrite(SettingKey.GREEN_MESSAGE, true, "hello"),
                new SettingWrite(SettingKey.FORCE_UPDATE, "force-update", "{}", 3L)));

        // The flag comes back through isEnabled and the text through getStringValue, so each value
        // lands in its own typed field.
        SettingsRecord message = SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.GREEN_MESSAGE);
        assertTrue(message.isEnabled());
        assertEquals("hello", message.getStringValue());
        SettingsRecord update = SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.FORCE_UPDATE);
        // For FORCE_UPDATE the JSON text "{}" is read through getValue, not getStringValue.
        assertEquals("{}", update.getValue());
        // A write with too few values is refused and keeps the earlier ones.
        SettingsStore.setValue(Realm.getDefaultInstance(), SettingKey.GREEN_MESSAGE, false);
        // The refused single-value write left the flag from the first write at true.
        assertTrue(SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.GREEN_MESSAGE).isEnabled());
    }

    @Test
    public void securityCodeIsKeptUntilItExpires() {
        Realm realm = Realm.getDefaultInstance();
        SettingsStore.saveSecurityCode(realm, "123456");
        // A code saved a moment ago has not expired, so it is returned as saved.
        assertEquals("123456", SettingsStore.getSecurityCode(realm));

        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        // Rewrites the code with an expiry one minute in the past, so the read that follows
        // returns an empty string instead of the old code.
        SettingsStore.setValue(realm, SettingKey.SECURITY_CODE, "123456", past.getTimeInMillis());
        assertEquals("", SettingsStore.getSecurityCode(realm));
    }

    @Test
    public void newsReadFlagsAndUnreadCount() {
        Realm realm = Realm.getDefaultInstance();
        // None of the three ids has been read yet, so all three count as unread.
        assertEquals(3, NewsReadStore.syncAndCountUnread(realm, Arrays.asList("a", "b", "c")));
        NewsReadStore.markRead(realm, "b");

        // "a" is gone from the server, "d" is new, "b" stays read.
        assertEquals(2, NewsReadStore.syncAndCountUnread(Realm.getDefaultInstance(), Arrays.asList("b", "c", "d")));
        // "b" keeps its read flag through the second sync; "a" no longer appears in the server's
        // list and is no longer read.
        assertTrue(NewsReadStore.isRead(realm, "b"));
        assertFalse(NewsReadStore.isRead(realm, "a"));

        NewsReadStore.markAllRead(realm, Arrays.asList("c", "d"));
        // With "b", "c" and "d" all read, the unread count drops to zero.
        assertEquals(0, NewsReadStore.syncAndCountUnread(realm, Arrays.asList("b", "c", "d")));
    }

    @Test
    public void likedStoresArePagedTenAtATimeAndCleared() {
        Realm realm = Realm.getDefaultInstance();
        // 25 stores make pages of 10, 10 and 5.
        RecordEntry[] stores = new RecordEntry[25];
        for (int i = 0; i < stores.length; i++) {
            stores[i] = new RecordEntry("store" + i, "Store " + i);
        }
        StoreRepository.saveStores(realm, stores);
        // Saving store3 again under a new name replaces it, since the id count below stays at 25.
        StoreRepository.saveStores(realm, new RecordEntry("store3", "Renamed"));

        StoreExplorationResponse first = StoreRepository.getExplorationPage(realm, 1);
        assertEquals(10, first.getStores().size());
        // The page count is 25 divided by 10, rounded up: 3.
        assertEquals(3, first.getPage().getPageAmount());
        assertEquals(5, StoreRepository.getExplorationPage(realm, 3).getStores().size());
        assertEquals(25, StoreRepository.getStoreIds(realm).size());

        StoreRepository.deleteStores(realm, "store3", "store4");
        assertFalse(StoreRepository.findStore(realm, "store3"));
        // Only the deleted ids are gone; store5 is still found.
        assertTrue(StoreRepository.findStore(realm, "store5"));

        StoreRepository.clearStores(realm);
        StoreExplorationResponse empty = StoreRepository.getExplorationPage(realm, 1);
        // Once the stores are cleared, an empty page reports failure with result code "404"
        // instead of an empty list.
        assertFalse(empty.isSuccess());
        assertEquals("404", empty.getResultCode());
    }

    @Test
    public void lastFiveSearchesAreKeptNewestFirst() {
        // After six searches only five remain, newest first: shop6, shop5, shop4, shop3, shop2.
        for (int i = 1; i <= 6; i++) {
            AppCache.DataCache.addSearchHistory(search("shop" + i));
        }
        // Repeating shop3 moves it to the front instead of adding it twice, giving shop3, shop6,
        // shop5, shop4, shop2; a duplicate would have pushed shop2 out and left shop3 at index 4.
        AppCache.DataCache.addSearchHistory(search("shop3"));

        List<SearchHistoryModel> history = AppCache.DataCache.getSearchHistory();
        assertEquals(5, history.size());
        assertEquals("shop3", history.get(0).getText());
        assertEquals("shop6", history.get(1).getText());
        assertEquals("shop2", history.get(4).getText());
    }

    /**
     * Builds a history entry with only its text set, which is all the history test compares.
     */
    private static SearchHistoryModel search(String text) {
        SearchHistoryModel model = new SearchHistoryModel();
        model.setText(text);
        return model;
    }
}
