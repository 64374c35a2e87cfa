/*
 * Plain holder for one transaction's id, store name and creation date, with getters and setters.
 * The Parcel annotation pairs it with its wrapper, which reads and writes the public fields
 * directly.
 */
package life.myre.re.data.models.rcoin.data;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionDataModel {
    /**
     * The strings start empty and the date is taken at construction, so a new instance has no null
     * fields until a setter stores one.
     */
    public String dataId = "";
    public String storeName = "";
    public Date dateCreated = new Date();

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
