package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * Paging state of a list reply: page index, page size, page count and item count.
 */
@Parcel
public class PaginationModel {
    /**
     * Callers keep index 0 to mean nothing loaded yet. The first page requested is 1, and a reply
     * with index 1 starts the list over.
     */
    public int index = 0;
    public int size = 0;
    /**
     * pageAmount is compared with index to know when the last page has arrived.
     */
    public int pageAmount = 0;
    public int dataAmount = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageAmount() {
        return pageAmount;
    }

    public void setPageAmount(int pageAmount) {
        this.pageAmount = pageAmount;
    }

    public void setDataAmount(int dataAmount) {
        this.dataAmount = dataAmount;
    }
}
