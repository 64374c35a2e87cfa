/*
 * Names twelve SettingsRecord fields, each constant carrying a fixed short string key set at
 * construction. applyTo maps each constant to exactly one setter: two each for String, Integer,
 * Long, Float, Boolean and Date values. A value is written only when its runtime type matches that
 * constant's type; otherwise the record is left as it was. The same record instance is always
 * returned, so callers can chain writes or keep using their own reference.
 */
package life.myre.re.common.storage;

import java.util.Date;

import life.myre.re.data.db.SettingsRecord;

public enum FieldType {
    string1("agd"),
    string2("jhjd"),
    integer1("afg"),
    integer2("lkj"),
    long1("cvx"),
    long2("iop"),
    float1("sjc"),
    float2("ipo"),
    boolean1("cmxj"),
    boolean2("kj"),
    date1("au"),
    date2("piji");

    private final String key;

    private FieldType(String key) {
        this.key = key;
    }

    // Writes the value into the record's field for this type, only when the value has the matching type.
    public SettingsRecord applyTo(SettingsRecord settingsRecord, Object data) {
        // A null record comes back as null with nothing written.
        if (settingsRecord == null) {
            return settingsRecord;
        }
        try {
            // A null data value fails every instanceof check below, so no field changes.
            switch (this) {
                case string1:
                    if (data instanceof String) {
                        settingsRecord.setToken((String) data);
                    }
                    break;
                case string2:
                    if (data instanceof String) {
                        settingsRecord.setAddress((String) data);
                    }
                    break;
                case integer1:
                    // The boxed type must match exactly: passing 5L for integer1 writes nothing,
                    // because a Long is not an Integer and nothing is converted.
                    if (data instanceof Integer) {
                        settingsRecord.setCount((int) data);
                    }
                    break;
                case integer2:
                    if (data instanceof Integer) {
                        settingsRecord.setLimit((int) data);
                    }
                    break;
                case long1:
                    if (data instanceof Long) {
                        settingsRecord.setStartTime((long) data);
                    }
                    break;
                case long2:
                    if (data instanceof Long) {
                        settingsRecord.setEndTime((long) data);
                    }
                    break;
                case float1:
                    // A Double such as 1.5 is ignored here; only a Float value reaches setRating.
                    if (data instanceof Float) {
                        settingsRecord.setRating((float) data);
                    }
                    break;
                case float2:
                    if (data instanceof Float) {
                        settingsRecord.setWeight((float) data);
                    }
                    break;
                case boolean1:
                    if (data instanceof Boolean) {
                        settingsRecord.setEnabled((boolean) data);
                    }
                    break;
                case boolean2:
                    if (data instanceof Boolean) {
                        settingsRecord.setHidden((boolean) data);
                    }
                    break;
                case date1:
                    if (data instanceof Date) {
                        settingsRecord.setFromDate((Date) data);
                    }
                    break;
                case date2:
                    if (data instanceof Date) {
                        settingsRecord.setToDate((Date) data);
                    }
                    break;
            }
        } catch (ClassCastException e) {
            timber.log.Timber.e(e);
        }

        return settingsRecord;
    }
}
