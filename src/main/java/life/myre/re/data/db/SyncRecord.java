/*
 * Realm-stored record keyed by a numeric server id, holding a title, an int version and a
 * modification date. Setters go through realmSet$ methods. Version and date can be read only
 * through realmGet$version and realmGet$modifiedAt.
 */
package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * serverId has no setter here and is read only through realmGet$serverId(), so it stays 0 unless set elsewhere.
 */
public class SyncRecord extends RealmObject {

    @PrimaryKey
    private long serverId;
    private String title;
    /**
     * An int counter with no range check, so any value, including a negative one, is stored as
     * given.
     */
    private int version;
    private Date modifiedAt;

    public SyncRecord() {
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    /**
     * Stores the Date reference that is passed in; a null clears the modification time.
     */
    public void setModifiedAt(Date modifiedAt) {
        realmSet$modifiedAt(modifiedAt);
    }

    public long realmGet$serverId() {
        return serverId;
    }

    public String realmGet$title() {
        return title;
    }

    public int realmGet$version() {
        return version;
    }

    public Date realmGet$modifiedAt() {
        return modifiedAt;
    }

    public void realmSet$version(int version) {
        this.version = version;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$modifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
