package life.myre.re.common.storage;

/**
 * This class is used to work with Realm persistence while save multiple local settings.
 */
public class SettingWrite {
    /**
     * One key with its values, written together with others in a single transaction by
     * SettingsStore.setValues.
     */
    private SettingKey key;
    private Object[] values;

    public SettingWrite(SettingKey key, Object... values) {
        this.key = key;
        // The array is stored as given, not copied.
        this.values = values;
    }

    public SettingKey getKey() {
        return key;
    }

    public Object[] getValues() {
        return values;
    }
}
