/*
 * Reads and writes settings records in a caller-supplied Realm, one record per SettingKey, matched
 * on its label field. Each static helper builds a short-lived instance holding the Realm and an
 * optional callback, then calls findSetting or a write method. findSetting never returns null: a
 * missing record or a failed query yields a new unmanaged record for the key, so the typed getters
 * read it directly. Writes open a transaction, find or create the record, apply each non-null
 * value through its FieldType and commit, reporting the outcome to the callback; the Realm is not
 * closed here.
 */
package life.myre.re.common.storage;

import android.text.TextUtils;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import life.myre.re.data.db.SettingsRecord;

/**
 * This class provide persistence operations for each settings record.
 */
public class SettingsStore {
    private SettingsCallback callback;
    private Realm realm;

    private SettingsStore(Realm realm, SettingsCallback callback) {
        this.realm = realm;
        this.callback = callback;
    }

    /**
     * Save settings with specify key.
     *
     */
    public static void setValue(Realm realm, SettingKey key, Object... values) {
        SettingsStore settingsStore = new SettingsStore(realm, null);
        settingsStore.writeSetting(key, values);
    }

    public static void setValueWithCallback(Realm realm,
                                            SettingsCallback callback,
                                            SettingKey key,
                                            Object... values) {
        SettingsStore settingsStore = new SettingsStore(realm, callback);
        settingsStore.writeSetting(key, values);
    }

    public static void setValues(Realm realm,
                                 SettingsCallback callback,
                                 List<SettingWrite> writes) {
        // All writes share one transaction, so one failing write cancels the whole batch.
        SettingsStore settingsStore = new SettingsStore(realm, callback);
        settingsStore.writeSettings(writes);
    }

    public static SettingsRecord getEntity(Realm realm, SettingKey key) {
        SettingsStore settingsStore = new SettingsStore(realm, null);
        return settingsStore.findSetting(key);
    }

