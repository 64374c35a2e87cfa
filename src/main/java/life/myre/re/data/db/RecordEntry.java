package life.myre.re.data.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RecordEntry extends RealmObject {

    @PrimaryKey
    String name;
    String text;
    Date timestamp;

    /**
     * Text starts as an empty string and the timestamp as creation time, so neither field starts
     * null.
     */
    public RecordEntry() {
        b("");
        a(new Date());
    }

    public RecordEntry(String name, String text) {
        b("");
        a(new Date());

        // The timestamp is set again after the name and text, so it records when the fields were
        // filled.
        setName(name);
        b(text);
        a(new Date());
    }

    /**
     * The public getters and setters route through the interface methods rather than the fields.
     */
    public String getName() {
        return a();
    }

    public String getText() {
        return b();
    }

    public void setText(String text) {
        b(text);
    }

    public void setTimestamp(Date timestamp) {
        a(timestamp);
    }

    public String a() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void a(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String b() {
        return text;
    }

    public void b(String text) {
        this.text = text;
    }

    public Date e() {
        return timestamp;
    }

}
