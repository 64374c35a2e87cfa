/*
 * Lists each setting kept in the local database, giving every entry a lookup key, a storage name
 * and the ordered field types its values fill. SettingsStore matches records by the key, rejects a
 * single write whose value count differs from the number of types, and applies values in the same
 * order as the types. fromStorageName maps a storage name back to its constant.
 */
package life.myre.re.common.storage;

/**
 * Every key is a setting attribute which can save values to the local database.
 */
public enum SettingKey {
    DEVICE_ID("osd", "osd", FieldType.string1),
    FCM_TOKEN("gj", "gj", FieldType.string1),
    ACCESS_TOKEN("ld", "ld", FieldType.string1),
    MEMBER_TOKEN("nbd", "nbd", FieldType.string1),
    /**
     * Types are positional: a write for this key passes a boolean and then a string, in that
     * order.
     */
    GREEN_MESSAGE("gndh", "gndh", FieldType.boolean1, FieldType.string1),
    EXPLORATION_TAGS("0j", "exploration-tags", FieldType.string1, FieldType.string2, FieldType.long1),
    EXPLORATION_DEFAULT_REGION("miu", "exploration-default-region", FieldType.string1, FieldType.string2, FieldType.long1),
    POPULAR_KEYWORDS("1df", "popular-keywords", FieldType.string1, FieldType.string2, FieldType.long1),
    CATEGORY_TAG("yag654", "category-tags", FieldType.string1, FieldType.string2, FieldType.long1),
    STORE_COMPLAINT_DEFAULT_ITEM("khj", "store-complaint-default-item", FieldType.string1, FieldType.string2, FieldType.long1),
    SECURITY_CODE_SETTING("1aq", "securitycode-setting", FieldType.string1, FieldType.string2, FieldType.long1),
    FORCE_UPDATE("hy0", "force-update", FieldType.string1, FieldType.string2, FieldType.long1),
    IS_READ_GET_RE_DESCRIPTION("dgn0e", "dgn0e", FieldType.boolean1),
    SECURITY_CODE("iuh9t", "iuh9t", FieldType.string1, FieldType.long1),
    PUSH_TOKEN_REGISTERED("1uh0nd", "1uh0nd", FieldType.boolean1),
    POSITION_PERMISSION_GRANTED("jhgt45", "jhgt45", FieldType.boolean1),
    EVER_GPS_SETTING("akjdght6", "akjdght6", FieldType.boolean1),
    GPS_CUSTOM_SETTING("7uh6xa", "7uh6xa", FieldType.boolean1, FieldType.boolean2),
    LAST_SUGGEST_VERSION("uhie5", "uhie5", FieldType.string1),
    EVER_NOTIFY_SECURITY_CODE_IGNORE("y8wvn", "y8wvn", FieldType.boolean1),
    FINGER_PRINT_SETTING("faijy7", "faijy7", FieldType.boolean1, FieldType.string1, FieldType.long1);

    private final String key;
    private final String storageName;
    /**
     * getValueTypes returns this array itself, so a caller that changes it alters the layout used
     * by every later write.
     */
    private final FieldType[] valueTypes;

    SettingKey(String key, String storageName, FieldType... valueTypes) {
        this.key = key;
        this.storageName = storageName;
        this.valueTypes = valueTypes;
    }

    public String getKey() {
        return key;
    }

    public String getStorageName() {
        return storageName;
    }

    public FieldType[] getValueTypes() {
        return valueTypes;
    }

    public static SettingKey fromStorageName(String storageName) {
        // Scans all constants and compares without case, so "Force-Update" finds FORCE_UPDATE; a
        // null or unknown name returns null.
        for (SettingKey key : values()) {
            if (key.getStorageName().equalsIgnoreCase(storageName)) {
                return key;
            }
        }

        return null;
    }
}
