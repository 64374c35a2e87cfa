package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SettingsRecord extends RealmObject {

    /**
     * label is public while every other field is private, so it can be written without setLabel.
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
     * Without a label, every field keeps its Java default: null for strings and dates, 0 for
     * numbers, false for booleans.
     */
    public SettingsRecord() {
    }

    /**
     * The only place a field gets a value at construction time; everything else must go through
     * setters.
     */
    public SettingsRecord(String label) {
        setLabel(label);
    }

    /**
     * Each named accessor delegates to a letter-named interface method, so renaming either side
     * must keep this pairing.
     */
    public String getToken() {
        return b();
    }

    public void setToken(String token) {
        b(token);
    }

    public String getAddress() {
        return e();
    }

    public void setAddress(String address) {
        c(address);
    }

    /**
     * The value of FieldType.string1, which is the token.
     */
    public String getStringValue() {
        return b();
    }

    /**
     * The value of FieldType.string2, which is the address.
     */
    public String getValue() {
        return e();
    }

    /**
     * count and limit are stored independently, and nothing here checks that one stays within the
     * other.
     */
    public void setCount(int count) {
        a(count);
    }

    public void setLimit(int limit) {
        b(limit);
    }

    public long getStartTime() {
        return h();
    }

    /**
     * startTime and endTime are plain longs with no ordering check, so endTime may be less than
     * startTime.
     */
    public void setStartTime(long startTime) {
        a(startTime);
    }

    public void setEndTime(long endTime) {
        b(endTime);
    }

    public void setRating(float rating) {
        a(rating);
    }

    public void setWeight(float weight) {
        b(weight);
    }

    public boolean isEnabled() {
        return l();
    }

    public void setEnabled(boolean enabled) {
        a(enabled);
    }

    public boolean isHidden() {
        return m();
    }

    public void setHidden(boolean hidden) {
        b(hidden);
    }

    /**
     * fromDate and toDate may be null and are not checked against each other.
     */
    public void setFromDate(Date fromDate) {
        a(fromDate);
    }

    public void setToDate(Date toDate) {
        b(toDate);
    }

    /**
     * Reads the public label field directly, so a direct write to label shows up here.
     */
    public String a() {
        return label;
    }

    public void a(float rating) {
        this.rating = rating;
    }

    public void a(int count) {
        this.count = count;
    }

    public void a(long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void a(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public String b() {
        return token;
    }

    public void b(float weight) {
        this.weight = weight;
    }

    public void b(int limit) {
        this.limit = limit;
    }

    public void b(long endTime) {
        this.endTime = endTime;
    }

    public void b(String token) {
        this.token = token;
    }

    public void b(Date toDate) {
        this.toDate = toDate;
    }

    public void b(boolean hidden) {
        this.hidden = hidden;
    }

    public void c(String address) {
        this.address = address;
    }

    public String e() {
        return address;
    }

    public int f() {
        return count;
    }

    public int g() {
        return limit;
    }

    public long h() {
        return startTime;
    }

    public long i() {
        return endTime;
    }

    public float j() {
        return rating;
    }

    public float k() {
        return weight;
    }

    public boolean l() {
        return enabled;
    }

    public boolean m() {
        return hidden;
    }

    public Date n() {
        return fromDate;
    }

    public Date o() {
        return toDate;
    }
}
