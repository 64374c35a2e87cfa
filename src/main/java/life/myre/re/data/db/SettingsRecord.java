/*
 * Realm-stored settings record keyed by a public label, with string, numeric, time, flag and date
 * fields. Most fields have setters, but only some have named getters; count, limit, endTime,
 * rating, weight and the two dates can be read only through their realmGet$ methods.
 */
package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SettingsRecord extends RealmObject {

    /**
     * Being public, the primary key can also be set without setLabel.
     */
    @PrimaryKey
    public String label;
    private String address;
    private String token;
    private int count;
    private int limit;
    private long startTime;
    private long endTime;
    private float rating;
    private float weight;
    private boolean enabled;
    private boolean hidden;
    private Date fromDate;
    private Date toDate;

    /**
     * Leaves every field at its Java default: null strings and dates, zero numbers and false
     * flags.
     */
    public SettingsRecord() {
    }

    public SettingsRecord(String label) {
        setLabel(label);
    }

    /**
     * Each named accessor delegates to the realmGet$ or realmSet$ method of its field.
     */
    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * The value of FieldType.string1, which is the token.
     */
    public String getStringValue() {
        // Returns the same field as getToken, so after setToken("x") both getters return "x".
        return realmGet$token();
    }

    /**
     * The value of FieldType.string2, which is the address.
     */
    public String getValue() {
        // Shares the address field with getAddress, so setAddress changes both.
        return realmGet$address();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setLimit(int limit) {
        realmSet$limit(limit);
    }

    public long getStartTime() {
        // startTime and endTime are long values. Only startTime has a named getter; endTime is
        // read through realmGet$endTime.
        return realmGet$startTime();
    }

    public void setStartTime(long startTime) {
        realmSet$startTime(startTime);
    }

    public void setEndTime(long endTime) {
        realmSet$endTime(endTime);
    }

    public void setRating(float rating) {
        realmSet$rating(rating);
    }

    public void setWeight(float weight) {
        realmSet$weight(weight);
    }

    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    public boolean isHidden() {
        return realmGet$hidden();
    }

    public void setHidden(boolean hidden) {
        realmSet$hidden(hidden);
    }

    public void setFromDate(Date fromDate) {
        realmSet$fromDate(fromDate);
    }

    public void setToDate(Date toDate) {
        realmSet$toDate(toDate);
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$rating(float rating) {
        this.rating = rating;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes the field directly, unlike the other setters, which go through realmSet$ methods.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void realmSet$fromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String realmGet$token() {
        return token;
    }

    public void realmSet$weight(float weight) {
        this.weight = weight;
    }

    public void realmSet$limit(int limit) {
        this.limit = limit;
    }

    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$toDate(Date toDate) {
        this.toDate = toDate;
    }

    public void realmSet$hidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public String realmGet$address() {
        return address;
    }

    public int realmGet$count() {
        return count;
    }

    public int realmGet$limit() {
        return limit;
    }

    public long realmGet$startTime() {
        return startTime;
    }

    public long realmGet$endTime() {
        return endTime;
    }

    public float realmGet$rating() {
        return rating;
    }

    public float realmGet$weight() {
        return weight;
    }

    public boolean realmGet$enabled() {
        return enabled;
    }

    public boolean realmGet$hidden() {
        return hidden;
    }

    public Date realmGet$fromDate() {
        return fromDate;
    }

    public Date realmGet$toDate() {
        return toDate;
    }
}
