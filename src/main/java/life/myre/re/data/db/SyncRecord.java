package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.j;

import java.util.Date;

/**
 * serverId has no setter here and is read only through a(), so it stays 0 unless set elsewhere.
 */
public class SyncRecord extends RealmObject implements j {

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

    @Override
    public long a() {
        return serverId;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public int f() {
        return version;
    }

    @Override
    public Date e() {
        return modifiedAt;
    }

    @Override
    public void a(int version) {
        this.version = version;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void a(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
