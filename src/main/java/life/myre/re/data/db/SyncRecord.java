package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * serverId has no setter here and is read only through a(), so it stays 0 unless set elsewhere.
 */
public class SyncRecord extends RealmObject {

    @PrimaryKey
    private long serverId;
    private String title;
    private int version;
    private Date modifiedAt;

    /**
     * No defaults are set, so title and modifiedAt start null and version starts at 0.
     */
    public SyncRecord() {
    }

    public String getTitle() {
        return b();
    }

    public void setTitle(String title) {
        a(title);
    }

    /**
     * version and modifiedAt are set separately, and nothing here updates one when the other
     * changes.
     */
    public void setVersion(int version) {
        a(version);
    }

    public void setModifiedAt(Date modifiedAt) {
        a(modifiedAt);
    }

    public long a() {
        return serverId;
    }

    public String b() {
        return title;
    }

    public int f() {
        return version;
    }

    public Date e() {
        return modifiedAt;
    }

    public void a(int version) {
        this.version = version;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
