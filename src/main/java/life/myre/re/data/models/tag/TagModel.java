/*
 * A tag with a string id and name and an integer type that defaults to 0. id and name start empty,
 * and only those two have setters.
 */
package life.myre.re.data.models.tag;

import org.parceler.Parcel;

/**
 * A tag: id, name and kind.
 */
@Parcel
public class TagModel {
    public String id = "";
    public String name = "";
    public int type = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
