package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * One kind of day off and its values.
 */
@Parcel
public class StoreDayoffInfoModel {
    /**
     * Defaults are non-null for a new instance. A parcel may restore field or values as null.
     */
    public String field = "";
    public List<String> values = new ArrayList<>();

    public String getField() {
        return field;
    }

    public List<String> getValues() {
        return values;
    }
}
