/*
 * Plain data holder with fourteen public fields, marked with @Parcel for the Parceler library.
 * VarsModel$$Parcelable copies these fields through a Parcel by reading and writing them directly,
 * not through the accessors. That reader creates models with the no-argument constructor, so that
 * constructor must remain. The other two constructors fill either three fields or all of them.
 * Accessors store and return references as they are, and toString lists every field.
 */
package life.myre.re.data.models.app;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class VarsModel {


    /**
     * With the no-argument constructor, numeric fields start at 0, booleans at false, and strings
     * and dates at null until set.
     */
    public long id;

    public String key;

    public String name;

    public String description;

    public String metaStr1;

    public String metaStr2;

    public int metaInt1;

    public int metaInt2;

    public float metaFloat1;

    public float metaFloat2;

    public boolean metaBoolean1;

    public boolean metaBoolean2;

    /**
     * Date is mutable and neither the getter nor the setter copies it, so changing a returned Date
     * changes this model's value.
     */
    public Date metaDate1;

    public Date metaDate2;

    /**
     * Required by VarsModel$$Parcelable.read, which creates an empty model and then assigns each
     * field.
     */
    public VarsModel() {
    }

    /**
     * Sets only id, key and metaStr1. The other eleven fields keep their defaults, such as null
     * for name and 0 for metaInt1.
     */
    public VarsModel(long id, String key, String metaStr1) {
        this.id = id;
        this.key = key;
        this.metaStr1 = metaStr1;
    }

    /**
     * Takes every field by position. Several parameters share a type, so passing metaInt2's value
     * where metaInt1 goes still compiles.
     */
    public VarsModel(long id, String key, String name, String description, String metaStr1, String metaStr2, int metaInt1, int metaInt2, float metaFloat1, float metaFloat2, boolean metaBoolean1, boolean metaBoolean2, Date metaDate1, Date metaDate2) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.description = description;
        this.metaStr1 = metaStr1;
        this.metaStr2 = metaStr2;
        this.metaInt1 = metaInt1;
        this.metaInt2 = metaInt2;
        this.metaFloat1 = metaFloat1;
        this.metaFloat2 = metaFloat2;
        this.metaBoolean1 = metaBoolean1;
        this.metaBoolean2 = metaBoolean2;
        this.metaDate1 = metaDate1;
        this.metaDate2 = metaDate2;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMetaStr1() {
        return metaStr1;
    }

    public void setMetaStr1(String metaStr1) {
        this.metaStr1 = metaStr1;
    }

    public String getMetaStr2() {
        return metaStr2;
    }

    public void setMetaStr2(String metaStr2) {
        this.metaStr2 = metaStr2;
    }

    public int getMetaInt1() {
        return metaInt1;
    }

    public void setMetaInt1(int metaInt1) {
        this.metaInt1 = metaInt1;
    }

    public int getMetaInt2() {
        return metaInt2;
    }

    public void setMetaInt2(int metaInt2) {
        this.metaInt2 = metaInt2;
    }

    public float getMetaFloat1() {
        return metaFloat1;
    }

    public void setMetaFloat1(float metaFloat1) {
        this.metaFloat1 = metaFloat1;
    }

    public float getMetaFloat2() {
        return metaFloat2;
    }

    public void setMetaFloat2(float metaFloat2) {
        this.metaFloat2 = metaFloat2;
    }

    public boolean isMetaBoolean1() {
        return metaBoolean1;
    }

    public void setMetaBoolean1(boolean metaBoolean1) {
        this.metaBoolean1 = metaBoolean1;
    }

    public boolean isMetaBoolean2() {
        return metaBoolean2;
    }

    public void setMetaBoolean2(boolean metaBoolean2) {
        this.metaBoolean2 = metaBoolean2;
    }

    public Date getMetaDate1() {
        return metaDate1;
    }

    public void setMetaDate1(Date metaDate1) {
        this.metaDate1 = metaDate1;
    }

    public Date getMetaDate2() {
        return metaDate2;
    }

    public void setMetaDate2(Date metaDate2) {
        this.metaDate2 = metaDate2;
    }

    /**
     * Strings are wrapped in single quotes and numbers and booleans are not. A null key prints as
     * key='null', and dates use Date's own toString.
     */
    @Override
    public String toString() {
        return "VarsModel{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", metaStr1='" + metaStr1 + '\'' +
                ", metaStr2='" + metaStr2 + '\'' +
                ", metaInt1=" + metaInt1 +
                ", metaInt2=" + metaInt2 +
                ", metaFloat1=" + metaFloat1 +
                ", metaFloat2=" + metaFloat2 +
                ", metaBoolean1=" + metaBoolean1 +
                ", metaBoolean2=" + metaBoolean2 +
                ", metaDate1=" + metaDate1 +
                ", metaDate2=" + metaDate2 +
                '}';
    }
}