    /**
     * 安全碼
     *
     */
    public static String getSecurityCode(Realm realm) {
        SettingsRecord entity = SettingsStore.getEntity(realm, SettingKey.SECURITY_CODE);
        String securityCode = "";

        try {
            if (TextUtils.isEmpty(entity.getToken())) return securityCode;

            Date now = new Date();
            // The code is returned only while the current time is before the record's start time;
            // with a start time of 10:09, a read at 10:05 returns it and a read at 10:09 returns
            // an empty string.
            if (now.getTime() < entity.getStartTime()) {
                securityCode = entity.getToken();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return securityCode;
    }

    /**
     * 儲存安全碼，以手機系統時間加 9 分鐘作為過期時間
     *
     */
    public static void saveSecurityCode(Realm realm, String securityCode) {
        Calendar calendar = Calendar.getInstance();
        // Values follow SECURITY_CODE's type order, the code first and then epoch milliseconds, so
        // a code saved at 10:00 stores the milliseconds of 10:09.
        calendar.add(Calendar.MINUTE, 10 - 1);

        SettingsStore.setValue(realm,
                SettingKey.SECURITY_CODE,
                securityCode,
                calendar.getTime().getTime()
        );
    }

    /**
     * GPS 自訂設定是否開啟
     *
     */
    public static boolean isGpsCustomEnabled(Realm realm) {
        try {
            SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.GPS_CUSTOM_SETTING);
            return record.isEnabled();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return false;
    }

    public static boolean isGpsCustomAllowed(Realm realm) {
        try {
            SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.GPS_CUSTOM_SETTING);
            // Reads isHidden from the same record whose isEnabled flag isGpsCustomEnabled reads;
            // errors give false.
            return record.isHidden();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return false;
    }

    /**
     * 手機 GPS 自訂設定
     *
     */
    public static void setGpsCustom(Realm realm, boolean enabled, boolean useAlternate) {
        // enabled and useAlternate fill GPS_CUSTOM_SETTING's two boolean slots in that order.
        SettingsStore.setValue(realm,
                SettingKey.GPS_CUSTOM_SETTING,
                enabled,
                useAlternate
        );
    }

    public static boolean isNeverSetGps(Realm realm) {
        try {
            SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.EVER_GPS_SETTING);
            // Negates the stored flag, but an exception returns false, so a failed read counts as
            // GPS already set.
            return !record.isEnabled();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return false;
    }

    /**
     * 指紋辨識
     *
     */
    public static boolean isFingerPrintEnabled(Realm realm) {
        try {
            SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.FINGER_PRINT_SETTING);
            return record.isEnabled();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return false;
    }

    public static String getFingerPrintToken(Realm realm) {
        try {
            SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.FINGER_PRINT_SETTING);
            // A token comes back only when the setting is enabled, the token is non-empty and the
            // current time is still before the start time; reaching the start time exactly counts
            // as expired.
            if (!record.isEnabled()) return "";
            if (TextUtils.isEmpty(record.getToken())) return "";

            // token 已過期
            Date now = new Date();
            if (now.getTime() >= record.getStartTime()) return "";

            return record.getToken();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return "";
    }

    public static void setFingerPrint(
            Realm realm,
            boolean enabled,
            String token,
            Date expiredAt) {

        // expiredAt must be non-null, since getTime is called outside any try; values go in the
        // key's order: flag, token, epoch milliseconds.
        SettingsStore.setValue(realm,
                SettingKey.FINGER_PRINT_SETTING,
                enabled,
                token,
                expiredAt.getTime()
        );
    }

    /**
     * 本機是否有儲存 member token
     *
     */
    public static boolean hasMemberToken(Realm realm) {
        try {
            // refresh brings this Realm instance up to the latest committed data, so a token saved
            // through another Realm instance is seen.
            realm.refresh();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        // Runs even if the refresh() call above fails.
        SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.MEMBER_TOKEN);
        return !TextUtils.isEmpty(record.getToken());
    }

    /***
     * 是否已讀取 get re 說明
     */
    public static boolean isReadGetReDescription(Realm realm) {
        // There is no try block here; it depends on getEntity always returning a record.
        SettingsRecord record = SettingsStore.getEntity(realm, SettingKey.IS_READ_GET_RE_DESCRIPTION);
        return record.isEnabled();
    }


    private SettingsRecord findSetting(SettingKey key) {
        try {
            // Records are matched on label equal to key.getKey(); the unmanaged record returned on
            // a miss or error is never stored, so changes made to it are not saved.
            SettingsRecord record = realm.where(SettingsRecord.class)
                    .equalTo("label", key.getKey())
                    .findFirst();
            if (record == null) {
                return new SettingsRecord(key.getKey());
            } else {
                return record;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return new SettingsRecord(key.getKey());
    }

    private void writeSetting(SettingKey key, Object... values) {
        boolean isSuccess = false;
        try {
            if (realm.isClosed()) {
                // This return still passes through the finally block, so a callback is told false.
                return;
            }
            // The count is checked before any transaction starts, so a mismatch leaves the
            // database untouched: SECURITY_CODE has two types, so passing only a code is logged
            // and rejected.
            if (key.getValueTypes().length != values.length) {
                // 參數數量不正確
                timber.log.Timber.e("LocalDB key [%s] need %d parameters, but only pass %d.",
                        key.getKey(),
                        key.getValueTypes().length,
                        values.length
                );
                if (callback != null) callback.onResult(false);
                return;
            }

            realm.beginTransaction();

            SettingsRecord record = realm.where(SettingsRecord.class)
                    .equalTo("label", key.getKey())
                    .findFirst();
            if (record == null) {
                // createObject makes a managed record with the key string as its primary key
                // inside the open transaction.
                record = realm.createObject(SettingsRecord.class, key.getKey());
            }

            FieldType[] types = key.getValueTypes();
            for (int i = 0; i < types.length; ++i) {
                // A null value skips its slot and keeps what the record already holds, so
                // setValue(realm, GPS_CUSTOM_SETTING, null, true) changes only the second flag.
                if (values[i] == null) continue;

                FieldType type = types[i];
                record = type.applyTo(record, values[i]);
            }

            realm.copyToRealmOrUpdate(record);
            realm.commitTransaction();
            isSuccess = true;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // Rolling back discards any fields applied before the failure.
            if (realm.isInTransaction()) realm.cancelTransaction();
        } finally {
            if (callback != null) callback.onResult(isSuccess);
        }
    }

    private void writeSettings(List<SettingWrite> settingWrites) {
        boolean isSuccess = false;
        try {
            if (realm.isClosed()) {
                return;
            }
            realm.beginTransaction();

            for (SettingWrite write : settingWrites) {
                SettingKey key = write.getKey();
                Object[] values = write.getValues();

                SettingsRecord record = realm.where(SettingsRecord.class)
                        .equalTo("label", key.getKey())
                        .findFirst();
                if (record == null) {
                    record = realm.createObject(SettingsRecord.class, key.getKey());
                }

                // Batch writes get no count check; a values array shorter than the key's types
                // throws ArrayIndexOutOfBoundsException, which cancels every write in the batch.
                FieldType[] types = key.getValueTypes();
                for (int i = 0; i < types.length; ++i) {
                    if (values[i] == null) continue;

                    FieldType type = types[i];
                    record = type.applyTo(record, values[i]);
                }

                realm.copyToRealmOrUpdate(record);
            }

            realm.commitTransaction();
            isSuccess = true;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            if (realm.isInTransaction()) realm.cancelTransaction();
        } finally {
            if (callback != null) callback.onResult(isSuccess);
        }
    }

    public interface SettingsCallback {
        void onResult(boolean isSuccess);
    }
}
