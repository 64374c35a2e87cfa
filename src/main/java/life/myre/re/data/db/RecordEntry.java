/*
 * Realm-stored named text entry with a timestamp; the name is its primary key. Both constructors
 * set the timestamp to the current time.
 */
package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RecordEntry extends RealmObject {

    @PrimaryKey
    String name;
    String text;
    Date timestamp;

    public RecordEntry() {
        realmSet$text("");
        realmSet$timestamp(new Date());
    }

    /**
     * Sets default text and a timestamp first, then overwrites both. The result is the given name
     * and text plus a timestamp taken at this construction.
     */
    public RecordEntry(String name, String text) {
        realmSet$text("");
        realmSet$timestamp(new Date());

        setName(name);
        realmSet$text(text);
        realmSet$timestamp(new Date());
    }

    /**
     * The public getters and setters route through the realmGet$ and realmSet$ methods rather than
     * the fields.
     */
    public String getName() {
        return realmGet$name();
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public void setTimestamp(Date timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String realmGet$name() {
        return name;
    }

    /**
     * Unlike the other setters, this writes the field directly instead of going through a
     * realmSet$ method.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void realmSet$timestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String realmGet$text() {
        return text;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public Date realmGet$timestamp() {
        return timestamp;
    }

}
