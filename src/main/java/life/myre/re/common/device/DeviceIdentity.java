/*
 * Returns one device identifier per process, reading it from the DEVICE_ID setting on first use
 * and otherwise generating and saving one. The static cachedId is shared by every instance, so
 * once it is set the Realm passed in is not used again.
 */
package life.myre.re.common.device;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.db.SettingsRecord;

public class DeviceIdentity {
    private Realm realm;
    private static String cachedId;

    private DeviceIdentity(Realm realm) {
        this.realm = realm;
    }

    /**
     * 取得裝置識別碼，沒有時產生並儲存
     *
     */
    public static String fromRealm(Realm realm) {
        DeviceIdentity settingDeviceId = new DeviceIdentity(realm);
        return settingDeviceId.resolveId();
    }

    private String resolveId() {
        if (cachedId != null) return cachedId;

        SettingsRecord setting = SettingsStore.getEntity(realm, SettingKey.DEVICE_ID);
        if (setting != null) {
            cachedId = setting.getToken();
        }

        if (cachedId == null) {
            // A new identifier joins a random UUID and the current epoch milliseconds with a
            // hyphen, and is saved so later launches read it back.
            Date currentDate = new Date();
            cachedId = String.format("%s-%s",
                    UUID.randomUUID().toString(),
                    currentDate.getTime()
            );

            SettingsStore.setValue(realm, SettingKey.DEVICE_ID,
                    cachedId);
        }

        return cachedId;
    }
}
